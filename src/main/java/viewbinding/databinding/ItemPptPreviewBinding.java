/*
 * Holds a typed reference to the item_ppt_preview layout: a LinearLayout root wrapping one
 * ImageView. The inflate overloads inflate the layout and delegate to bind. bind finds iv_ppt
 * below the root and builds the instance, or throws with that ID's resource name when it is
 * absent.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPpt;

  private ItemPptPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPpt) {
    this.rootView = rootView;
    this.ivPpt = ivPpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only provides LayoutParams; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.item_ppt_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv_ppt is the only lookup, so it is the only ID the exception below can report.
      id = AppResources.ViewIds.iv_ppt;
      ImageView ivPpt = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivPpt == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemPptPreviewBinding((LinearLayout) rootView, ivPpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
