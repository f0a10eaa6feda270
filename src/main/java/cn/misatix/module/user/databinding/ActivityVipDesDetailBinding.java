/*
 * Holds typed references to the three required children of the layout
 * ResourceIds.LayoutRes.activity_vip_des_detail, whose root must be a LinearLayout, using the same
 * inflate-then-bind path and stop-at-first-missing-ID rule as the activity_vip binding.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityVipDesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDes;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after checking that each view is non-null.
   */
  private ActivityVipDesDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDes,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvDes = rvDes;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipDesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipDesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters but not attached here, so inflate returns the layout
    // root itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutRes.activity_vip_des_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipDesDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run as rv_des, tv_tip, tv_title; a missing tv_tip, for example, breaks out with id
    // naming it, and tv_title is never checked.
    missingId: {
      id = ResourceIds.ViewId.rv_des;
      RecyclerView rvDes = ViewBindings.findChildViewById(rootView, id);
      if (rvDes == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all three lookups have succeeded.
      return new ActivityVipDesDetailBinding((LinearLayout) rootView, rvDes, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
