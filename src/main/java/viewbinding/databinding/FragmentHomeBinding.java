/*
 * Binds the home fragment's layout to typed references so callers can use its views without
 * looking them up one by one. Either inflate method builds the layout, then hands its root to
 * bind. bind looks up each required view by id under that root and passes all of them to the
 * private constructor, which stores them in final fields. If any view is absent, no binding is
 * built and bind throws a NullPointerException naming the first missing resource. After that, the
 * object holds no state beyond those fixed references.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.tablayout.DslTabLayout;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Instances come only from bind, directly or through inflate, so every public field refers to a
 * view that was found under the root at bind time. The object never looks views up again, so views
 * added or replaced later are not reflected here.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is kept private and exposed
   * through getRoot so that the ViewBinding contract is met.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once by the constructor and never reassigned. Its declared type
   * matches the type bind asked for when it looked the view up by id.
   */
  @NonNull
  public final ConstraintLayout clFeaturedItem1;

  @NonNull
  public final ConstraintLayout clFeaturedItem2;

  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbarLayout;

  @NonNull
  public final ImageView ivBgFeaturedItem1;

  @NonNull
  public final ImageView ivBgFeaturedItem2;

  @NonNull
  public final ImageView ivBgItem1;

  @NonNull
  public final ImageView ivBgItem2;

  @NonNull
  public final ImageView ivBgItem3;

  @NonNull
  public final ImageView ivFeaturedItem1;

  @NonNull
  public final ImageView ivFeaturedItem2;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivSubItem1;

  @NonNull
  public final ImageView ivSubItem2;

  @NonNull
  public final ImageView ivSubItem3;

  @NonNull
  public final ImageView ivSubItem4;

  @NonNull
  public final ImageView ivSubItem5;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llItem1;

  /**
   * This field is typed as ConstraintLayout, while llItem1 is a LinearLayout. bind looks it up
   * with this type, so the layout must use a ConstraintLayout here, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llItem2;

  /**
   * Like llItem2, this is a ConstraintLayout despite its prefix. Code that casts it to
   * LinearLayout would fail at runtime.
   */
  @NonNull
  public final ConstraintLayout llItem3;

  @NonNull
  public final LinearLayout llSubItem1;

  @NonNull
  public final LinearLayout llSubItem2;

  @NonNull
  public final LinearLayout llSubItem3;

  @NonNull
  public final LinearLayout llSubItem4;

  @NonNull
  public final LinearLayout llSubItem5;

  @NonNull
  public final LinearLayout llTop;

  /**
   * The binding only exposes this list view. Any adapter or layout manager it needs is not set
   * here.
   */
  @NonNull
  public final RecyclerView mAiModeRv;

  /**
   * This view comes from the DslTabLayout library. Its lookup follows the same rule as the
   * platform views: the view must be present and of this type.
   */
  @NonNull
  public final DslTabLayout mAiTabLaout;

  @NonNull
  public final ImageView mIvTop;

  @NonNull
  public final RelativeLayout rlItem1;

  /**
   * This view comes from the ConsecutiveScroller library. bind requires it exactly like every
   * other view.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final TextView tvAppname;

  @NonNull
  public final TextView tvFeaturedItem1;

  @NonNull
  public final TextView tvFeaturedItem2;

  @NonNull
  public final TextView tvFeaturedItemSub1;

  @NonNull
  public final TextView tvFeaturedItemSub2;

  @NonNull
  public final TextView tvFeaturedTitle;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItemSub1;

  @NonNull
  public final TextView tvItemSub2;

  @NonNull
  public final TextView tvItemSub3;

  @NonNull
  public final TextView tvSubItem1;

  @NonNull
  public final TextView tvSubItem2;

  @NonNull
  public final TextView tvSubItem3;

  @NonNull
  public final TextView tvSubItem4;

  @NonNull
  public final TextView tvSubItem5;

  /**
   * The constructor is private and called only from bind, after every lookup has returned
   * non-null. The order of the parameters must match the argument order of the call in bind. The
   * call is positional, so swapping two parameters of the same type would silently bind the wrong
   * views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeaturedItem1, @NonNull ConstraintLayout clFeaturedItem2,
      @NonNull CollapsingToolbarLayout collapsingtoolbarLayout,
      @NonNull ImageView ivBgFeaturedItem1, @NonNull ImageView ivBgFeaturedItem2,
      @NonNull ImageView ivBgItem1, @NonNull ImageView ivBgItem2, @NonNull ImageView ivBgItem3,
      @NonNull ImageView ivFeaturedItem1, @NonNull ImageView ivFeaturedItem2,
      @NonNull ImageView ivItem1, @NonNull ImageView ivItem2, @NonNull ImageView ivItem3,
      @NonNull ImageView ivSearch, @NonNull ImageView ivService, @NonNull ImageView ivSubItem1,
      @NonNull ImageView ivSubItem2, @NonNull ImageView ivSubItem3, @NonNull ImageView ivSubItem4,
      @NonNull ImageView ivSubItem5, @NonNull ImageView ivTip, @NonNull LinearLayout llItem1,
      @NonNull ConstraintLayout llItem2, @NonNull ConstraintLayout llItem3,
      @NonNull LinearLayout llSubItem1, @NonNull LinearLayout llSubItem2,
      @NonNull LinearLayout llSubItem3, @NonNull LinearLayout llSubItem4,
      @NonNull LinearLayout llSubItem5, @NonNull LinearLayout llTop,
      @NonNull RecyclerView mAiModeRv, @NonNull DslTabLayout mAiTabLaout,
      @NonNull ImageView mIvTop, @NonNull RelativeLayout rlItem1,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull TextView tvAppname,
      @NonNull TextView tvFeaturedItem1, @NonNull TextView tvFeaturedItem2,
      @NonNull TextView tvFeaturedItemSub1, @NonNull TextView tvFeaturedItemSub2,
      @NonNull TextView tvFeaturedTitle, @NonNull TextView tvIdentity, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull TextView tvItemSub1,
      @NonNull TextView tvItemSub2, @NonNull TextView tvItemSub3, @NonNull TextView tvSubItem1,
      @NonNull TextView tvSubItem2, @NonNull TextView tvSubItem3, @NonNull TextView tvSubItem4,
      @NonNull TextView tvSubItem5) {
    // These are plain reference assignments with no copying or validation. The null checks have
    // already happened in bind.
    this.rootView = rootView;
    this.clFeaturedItem1 = clFeaturedItem1;
    this.clFeaturedItem2 = clFeaturedItem2;
    this.collapsingtoolbarLayout = collapsingtoolbarLayout;
    this.ivBgFeaturedItem1 = ivBgFeaturedItem1;
    this.ivBgFeaturedItem2 = ivBgFeaturedItem2;
    this.ivBgItem1 = ivBgItem1;
    this.ivBgItem2 = ivBgItem2;
    this.ivBgItem3 = ivBgItem3;
    this.ivFeaturedItem1 = ivFeaturedItem1;
    this.ivFeaturedItem2 = ivFeaturedItem2;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivSearch = ivSearch;
    this.ivService = ivService;
    this.ivSubItem1 = ivSubItem1;
    this.ivSubItem2 = ivSubItem2;
    this.ivSubItem3 = ivSubItem3;
    this.ivSubItem4 = ivSubItem4;
    this.ivSubItem5 = ivSubItem5;
    this.ivTip = ivTip;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llSubItem1 = llSubItem1;
    this.llSubItem2 = llSubItem2;
    this.llSubItem3 = llSubItem3;
    this.llSubItem4 = llSubItem4;
    this.llSubItem5 = llSubItem5;
    this.llTop = llTop;
    this.mAiModeRv = mAiModeRv;
    this.mAiTabLaout = mAiTabLaout;
    this.mIvTop = mIvTop;
    this.rlItem1 = rlItem1;
    this.scrollerLayout = scrollerLayout;
    this.tvAppname = tvAppname;
    this.tvFeaturedItem1 = tvFeaturedItem1;
    this.tvFeaturedItem2 = tvFeaturedItem2;
    this.tvFeaturedItemSub1 = tvFeaturedItemSub1;
    this.tvFeaturedItemSub2 = tvFeaturedItemSub2;
    this.tvFeaturedTitle = tvFeaturedTitle;
    this.tvIdentity = tvIdentity;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItemSub1 = tvItemSub1;
    this.tvItemSub2 = tvItemSub2;
    this.tvItemSub3 = tvItemSub3;
    this.tvSubItem1 = tvSubItem1;
    this.tvSubItem2 = tvSubItem2;
    this.tvSubItem3 = tvSubItem3;
    this.tvSubItem4 = tvSubItem4;
    this.tvSubItem5 = tvSubItem5;
  }

  /**
   * Returns the same object bind received, so the caller can pass it to a fragment or activity as
   * its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. With a null parent, LayoutInflater cannot build layout
   * parameters for the root element, so its layout_ attributes are dropped. The caller must set
   * layout parameters when adding the view somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the addView call throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attaching is requested. That way it
    // returns the layout's own root rather than the parent, and bind receives the right view. The
    // parent is still passed so the root's layout parameters are generated from it.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_home, parent, false);
    if (attachToParent) {
      // The view is attached by hand only after inflation. This keeps the returned root the
      // inflated view whatever the flag.
      parent.addView(root);
    }
    // The inflated tree must contain every required id. Otherwise bind throws here, after the view
    // may already have been added to the parent.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the descendants of rootView,
   * not rootView itself. Each result is assigned to a typed local, so a view with the right id but
   * another class raises a ClassCastException at that assignment instead of the missing-view
   * error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block turns every missing view into a single jump past the return. When
    // execution falls out of the block, id still holds the id of the first view that was not
    // found. For example, if iv_search is absent, the thirteen earlier lookups succeed, id is set
    // to iv_search's id, and the break skips straight to the error report.
    missingId: {
      // The lookup order follows the field order, not the layout structure. If several views are
      // missing, only the first one in this sequence is reported.
      id = AppResources.ViewIds.cl_featured_item_1;
      ConstraintLayout clFeaturedItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clFeaturedItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cl_featured_item_2;
      ConstraintLayout clFeaturedItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clFeaturedItem2 == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error path names the exact view that failed. A
      // new lookup added without updating id first would report the previous view's name.
      id = AppResources.ViewIds.collapsingtoolbarLayout;
      CollapsingToolbarLayout collapsingtoolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingtoolbarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_bg_featured_item_1;
      ImageView ivBgFeaturedItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFeaturedItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_bg_featured_item_2;
      ImageView ivBgFeaturedItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFeaturedItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_bg_item_1;
      ImageView ivBgItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_bg_item_2;
      ImageView ivBgItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_bg_item_3;
      ImageView ivBgItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_featured_item_1;
      ImageView ivFeaturedItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_featured_item_2;
      ImageView ivFeaturedItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_item_1;
      ImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_item_2;
      ImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_item_3;
      ImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_sub_item_1;
      ImageView ivSubItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_sub_item_2;
      ImageView ivSubItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_sub_item_3;
      ImageView ivSubItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_sub_item_4;
      ImageView ivSubItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_sub_item_5;
      ImageView ivSubItem5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItem5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_item_1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_item_2;
      // The local is declared as ConstraintLayout, which fixes the type checked at this
      // assignment, so it must agree with the field and constructor parameter types.
      ConstraintLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_item_3;
      ConstraintLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_sub_item_1;
      LinearLayout llSubItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_sub_item_2;
      LinearLayout llSubItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_sub_item_3;
      LinearLayout llSubItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_sub_item_4;
      LinearLayout llSubItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_sub_item_5;
      LinearLayout llSubItem5 = ViewBindings.findChildViewById(rootView, id);
      if (llSubItem5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // These ids have no underscores, unlike most others. They are used exactly as declared in
      // AppResources.ViewIds.
      id = AppResources.ViewIds.mAiModeRv;
      RecyclerView mAiModeRv = ViewBindings.findChildViewById(rootView, id);
      if (mAiModeRv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mAiTabLaout;
      DslTabLayout mAiTabLaout = ViewBindings.findChildViewById(rootView, id);
      if (mAiTabLaout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mIvTop;
      ImageView mIvTop = ViewBindings.findChildViewById(rootView, id);
      if (mIvTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_item_1;
      RelativeLayout rlItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      // A lookup that fails this late still throws away every view found so far. No partial
      // binding is ever returned.
      id = AppResources.ViewIds.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_appname;
      TextView tvAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_featured_item_1;
      TextView tvFeaturedItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_featured_item_2;
      TextView tvFeaturedItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_featured_item_sub_1;
      TextView tvFeaturedItemSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedItemSub1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_featured_item_sub_2;
      TextView tvFeaturedItemSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedItemSub2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_featured_title;
      TextView tvFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_item_1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_item_2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_item_3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_item_sub_1;
      TextView tvItemSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSub1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_item_sub_2;
      TextView tvItemSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSub2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_item_sub_3;
      TextView tvItemSub3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSub3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_sub_item_1;
      TextView tvSubItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_sub_item_2;
      TextView tvSubItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_sub_item_3;
      TextView tvSubItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_sub_item_4;
      TextView tvSubItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem4 == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every view was found and construction
      // can proceed.
      id = AppResources.ViewIds.tv_sub_item_5;
      TextView tvSubItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItem5 == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException here, not with the missing-view
      // message.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clFeaturedItem1, clFeaturedItem2,
          collapsingtoolbarLayout, ivBgFeaturedItem1, ivBgFeaturedItem2, ivBgItem1, ivBgItem2,
          ivBgItem3, ivFeaturedItem1, ivFeaturedItem2, ivItem1, ivItem2, ivItem3, ivSearch,
          ivService, ivSubItem1, ivSubItem2, ivSubItem3, ivSubItem4, ivSubItem5, ivTip, llItem1,
          llItem2, llItem3, llSubItem1, llSubItem2, llSubItem3, llSubItem4, llSubItem5, llTop,
          mAiModeRv, mAiTabLaout, mIvTop, rlItem1, scrollerLayout, tvAppname, tvFeaturedItem1,
          tvFeaturedItem2, tvFeaturedItemSub1, tvFeaturedItemSub2, tvFeaturedTitle, tvIdentity,
          tvItem1, tvItem2, tvItem3, tvItemSub1, tvItemSub2, tvItemSub3, tvSubItem1, tvSubItem2,
          tvSubItem3, tvSubItem4, tvSubItem5);
    }
    // This line is reached only by a break, so id is the first missing view's id. getResourceName
    // turns it into its full package:type/entry name. It throws Resources.NotFoundException if the
    // id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown deliberately so callers see a single failure type for an
    // incomplete layout. The message ends with the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
