/*
 * Binds the activity_my_doc_select layout, whose title bar is wrapped in its own
 * NavigationBarWebviewRightTextBinding rather than held as a plain view. The inflate methods lead
 * to bind, which looks up four views directly plus the title view, in a fixed order. The title
 * view is passed to the nested binding's bind before the last two lookups run. If any lookup
 * returns null, bind throws a NullPointerException naming that id.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyDocSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView mDocRv;

  /**
   * Holds a nested binding, not a view. The title view itself is reached through this binding.
   */
  @NonNull
  public final NavigationBarWebviewRightTextBinding rlTitle;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvSure;

  private ActivityMyDocSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView mDocRv, @NonNull NavigationBarWebviewRightTextBinding rlTitle,
      @NonNull TextView tvHit, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.mDocRv = mDocRv;
    this.rlTitle = rlTitle;
    this.tvHit = tvHit;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDocSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDocSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root and not the parent. The parent,
    // if given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(AppResources.LayoutIds.activity_my_doc_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDocSelectBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mDocRv;
      RecyclerView mDocRv = ViewBindings.findChildViewById(rootView, id);
      if (mDocRv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_title;
      // Found as a plain View, because only its id is checked here. Its own children are resolved
      // by the nested bind call below.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs only after rl_title was found, and before tv_hit and tv_sure are looked up. Whatever
      // that bind does happens before either of those two is checked.
      NavigationBarWebviewRightTextBinding binding_rlTitle = NavigationBarWebviewRightTextBinding.bind(rlTitle);

      id = AppResources.ViewIds.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown.
      return new ActivityMyDocSelectBinding((LinearLayout) rootView, llEmpty, mDocRv,
          binding_rlTitle, tvHit, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
