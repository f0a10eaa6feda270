/*
 * Binds the activity_file_browser layout to its two buttons, a RecyclerView and a TextView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up all four views
 * by their camel-case ids. The binding is built only if every view is found; otherwise bind throws
 * NullPointerException with the missing id's resource name.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class ActivityFileBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPath;

  /**
   * Private; bind is the only caller and supplies views already checked non-null.
   */
  private ActivityFileBrowserBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnClose, @NonNull RecyclerView recyclerView, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which receives the root via addView after
   * inflation.
   */
  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, so bind
    // receives the tree it expects.
    View root = inflater.inflate(AppResources.LayoutIds.activity_file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order btnBack, btnClose, recyclerView, tvPath decides which id is reported when
   * several are missing. With both buttons absent, only btnBack is named.
   */
  @NonNull
  public static ActivityFileBrowserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityFileBrowserBinding((LinearLayout) rootView, btnBack, btnClose,
          recyclerView, tvPath);
    }
    // Converts the id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
