/*
 * Wraps the activity_my_doc_search layout in an object whose eighteen final fields hold its search
 * input, keyword, hot-list and result views and a WebView. A caller either inflates the layout
 * through one of the inflate methods or hands an existing root to bind. bind resolves each id in
 * turn and builds the instance only if none is missing. A missing view stops the lookups at once,
 * and its resource name is put into a NullPointerException. getRoot returns the root as a
 * LinearLayout, and bind enforces this with a cast.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class ActivityMyDocSearchBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot. The public fields are all views found
   * under it.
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
  public final LinearLayout llKeywords;

  @NonNull
  public final RecyclerView mDocRv;

  @NonNull
  public final RelativeLayout rlKeywords;

  @NonNull
  public final RecyclerView rvHotMould;

  @NonNull
  public final MaxHeightRecyclerView rvKeyword;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final WebView webview;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has already
   * checked for null. All fields are final and assigned once.
   */
  private ActivityMyDocSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivKeywordDel,
      @NonNull ImageView ivNavigationBarLeft, @NonNull LinearLayout llData,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llHot, @NonNull LinearLayout llInit,
      @NonNull LinearLayout llKeywords, @NonNull RecyclerView mDocRv,
      @NonNull RelativeLayout rlKeywords, @NonNull RecyclerView rvHotMould,
      @NonNull MaxHeightRecyclerView rvKeyword, @NonNull TextView tvHit,
      @NonNull TextView tvHotTitle, @NonNull TextView tvSearch, @NonNull TextView tvSearchHistory,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivKeywordDel = ivKeywordDel;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llData = llData;
    this.llEmpty = llEmpty;
    this.llHot = llHot;
    this.llInit = llInit;
    this.llKeywords = llKeywords;
    this.mDocRv = mDocRv;
    this.rlKeywords = rlKeywords;
    this.rvHotMould = rvHotMould;
    this.rvKeyword = rvKeyword;
    this.tvHit = tvHit;
    this.tvHotTitle = tvHotTitle;
    this.tvSearch = tvSearch;
    this.tvSearchHistory = tvSearchHistory;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDocSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the longer overload with a null parent and false. The result is detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDocSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the value returned is the layout root itself;
    // attaching, if asked for, happens by hand below. The parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(AppResources.LayoutIds.activity_my_doc_search, parent, false);
    // parent must not be null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDocSearchBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    // One labelled block covers all eighteen lookups. For example, if ll_keywords is the first
    // view not found, id equals ll_keywords when the block is left, the later lookups never run,
    // and the error names ll_keywords.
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

      id = AppResources.ViewIds.ll_keywords;
      LinearLayout llKeywords = ViewBindings.findChildViewById(rootView, id);
      if (llKeywords == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mDocRv;
      RecyclerView mDocRv = ViewBindings.findChildViewById(rootView, id);
      if (mDocRv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_keywords;
      RelativeLayout rlKeywords = ViewBindings.findChildViewById(rootView, id);
      if (rlKeywords == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_hot_mould;
      RecyclerView rvHotMould = ViewBindings.findChildViewById(rootView, id);
      if (rvHotMould == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_keyword;
      // The generic lookup returns whatever type this variable declares. A view of another class
      // under rv_keyword fails with a ClassCastException here rather than being reported as
      // missing.
      MaxHeightRecyclerView rvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyword == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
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

      id = AppResources.ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast needs the root to be a
      // LinearLayout and throws a ClassCastException otherwise.
      return new ActivityMyDocSearchBinding((LinearLayout) rootView, etSearch, ivClear, ivKeywordDel,
          ivNavigationBarLeft, llData, llEmpty, llHot, llInit, llKeywords, mDocRv, rlKeywords,
          rvHotMould, rvKeyword, tvHit, tvHotTitle, tvSearch, tvSearchHistory, webview);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
