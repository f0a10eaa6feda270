/*
 * Collects nine views of the dialog_login_account_login layout under a LinearLayout root: two
 * FontWeightTextView buttons, a CheckBox, two EditText fields, two ImageViews and two more
 * FontWeightTextView labels. The inflate overloads build the tree and delegate to bind. bind
 * searches for each id in turn and constructs the object only when all nine exist. The first
 * missing id ends binding with a NullPointerException that carries its resource name.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resource.ResourceIds;

import cn.misatix.libcommon.widget.FontWeightTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogLoginAccountLoginBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontWeightTextView btnLogin;

  @NonNull
  public final FontWeightTextView btnRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final EditText edUserName;

  @NonNull
  public final ImageView icTagLastway;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final FontWeightTextView tvAgreement;

  @NonNull
  public final FontWeightTextView tvPrivacyPolicy;

  /**
   * Four FontWeightTextView and two EditText parameters share types, so bind must pass them in
   * exactly this order or fields bind to the wrong views.
   */
  private DialogLoginAccountLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FontWeightTextView btnLogin, @NonNull FontWeightTextView btnRegister,
      @NonNull CheckBox cbAgree, @NonNull EditText edPwd, @NonNull EditText edUserName,
      @NonNull ImageView icTagLastway, @NonNull ImageView ivBtnClose,
      @NonNull FontWeightTextView tvAgreement, @NonNull FontWeightTextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.cbAgree = cbAgree;
    this.edPwd = edPwd;
    this.edUserName = edUserName;
    this.icTagLastway = icTagLastway;
    this.ivBtnClose = ivBtnClose;
    this.tvAgreement = tvAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToParent false, so nothing is attached and no
    // container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's LinearLayout root. Attaching
    // is handled below only on request.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_login_account_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginAccountLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the constructor's order, from btnLogin to tv_privacy_policy. If several are
    // absent, the earliest one is the one reported.
    missingId: {
      id = ResourceIds.ViewId.btnLogin;
      FontWeightTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.btnRegister;
      FontWeightTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.cbAgree;
      // The CheckBox class must match what sits under cbAgree, or the assignment throws
      // ClassCastException before the null check runs.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ed_pwd;
      EditText edPwd = ViewBindings.findChildViewById(rootView, id);
      if (edPwd == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ed_userName;
      EditText edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ic_tag_lastway;
      ImageView icTagLastway = ViewBindings.findChildViewById(rootView, id);
      if (icTagLastway == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_agreement;
      FontWeightTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_privacy_policy;
      FontWeightTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views. The LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new DialogLoginAccountLoginBinding((LinearLayout) rootView, btnLogin, btnRegister,
          cbAgree, edPwd, edUserName, icTagLastway, ivBtnClose, tvAgreement, tvPrivacyPolicy);
    }
    // Uses the id stored by the step that broke out, so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
