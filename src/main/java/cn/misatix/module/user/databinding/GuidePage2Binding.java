/*
 * Binds the views of the guide_page_2 layout, whose root is a LinearLayout, to named final fields.
 * Both inflate overloads inflate that layout without letting the inflater attach it, add the root
 * to the parent only on request, and then pass the root to bind. bind finds five required children
 * under the root in a fixed order and builds the binding only when all exist; otherwise it throws,
 * naming the first missing ID. Because the constructor is private and reached only from bind,
 * ltRobot, rvGuide, tvDes, tvName and tvSkip are never null in a returned instance.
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

public final class GuidePage2Binding implements ViewBinding {
  /**
   * The view handed to bind, returned as-is by getRoot.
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
  public final TextView tvSkip;

  private GuidePage2Binding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView ltRobot,
      @NonNull RecyclerView rvGuide, @NonNull FontWeightTextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ltRobot = ltRobot;
    this.rvGuide = rvGuide;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the inflated root rather than parent;
    // attaching, if asked for, happens in the next step.
    View root = inflater.inflate(ResourceIds.LayoutRes.guide_page_2, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups search the children of rootView, not rootView itself, so the root's own ID never
    // satisfies one of them.
    missingId: {
      id = ResourceIds.ViewId.lt_robot;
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

      id = ResourceIds.ViewId.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all five
      // children were found.
      return new GuidePage2Binding((LinearLayout) rootView, ltRobot, rvGuide, tvDes, tvName,
          tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
