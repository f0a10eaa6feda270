/*
 * Wraps the login layout, whose root is a ScrollView, and gives typed access to its buttons,
 * checkbox, images, text views and four included sections, each bound through its own nested
 * binding. Both inflate overloads end in bind, which checks each id in a fixed order and builds
 * the instance only when every view is present. The root ScrollView is exposed twice: through
 * getRoot and as the public scBg field. A missing view stops binding with an exception that names
 * its resource.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.databinding.NavigationBarWebviewRightTextBinding;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontWeightTextView btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView icTagLastway;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final NavigationBarWebviewRightTextBinding llTitle;

  @NonNull
  public final ScrollView scBg;

  @NonNull
  public final FontWeightTextView tvAgreement;

  @NonNull
  public final LoginInputSmscodeBinding tvCode;

  @NonNull
  public final LoginInputNameBinding tvPhone;

  @NonNull
  public final FontWeightTextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final LoginOtherWayBinding wxLogin;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull FontWeightTextView btnLogin,
      @NonNull CheckBox cbAgree, @NonNull ImageView icTagLastway, @NonNull ImageView ivLogo,
      @NonNull NavigationBarWebviewRightTextBinding llTitle, @NonNull ScrollView scBg,
      @NonNull FontWeightTextView tvAgreement, @NonNull LoginInputSmscodeBinding tvCode,
      @NonNull LoginInputNameBinding tvPhone, @NonNull FontWeightTextView tvPrivacyPolicy,
      @NonNull TextView tvPwdLogin, @NonNull LoginOtherWayBinding wxLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.icTagLastway = icTagLastway;
    this.ivLogo = ivLogo;
    this.llTitle = llTitle;
    this.scBg = scBg;
    this.tvAgreement = tvAgreement;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPwdLogin = tvPwdLogin;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens on the next step, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutRes.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup so that, on break, it names the view that was not
    // found.
    missingId: {
      id = ResourceIds.ViewId.btnLogin;
      FontWeightTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ic_tag_lastway;
      ImageView icTagLastway = ViewBindings.findChildViewById(rootView, id);
      if (icTagLastway == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      NavigationBarWebviewRightTextBinding binding_llTitle = NavigationBarWebviewRightTextBinding.bind(llTitle);

      // scBg is taken from the root itself and is not looked up, so it cannot be missing; if the
      // layout root is not a ScrollView, the cast throws ClassCastException before any later
      // lookup runs.
      ScrollView scBg = (ScrollView) rootView;

      id = ResourceIds.ViewId.tv_agreement;
      FontWeightTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvCode;
      // tvCode, like tvPhone and wxLogin, is found as a plain View and then wrapped by its own
      // binding class, so its field holds that binding and not the view.
      View tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }
      LoginInputSmscodeBinding binding_tvCode = LoginInputSmscodeBinding.bind(tvCode);

      id = ResourceIds.ViewId.tvPhone;
      View tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }
      LoginInputNameBinding binding_tvPhone = LoginInputNameBinding.bind(tvPhone);

      id = ResourceIds.ViewId.tv_privacy_policy;
      FontWeightTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvPwdLogin;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.wxLogin;
      View wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }
      LoginOtherWayBinding binding_wxLogin = LoginOtherWayBinding.bind(wxLogin);

      // rootView and scBg are the same object, so getRoot() and scBg refer to one ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, cbAgree, icTagLastway,
          ivLogo, binding_llTitle, scBg, tvAgreement, binding_tvCode, binding_tvPhone,
          tvPrivacyPolicy, tvPwdLogin, binding_wxLogin);
    }
    // Reached only through a break; for instance, if tv_agreement is absent, the message ends with
    // a name of the form package:id/tv_agreement, and tvCode and the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
