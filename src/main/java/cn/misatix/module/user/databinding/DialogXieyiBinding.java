/*
 * Gives typed access to the LinearLayout root of the dialog_xieyi layout and five TextViews inside
 * it. Each inflate overload inflates that resource and passes the result to bind. bind checks the
 * five IDs one after another and returns a binding only if all are present, otherwise throwing for
 * the first gap.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogXieyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvTj;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvZfb;

  private DialogXieyiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDis,
      @NonNull TextView tvTj, @NonNull TextView tvUser, @NonNull TextView tvVip,
      @NonNull TextView tvZfb) {
    this.rootView = rootView;
    this.tvDis = tvDis;
    this.tvTj = tvTj;
    this.tvUser = tvUser;
    this.tvVip = tvVip;
    this.tvZfb = tvZfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root for bind. parent, when
    // given, only supplies layout params here. It is attached by addView only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXieyiBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order tv_dis, tv_tj, tv_user, tv_vip, tv_zfb; if tv_user and tv_zfb are
      // both absent, only tv_user is reported.
      id = ResourceIds.ViewId.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_tj;
      TextView tvTj = ViewBindings.findChildViewById(rootView, id);
      if (tvTj == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_zfb;
      TextView tvZfb = ViewBindings.findChildViewById(rootView, id);
      if (tvZfb == null) {
        break missingId;
      }

      // All five children were found at this point; the cast still requires the root itself to be
      // a LinearLayout.
      return new DialogXieyiBinding((LinearLayout) rootView, tvDis, tvTj, tvUser, tvVip, tvZfb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
