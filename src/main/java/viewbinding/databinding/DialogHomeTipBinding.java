/*
 * Binds the dialog_home_tip layout, a LinearLayout root with a content text and a second text
 * under tv_konw. bind finds them in that order and throws a NullPointerException naming the first
 * missing id, so a returned binding always holds both.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.AppResources;

public final class DialogHomeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKonw;

  private DialogHomeTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvKonw) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvKonw = tvKonw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_home_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.tv_content;
      // findChildViewById searches below rootView, not rootView itself, returning null when
      // nothing matches.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Found second, so a layout missing both views reports only tv_content.
      id = AppResources.ViewIds.tv_konw;
      TextView tvKonw = ViewBindings.findChildViewById(rootView, id);
      if (tvKonw == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new DialogHomeTipBinding((LinearLayout) rootView, tvContent, tvKonw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
