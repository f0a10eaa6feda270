/*
 * Gives typed access to the four required children of the guide_page_4 layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout with attaching held back, add the root
 * to a parent only on request, and pass it to bind, which every path to an instance goes through.
 * bind looks up the children in field order and reaches the private constructor only when all four
 * were found, so a returned binding holds no null fields. If one is missing, bind throws a
 * NullPointerException naming the first absent ID instead.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GuidePage4Binding implements ViewBinding {
  /**
   * Same view that bind received and cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ltRobot;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubmit;

  private GuidePage4Binding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView ltRobot,
      @NonNull RecyclerView rvGuide, @NonNull TextView tvSkip, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ltRobot = ltRobot;
    this.rvGuide = rvGuide;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the new tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs; parent, if given,
    // only sets that root's layout parameters.
    View root = inflater.inflate(ResourceIds.LayoutRes.guide_page_4, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break jumps past the return with id still holding the failing child's ID; for example, if
    // only tv_submit is missing, the first three lookups succeed and tv_submit is reported.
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

      id = ResourceIds.ViewId.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // ClassCastException results here if rootView is not a LinearLayout.
      return new GuidePage4Binding((LinearLayout) rootView, ltRobot, rvGuide, tvSkip, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
