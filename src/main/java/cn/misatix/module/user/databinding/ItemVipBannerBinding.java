/*
 * Binds the VIP banner item layout to typed references for a ShapeBlurView, an icon ImageView and
 * a name TextView under a RelativeLayout root. The inflate overloads create the views and delegate
 * to bind, which can also wrap a view inflated elsewhere. bind resolves the three children by id
 * in a fixed order. It builds the immutable holder only when all three are found, and otherwise
 * throws naming the first missing id.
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

import net.center.blurview.ShapeBlurView;

import app.resource.ResourceIds;

public final class ItemVipBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the blur view class from the net.center.blurview package; the layout's blurview
   * element must be that class or a subclass.
   */
  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemVipBannerBinding(@NonNull RelativeLayout rootView, @NonNull ShapeBlurView blurview,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, so bind requires the layout's root to be a RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached; attaching happens only
    // through addView below, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBannerBinding bind(@NonNull View rootView) {
    int id;
    // Order is blurview, iv_icon, tv_name. If blurview is missing, iv_icon is never searched and
    // the error names blurview.
    missingId: {
      id = ResourceIds.ViewId.blurview;
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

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

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ItemVipBannerBinding((RelativeLayout) rootView, blurview, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
