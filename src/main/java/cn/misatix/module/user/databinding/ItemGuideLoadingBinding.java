/*
 * Binds the guide loading row layout to typed references for a completion ImageView, a Lottie
 * animation view and two TextViews under a LinearLayout root. The inflate overloads create the
 * view hierarchy from the layout and pass its root to bind. bind checks the four children in a
 * fixed order and stops at the first absent one, so the thrown message names only that id even
 * when several are missing. The fields are final and are set once by the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;

import app.resource.ResourceIds;

public final class ItemGuideLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name kept exactly as it appears in the id iv_compelete, from which it is derived.
   */
  @NonNull
  public final ImageView ivCompelete;

  /**
   * Typed as LottieAnimationView, so the layout must use that class for lt_loading or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ltLoading;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private ItemGuideLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCompelete,
      @NonNull LottieAnimationView ltLoading, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCompelete = ivCompelete;
    this.ltLoading = ltLoading;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters taken from the parent without
    // attaching it; addView below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_guide_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_compelete, lt_loading, tv_progress, tv_title. If both tv_progress and
    // tv_title are absent, only tv_progress is reported, because the break happens at the first
    // null.
    missingId: {
      id = ResourceIds.ViewId.iv_compelete;
      ImageView ivCompelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCompelete == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.lt_loading;
      LottieAnimationView ltLoading = ViewBindings.findChildViewById(rootView, id);
      if (ltLoading == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGuideLoadingBinding((LinearLayout) rootView, ivCompelete, ltLoading, tvProgress,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the failed id. It can throw its
    // own exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
