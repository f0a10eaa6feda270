/*
 * Wraps the empty_feedback layout, whose root LinearLayout is the only view it exposes, so bind
 * has no child IDs to check.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmptyFeedbackBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private EmptyFeedbackBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyFeedbackBinding bind(@NonNull View rootView) {
        // The only validation bind performs; a null rootView fails here with the message rootView
        // before the cast is reached.
        if (rootView == null) throw new NullPointerException("rootView");
        return new EmptyFeedbackBinding((LinearLayout) rootView);
    }

    @NonNull
    public static EmptyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The view passed to bind is the inflated root, since attachToRoot is false; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(ResourceIds.LayoutRes.empty_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
