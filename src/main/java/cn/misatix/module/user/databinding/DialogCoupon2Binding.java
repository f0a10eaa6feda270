/*
 * Holds typed references to twelve views of the dialog_coupon_2 layout, two of them Guideline
 * objects, under a ConstraintLayout root. inflate builds the tree from that layout and always ends
 * in bind. bind resolves every child by id, stops at the first one absent, and reports it by
 * resource name. The constructor is private, so bind is the only way to get an instance, and every
 * public field is non-null.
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

public final class DialogCoupon2Binding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, which callers can use without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FontWeightTextView here. bind therefore expects that class for the btn_submit id in
   * this layout, and a plain TextView there would fail the assignment in bind.
   */
  @NonNull
  public final FontWeightTextView btnSubmit;

  @NonNull
  public final ImageView btnSubmitBg;

  /**
   * Guideline is a View subclass, so it is found and held the same way as the visible children,
   * and a layout without it fails bind.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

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
   * Arguments are positional. Several share the type FontWeightTextView, so swapping two in the
   * call from bind would still compile but store the wrong view in a field.
   */
  private DialogCoupon2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FontWeightTextView btnSubmit, @NonNull ImageView btnSubmitBg,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCountdown,
      @NonNull FontWeightTextView tvHour, @NonNull FontWeightTextView tvHoursp,
      @NonNull FontWeightTextView tvMinute, @NonNull FontWeightTextView tvSecond,
      @NonNull FontWeightTextView tvView1) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnSubmitBg = btnSubmitBg;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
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

  @NonNull
  public static DialogCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflate with a null parent and attachToParent false, so the root ends up
    // unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, never the
    // parent. Attaching happens on the next line when asked.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_coupon_2, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupon2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If both guideline ids are missing, the exception names guideline1, because it is checked
    // first.
    missingId: {
      id = ResourceIds.ViewId.btn_submit;
      // Searches the descendants of rootView for the id and yields null when none matches, which
      // leads to the break below.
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
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      // Reached only when all twelve lookups found a view. The argument order must match the
      // constructor's parameter list.
      return new DialogCoupon2Binding((ConstraintLayout) rootView, btnSubmit, btnSubmitBg,
          guideline1, guideline2, ivBg, ivClose, llCountdown, tvHour, tvHoursp, tvMinute, tvSecond,
          tvView1);
    }
    // The id still holds the value from the failed step, so the resource name matches the view
    // that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
