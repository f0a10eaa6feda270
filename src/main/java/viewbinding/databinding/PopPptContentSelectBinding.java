/*
 * Binds the pop_ppt_content_select layout, holding its root LinearLayout, a close ImageView and
 * four LinearLayout children found by id in final fields. Callers either inflate the layout
 * through one of two inflate overloads or pass an existing tree to bind; both paths go through
 * bind, which checks each id and only then calls the private constructor. Any absent id aborts the
 * binding with a NullPointerException carrying that id's resource name, so a returned instance has
 * every field filled.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopPptContentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llLocalDoc;

  @NonNull
  public final LinearLayout llMyDoc;

  @NonNull
  public final LinearLayout llWx;

  private PopPptContentSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llLocalDoc,
      @NonNull LinearLayout llMyDoc, @NonNull LinearLayout llWx) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCopy = llCopy;
    this.llLocalDoc = llLocalDoc;
    this.llMyDoc = llMyDoc;
    this.llWx = llWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPptContentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPptContentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is left to addView below so that bind
    // receives the inflated layout itself rather than the parent.
    View root = inflater.inflate(AppResources.LayoutIds.pop_ppt_content_select, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static PopPptContentSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if iv_close resolves but ll_copy does not, id still holds ll_copy when the break
      // fires, so the message below names ll_copy and the later ids are never searched.
      id = AppResources.ViewIds.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_local_doc;
      LinearLayout llLocalDoc = ViewBindings.findChildViewById(rootView, id);
      if (llLocalDoc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_my_doc;
      LinearLayout llMyDoc = ViewBindings.findChildViewById(rootView, id);
      if (llMyDoc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      return new PopPptContentSelectBinding((LinearLayout) rootView, ivClose, llCopy, llLocalDoc,
          llMyDoc, llWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
