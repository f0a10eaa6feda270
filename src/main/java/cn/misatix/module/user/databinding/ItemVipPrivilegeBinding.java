/*
 * Binds the VIP privilege row layout to typed references for an icon ImageView and two TextViews,
 * tvExclusive and tvName, under a LinearLayout root. The inflate overloads build the views and
 * hand the root to bind. bind can also take an already inflated row. It checks the three ids in
 * order and either creates the holder or throws with the resource name of the first id that is
 * absent.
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

public final class ItemVipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvExclusive;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind calls it only after all three children were found, which the NonNull annotations
   * rely on.
   */
  private ItemVipPrivilegeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvExclusive, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvExclusive = tvExclusive;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. The explicit addView that follows attaches the view, and it needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_icon, tv_exclusive, tv_name. id is set before each search, so after a
    // break it names the view that failed, for instance tv_exclusive if the icon was found but
    // that text view was not.
    missingId: {
      id = ResourceIds.ViewId.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_exclusive;
      TextView tvExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusive == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemVipPrivilegeBinding((LinearLayout) rootView, ivIcon, tvExclusive, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
