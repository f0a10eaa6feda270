/*
 * Binds the home_footer_view layout, a LinearLayout root holding one required TextView exposed as
 * tvFooterHit. inflate creates the tree and hands it to bind, which fails fast if the text view is
 * absent.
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

public final class HomeFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFooterHit;

  private HomeFooterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFooterHit) {
    this.rootView = rootView;
    this.tvFooterHit = tvFooterHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation, and attaching happens afterwards through
   * addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static HomeFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.home_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, tv_footer_hit is the only id this method can ever report as missing.
      id = AppResources.ViewIds.tv_footer_hit;
      TextView tvFooterHit = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterHit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HomeFooterViewBinding((LinearLayout) rootView, tvFooterHit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
