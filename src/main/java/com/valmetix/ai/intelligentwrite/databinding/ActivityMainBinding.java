/*
 * Binds the activity_main layout to typed references for its LinearLayout root and twenty-one
 * child views. Each inflate overload builds the view tree from the layout resource and hands it to
 * bind. bind looks up every child by resource id in a fixed order and passes them all to the
 * private constructor. bind can also be called on a tree inflated elsewhere. A binding object is
 * only produced when every lookup succeeds, so callers can read its public fields without null
 * checks.
 */
package com.valmetix.ai.intelligentwrite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import ia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated tree's top view, exposed only through getRoot; bind casts it to LinearLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final ImageView ivDocDot;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final LinearLayout llDoc;

  @NonNull
  public final LinearLayout llDoc1;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLibrary;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final LottieAnimationView ltDoc;

  @NonNull
  public final LottieAnimationView ltHome;

  @NonNull
  public final LottieAnimationView ltLibrary;

  @NonNull
  public final LottieAnimationView ltMy;

  /**
   * Typed ImageView despite its prefix, so the view with id tv_ai must be an ImageView or subclass
   * at runtime; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvAi;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final TextView tvMy;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check by the time it gets here.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivDoc, @NonNull ImageView ivDocDot, @NonNull ImageView ivHome,
      @NonNull ImageView ivLibrary, @NonNull ImageView ivLine, @NonNull ImageView ivMy,
      @NonNull LinearLayout llDoc, @NonNull LinearLayout llDoc1, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llLibrary, @NonNull LinearLayout llMy,
      @NonNull LottieAnimationView ltDoc, @NonNull LottieAnimationView ltHome,
      @NonNull LottieAnimationView ltLibrary, @NonNull LottieAnimationView ltMy,
      @NonNull ImageView tvAi, @NonNull TextView tvDoc, @NonNull TextView tvHome,
      @NonNull TextView tvLibrary, @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivDoc = ivDoc;
    this.ivDocDot = ivDocDot;
    this.ivHome = ivHome;
    this.ivLibrary = ivLibrary;
    this.ivLine = ivLine;
    this.ivMy = ivMy;
    this.llDoc = llDoc;
    this.llDoc1 = llDoc1;
    this.llHome = llHome;
    this.llLibrary = llLibrary;
    this.llMy = llMy;
    this.ltDoc = ltDoc;
    this.ltHome = ltHome;
    this.ltLibrary = ltLibrary;
    this.ltMy = ltMy;
    this.tvAi = tvAi;
    this.tvDoc = tvDoc;
    this.tvHome = tvHome;
    this.tvLibrary = tvLibrary;
    this.tvMy = tvMy;
  }

  /**
   * Returns the same root instance on every call; this is the view an activity passes to
   * setContentView or a caller attaches to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent. The root therefore gets no
   * parent-derived layout params and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate still lets a non-null parent supply the root's layout
   * params, but attaching is done here by addView instead. When attachToParent is true, parent
   * must be non-null or addView throws a NullPointerException. The binding is built from the
   * detached root either way.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each id. Lookup order decides which id is reported:
   * if both iv_home and tv_my are missing, the exception names iv_home, because the block is left
   * at the first null.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_doc;
      ImageView ivDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivDoc == null) {
        break missingId;
      }

      id = R.id.iv_doc_dot;
      ImageView ivDocDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDocDot == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_library;
      ImageView ivLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivLibrary == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.ll_doc;
      LinearLayout llDoc = ViewBindings.findChildViewById(rootView, id);
      if (llDoc == null) {
        break missingId;
      }

      id = R.id.ll_doc_1;
      LinearLayout llDoc1 = ViewBindings.findChildViewById(rootView, id);
      if (llDoc1 == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_library;
      LinearLayout llLibrary = ViewBindings.findChildViewById(rootView, id);
      if (llLibrary == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = ViewBindings.findChildViewById(rootView, id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.lt_doc;
      LottieAnimationView ltDoc = ViewBindings.findChildViewById(rootView, id);
      if (ltDoc == null) {
        break missingId;
      }

      id = R.id.lt_home;
      LottieAnimationView ltHome = ViewBindings.findChildViewById(rootView, id);
      if (ltHome == null) {
        break missingId;
      }

      id = R.id.lt_library;
      LottieAnimationView ltLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ltLibrary == null) {
        break missingId;
      }

      id = R.id.lt_my;
      LottieAnimationView ltMy = ViewBindings.findChildViewById(rootView, id);
      if (ltMy == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      ImageView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_doc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_library;
      TextView tvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, flContainer, ivDoc, ivDocDot, ivHome,
          ivLibrary, ivLine, ivMy, llDoc, llDoc1, llHome, llLibrary, llMy, ltDoc, ltHome, ltLibrary,
          ltMy, tvAi, tvDoc, tvHome, tvLibrary, tvMy);
    }
    // Only reached through a break. getResourceName gives a name like "<package>:id/fl_container",
    // so the message points at the exact layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
