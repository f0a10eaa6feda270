/*
 * Binds the VIP privilege comparison row layout to typed references for ImageViews and TextViews
 * for the VIP and non-VIP columns plus a title. The layout's root LinearLayout is exposed twice,
 * through getRoot and as llVipDes. The inflate overloads create the hierarchy and delegate to
 * bind. bind looks up five children in a fixed order and casts the root for llVipDes. It either
 * builds the holder or throws naming the first missing id.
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

public final class ItemVipPrivilegeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotVip;

  @NonNull
  public final ImageView ivVip;

  /**
   * The same view as getRoot, taken from the root by cast, so it is never reported as missing.
   */
  @NonNull
  public final LinearLayout llVipDes;

  @NonNull
  public final TextView tvNotVip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * Private; bind supplies every argument, passing the root both as rootView and as llVipDes.
   */
  private ItemVipPrivilegeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotVip, @NonNull ImageView ivVip, @NonNull LinearLayout llVipDes,
      @NonNull TextView tvNotVip, @NonNull TextView tvTitle, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivNotVip = ivNotVip;
    this.ivVip = ivVip;
    this.llVipDes = llVipDes;
    this.tvNotVip = tvNotVip;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters during inflation. Attaching is a separate
    // addView call below that needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_vip_privilege_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Searches iv_not_vip, iv_vip, tv_not_vip, tv_title and tv_vip in that order. For example, if
    // the two images are found but tv_not_vip is not, the title and VIP text are never searched,
    // and the message names tv_not_vip.
    missingId: {
      id = ResourceIds.ViewId.iv_not_vip;
      ImageView ivNotVip = ViewBindings.findChildViewById(rootView, id);
      if (ivNotVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Taken between the image and text lookups. If the root is not a LinearLayout, the cast
      // throws ClassCastException after the two image lookups have succeeded.
      LinearLayout llVipDes = (LinearLayout) rootView;

      id = ResourceIds.ViewId.tv_not_vip;
      TextView tvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new ItemVipPrivilegeDetailBinding((LinearLayout) rootView, ivNotVip, ivVip, llVipDes,
          tvNotVip, tvTitle, tvVip);
    }
    // Only reached by a break. id then holds the missing view's id, and it is converted to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
