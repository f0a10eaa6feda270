/*
 * Binds item_chat_list, a LinearLayout row holding an ImageView ivBg and two TextViews for name
 * and time. bind locates iv_bg, tv_name and tv_time and only then calls the private constructor,
 * so outside code cannot create a binding with missing views.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemChatListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.item_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block stands in for nested ifs: each null result breaks out, and the single throw
   * after the block covers all three lookups. If only tv_time is absent, iv_bg and tv_name have
   * been found but are discarded.
   */
  @NonNull
  public static ItemChatListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatListBinding((LinearLayout) rootView, ivBg, tvName, tvTime);
    }
    // The name is resolved only on failure. getResourceName returns it in the form
    // package:type/entry, so it ends in id/tv_time when tv_time was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
