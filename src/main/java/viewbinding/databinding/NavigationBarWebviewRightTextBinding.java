/*
 * Binds the webview navigation bar layout: a RelativeLayout root with a left ImageView and center,
 * left-close and right TextViews. inflate creates the tree and passes it to bind, which finds each
 * child in turn, fails on the first missing one, and keeps the results in final public fields read
 * by callers.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//webview导航条 右边是文字 关闭在左边
public final class NavigationBarWebviewRightTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNavigationBarLeft;

    /**
     * Same object as rootView: bind assigns the root itself here rather than looking up a child,
     * so both fields refer to one view.
     */
    @NonNull
    public final RelativeLayout rlNavigationBar;

    @NonNull
    public final TextView tvNavigationBarCenter;

    @NonNull
    public final TextView tvNavigationBarLeftClose;

    @NonNull
    public final TextView tvNavigationBarRight;

    private NavigationBarWebviewRightTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivNavigationBarLeft, @NonNull RelativeLayout rlNavigationBar,
            @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvNavigationBarLeftClose,
            @NonNull TextView tvNavigationBarRight) {
        this.rootView = rootView;
        this.ivNavigationBarLeft = ivNavigationBarLeft;
        this.rlNavigationBar = rlNavigationBar;
        this.tvNavigationBarCenter = tvNavigationBarCenter;
        this.tvNavigationBarLeftClose = tvNavigationBarLeftClose;
        this.tvNavigationBarRight = tvNavigationBarRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationBarWebviewRightTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout's root gets no layout params from a container and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationBarWebviewRightTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent lets the root take layout params from it, while false keeps inflate
        // returning that root; attaching is then done by addView below, which needs parent
        // non-null.
        View root = inflater.inflate(R.layout.navigation_bar_webview_right_text, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationBarWebviewRightTextBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss, leaving id set to that child
            // for the error message.
            id = R.id.iv_navigation_bar_left;
            ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivNavigationBarLeft == null) {
                break missingId;
            }

            // No lookup is made for this field, so it cannot trigger the missing-view path; the
            // cast fails with ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rlNavigationBar = (RelativeLayout) rootView;

            id = R.id.tv_navigation_bar_center;
            TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigationBarCenter == null) {
                break missingId;
            }

            id = R.id.tv_navigation_bar_left_close;
            TextView tvNavigationBarLeftClose = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigationBarLeftClose == null) {
                break missingId;
            }

            id = R.id.tv_navigation_bar_right;
            TextView tvNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigationBarRight == null) {
                break missingId;
            }

            // rootView and rlNavigationBar are both the same cast root.
            return new NavigationBarWebviewRightTextBinding((RelativeLayout) rootView, ivNavigationBarLeft,
                    rlNavigationBar, tvNavigationBarCenter, tvNavigationBarLeftClose, tvNavigationBarRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
