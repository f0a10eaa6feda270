/*
 * Holds typed references to the item_library_type layout: a LinearLayout root with a line
 * ImageView and a name TextView. Both inflate overloads end in bind, which looks up iv_line and
 * then tv_name below the root. If either is missing, bind throws naming that ID. Otherwise it
 * passes both views and the cast root to the private constructor.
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

public final class ItemLibraryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvName;

  private ItemLibraryTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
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
  public static ItemLibraryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only lends LayoutParams; attachment is left to the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_library_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If iv_line is missing, tv_name is never looked up and the exception names iv_line.
      id = AppResources.ViewIds.iv_line;
      // A view present under this ID but of another type fails the cast with ClassCastException
      // instead.
      ImageView ivLine = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      TextView tvName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ItemLibraryTypeBinding((LinearLayout) rootView, ivLine, tvName);
    }
    // id holds the last ID assigned before the break, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
