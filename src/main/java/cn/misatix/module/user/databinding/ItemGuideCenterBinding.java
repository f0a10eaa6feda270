/*
 * Binds the two required children of the item_guide_center layout, whose root is a LinearLayout,
 * to final fields. The inflate overloads inflate the layout detached, attach it by hand on
 * request, and delegate to bind. bind looks up ivIcon and then tvName, returning a binding with no
 * null fields only when both are present, and otherwise throws a NullPointerException naming the
 * absent ID.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemGuideCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemGuideCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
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
  public static ItemGuideCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, leaving the tree detached and its root's layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_guide_center, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If iv_icon and tv_name are both missing, only iv_icon is named, since the first failed
    // lookup breaks out.
    missingId: {
      id = ResourceIds.ViewId.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGuideCenterBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // Resolves the failing ID to its resource name, or throws Resources.NotFoundException if the
    // ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
