/*
 * Binds item_ai_type, whose LinearLayout root doubles as the llAiType field, plus one TextView
 * found by tv_ai_type. Only that TextView is looked up, so it is the only view whose absence bind
 * can report.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemAiTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAiType;

  @NonNull
  public final TextView tvAiType;

  /**
   * rootView and llAiType end up referring to the same LinearLayout.
   */
  private ItemAiTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAiType,
      @NonNull TextView tvAiType) {
    this.rootView = rootView;
    this.llAiType = llAiType;
    this.tvAiType = tvAiType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.item_ai_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * llAiType needs no search and cannot fail by absence. A root that is not a LinearLayout fails
   * the cast with ClassCastException before any lookup runs.
   */
  @NonNull
  public static ItemAiTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the llAiType view.
      LinearLayout llAiType = (LinearLayout) rootView;

      id = AppResources.ViewIds.tv_ai_type;
      TextView tvAiType = ViewBindings.findChildViewById(rootView, id);
      if (tvAiType == null) {
        break missingId;
      }

      return new ItemAiTypeBinding((LinearLayout) rootView, llAiType, tvAiType);
    }
    // Only a missing tv_ai_type can reach this point, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
