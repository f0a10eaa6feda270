/*
 * Holds typed references to the views of the guide_page_1 layout, whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Both inflate overloads inflate
 * that layout, optionally add it to a parent, and hand the root to bind; bind can also be called
 * directly on a tree inflated elsewhere. bind looks up six required children and calls the private
 * constructor only when every one was found, so no public field of a returned instance is null.
 * The fields are final and set once, which keeps a binding tied to the single view tree it was
 * built from.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.misatix.libcommon.widget.FontWeightTextView;

import com.airbnb.lottie.LottieAnimationView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GuidePage1Binding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LottieAnimationView ltRobot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FontWeightTextView tvTitle1;

  @NonNull
  public final FontWeightTextView tvTitle3;

  @NonNull
  public final FontWeightTextView tvTitle4;

  private GuidePage1Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTitle2,
      @NonNull LottieAnimationView ltRobot, @NonNull TextView tvTitle,
      @NonNull FontWeightTextView tvTitle1, @NonNull FontWeightTextView tvTitle3,
      @NonNull FontWeightTextView tvTitle4) {
    this.rootView = rootView;
    this.llTitle2 = llTitle2;
    this.ltRobot = ltRobot;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any parent
    // and the new tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root,
    // which bind needs; parent still supplies layout parameters for that root.
    View root = inflater.inflate(ResourceIds.LayoutRes.guide_page_1, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the child that was not
    // found; for example, if both lt_robot and tv_title are absent, lookup stops at lt_robot and
    // only that name is reported.
    missingId: {
      id = ResourceIds.ViewId.ll_title_2;
      LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.lt_robot;
      LottieAnimationView ltRobot = ViewBindings.findChildViewById(rootView, id);
      if (ltRobot == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title_1;
      FontWeightTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title3;
      FontWeightTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title4;
      FontWeightTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      return new GuidePage1Binding((ConstraintLayout) rootView, llTitle2, ltRobot, tvTitle,
          tvTitle1, tvTitle3, tvTitle4);
    }
    // getResourceName yields the package:type/entry form of the ID for the message, and throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
