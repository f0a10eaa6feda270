/*
 * Binds the views of the guide_page_3 layout, rooted in a LinearLayout, to final public fields.
 * Callers obtain an instance from an inflate overload, which inflates the layout, attaches it by
 * hand only when asked, and delegates to bind, or from bind on a tree they already hold. bind
 * checks six required children in field order and constructs the binding only after the last check
 * passes, so every field of a returned instance refers to a real view. A missing child ends
 * binding with a NullPointerException that carries the resource name of the first ID not found.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import com.airbnb.lottie.LottieAnimationView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GuidePage3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view bind received, so the caller must add it to a window
   * or parent to make it visible when it was inflated detached.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ltRobot;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final FontWeightTextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  private GuidePage3Binding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView ltRobot,
      @NonNull RecyclerView rvGuide, @NonNull FontWeightTextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvNext, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ltRobot = ltRobot;
    this.rvGuide = rvGuide;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater returns the layout root, not parent; parent only
    // shapes the root's layout parameters.
    View root = inflater.inflate(ResourceIds.LayoutRes.guide_page_3, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is assigned before every lookup so that a break leaves it on the failing child; for
    // example, with tv_next and tv_skip both absent, the message names tv_next, the earlier of the
    // two.
    missingId: {
      id = ResourceIds.ViewId.lt_robot;
      // The result is assigned to the declared type, so a child with this ID but another view
      // class raises ClassCastException here rather than a missing-view error.
      LottieAnimationView ltRobot = ViewBindings.findChildViewById(rootView, id);
      if (ltRobot == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.rv_guide;
      RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvGuide == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_des;
      FontWeightTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new GuidePage3Binding((LinearLayout) rootView, ltRobot, rvGuide, tvDes, tvName, tvNext,
          tvSkip);
    }
    // Resolves the numeric ID to its full resource name for the message; an ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
