/*
 * Holds typed references to the views of the activity_about_us layout and builds them from an
 * inflated view tree. inflate turns the layout resource into views, and bind then looks up each
 * required child by id. The ll_title child is wrapped in its own
 * NavigationBarWebviewRightTextBinding. Lookups run in a fixed order and stop at the first missing
 * view, which is reported by resource name in a NullPointerException. Once built, the object only
 * hands out the views it was given and keeps no other state.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.databinding.NavigationBarWebviewRightTextBinding;

/**
 * 关于我们页 ViewBinding。布局：activity_about_us.xml
 */
public final class ActivityAboutUsBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot, so the layout's top
     * element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout liBottom;

    /**
     * Wraps the ll_title child in a NavigationBarWebviewRightTextBinding, so the title views are
     * reached through this object rather than as a raw view.
     */
    @NonNull
    public final NavigationBarWebviewRightTextBinding llTitle;

    @NonNull
    public final RelativeLayout rlNavigationBar;

    @NonNull
    public final TextView tvAiRecord;

    @NonNull
    public final TextView tvIcp;

    @NonNull
    public final TextView tvVersion;

    private ActivityAboutUsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivLogo,
            @NonNull LinearLayout liBottom,
            @NonNull NavigationBarWebviewRightTextBinding llTitle,
            @NonNull RelativeLayout rlNavigationBar,
            @NonNull TextView tvAiRecord,
            @NonNull TextView tvIcp,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.liBottom = liBottom;
        this.llTitle = llTitle;
        this.rlNavigationBar = rlNavigationBar;
        this.tvAiRecord = tvAiRecord;
        this.tvIcp = tvIcp;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on any failed check it still holds the id that
        // was not found. For example, if ivLogo and li_bottom exist but ll_title does not, the
        // exception below names ll_title.
        int id = ResourceIds.ViewId.ivLogo;
        // Each cast fixes the widget type: a view found under this id but of another class throws
        // ClassCastException here, not a NullPointerException.
        ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivLogo != null) {
            id = ResourceIds.ViewId.li_bottom;
            LinearLayout liBottom = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (liBottom != null) {
                id = ResourceIds.ViewId.ll_title;
                View llTitleView = ViewBindings.findChildViewById(view, id);
                if (llTitleView != null) {
                    NavigationBarWebviewRightTextBinding llTitle = NavigationBarWebviewRightTextBinding.bind(llTitleView);
                    id = ResourceIds.ViewId.rl_navigation_bar;
                    RelativeLayout rlNavigationBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (rlNavigationBar != null) {
                        id = ResourceIds.ViewId.tv_ai_record;
                        TextView tvAiRecord = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvAiRecord != null) {
                            id = ResourceIds.ViewId.tv_icp;
                            TextView tvIcp = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvIcp != null) {
                                id = ResourceIds.ViewId.tv_version;
                                TextView tvVersion = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvVersion != null) {
                                    return new ActivityAboutUsBinding(
                                            (RelativeLayout) view,
                                            ivLogo,
                                            liBottom,
                                            llTitle,
                                            rlNavigationBar,
                                            tvAiRecord,
                                            tvIcp,
                                            tvVersion);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message is built from the resource name
        // of id, not its number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the parent shape the root's layout parameters
        // without adding it. Attaching is done separately below, and attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(ResourceIds.LayoutRes.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
