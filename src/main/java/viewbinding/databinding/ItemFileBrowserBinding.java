/*
 * Holds typed references to the item_file_browser layout: a LinearLayout root with two TextViews
 * looked up under the IDs tvIcon and tvName. The inflate overloads inflate the layout and then
 * delegate to bind. bind resolves the children in that order and, on the first absent one, throws
 * with that ID's resource name. Instances exist only through bind, since the constructor is
 * private.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvName;

  private ItemFileBrowserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply LayoutParams; addView below does
    // the attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.ViewIds.tvIcon;
      // A view that exists under this ID but is not a TextView fails at the cast with
      // ClassCastException, not with the missing-ID exception.
      TextView tvIcon = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvName;
      TextView tvName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root fails
      // here.
      return new ItemFileBrowserBinding((LinearLayout) rootView, tvIcon, tvName);
    }
    // getResourceName gives the full package:type/entry name of whichever ID was set last before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
