/*
 * Binds the selectable guide row layout to typed references for two ImageViews, two TextViews and
 * a container. The container llContainer is the root view itself, not a child. The inflate
 * overloads build the hierarchy and hand its root to bind. bind looks up four children by id,
 * casts the root for the container, and either builds the holder or throws naming the id that was
 * missing.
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

public final class ItemGuideSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Refers to the same object as the root returned by getRoot, so changing its padding, background
   * or visibility changes the whole item.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private ItemGuideSelectedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llContainer, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.llContainer = llContainer;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; it is attached to explicitly in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_guide_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Four ids are searched in order: iv_icon, iv_select, tv_des, tv_name. The first one that
    // comes back null ends the search, and its id is reported.
    missingId: {
      id = ResourceIds.ViewId.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Not looked up, because this view is the root; it cannot be missing. It throws
      // ClassCastException if the root is some other type, before tv_des is searched.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = ResourceIds.ViewId.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as llContainer, so both fields hold
      // one view.
      return new ItemGuideSelectedBinding((LinearLayout) rootView, ivIcon, ivSelect, llContainer,
          tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
