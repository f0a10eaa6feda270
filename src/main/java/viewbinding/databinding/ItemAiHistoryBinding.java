/*
 * Binds the item_ai_history layout, a LinearLayout root with two TextViews and a
 * FontWeightTextView, and exposes them as final fields. Each inflate overload funnels into bind,
 * which checks tv_ai_content, tv_time and tv_user_input in that order. It builds the instance only
 * when all three exist.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemAiHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FontWeightTextView tvUserInput;

  private ItemAiHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAiContent,
      @NonNull TextView tvTime, @NonNull FontWeightTextView tvUserInput) {
    this.rootView = rootView;
    this.tvAiContent = tvAiContent;
    this.tvTime = tvTime;
    this.tvUserInput = tvUserInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment.
   */
  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.item_ai_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is written before each lookup, so the labeled block breaks with the failing id already
   * stored, and the throw reports only that first miss. If tv_ai_content and tv_time are present
   * but tv_user_input is not, the message names tv_user_input.
   */
  @NonNull
  public static ItemAiHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.tv_ai_content;
      TextView tvAiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_user_input;
      // The result is assigned to FontWeightTextView without a class check, so a view of another
      // type under this id fails with ClassCastException rather than the missing-view error.
      FontWeightTextView tvUserInput = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInput == null) {
        break missingId;
      }

      return new ItemAiHistoryBinding((LinearLayout) rootView, tvAiContent, tvTime, tvUserInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
