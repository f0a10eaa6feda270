/*
 * Binds the acty_common_webview layout: its LinearLayout root, a FrameLayout container and a title
 * bar bound through NavigationBarWebviewRightTextBinding. bind finds the container, takes the root
 * itself as llRoot, then finds the title view and hands it to that nested binding's bind.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ActyCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainerWebView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * A nested binding built from the view found under ll_title, so the title bar's children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final NavigationBarWebviewRightTextBinding llTitle;

  private ActyCommonWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerWebView, @NonNull LinearLayout llRoot,
      @NonNull NavigationBarWebviewRightTextBinding llTitle) {
    this.rootView = rootView;
    this.flContainerWebView = flContainerWebView;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActyCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent must be non-null when
    // attaching.
    View root = inflater.inflate(AppResources.LayoutIds.acty_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyCommonWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.fl_container_web_view;
      FrameLayout flContainerWebView = ViewBindings.findChildViewById(rootView, id);
      if (flContainerWebView == null) {
        break missingId;
      }

      // The same object getRoot returns; it is not looked up, since findChildViewById searches
      // only below rootView.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = AppResources.ViewIds.ll_title;
      // Typed as plain View because only the nested binding needs its concrete type.
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      NavigationBarWebviewRightTextBinding binding = NavigationBarWebviewRightTextBinding.bind(llTitle);

      return new ActyCommonWebviewBinding((LinearLayout) rootView, flContainerWebView, llRoot,
          binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
