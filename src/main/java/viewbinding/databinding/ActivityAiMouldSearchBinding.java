/*
 * Binds the activity_ai_mould_search layout to typed fields: an EditText, three ImageViews, three
 * LinearLayout groups, a RelativeLayout, four lists and three TextViews. inflate builds the view
 * tree and passes it to bind. bind looks up all fifteen required views by id in field order and
 * calls the private constructor only after every lookup succeeds. The first id not found ends the
 * lookups and raises NullPointerException carrying that id's resource name.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.misatix.libcommon.widget.MaxHeightRecyclerView;

import app.res.AppResources;

public final class ActivityAiMouldSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to LinearLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivKeywordDel;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llInit;

  @NonNull
  public final RelativeLayout rlKeywords;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvHotMould;

  /**
   * Declared as MaxHeightRecyclerView rather than a plain RecyclerView, so callers reach that
   * subclass's own members without a cast.
   */
  @NonNull
  public final MaxHeightRecyclerView rvKeyword;

  @NonNull
  public final RecyclerView rvMould;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchHistory;

  private ActivityAiMouldSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivKeywordDel,
      @NonNull ImageView ivNavigationBarLeft, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llHot, @NonNull LinearLayout llInit,
      @NonNull RelativeLayout rlKeywords, @NonNull RecyclerView rvHot,
      @NonNull RecyclerView rvHotMould, @NonNull MaxHeightRecyclerView rvKeyword,
      @NonNull RecyclerView rvMould, @NonNull TextView tvHit, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivKeywordDel = ivKeywordDel;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llEmpty = llEmpty;
    this.llHot = llHot;
    this.llInit = llInit;
    this.rlKeywords = rlKeywords;
    this.rvHot = rvHot;
    this.rvHotMould = rvHotMould;
    this.rvKeyword = rvKeyword;
    this.rvMould = rvMould;
    this.tvHit = tvHit;
    this.tvSearch = tvSearch;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root's XML layout parameters have no container to be
   * resolved against.
   */
  @NonNull
  public static ActivityAiMouldSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a null parent makes parent.addView throw NullPointerException, so
   * true must come with a real parent.
   */
  @NonNull
  public static ActivityAiMouldSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from adding the view itself, so its return value is the layout
    // root that bind expects. parent, when given, still provides LayoutParams.
    View root = inflater.inflate(AppResources.LayoutIds.activity_ai_mould_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a tree inflated elsewhere, and each lookup searches beneath
   * rootView.
   */
  @NonNull
  public static ActivityAiMouldSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code, with id
    // still naming that view. If only tv_search_history is absent, fourteen lookups succeed first
    // and the message names tv_search_history.
    missingId: {
      id = AppResources.ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_keyword_del;
      ImageView ivKeywordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivKeywordDel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_hot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_init;
      LinearLayout llInit = ViewBindings.findChildViewById(rootView, id);
      if (llInit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_keywords;
      RelativeLayout rlKeywords = ViewBindings.findChildViewById(rootView, id);
      if (rlKeywords == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_hot_mould;
      RecyclerView rvHotMould = ViewBindings.findChildViewById(rootView, id);
      if (rvHotMould == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_keyword;
      // The lookup is generic, so a view under rv_keyword of another class throws
      // ClassCastException on this assignment instead of reaching the missing-view error.
      MaxHeightRecyclerView rvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_mould;
      RecyclerView rvMould = ViewBindings.findChildViewById(rootView, id);
      if (rvMould == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_search_history;
      TextView tvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // Runs only after all fifteen views are non-null. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityAiMouldSearchBinding((LinearLayout) rootView, etSearch, ivClear,
          ivKeywordDel, ivNavigationBarLeft, llEmpty, llHot, llInit, rlKeywords, rvHot, rvHotMould,
          rvKeyword, rvMould, tvHit, tvSearch, tvSearchHistory);
    }
    // Resolves the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
