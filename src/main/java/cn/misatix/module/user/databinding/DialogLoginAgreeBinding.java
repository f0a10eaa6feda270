/*
 * Gives typed access to the root LinearLayout and three child views of the dialog_login_agree
 * layout. Both inflate overloads end in bind. bind looks the children up by ID in a fixed order
 * and either builds the binding or throws, naming the first ID it did not find. After that the
 * instance holds only those final references.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogLoginAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnCancel;

  @NonNull
  public final TextView tvAgreeContent;

  @NonNull
  public final FontWeightTextView tvBtnSubmit;

  private DialogLoginAgreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnCancel,
      @NonNull TextView tvAgreeContent, @NonNull FontWeightTextView tvBtnSubmit) {
    this.rootView = rootView;
    this.ivBtnCancel = ivBtnCancel;
    this.tvAgreeContent = tvAgreeContent;
    this.tvBtnSubmit = tvBtnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. attachToParent false makes
    // inflate return the new view rather than parent, so bind always gets the layout root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_login_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginAgreeBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewId.iv_btn_cancel;
      ImageView ivBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnCancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_agree_content;
      TextView tvAgreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_btn_submit;
      FontWeightTextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type fails this cast only
      // after all three lookups succeed.
      return new DialogLoginAgreeBinding((LinearLayout) rootView, ivBtnCancel, tvAgreeContent,
          tvBtnSubmit);
    }
    // id still holds the ID set just before the failed lookup: if only tv_agree_content is absent,
    // the message names it rather than iv_btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
