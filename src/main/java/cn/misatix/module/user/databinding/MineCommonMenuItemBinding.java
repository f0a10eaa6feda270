/*
 * Binds a menu-row layout with a LinearLayout root to typed fields: two ImageViews, a plain View
 * and two TextViews. Either inflate overload builds the tree and passes it to bind, which takes
 * the root as cmItemAll and then finds five children by id in a fixed order, throwing on the first
 * that is missing, so a returned binding has no null field.
 */
package cn.misatix.module.user.databinding;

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

import app.resource.ResourceIds;

public final class MineCommonMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout cmItemAll;

  @NonNull
  public final ImageView ivMenuRed;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvMenuDes;

  @NonNull
  public final ImageView tvMenuIcon;

  @NonNull
  public final TextView tvMenuTitle;

  private MineCommonMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cmItemAll, @NonNull ImageView ivMenuRed, @NonNull View tvLine,
      @NonNull TextView tvMenuDes, @NonNull ImageView tvMenuIcon, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.cmItemAll = cmItemAll;
    this.ivMenuRed = ivMenuRed;
    this.tvLine = tvLine;
    this.tvMenuDes = tvMenuDes;
    this.tvMenuIcon = tvMenuIcon;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCommonMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCommonMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout parameters; the row is added to parent below
    // when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(ResourceIds.LayoutRes.mine_common_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCommonMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id is reported.
      LinearLayout cmItemAll = (LinearLayout) rootView;

      id = ResourceIds.ViewId.ivMenuRed;
      ImageView ivMenuRed = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuRed == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvLine;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvMenuDes;
      TextView tvMenuDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDes == null) {
        break missingId;
      }

      // tvMenuIcon is looked up after tvMenuDes, so a row lacking both reports tvMenuDes.
      id = ResourceIds.ViewId.tvMenuIcon;
      ImageView tvMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      return new MineCommonMenuItemBinding((LinearLayout) rootView, cmItemAll, ivMenuRed, tvLine,
          tvMenuDes, tvMenuIcon, tvMenuTitle);
    }
    // getResourceName gives the package-qualified name of the id that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
