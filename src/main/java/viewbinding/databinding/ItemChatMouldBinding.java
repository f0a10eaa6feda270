/*
 * Binds item_chat_mould, a LinearLayout root with an ImageView icon and a FontWeightTextView name.
 * bind finds iv_icon, then tv_name. Both inflate overloads route through it, so every returned
 * binding has both children.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemChatMouldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontWeightTextView tvName;

  private ItemChatMouldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FontWeightTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMouldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflate keeps its return value the inflated root rather than the parent. That
   * matters because bind casts the result to LinearLayout.
   */
  @NonNull
  public static ItemChatMouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.item_chat_mould, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMouldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      // The generic lookup result is assigned to FontWeightTextView, so a view of another class
      // under tv_name throws ClassCastException here instead of the missing-view error.
      FontWeightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChatMouldBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // If iv_icon was missing, tv_name was never searched and id still holds iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
