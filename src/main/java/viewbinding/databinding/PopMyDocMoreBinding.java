/*
 * Inflates or wraps the pop_my_doc_more layout and exposes its root LinearLayout, one close
 * ImageView and three LinearLayout children as final fields. Both inflate overloads end in bind,
 * which looks up each child by id and builds the instance through the private constructor, so
 * every field is set once and is never null. A layout missing any of the four ids fails at bind
 * time with a NullPointerException naming that id.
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

public final class PopMyDocMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llRename;

  private PopMyDocMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llExport,
      @NonNull LinearLayout llRename) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDel = llDel;
    this.llExport = llExport;
    this.llRename = llRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMyDocMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and stays detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMyDocMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false even when attaching lets the parent only supply layout params;
    // the explicit addView then attaches, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(AppResources.LayoutIds.pop_my_doc_more, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static PopMyDocMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_export;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PopMyDocMoreBinding((LinearLayout) rootView, ivClose, llDel, llExport, llRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
