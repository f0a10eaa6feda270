/*
 * Wraps the view tree inflated from the dialog_coupon_1 layout and exposes nine of its descendants
 * as typed, non-null fields, so callers skip repeated id lookups. Both inflate methods build the
 * tree and hand it to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only when every lookup succeeded. The instance holds nothing but these final
 * references, which point at whichever views were found.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ResourceIds;

import cn.misatix.libcommon.widget.FontWeightTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogCoupon1Binding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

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
  public final FontWeightTextView tvPrice;

  @NonNull
  public final FontWeightTextView tvSecond;

  private DialogCoupon1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LinearLayout llCountdown,
      @NonNull FontWeightTextView tvHour, @NonNull FontWeightTextView tvHoursp,
      @NonNull FontWeightTextView tvMinute, @NonNull FontWeightTextView tvPrice,
      @NonNull FontWeightTextView tvSecond) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llCountdown = llCountdown;
    this.tvHour = tvHour;
    this.tvHoursp = tvHoursp;
    this.tvMinute = tvMinute;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupon1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and attaching it
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while still
    // returning the layout's own root, which bind needs.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_coupon_1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupon1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several ids are missing only the first one checked is
    // named in the exception.
    missingId: {
      id = ResourceIds.ViewId.btn_submit;
      // Returns null when no descendant carries the id. A view with the id but another class fails
      // this assignment with ClassCastException instead.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = ResourceIds.ViewId.tv_price;
      FontWeightTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvSecond;
      FontWeightTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new DialogCoupon1Binding((ConstraintLayout) rootView, btnSubmit, ivBg, ivClose,
          llCountdown, tvHour, tvHoursp, tvMinute, tvPrice, tvSecond);
    }
    // Turns the numeric id into its full resource name, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
