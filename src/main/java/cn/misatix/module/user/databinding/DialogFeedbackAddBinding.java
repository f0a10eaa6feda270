/*
 * Binds the dialog_feedback_add layout, a LinearLayout root with four required children: one
 * TextView, two EditText fields and one ImageView. inflate builds the tree and passes it to bind.
 * bind resolves every id in order and builds the object only if all four are present, otherwise it
 * throws naming the first absent id.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogFeedbackAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain TextView. A view of another class under btn_submit fails the assignment in
   * bind.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edDetail;

  @NonNull
  public final EditText edRelation;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * Both EditText parameters share a type, so their order in the call from bind decides which
   * field gets which view.
   */
  private DialogFeedbackAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText edDetail, @NonNull EditText edRelation, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edDetail = edDetail;
    this.edRelation = edRelation;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the inflated root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the method returns the LinearLayout root. A given parent only
    // contributes layout params here.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_feedback_add, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ResourceIds.ViewId.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ed_detail;
      EditText edDetail = ViewBindings.findChildViewById(rootView, id);
      if (edDetail == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ed_relation;
      EditText edRelation = ViewBindings.findChildViewById(rootView, id);
      if (edRelation == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // Runs only after the four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogFeedbackAddBinding((LinearLayout) rootView, btnSubmit, edDetail, edRelation,
          ivBtnClose);
    }
    // Converts the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
