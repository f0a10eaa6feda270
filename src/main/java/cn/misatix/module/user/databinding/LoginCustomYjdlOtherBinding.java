/*
 * Binds a LinearLayout-rooted layout to typed fields: both inflate overloads build the view tree
 * and pass it to bind, which finds each required child by id once and fails fast if any is absent.
 * The child with id wxLogin is bound again through LoginOtherWayBinding, so that sub-layout's own
 * ids are checked as well.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;

import cn.misatix.libcommon.widget.FontWeightTextView;

public final class LoginCustomYjdlOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icTagLastway;

  @NonNull
  public final FontWeightTextView tvOtherPhone;

  @NonNull
  public final LoginOtherWayBinding wxLogin;

  /**
   * Same object as rootView, taken in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout yjdlOtherLogin;

  private LoginCustomYjdlOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icTagLastway, @NonNull FontWeightTextView tvOtherPhone,
      @NonNull LoginOtherWayBinding wxLogin, @NonNull LinearLayout yjdlOtherLogin) {
    this.rootView = rootView;
    this.icTagLastway = icTagLastway;
    this.tvOtherPhone = tvOtherPhone;
    this.wxLogin = wxLogin;
    this.yjdlOtherLogin = yjdlOtherLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCustomYjdlOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCustomYjdlOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root; attaching
    // happens below on request, and passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(ResourceIds.LayoutRes.login_custom_yjdl_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCustomYjdlOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewId.ic_tag_lastway;
      ImageView icTagLastway = ViewBindings.findChildViewById(rootView, id);
      if (icTagLastway == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_other_phone;
      FontWeightTextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.wxLogin;
      View wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }
      // If the found child lacks ic_tag_lastway or ivWechat, this nested bind throws, naming that
      // missing id, before the outer binding is built.
      LoginOtherWayBinding binding_wxLogin = LoginOtherWayBinding.bind(wxLogin);

      LinearLayout yjdlOtherLogin = (LinearLayout) rootView;

      return new LoginCustomYjdlOtherBinding((LinearLayout) rootView, icTagLastway, tvOtherPhone,
          binding_wxLogin, yjdlOtherLogin);
    }
    // Example: with ic_tag_lastway present but tv_other_phone absent, id still holds
    // tv_other_phone here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
