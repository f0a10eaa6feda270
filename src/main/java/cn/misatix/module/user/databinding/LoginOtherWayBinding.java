/*
 * Binds the login_other_way layout, whose RelativeLayout root is exposed both through getRoot and
 * through realOtherLogin, alongside two ImageView children found by id. Besides its own inflate
 * overloads, bind is also called by LoginCustomYjdlOtherBinding on one of that layout's child
 * views, so the same checks apply there.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;

public final class LoginOtherWayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icTagLastway;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout realOtherLogin;

  private LoginOtherWayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icTagLastway,
      @NonNull ImageView ivWechat, @NonNull RelativeLayout realOtherLogin) {
    this.rootView = rootView;
    this.icTagLastway = icTagLastway;
    this.ivWechat = ivWechat;
    this.realOtherLogin = realOtherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtherWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtherWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters during inflation; attaching happens next on request,
    // and true with a null parent throws NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutRes.login_other_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtherWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searched for below this root; ivWechat is looked up only if this id is found.
      id = ResourceIds.ViewId.ic_tag_lastway;
      ImageView icTagLastway = ViewBindings.findChildViewById(rootView, id);
      if (icTagLastway == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      RelativeLayout realOtherLogin = (RelativeLayout) rootView;

      return new LoginOtherWayBinding((RelativeLayout) rootView, icTagLastway, ivWechat,
          realOtherLogin);
    }
    // Example: a root with ic_tag_lastway but no ivWechat leaves id at ivWechat, and that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
