/*
 * Binds the acty_common_full_screen_webview layout, whose LinearLayout root holds one required
 * FrameLayout. Both inflate overloads end in bind, which either returns the binding or throws a
 * NullPointerException naming the missing fl_container_web_view id.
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

public final class ActyCommonFullScreenWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the fl_container_web_view id constant, the same one ActyCommonWebviewBinding looks
   * up, so a change to that id affects both bindings.
   */
  @NonNull
  public final FrameLayout flContainerWebView;

  private ActyCommonFullScreenWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerWebView) {
    this.rootView = rootView;
    this.flContainerWebView = flContainerWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActyCommonFullScreenWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyCommonFullScreenWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.acty_common_full_screen_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyCommonFullScreenWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.fl_container_web_view;
      FrameLayout flContainerWebView = ViewBindings.findChildViewById(rootView, id);
      if (flContainerWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActyCommonFullScreenWebviewBinding((LinearLayout) rootView, flContainerWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
