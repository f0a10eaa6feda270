/*
 * Binds the fragment_doc layout, a ConstraintLayout root, to eleven typed fields. They cover
 * ImageViews, LinearLayout and RelativeLayout containers, an AppBarLayout, two RecyclerViews, a
 * TextView, a FontWeightTextView and a WebView. Inflate produces the view tree and passes it to
 * bind. Bind resolves each id in sequence and bails out at the first null with a
 * NullPointerException carrying that id's resource name. A fully resolved set goes to the private
 * constructor, so every field of a returned binding refers to a view of this layout and never
 * changes afterwards.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Typed RelativeLayout, so bind throws ClassCastException if the ll_lib_search view is a
   * different class.
   */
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

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final FontWeightTextView tvLogin;

  @NonNull
  public final WebView webview;

  private FragmentDocBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ImageView ivService, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout llLibSearch, @NonNull LinearLayout llTitle,
      @NonNull AppBarLayout mAppBar1, @NonNull RecyclerView mDocRv,
      @NonNull RecyclerView mTypeRv, @NonNull TextView tvHit,
      @NonNull FontWeightTextView tvLogin, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivService = ivService;
    this.llEmpty = llEmpty;
    this.llLibSearch = llLibSearch;
    this.llTitle = llTitle;
    this.mAppBar1 = mAppBar1;
    this.mDocRv = mDocRv;
    this.mTypeRv = mTypeRv;
    this.tvHit = tvHit;
    this.tvLogin = tvLogin;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given; it is the only view here not found through
    // findChildViewById.
    return rootView;
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When a parent is given, it only supplies layout parameters, so
    // the root's layout_ attributes take effect.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_doc, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocBinding bind(@NonNull View rootView) {
    // On failure, id holds the view id that was not found.
    int id;
    missingId: {
      // Search order decides which id is reported when several are missing; iv_search is checked
      // first and webview last.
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

      id = AppResources.ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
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

      id = AppResources.ViewIds.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_login;
      FontWeightTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.webview;
      // The result is assigned to WebView, so a view of another class under webview throws
      // ClassCastException rather than breaking out.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Only reachable once all eleven lookups succeed; the ConstraintLayout cast fails with
      // ClassCastException for any other root.
      return new FragmentDocBinding((ConstraintLayout) rootView, ivSearch, ivService, llEmpty,
          llLibSearch, llTitle, mAppBar1, mDocRv, mTypeRv, tvHit, tvLogin, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resolved name, so the log shows which layout
    // entry lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
