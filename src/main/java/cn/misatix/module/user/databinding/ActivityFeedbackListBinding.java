/*
 * Wraps the feedback-list layout and gives typed, non-null access to its RelativeLayout root and
 * five named children. Two of those children, the empty-state area and the title area, are wrapped
 * by their own nested bindings. Both inflate overloads end in bind. bind looks up each child by id
 * in a fixed order and builds the instance only when all of them are found, so a caller never gets
 * a partly filled binding.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.databinding.NavigationBarWebviewRightTextBinding;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyFeedbackBinding emptyView;

  @NonNull
  public final NavigationBarWebviewRightTextBinding llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlNavigationBar;

  @NonNull
  public final TextView tvAdd;

  private ActivityFeedbackListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyFeedbackBinding emptyView, @NonNull NavigationBarWebviewRightTextBinding llTitle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlNavigationBar,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.rlNavigationBar = rlNavigationBar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from the
    // parent without adding the view, so attaching is left to the explicit step below.
    View root = inflater.inflate(ResourceIds.LayoutRes.activity_feedback_list, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload passes null
    // with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so at any break it holds the id of the view that was
    // not found, and the code after the block turns that id into the error message.
    missingId: {
      id = ResourceIds.ViewId.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding class, so its inner views are reached
      // through emptyView and not through this class.
      EmptyFeedbackBinding binding_emptyView = EmptyFeedbackBinding.bind(emptyView);

      id = ResourceIds.ViewId.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      NavigationBarWebviewRightTextBinding binding_llTitle = NavigationBarWebviewRightTextBinding.bind(llTitle);

      id = ResourceIds.ViewId.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.rl_navigation_bar;
      RelativeLayout rlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type fails here,
      // after every lookup has already succeeded.
      return new ActivityFeedbackListBinding((RelativeLayout) rootView, binding_emptyView,
          binding_llTitle, recyclerView, rlNavigationBar, tvAdd);
    }
    // For example, if tv_add is absent, id still holds that id and getResourceName gives a name of
    // the form package:id/tv_add, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
