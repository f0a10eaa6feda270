/*
 * Holds typed references to the root LinearLayout and ten child views of the activity_ppt_history
 * layout, so callers use final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which searches for each child once, in a fixed order, and builds the object only when all
 * ten are found. Otherwise the first missing id is named in a NullPointerException and no binding
 * is returned.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.res.AppResources;

public final class ActivityPptHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlNavigationBar;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Declared as the library's FontWeightTextView, so the view under tv_create must be that class
   * or a subclass; a plain TextView there fails with ClassCastException inside bind.
   */
  @NonNull
  public final FontWeightTextView tvCreate;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarLeftClose;

  @NonNull
  public final TextView tvNavigationBarRight;

  @NonNull
  public final WebView webview;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ActivityPptHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlNavigationBar, @NonNull RecyclerView rvHistory,
      @NonNull FontWeightTextView tvCreate, @NonNull TextView tvHit,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvNavigationBarLeftClose,
      @NonNull TextView tvNavigationBarRight, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llEmpty = llEmpty;
    this.rlNavigationBar = rlNavigationBar;
    this.rvHistory = rvHistory;
    this.tvCreate = tvCreate;
    this.tvHit = tvHit;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarLeftClose = tvNavigationBarLeftClose;
    this.tvNavigationBarRight = tvNavigationBarRight;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the layout root that bind needs; passing the parent still generates the root's layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.activity_ppt_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_navigation_bar_left;
      // findChildViewById searches the views beneath rootView, not rootView itself, and gives null
      // when no match exists; the cast to the declared type happens at this assignment.
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_navigation_bar;
      RelativeLayout rlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationBar == null) {
        break missingId;
      }

      // The order of these steps decides the error: with both rv_history and webview absent, the
      // block is left here and only rv_history is named.
      id = AppResources.ViewIds.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_create;
      FontWeightTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_navigation_bar_center;
      TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_navigation_bar_left_close;
      TextView tvNavigationBarLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarLeftClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_navigation_bar_right;
      TextView tvNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; another root type throws
      // ClassCastException here even though every child was found.
      return new ActivityPptHistoryBinding((LinearLayout) rootView, ivNavigationBarLeft, llEmpty,
          rlNavigationBar, rvHistory, tvCreate, tvHit, tvNavigationBarCenter,
          tvNavigationBarLeftClose, tvNavigationBarRight, webview);
    }
    // getResourceName gives the package:id/entry form, so a missing webview produces a message
    // ending in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
