/*
 * Holds typed references to the views of the item_dientity_select layout: a LinearLayout root with
 * an icon ImageView and a name TextView. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each required child by ID and either builds the instance or throws,
 * naming the first ID it could not find. Fields are final and set only by the private constructor,
 * which only bind calls.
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

public final class ItemDientitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final TextView tvName;

  private ItemDientitySelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llIdentity, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llIdentity = llIdentity;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDientitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDientitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it still uses parent for LayoutParams;
    // attaching happens below, which means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(AppResources.LayoutIds.item_dientity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDientitySelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_icon;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so the root's
      // own ID is never matched here.
      ImageView ivIcon = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivIcon == null) {
        break missingId;
      }

      // llIdentity is the root itself cast, not a looked-up child, so it and getRoot() return the
      // same object.
      LinearLayout llIdentity = (LinearLayout) rootView;

      id = AppResources.ViewIds.tv_name;
      TextView tvName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvName == null) {
        break missingId;
      }

      return new ItemDientitySelectBinding((LinearLayout) rootView, ivIcon, llIdentity, tvName);
    }
    // id still holds the lookup that failed: if iv_icon is found but tv_name is not, the message
    // names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
