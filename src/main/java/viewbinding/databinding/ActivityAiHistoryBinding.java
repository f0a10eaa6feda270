/*
 * Binds the activity_ai_history layout to typed fields so callers reach its nine child views
 * without repeated lookups. The inflate overloads build the view tree and hand it to bind. bind
 * resolves each required view by id in a fixed order and builds the object through the private
 * constructor. A layout lacking any one of those views raises NullPointerException naming that id,
 * and getRoot returns the root LinearLayout.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.res.AppResources;

public final class ActivityAiHistoryBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed through getRoot. Because bind casts the passed view to
   * this type, the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlNavigationBar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final FontWeightTextView tvCreate;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarLeftClose;

  @NonNull
  public final TextView tvNavigationBarRight;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAiHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlNavigationBar, @NonNull RecyclerView rvHistory,
      @NonNull FontWeightTextView tvCreate, @NonNull TextView tvHit,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvNavigationBarLeftClose,
      @NonNull TextView tvNavigationBarRight) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llEmpty = llEmpty;
    this.rlNavigationBar = rlNavigationBar;
    this.rvHistory = rvHistory;
    this.tvCreate = tvCreate;
    this.tvHit = tvHit;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarLeftClose = tvNavigationBarLeftClose;
    this.tvNavigationBarRight = tvNavigationBarRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters have no
   * container to be resolved against.
   */
  @NonNull
  public static ActivityAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null, since
   * it receives the root through addView.
   */
  @NonNull
  public static ActivityAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. A given
    // parent still supplies the LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(AppResources.LayoutIds.activity_ai_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. The lookups run in field order, and each found
   * view stays in a local until all nine exist.
   */
  @NonNull
  public static ActivityAiHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the error path with
    // id still set to the view that was not found. For example, if iv_navigation_bar_left is found
    // but ll_empty is absent, id holds ll_empty and the message names it.
    missingId: {
      id = AppResources.ViewIds.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_navigation_bar;
      RelativeLayout rlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_create;
      // findChildViewById is generic, so a view with this id that is not a FontWeightTextView
      // fails here with ClassCastException, not with the missing-view error.
      FontWeightTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_navigation_bar_center;
      TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_navigation_bar_left_close;
      TextView tvNavigationBarLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarLeftClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_navigation_bar_right;
      TextView tvNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarRight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAiHistoryBinding((LinearLayout) rootView, ivNavigationBarLeft, llEmpty,
          rlNavigationBar, rvHistory, tvCreate, tvHit, tvNavigationBarCenter,
          tvNavigationBarLeftClose, tvNavigationBarRight);
    }
    // Turns the integer id into its full package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
