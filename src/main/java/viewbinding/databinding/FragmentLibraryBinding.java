/*
 * Exposes the fragment_library layout as typed fields: a ConstraintLayout root, two ImageViews,
 * the search RelativeLayout, a title LinearLayout, an AppBarLayout and two RecyclerViews. Both
 * inflate overloads end in bind, which is also the entry point for an existing view tree. The
 * private constructor runs only after every child is found, so a returned binding never holds a
 * null field.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final RelativeLayout llLibSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final AppBarLayout mAppBar1;

  @NonNull
  public final RecyclerView mDocRv;

  @NonNull
  public final RecyclerView mTypeRv;

  private FragmentLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ImageView ivService, @NonNull RelativeLayout llLibSearch,
      @NonNull LinearLayout llTitle, @NonNull AppBarLayout mAppBar1, @NonNull RecyclerView mDocRv,
      @NonNull RecyclerView mTypeRv) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivService = ivService;
    this.llLibSearch = llLibSearch;
    this.llTitle = llTitle;
    this.mAppBar1 = mAppBar1;
    this.mDocRv = mDocRv;
    this.mTypeRv = mTypeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent there are no layout params from a container, and the caller
   * adds getRoot to a container itself.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return the
    // parent, and bind would then search and cast the wrong view. The view is added by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each of the seven lookups, so after a break it holds the one that
   * failed, and later views are never searched. Example: iv_search is found but iv_service is
   * null, so the message names iv_service.
   */
  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_lib_search;
      RelativeLayout llLibSearch = ViewBindings.findChildViewById(rootView, id);
      if (llLibSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mAppBar1;
      AppBarLayout mAppBar1 = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mDocRv;
      RecyclerView mDocRv = ViewBindings.findChildViewById(rootView, id);
      if (mDocRv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mTypeRv;
      RecyclerView mTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (mTypeRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, ivSearch, ivService,
          llLibSearch, llTitle, mAppBar1, mDocRv, mTypeRv);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
