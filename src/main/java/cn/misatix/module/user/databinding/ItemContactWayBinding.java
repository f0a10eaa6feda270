/*
 * Maps the four required children of the item_contact_way layout, rooted in a LinearLayout, to
 * final public fields. Both inflate overloads inflate that layout without letting the inflater
 * attach it, attach by hand only when asked, and delegate to bind, which is also usable on a tree
 * inflated elsewhere. bind looks up each child in field order and builds the binding only when all
 * exist, so a returned instance has no null fields. A missing child ends binding with a
 * NullPointerException carrying the resource name of the first absent ID.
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

public final class ItemContactWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactIcon;

  @NonNull
  public final TextView tvContactAction;

  @NonNull
  public final TextView tvContactName;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View viewDivider;

  private ItemContactWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContactIcon,
      @NonNull TextView tvContactAction, @NonNull TextView tvContactName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivContactIcon = ivContactIcon;
    this.tvContactAction = tvContactAction;
    this.tvContactName = tvContactName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactWayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against one and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root rather than parent; parent only
    // supplies that root's layout parameters.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_contact_way, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactWayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each lookup searches only the children of rootView, and the result is assigned to the
      // declared type, so a child with this ID of another view class throws ClassCastException.
      id = ResourceIds.ViewId.iv_contact_icon;
      ImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContactIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_contact_action;
      TextView tvContactAction = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAction == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      // The last check; only after it passes is the private constructor reached.
      id = ResourceIds.ViewId.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemContactWayBinding((LinearLayout) rootView, ivContactIcon, tvContactAction,
          tvContactName, viewDivider);
    }
    // Turns the stored ID into its package:type/entry name for the error text, or throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
