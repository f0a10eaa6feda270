/*
 * Gives typed access to the seventeen views of the activity_library_doc_search layout, which holds
 * a search box, keyword history, hot lists and result lists. The inflate overloads inflate that
 * layout and pass its root to bind. bind looks up each child by id in a fixed order and returns a
 * new instance only if all seventeen are present. The first absent id stops the search and is
 * reported by name in a NullPointerException. The root must be a LinearLayout, since bind casts it
 * to that type and getRoot returns it as one.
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

import cn.misatix.libcommon.widget.MaxHeightRecyclerView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLibraryDocSearchBinding implements ViewBinding {
  /**
   * The view given to bind. It is exposed only through getRoot, which a caller typically passes to
   * setContentView or adds to a container.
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
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llInit;

  @NonNull
  public final RecyclerView mDocRv;

  @NonNull
  public final RecyclerView mTypeRv;

  @NonNull
  public final RelativeLayout rlKeywords;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvHotMould;

  @NonNull
  public final MaxHeightRecyclerView rvKeyword;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchHistory;

  /**
   * Only bind calls this, after every argument has passed its null check. The fields are final, so
   * a binding never points at a different view later.
   */
  private ActivityLibraryDocSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivKeywordDel,
      @NonNull ImageView ivNavigationBarLeft, @NonNull LinearLayout llData,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llHot, @NonNull LinearLayout llInit,
      @NonNull RecyclerView mDocRv, @NonNull RecyclerView mTypeRv,
      @NonNull RelativeLayout rlKeywords, @NonNull RecyclerView rvHot,
      @NonNull RecyclerView rvHotMould, @NonNull MaxHeightRecyclerView rvKeyword,
      @NonNull TextView tvHit, @NonNull TextView tvSearch, @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivKeywordDel = ivKeywordDel;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llData = llData;
    this.llEmpty = llEmpty;
    this.llHot = llHot;
    this.llInit = llInit;
    this.mDocRv = mDocRv;
    this.mTypeRv = mTypeRv;
    this.rlKeywords = rlKeywords;
    this.rvHot = rvHot;
    this.rvHotMould = rvHotMould;
    this.rvKeyword = rvKeyword;
    this.tvHit = tvHit;
    this.tvSearch = tvSearch;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryDocSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root then gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryDocSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build the root's layout params, and attachToRoot
    // stays false. If it were true, inflate would return the parent, and bind would search the
    // wrong view and cast it.
    View root = inflater.inflate(AppResources.LayoutIds.activity_library_doc_search, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryDocSearchBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    // The order of the lookups decides which id is reported. If et_search, iv_clear and
    // iv_keyword_del are all absent, only et_search is named, because the block is left at the
    // first failure.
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

      id = AppResources.ViewIds.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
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

      id = AppResources.ViewIds.mDocRv;
      RecyclerView mDocRv = ViewBindings.findChildViewById(rootView, id);
      if (mDocRv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mTypeRv;
      RecyclerView mTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (mTypeRv == null) {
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
      // findChildViewById infers its return type from this variable. If the view under rv_keyword
      // is not a MaxHeightRecyclerView, the assignment throws a ClassCastException instead of the
      // missing-view error.
      MaxHeightRecyclerView rvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyword == null) {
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

      // Runs only after all seventeen checks pass. The cast to LinearLayout matches the type
      // getRoot declares and fails for any other root type.
      return new ActivityLibraryDocSearchBinding((LinearLayout) rootView, etSearch, ivClear,
          ivKeywordDel, ivNavigationBarLeft, llData, llEmpty, llHot, llInit, mDocRv, mTypeRv,
          rlKeywords, rvHot, rvHotMould, rvKeyword, tvHit, tvSearch, tvSearchHistory);
    }
    // id still holds the value set just before the failed lookup, so the name resolved here is
    // that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
