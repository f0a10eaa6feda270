/*
 * Binds the pop_combo_notice layout, a LinearLayout root with three TextViews, to final fields.
 * inflate builds the tree and bind finds tv_content, tv_ok and tv_title by id in that order,
 * throwing on the first that is absent, so a returned binding always has all three.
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

public final class PopComboNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private PopComboNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopComboNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopComboNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters during inflation; the view is attached below when
    // requested, and true with a null parent throws NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutRes.pop_combo_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopComboNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides which id is reported: a layout missing both tv_ok and tv_title names tv_ok.
      id = ResourceIds.ViewId.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout passes the id
      // checks and then throws ClassCastException.
      return new PopComboNoticeBinding((LinearLayout) rootView, tvContent, tvOk, tvTitle);
    }
    // Example: if only tv_title is absent, id was last set to tv_title and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
