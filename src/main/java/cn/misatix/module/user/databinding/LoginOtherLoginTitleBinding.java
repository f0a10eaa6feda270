/*
 * Wraps a layout that exposes no child views, only its LinearLayout root; inflate builds the tree
 * and bind merely checks and casts that root.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resource.ResourceIds;

public final class LoginOtherLoginTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginOtherLoginTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtherLoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtherLoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; the view is attached below when asked, and true with
    // a null parent throws at addView.
    View root = inflater.inflate(ResourceIds.LayoutRes.login_other_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtherLoginTitleBinding bind(@NonNull View rootView) {
    // No ids are looked up here, so a null root is the only input rejected before the cast; a root
    // that is not a LinearLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoginOtherLoginTitleBinding((LinearLayout) rootView);
  }
}
