/*
 * Binds the four required children of the item_customerservice layout, whose root is a
 * LinearLayout, to final public fields. Instances come only from bind, directly or through either
 * inflate overload, which inflates the layout detached, attaches it on request and then calls
 * bind. bind checks the children in field order and constructs the binding only when all four were
 * found, so its fields are never null. A missing child makes bind throw a NullPointerException
 * that names the first absent ID.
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

public final class ItemCustomerserviceBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSub;

  private ItemCustomerserviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerserviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are left unresolved and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, which bind requires; attaching is done
    // manually below.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_customerservice, parent, false);
    // A null parent with attachToParent true causes NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerserviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is set before each lookup, so a break leaves it naming the failing child; for example, if
    // tv_phone and tv_sub are both absent, tv_phone is reported.
    missingId: {
      id = ResourceIds.ViewId.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      return new ItemCustomerserviceBinding((LinearLayout) rootView, ivImage, tvName, tvPhone,
          tvSub);
    }
    // The resource name replaces the raw number in the message; an unknown ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
