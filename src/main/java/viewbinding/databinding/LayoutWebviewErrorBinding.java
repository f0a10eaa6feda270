/*
 * Wraps the webview error layout, a RelativeLayout root holding two TextViews, so callers reach
 * those children through fields instead of repeated lookups. Either inflate builds the view tree
 * from the layout resource and passes it to bind, which checks that each required child exists,
 * casts the root and stores everything in final fields; bind can also be called directly on a tree
 * inflated elsewhere.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//webview错误页面布局
public final class LayoutWebviewErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView errorReloadTv;

    @NonNull
    public final TextView errorTv;

    private LayoutWebviewErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorReloadTv,
            @NonNull TextView errorTv) {
        this.rootView = rootView;
        this.errorReloadTv = errorReloadTv;
        this.errorTv = errorTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWebviewErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // False is passed even when attaching, so inflate returns the layout's own root rather
        // than the parent, while a non-null parent still supplies layout params; when attachToRoot
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_webview_error, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebviewErrorBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Children are checked in field order, and id is overwritten before each lookup, so on
            // a miss it holds the first child not found.
            id = R.id.error_reload_tv;
            TextView errorReloadTv = ViewBindings.findChildViewById(rootView, id);
            if (errorReloadTv == null) {
                break missingId;
            }

            id = R.id.error_tv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }

            // The root is cast without a check, so a tree whose root is not a RelativeLayout
            // throws ClassCastException here.
            return new LayoutWebviewErrorBinding((RelativeLayout) rootView, errorReloadTv, errorTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
