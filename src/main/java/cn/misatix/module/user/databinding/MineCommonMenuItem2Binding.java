/*
 * Binds a menu-row layout with a RelativeLayout root to typed fields: two ImageViews, a plain View
 * and two TextViews. Either inflate overload builds the tree and passes it to bind, which takes
 * the root as cmItemAll and then finds five children by id in a fixed order, throwing on the first
 * that is missing, so a returned binding has no null field.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;

public final class MineCommonMenuItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed as a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout cmItemAll;

  @NonNull
  public final ImageView ivMenuRed;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final ImageView tvMenuArrow;

  @NonNull
  public final TextView tvMenuDes;

  @NonNull
  public final TextView tvMenuTitle;

  private MineCommonMenuItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cmItemAll, @NonNull ImageView ivMenuRed, @NonNull View tvLine,
      @NonNull ImageView tvMenuArrow, @NonNull TextView tvMenuDes, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.cmItemAll = cmItemAll;
    this.ivMenuRed = ivMenuRed;
    this.tvLine = tvLine;
    this.tvMenuArrow = tvMenuArrow;
    this.tvMenuDes = tvMenuDes;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCommonMenuItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCommonMenuItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout parameters; the row is added to parent below
    // when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(ResourceIds.LayoutRes.mine_common_menu_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCommonMenuItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing id could be reported.
      RelativeLayout cmItemAll = (RelativeLayout) rootView;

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

      id = ResourceIds.ViewId.tvMenuArrow;
      ImageView tvMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuArrow == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvMenuDes;
      TextView tvMenuDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDes == null) {
        break missingId;
      }

      // Title is checked last: with tvMenuDes and tvMenuTitle both absent, the message names
      // tvMenuDes.
      id = ResourceIds.ViewId.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      return new MineCommonMenuItem2Binding((RelativeLayout) rootView, cmItemAll, ivMenuRed, tvLine,
          tvMenuArrow, tvMenuDes, tvMenuTitle);
    }
    // getResourceName gives the package-qualified name of the id that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
