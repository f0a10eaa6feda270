/*
 * Gives typed access to the RelativeLayout root of the dialog_vip_guide layout and seven views
 * inside it, including the nested RelativeLayout rlGood. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind resolves each required ID in turn and either returns
 * a binding holding all eight references or throws on the first one absent. Nothing is looked up
 * again after construction, so the fields keep pointing at the views found at bind time.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogVipGuideBinding implements ViewBinding {
  /**
   * Only readable through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlGood;

  @NonNull
  public final FontWeightTextView tvContent;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvTitle;

  private DialogVipGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBtn,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlGood,
      @NonNull FontWeightTextView tvContent, @NonNull TextView tvGood, @NonNull TextView tvHit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
    this.rlGood = rlGood;
    this.tvContent = tvContent;
    this.tvGood = tvGood;
    this.tvHit = tvHit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the returned view is the
    // layout root and not parent. parent still shapes its layout params, and addView attaches it
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.dialog_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGuideBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so when several IDs are
      // absent the error names whichever comes first here; with iv_btn and tv_title both missing,
      // it names iv_btn.
      id = ResourceIds.ViewId.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.rl_good;
      RelativeLayout rlGood = ViewBindings.findChildViewById(rootView, id);
      if (rlGood == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_content;
      FontWeightTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_good;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's outermost view must itself be a
      // RelativeLayout.
      return new DialogVipGuideBinding((RelativeLayout) rootView, ivBtn, ivClose, rlGood, tvContent,
          tvGood, tvHit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
