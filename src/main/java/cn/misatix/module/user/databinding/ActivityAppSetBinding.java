/*
 * Holds typed references to the views of the activity_app_set layout, including three instances of
 * the mine_common_menu_item2 row and the included title bar, each wrapped in its own binding.
 * inflate creates the view tree and hands its root to bind. bind resolves twelve child views by id
 * in a fixed order: the login and logout buttons, the bottom container, the three menu rows, the
 * title, menuContainer, the navigation bar and three text views. The first missing view aborts the
 * chain with a NullPointerException naming its resource, and no partial binding is returned.
 * Afterward the object is a read-only holder whose root is returned by getRoot.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.databinding.NavigationBarWebviewRightTextBinding;

/**
 * 应用设置页 ViewBinding。布局：activity_app_set.xml
 */
public final class ActivityAppSetBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as FontWeightTextView rather than a plain TextView, so the lookup in bind casts to
     * that class and fails if the layout uses another.
     */
    @NonNull
    public final FontWeightTextView btnLogin;

    @NonNull
    public final FontWeightTextView btnLogout;

    @NonNull
    public final LinearLayout liBottom;

    /** include R.layout.mine_common_menu_item2 with id ll_item_crach_log */
    @NonNull
    public final MineCommonMenuItem2Binding llItemCrachLog;

    /** include R.layout.mine_common_menu_item2 with id ll_item_permission_set */
    @NonNull
    public final MineCommonMenuItem2Binding llItemPermissionSet;

    /** include R.layout.mine_common_menu_item2 with id ll_item_unsubscribe */
    @NonNull
    public final MineCommonMenuItem2Binding llItemUnsubscribe;

    /** include R.layout.navigation_bar_webview_right_text with id ll_title */
    @NonNull
    public final NavigationBarWebviewRightTextBinding llTitle;

    /**
     * Looked up by the camel-case id menuContainer, unlike the snake_case ids used for the other
     * views.
     */
    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final RelativeLayout rlNavigationBar;

    @NonNull
    public final TextView tvAiRecord;

    /**
     * Resolved under the id tv_debugBuy. Like every other field here it is required, so the layout
     * must contain it or bind throws.
     */
    @NonNull
    public final TextView tvDebugBuy;

    @NonNull
    public final TextView tvIcp;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null when
     * stored.
     */
    private ActivityAppSetBinding(@NonNull RelativeLayout rootView,
                                  @NonNull FontWeightTextView btnLogin,
                                  @NonNull FontWeightTextView btnLogout,
                                  @NonNull LinearLayout liBottom,
                                  @NonNull MineCommonMenuItem2Binding llItemCrachLog,
                                  @NonNull MineCommonMenuItem2Binding llItemPermissionSet,
                                  @NonNull MineCommonMenuItem2Binding llItemUnsubscribe,
                                  @NonNull NavigationBarWebviewRightTextBinding llTitle,
                                  @NonNull LinearLayout menuContainer,
                                  @NonNull RelativeLayout rlNavigationBar,
                                  @NonNull TextView tvAiRecord,
                                  @NonNull TextView tvDebugBuy,
                                  @NonNull TextView tvIcp) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnLogout = btnLogout;
        this.liBottom = liBottom;
        this.llItemCrachLog = llItemCrachLog;
        this.llItemPermissionSet = llItemPermissionSet;
        this.llItemUnsubscribe = llItemUnsubscribe;
        this.llTitle = llTitle;
        this.menuContainer = menuContainer;
        this.rlNavigationBar = rlNavigationBar;
        this.tvAiRecord = tvAiRecord;
        this.tvDebugBuy = tvDebugBuy;
        this.tvIcp = tvIcp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSetBinding bind(@NonNull View view) {
        // The twelve lookups run in this order, each nested inside the previous success. id is
        // overwritten before every lookup so that, when a later check fails, it holds the id that
        // was missing. For example, with btn_login and btn_logout present but li_bottom absent,
        // control falls out of the nesting with id equal to li_bottom.
        int id = ResourceIds.ViewId.btn_login;
        FontWeightTextView btnLogin = (FontWeightTextView) ViewBindings.findChildViewById(view, id);
        if (btnLogin != null) {
            id = ResourceIds.ViewId.btn_logout;
            FontWeightTextView btnLogout = (FontWeightTextView) ViewBindings.findChildViewById(view, id);
            if (btnLogout != null) {
                id = ResourceIds.ViewId.li_bottom;
                LinearLayout liBottom = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (liBottom != null) {
                    id = ResourceIds.ViewId.ll_item_crach_log;
                    View llItemCrachLogView = ViewBindings.findChildViewById(view, id);
                    if (llItemCrachLogView != null) {
                        // The three menu rows share one layout, so each found view gets its own
                        // MineCommonMenuItem2Binding, and their children are reached only through
                        // these three separate objects.
                        MineCommonMenuItem2Binding llItemCrachLog = MineCommonMenuItem2Binding.bind(llItemCrachLogView);
                        id = ResourceIds.ViewId.ll_item_permission_set;
                        View llItemPermissionSetView = ViewBindings.findChildViewById(view, id);
                        if (llItemPermissionSetView != null) {
                            MineCommonMenuItem2Binding llItemPermissionSet = MineCommonMenuItem2Binding.bind(llItemPermissionSetView);
                            id = ResourceIds.ViewId.ll_item_unsubscribe;
                            View llItemUnsubscribeView = ViewBindings.findChildViewById(view, id);
                            if (llItemUnsubscribeView != null) {
                                MineCommonMenuItem2Binding llItemUnsubscribe = MineCommonMenuItem2Binding.bind(llItemUnsubscribeView);
                                id = ResourceIds.ViewId.ll_title;
                                View llTitleView = ViewBindings.findChildViewById(view, id);
                                if (llTitleView != null) {
                                    // The title binding is created before the remaining lookups,
                                    // so a later missing view discards it along with the rows
                                    // already bound.
                                    NavigationBarWebviewRightTextBinding llTitle = NavigationBarWebviewRightTextBinding.bind(llTitleView);
                                    id = ResourceIds.ViewId.menuContainer;
                                    LinearLayout menuContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (menuContainer != null) {
                                        id = ResourceIds.ViewId.rl_navigation_bar;
                                        RelativeLayout rlNavigationBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (rlNavigationBar != null) {
                                            id = ResourceIds.ViewId.tv_ai_record;
                                            TextView tvAiRecord = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvAiRecord != null) {
                                                id = ResourceIds.ViewId.tv_debugBuy;
                                                TextView tvDebugBuy = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvDebugBuy != null) {
                                                    id = ResourceIds.ViewId.tv_icp;
                                                    TextView tvIcp = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvIcp != null) {
                                                        // The root view is cast last. If the layout's top
                                                        // element is not a RelativeLayout, this cast throws
                                                        // even after every child was found.
                                                        return new ActivityAppSetBinding(
                                                                (RelativeLayout) view,
                                                                btnLogin,
                                                                btnLogout,
                                                                liBottom,
                                                                llItemCrachLog,
                                                                llItemPermissionSet,
                                                                llItemUnsubscribe,
                                                                llTitle,
                                                                menuContainer,
                                                                rlNavigationBar,
                                                                tvAiRecord,
                                                                tvDebugBuy,
                                                                tvIcp);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, so the root gets no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSetBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with parent only for layout parameters and attaches afterwards by hand when
        // attachToParent is true, which requires a non-null parent. bind then runs on the same
        // root either way.
        View view = inflater.inflate(ResourceIds.LayoutRes.activity_app_set, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
