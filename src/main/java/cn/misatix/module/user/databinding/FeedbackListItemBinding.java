/*
 * Gives typed access to the LinearLayout root of the feedback_list_item layout and four TextViews:
 * tvA, tvATime, tvQ and tvQTime. Both inflate overloads hand the inflated root to bind. bind
 * resolves the four IDs in the order tv_a, tv_a_time, tv_q, tv_q_time and either builds the
 * binding or throws for the first missing one.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedbackListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Assigned once in the constructor from bind's lookups, so each of these is non-null whenever
     * an instance exists.
     */
    @NonNull
    public final TextView tvA;
    @NonNull
    public final TextView tvATime;
    @NonNull
    public final TextView tvQ;
    @NonNull
    public final TextView tvQTime;

    private FeedbackListItemBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView tvA,
                                    @NonNull TextView tvATime,
                                    @NonNull TextView tvQ,
                                    @NonNull TextView tvQTime) {
        this.rootView = rootView;
        this.tvA = tvA;
        this.tvATime = tvATime;
        this.tvQ = tvQ;
        this.tvQTime = tvQTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackListItemBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.ViewId.tv_a;
            TextView tvA = ViewBindings.findChildViewById(rootView, id);
            if (tvA == null) {
                break missingId;
            }

            id = ResourceIds.ViewId.tv_a_time;
            TextView tvATime = ViewBindings.findChildViewById(rootView, id);
            if (tvATime == null) {
                break missingId;
            }

            id = ResourceIds.ViewId.tv_q;
            TextView tvQ = ViewBindings.findChildViewById(rootView, id);
            if (tvQ == null) {
                break missingId;
            }

            id = ResourceIds.ViewId.tv_q_time;
            TextView tvQTime = ViewBindings.findChildViewById(rootView, id);
            if (tvQTime == null) {
                break missingId;
            }

            // The root is not looked up but cast, so it must be a LinearLayout.
            return new FeedbackListItemBinding((LinearLayout) rootView, tvA, tvATime, tvQ, tvQTime);
        }
        // id keeps the value assigned before the failed lookup; with tv_a present but tv_a_time
        // absent, the message names tv_a_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FeedbackListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value for bind; attachToParent
        // true then adds it to parent, which must be non-null.
        View root = inflater.inflate(ResourceIds.LayoutRes.feedback_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
