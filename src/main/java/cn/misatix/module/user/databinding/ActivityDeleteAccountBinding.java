/*
 * Holds typed references to the views of the activity_delete_account layout, whose top element is
 * a LinearLayout. inflate builds the view tree, and bind resolves the submit button, the included
 * title bar and the navigation bar by id, in that order. Each lookup is checked at once and throws
 * a NullPointerException naming the missing resource, so later lookups run only if earlier ones
 * succeeded.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.databinding.NavigationBarWebviewRightTextBinding;

/**
 * 账号注销页 ViewBinding。布局：activity_delete_account.xml
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {

    /**
     * Unlike the RelativeLayout roots of the other bindings here, this root is a LinearLayout, and
     * bind casts the passed view to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontWeightTextView btnSubmit;

    @NonNull
    public final NavigationBarWebviewRightTextBinding llTitle;

    @NonNull
    public final RelativeLayout rlNavigationBar;

    private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
                                        @NonNull FontWeightTextView btnSubmit,
                                        @NonNull NavigationBarWebviewRightTextBinding llTitle,
                                        @NonNull RelativeLayout rlNavigationBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.llTitle = llTitle;
        this.rlNavigationBar = rlNavigationBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountBinding bind(@NonNull View view) {
        int id;

        id = ResourceIds.ViewId.btn_submit;
        // No explicit cast is written: the generic lookup's result type is inferred from the
        // variable, so a view of another class still fails here with ClassCastException.
        FontWeightTextView btnSubmit = ViewBindings.findChildViewById(view, id);
        if (btnSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = ResourceIds.ViewId.ll_title;
        View llTitleView = ViewBindings.findChildViewById(view, id);
        if (llTitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The title binding is built right after its view is found, before rl_navigation_bar is
        // checked.
        NavigationBarWebviewRightTextBinding llTitle = NavigationBarWebviewRightTextBinding.bind(llTitleView);

        id = ResourceIds.ViewId.rl_navigation_bar;
        RelativeLayout rlNavigationBar = ViewBindings.findChildViewById(view, id);
        if (rlNavigationBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new ActivityDeleteAccountBinding((LinearLayout) view, btnSubmit, llTitle, rlNavigationBar);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. The root is attached by addView below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutRes.activity_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
