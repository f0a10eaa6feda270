/*
 * Inflates or binds the dialog_coupon_3 layout and gathers fifteen of its views into one object,
 * with a ConstraintLayout as root. The views include four Guideline objects and two
 * FontWeightTextView buttons. The inflate overloads delegate to bind. bind checks ids one after
 * another, so a single missing view aborts the whole binding with a NullPointerException naming
 * that id. After construction nothing changes, since every field is final and set once.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resource.ResourceIds;

import cn.misatix.libcommon.widget.FontWeightTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogCoupon3Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, not a copy or a new wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout missing btn_after reports that id even if later ids are
   * missing as well.
   */
  @NonNull
  public final FontWeightTextView btnAfter;

  @NonNull
  public final FontWeightTextView btnSubmit;

  @NonNull
  public final ImageView btnSubmitBg;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * guideline3 and guideline4 are required here, though the Coupon2 layout needs only the first
   * two. A layout lacking either fails bind.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final FontWeightTextView tvHour;

  @NonNull
  public final FontWeightTextView tvHoursp;

  @NonNull
  public final FontWeightTextView tvMinute;

  @NonNull
  public final FontWeightTextView tvSecond;

  @NonNull
  public final FontWeightTextView tvView1;

  /**
   * Sixteen positional parameters, eleven of them sharing a type with at least one other. The
   * order must match the argument list in bind exactly, or fields silently point at the wrong
   * views.
   */
  private DialogCoupon3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FontWeightTextView btnAfter, @NonNull FontWeightTextView btnSubmit,
      @NonNull ImageView btnSubmitBg, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCountdown,
      @NonNull FontWeightTextView tvHour, @NonNull FontWeightTextView tvHoursp,
      @NonNull FontWeightTextView tvMinute, @NonNull FontWeightTextView tvSecond,
      @NonNull FontWeightTextView tvView1) {
    this.rootView = rootView;
    this.btnAfter = btnAfter;
    this.btnSubmit = btnSubmit;
    this.btnSubmitBg = btnSubmitBg;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llCountdown = llCountdown;
    this.tvHour = tvHour;
    this.tvHoursp = tvHoursp;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvView1 = tvView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller owns where the root goes.
   */
  @NonNull
  public static DialogCoupon3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it only for layout params because attachToRoot is
    // false. The returned view is the dialog_coupon_3 root that bind expects.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_coupon_3, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupon3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every lookup stores its id before searching, so after any break the id names the view that
    // was not found.
    missingId: {
      id = ResourceIds.ViewId.btn_after;
      // A found view whose class differs from FontWeightTextView makes this assignment throw
      // ClassCastException, not the missing-view error.
      FontWeightTextView btnAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnAfter == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.btn_submit;
      FontWeightTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.btn_submit_bg;
      ImageView btnSubmitBg = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.guideline1;
      // Each of the four guideline steps follows the same rule, so a missing guideline aborts
      // binding just as a missing visible view does.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.llCountdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvHour;
      FontWeightTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvHoursp;
      FontWeightTextView tvHoursp = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursp == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvMinute;
      FontWeightTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvSecond;
      FontWeightTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvView1;
      FontWeightTextView tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups returned non-null. The ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new DialogCoupon3Binding((ConstraintLayout) rootView, btnAfter, btnSubmit,
          btnSubmitBg, guideline1, guideline2, guideline3, guideline4, ivBg, ivClose, llCountdown,
          tvHour, tvHoursp, tvMinute, tvSecond, tvView1);
    }
    // getResourceName resolves the stored id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
