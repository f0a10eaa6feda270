/*
 * Maps the dialog_update layout, a RelativeLayout root with two TextViews, two FontWeightTextViews
 * and an ImageView, onto typed final fields. Creation always runs through bind, either directly on
 * an existing view or through inflate. Bind checks the five ids one by one and throws a
 * NullPointerException naming the first absent one, so a returned instance has every field
 * populated.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Declared as FontWeightTextView, so the btnUpdate view must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FontWeightTextView btnUpdate;

  @NonNull
  public final ImageView topimg;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final FontWeightTextView tvVersionName;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull FontWeightTextView btnUpdate, @NonNull ImageView topimg,
      @NonNull TextView tvUpdateContent, @NonNull FontWeightTextView tvVersionName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.topimg = topimg;
    this.tvUpdateContent = tvUpdateContent;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; doing it separately keeps root pointing at the layout's own top
    // view in both cases.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // On failure, id holds the view id that was not found.
    int id;
    missingId: {
      // The first id found missing in this sequence (btnCancel, btnUpdate, topimg,
      // tvUpdateContent, tvVersionName) is the one reported.
      id = AppResources.ViewIds.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUpdate;
      FontWeightTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topimg;
      ImageView topimg = ViewBindings.findChildViewById(rootView, id);
      if (topimg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUpdateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvVersionName;
      FontWeightTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the RelativeLayout cast fails with
      // ClassCastException for any other root type.
      return new DialogUpdateBinding((RelativeLayout) rootView, btnCancel, btnUpdate, topimg,
          tvUpdateContent, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
