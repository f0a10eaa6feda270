/*
 * Binds the dialog_base layout: a LinearLayout root with a close image, a content text and left
 * and right button texts. bind looks up the four children in the order close, content, left, right
 * and stops at the first one absent, naming it in a NullPointerException; only a full set produces
 * a binding.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * DialogBaseHavatitleBinding uses the same three text ids but has a title text instead of this
   * close image.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogLeftBtn;

  @NonNull
  public final TextView tvDialogRightBtn;

  private DialogBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogLeftBtn,
      @NonNull TextView tvDialogRightBtn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogLeftBtn = tvDialogLeftBtn;
    this.tvDialogRightBtn = tvDialogRightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog's root rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If iv_close was found but this lookup fails, id now holds tv_dialog_content's id, so that
      // is the name reported.
      id = AppResources.ViewIds.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_dialog_left_btn;
      TextView tvDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeftBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_dialog_right_btn;
      TextView tvDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRightBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other top element throws ClassCastException.
      return new DialogBaseBinding((LinearLayout) rootView, ivClose, tvDialogContent,
          tvDialogLeftBtn, tvDialogRightBtn);
    }
    // getResourceName returns the package:id/entry form, e.g. ending in id/tv_dialog_left_btn when
    // the left button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
