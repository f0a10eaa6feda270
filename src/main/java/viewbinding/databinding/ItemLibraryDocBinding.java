/*
 * Holds typed references to the item_library_doc layout: a LinearLayout root with a cover
 * ImageView, a type ImageView and a title TextView. The inflate overloads inflate the layout and
 * hand the root to bind. bind checks the three children in order (iv_cover, iv_type, tv_title) and
 * stops at the first missing one. It throws a NullPointerException carrying that ID's resource
 * name, so a binding is never built with a null field.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLibraryDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvTitle;

  private ItemLibraryDocBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivType = ivType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater uses parent only for LayoutParams; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.item_library_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryDocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup, so id always matches the lookup that
      // broke out.
      id = AppResources.ViewIds.iv_cover;
      ImageView ivCover = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_type;
      ImageView ivType = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ItemLibraryDocBinding((LinearLayout) rootView, ivCover, ivType, tvTitle);
    }
    // Example: if iv_cover and iv_type are found but tv_title is not, id holds tv_title and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
