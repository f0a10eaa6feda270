/*
 * Binds item_ai_type_dsl, a layout whose root is a single TextView exposed both as the root and as
 * llAiTypeDsl. There are no child lookups, so bind cannot fail because of a missing view.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemAiTypeDslBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView llAiTypeDsl;

  private ItemAiTypeDslBinding(@NonNull TextView rootView, @NonNull TextView llAiTypeDsl) {
    this.rootView = rootView;
    this.llAiTypeDsl = llAiTypeDsl;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTypeDslBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTypeDslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.item_ai_type_dsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rootView for null explicitly and throws NullPointerException with the message rootView.
   * Any non-null view that is not a TextView fails the cast below with ClassCastException.
   */
  @NonNull
  public static ItemAiTypeDslBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llAiTypeDsl and rootView are the same object, so getRoot and the field can be used
    // interchangeably.
    TextView llAiTypeDsl = (TextView) rootView;

    return new ItemAiTypeDslBinding((TextView) rootView, llAiTypeDsl);
  }
}
