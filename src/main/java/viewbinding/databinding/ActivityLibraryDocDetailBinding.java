/*
 * Binds the views of the activity_library_doc_detail layout to typed, final fields, so callers
 * reach them without their own id lookups. Both inflate methods end in bind, and bind can also be
 * handed a root that is already inflated. bind looks up twelve child views by id in a fixed order
 * and builds the object only if every one is found. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLibraryDocDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same view that was passed to bind,
   * and the public fields below are views found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivNavigationBarRight;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LinearLayout llHit;

  @NonNull
  public final RelativeLayout rlNavigationBar;

  @NonNull
  public final RecyclerView rvPpt;

  @NonNull
  public final NestedScrollView scPpt;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarLeftClose;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, which passes views already checked for null. Every
   * field is final and set once here.
   */
  private ActivityLibraryDocDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivNavigationBarRight,
      @NonNull ImageView ivService, @NonNull LinearLayout llHit,
      @NonNull RelativeLayout rlNavigationBar, @NonNull RecyclerView rvPpt,
      @NonNull NestedScrollView scPpt, @NonNull TextView tvDownload, @NonNull TextView tvHit,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvNavigationBarLeftClose,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivNavigationBarRight = ivNavigationBarRight;
    this.ivService = ivService;
    this.llHit = llHit;
    this.rlNavigationBar = rlNavigationBar;
    this.rvPpt = rvPpt;
    this.scPpt = scPpt;
    this.tvDownload = tvDownload;
    this.tvHit = tvHit;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarLeftClose = tvNavigationBarLeftClose;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent with no attaching. The inflater then has no parent to build layout
   * params from, so the root's own layout attributes are not applied.
   */
  @NonNull
  public static ActivityLibraryDocDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryDocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and any attaching is done by hand below. This way inflate returns
    // the layout's own root rather than the parent, and bind receives that root.
    View root = inflater.inflate(AppResources.LayoutIds.activity_library_doc_detail, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryDocDetailBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    // Lookups stop at the first null. For example, if both navigation bar images are found but
    // iv_service is not, the block is left while id holds iv_service, the error names it, and no
    // later view is looked up.
    missingId: {
      id = AppResources.ViewIds.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_navigation_bar_right;
      ImageView ivNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_hit;
      LinearLayout llHit = ViewBindings.findChildViewById(rootView, id);
      if (llHit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_navigation_bar;
      RelativeLayout rlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_ppt;
      RecyclerView rvPpt = ViewBindings.findChildViewById(rootView, id);
      if (rvPpt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sc_ppt;
      NestedScrollView scPpt = ViewBindings.findChildViewById(rootView, id);
      if (scPpt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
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

      id = AppResources.ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast needs rootView to be a
      // LinearLayout; any other root fails here with a ClassCastException, not the missing-view
      // error.
      return new ActivityLibraryDocDetailBinding((LinearLayout) rootView, ivNavigationBarLeft,
          ivNavigationBarRight, ivService, llHit, rlNavigationBar, rvPpt, scPpt, tvDownload, tvHit,
          tvNavigationBarCenter, tvNavigationBarLeftClose, webview);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
