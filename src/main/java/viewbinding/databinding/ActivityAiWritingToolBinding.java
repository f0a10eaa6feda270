/*
 * Binds the activity_ai_writing_tool layout, whose root is a ConstraintLayout, to six typed child
 * views: an ImageView, a RelativeLayout, the llVip group, the rvWriting list and two TextViews.
 * inflate passes the inflated root to bind. bind finds each view by id in field order and
 * constructs the binding only when all are present. Otherwise it throws NullPointerException
 * naming the first absent id.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ActivityAiWritingToolBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, unlike the LinearLayout roots of the other bindings, because bind
   * casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  /**
   * Held as a RelativeLayout, and the lookup in bind uses the same type, so the layout element
   * under ll_title must be one.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RecyclerView rvWriting;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvTips;

  private ActivityAiWritingToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull RelativeLayout llTitle,
      @NonNull LinearLayout llVip, @NonNull RecyclerView rvWriting,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llTitle = llTitle;
    this.llVip = llVip;
    this.rvWriting = rvWriting;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiWritingToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ActivityAiWritingToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so the returned view is the layout root itself, which
    // bind needs.
    View root = inflater.inflate(AppResources.LayoutIds.activity_ai_writing_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiWritingToolBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // If ll_vip is absent, the first two lookups succeed, the break leaves id at ll_vip, and the
    // thrown message names it.
    missingId: {
      id = AppResources.ViewIds.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_writing;
      RecyclerView rvWriting = ViewBindings.findChildViewById(rootView, id);
      if (rvWriting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_navigation_bar_center;
      TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityAiWritingToolBinding((ConstraintLayout) rootView, ivNavigationBarLeft,
          llTitle, llVip, rvWriting, tvNavigationBarCenter, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
