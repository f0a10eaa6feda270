/*
 * Holds typed references to the item_permission layout: a LinearLayout root with an icon ImageView
 * and two TextViews, one for a permission's description and one for its name. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up iv_icon, tv_permission_des
 * and tv_permission_name in that order. It throws a NullPointerException naming the first missing
 * ID, or otherwise builds the instance through the private constructor.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPermissionDes;

  @NonNull
  public final TextView tvPermissionName;

  /**
   * The two TextView parameters share a type, so the description and name order here must match
   * the call in bind.
   */
  private ItemPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvPermissionDes, @NonNull TextView tvPermissionName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvPermissionDes = tvPermissionDes;
    this.tvPermissionName = tvPermissionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only takes LayoutParams from parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.LayoutIds.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The exception can name only one ID per call: the first of the three lookups that returns
      // null.
      id = AppResources.ViewIds.iv_icon;
      ImageView ivIcon = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_permission_des;
      TextView tvPermissionDes = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvPermissionDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_permission_name;
      TextView tvPermissionName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvPermissionName == null) {
        break missingId;
      }

      // Reached only when all three views were found, and the root must be a LinearLayout for the
      // cast.
      return new ItemPermissionBinding((LinearLayout) rootView, ivIcon, tvPermissionDes,
          tvPermissionName);
    }
    // Example: if iv_icon is found but tv_permission_des is not, id holds tv_permission_des and
    // tv_permission_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
