/*
 * Holds typed references to the views of the activity_app_permission layout. inflate builds the
 * view tree without attaching it unless asked. bind then resolves the included title bar, a
 * LinearLayout named menuContainer and the navigation bar by id, in that order. The first missing
 * view stops the lookup and is named in a NullPointerException; a view of the wrong class fails
 * its cast instead.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.databinding.NavigationBarWebviewRightTextBinding;

/**
 * 权限设置页 ViewBinding。布局：activity_app_permission.xml
 */
public final class ActivityAppPermissionBinding implements ViewBinding {

    /**
     * The top view handed to bind, which must be a RelativeLayout for the cast in bind to succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NavigationBarWebviewRightTextBinding llTitle;

    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final RelativeLayout rlNavigationBar;

    private ActivityAppPermissionBinding(@NonNull RelativeLayout rootView,
                                         @NonNull NavigationBarWebviewRightTextBinding llTitle,
                                         @NonNull LinearLayout menuContainer,
                                         @NonNull RelativeLayout rlNavigationBar) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.menuContainer = menuContainer;
        this.rlNavigationBar = rlNavigationBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppPermissionBinding bind(@NonNull View view) {
        // id always holds the most recently tried id, so the throw below names whichever of
        // ll_title, menuContainer or rl_navigation_bar was missing first.
        int id = ResourceIds.ViewId.ll_title;
        View llTitleView = ViewBindings.findChildViewById(view, id);
        if (llTitleView != null) {
            // The title bar's own binding is built as soon as its view is found, before the
            // remaining lookups run.
            NavigationBarWebviewRightTextBinding llTitle = NavigationBarWebviewRightTextBinding.bind(llTitleView);
            id = ResourceIds.ViewId.menuContainer;
            LinearLayout menuContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (menuContainer != null) {
                id = ResourceIds.ViewId.rl_navigation_bar;
                RelativeLayout rlNavigationBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (rlNavigationBar != null) {
                    return new ActivityAppPermissionBinding(
                            (RelativeLayout) view,
                            llTitle,
                            menuContainer,
                            rlNavigationBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The root is inflated against parent for layout parameters but never attached by the
        // inflater. addView below attaches it only when attachToParent is true, which then needs a
        // non-null parent.
        View view = inflater.inflate(ResourceIds.LayoutRes.activity_app_permission, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
