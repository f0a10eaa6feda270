/*
 * Holds typed references to the item_my_doc_type layout: a LinearLayout root with a line ImageView
 * and a name TextView. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up iv_line and then tv_name, throwing on the first missing one. Otherwise it builds the
 * instance through the private constructor, so neither field is ever null.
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

public final class ItemMyDocTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvName;

  private ItemMyDocTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDocTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDocTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's LayoutParams without attaching; the explicit
    // addView requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_my_doc_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDocTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A missing iv_line ends the lookup at once, so tv_name is not checked and the exception
      // names iv_line.
      id = AppResources.ViewIds.iv_line;
      ImageView ivLine = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      // A view under tv_name that is not a TextView fails the cast with ClassCastException rather
      // than the missing-ID exception.
      TextView tvName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemMyDocTypeBinding((LinearLayout) rootView, ivLine, tvName);
    }
    // The message carries the full package:type/entry resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
