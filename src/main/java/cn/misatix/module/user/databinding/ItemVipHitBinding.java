/*
 * Binds the VIP hint row layout to typed references for two TextViews, tvHit and tvNum, under a
 * LinearLayout root. The inflate overloads create the views and pass the root to bind. bind looks
 * up tv_hit and then tv_num, and either returns the holder or throws naming the first missing one.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;

public final class ItemVipHitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvNum;

  private ItemVipHitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHit,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvHit = tvHit;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipHitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to the parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_vip_hit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipHitBinding bind(@NonNull View rootView) {
    int id;
    // If tv_hit is absent, tv_num is not checked and the error names tv_hit. If only tv_num is
    // absent, id has already moved on to tv_num.
    missingId: {
      id = ResourceIds.ViewId.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemVipHitBinding((LinearLayout) rootView, tvHit, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
