/*
 * Binds the pop_ppt_loading layout, exposing its root LinearLayout, one ImageView and two
 * TextViews through final fields. bind looks up the three children by id in the order iv_doc,
 * tv_doc, tv_know and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id. The inflate overloads create the tree from the
 * layout resource and route it through bind.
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

public final class PopPptLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvKnow;

  private PopPptLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDoc,
      @NonNull TextView tvDoc, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.ivDoc = ivDoc;
    this.tvDoc = tvDoc;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPptLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPptLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets bind receive the inflated root
    // rather than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.pop_ppt_loading, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static PopPptLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_doc;
      ImageView ivDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivDoc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_doc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      return new PopPptLoadingBinding((LinearLayout) rootView, ivDoc, tvDoc, tvKnow);
    }
    // getResources turns the int id into its full resource name, so the message identifies the
    // view by name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
