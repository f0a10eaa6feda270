/*
 * Binds item_ai_mould, a LinearLayout root with a title LinearLayout, a RecyclerView and two
 * TextViews. bind resolves ll_title, rv_mould, tv_more and tv_name in that order. inflate only
 * creates the tree, optionally attaches it and delegates to bind. The RecyclerView is handed out
 * as a field only; no adapter or layout manager is set on it here.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemAiMouldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvMould;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  private ItemAiMouldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvMould, @NonNull TextView tvMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvMould = rvMould;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMouldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, so attachToParent true with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static ItemAiMouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.item_ai_mould, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A break at any of the four lookups skips the rest and the constructor, so no partly filled
   * binding escapes. Example: if ll_title and rv_mould resolve but tv_more does not, id holds
   * tv_more and tv_name is never searched.
   */
  @NonNull
  public static ItemAiMouldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_mould;
      RecyclerView rvMould = ViewBindings.findChildViewById(rootView, id);
      if (rvMould == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ItemAiMouldBinding((LinearLayout) rootView, llTitle, rvMould, tvMore, tvName);
    }
    // getResourceName gives the full resource name of the failing id for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
