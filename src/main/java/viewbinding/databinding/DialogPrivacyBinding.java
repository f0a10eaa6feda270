/*
 * Gives typed access to six TextViews in the dialog_privacy layout, whose root is a
 * RelativeLayout. The path runs from inflate to bind to the private constructor. Bind searches
 * below the root for each id and aborts on the first miss with a NullPointerException carrying the
 * resource name, so only a complete set reaches the constructor. The fields are public and final,
 * so the binding is a read-only map from ids to views.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBtnAgree;

  @NonNull
  public final TextView tvBtnCansel;

  @NonNull
  public final TextView tvBtnNotagreeUse;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartContent;

  private DialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBtnAgree,
      @NonNull TextView tvBtnCansel, @NonNull TextView tvBtnNotagreeUse,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvStartContent) {
    this.rootView = rootView;
    this.tvBtnAgree = tvBtnAgree;
    this.tvBtnCansel = tvBtnCansel;
    this.tvBtnNotagreeUse = tvBtnNotagreeUse;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvStartContent = tvStartContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the returned View is the layout root
    // and parent only contributes layout parameters.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_privacy, parent, false);
    if (attachToParent) {
      // The view is attached by hand, so parent must be non-null whenever attachToParent is true
      // or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // On failure, id holds the view id that was not found.
    int id;
    // Each step sets id before its lookup so the exit path after the block knows which view
    // failed. A return inside the block skips that path.
    missingId: {
      // findChildViewById searches only the root's children and their subtrees. It returns null if
      // rootView is not a ViewGroup, which sends bind straight to the exception for tv_btn_agree.
      id = AppResources.ViewIds.tv_btn_agree;
      TextView tvBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAgree == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_btn_cansel;
      TextView tvBtnCansel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCansel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_btn_notagree_use;
      TextView tvBtnNotagreeUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNotagreeUse == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_start_content;
      TextView tvStartContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStartContent == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((RelativeLayout) rootView, tvBtnAgree, tvBtnCansel,
          tvBtnNotagreeUse, tvContent, tvName, tvStartContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
