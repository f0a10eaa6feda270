/*
 * Wraps the pop_ppt_content_input layout: an input field, a close image and three text views named
 * by the ids tv_clear, tv_num and tv_sure, all held in final non-null fields alongside the root
 * LinearLayout. inflate creates the view tree and hands it to bind, which resolves each id in turn
 * and passes the results to the private constructor. llInput is not looked up by id but is the
 * root itself, so llInput and getRoot return the same object.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopPptContentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSure;

  private PopPptContentInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull ImageView ivClose, @NonNull LinearLayout llInput,
      @NonNull TextView tvClear, @NonNull TextView tvNum, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.llInput = llInput;
    this.tvClear = tvClear;
    this.tvNum = tvNum;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPptContentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPptContentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only shapes the
    // root's layout params, and addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.pop_ppt_content_input, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static PopPptContentInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in field order, so with both et_input and tv_sure absent the exception names
    // et_input, the first one checked.
    missingId: {
      id = AppResources.ViewIds.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No id check happens for this field, so it cannot trigger the missing-view exception; a
      // root that is not a LinearLayout fails this cast with ClassCastException before the later
      // lookups run.
      LinearLayout llInput = (LinearLayout) rootView;

      id = AppResources.ViewIds.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new PopPptContentInputBinding((LinearLayout) rootView, etInput, ivClose, llInput,
          tvClear, tvNum, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
