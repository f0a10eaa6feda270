/*
 * Holds typed references to the views of the activity_customerservice layout: three LinearLayouts,
 * a RelativeLayout, two RecyclerViews and nine TextViews. inflate builds the tree from the layout
 * resource, and bind looks up all fifteen children by id, in the same order as the fields, before
 * constructing the holder. Unlike the other binding classes in this package, it wraps no included
 * layout in a nested binding, so every field is a plain view. A missing child ends bind with a
 * NullPointerException naming the resource. A child of the wrong class ends it with a
 * ClassCastException.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 意见反馈/客服页 ViewBinding。布局：activity_customerservice.xml
 */
public final class ActivityCustomerserviceBinding implements ViewBinding {

    /**
     * The view given to bind, cast to RelativeLayout and returned by getRoot, so the layout's top
     * element must be that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBot;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llTis;

    /**
     * A RelativeLayout child distinct from rootView; it is looked up by the id rl_view like any
     * other child.
     */
    @NonNull
    public final RelativeLayout rlView;

    /**
     * This class only hands out the two RecyclerViews; it attaches no adapter or layout manager to
     * either of them.
     */
    @NonNull
    public final RecyclerView rvContactWays;

    @NonNull
    public final RecyclerView rvListProblem;

    @NonNull
    public final TextView tvCsTime;

    @NonNull
    public final TextView tvFeedbackMsg;

    @NonNull
    public final TextView tvFeedbackName;

    @NonNull
    public final TextView tvMailbox;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvOnline;

    @NonNull
    public final TextView tvTis;

    @NonNull
    public final TextView tvTisName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this private constructor, after all fifteen lookups have succeeded, so every
     * stored field is non-null.
     */
    private ActivityCustomerserviceBinding(@NonNull RelativeLayout rootView,
                                           @NonNull LinearLayout llBot,
                                           @NonNull LinearLayout llFeedback,
                                           @NonNull LinearLayout llTis,
                                           @NonNull RelativeLayout rlView,
                                           @NonNull RecyclerView rvContactWays,
                                           @NonNull RecyclerView rvListProblem,
                                           @NonNull TextView tvCsTime,
                                           @NonNull TextView tvFeedbackMsg,
                                           @NonNull TextView tvFeedbackName,
                                           @NonNull TextView tvMailbox,
                                           @NonNull TextView tvMore,
                                           @NonNull TextView tvOnline,
                                           @NonNull TextView tvTis,
                                           @NonNull TextView tvTisName,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llBot = llBot;
        this.llFeedback = llFeedback;
        this.llTis = llTis;
        this.rlView = rlView;
        this.rvContactWays = rvContactWays;
        this.rvListProblem = rvListProblem;
        this.tvCsTime = tvCsTime;
        this.tvFeedbackMsg = tvFeedbackMsg;
        this.tvFeedbackName = tvFeedbackName;
        this.tvMailbox = tvMailbox;
        this.tvMore = tvMore;
        this.tvOnline = tvOnline;
        this.tvTis = tvTis;
        this.tvTisName = tvTisName;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the RelativeLayout type rather than View, so callers can use the root as a
     * RelativeLayout without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a view already inflated from activity_customerservice and looks up each id below it. A
     * view from another layout fails on the first id it lacks.
     */
    @NonNull
    public static ActivityCustomerserviceBinding bind(@NonNull View view) {
        // Lookups are nested so each runs only if the previous view was found, and id is
        // reassigned before each one. When a check fails, control skips to the throw with id still
        // set to the missing view. For example, if everything up to rv_list_problem is found but
        // tv_cs_time is absent, the message names tv_cs_time and later ids are never tried.
        int id = ResourceIds.ViewId.ll_bot;
        LinearLayout llBot = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llBot != null) {
            id = ResourceIds.ViewId.ll_feedback;
            LinearLayout llFeedback = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llFeedback != null) {
                id = ResourceIds.ViewId.ll_tis;
                LinearLayout llTis = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llTis != null) {
                    id = ResourceIds.ViewId.rl_view;
                    RelativeLayout rlView = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (rlView != null) {
                        id = ResourceIds.ViewId.rv_contact_ways;
                        // The cast to RecyclerView requires rv_contact_ways to be a RecyclerView
                        // or subclass in the layout; any other view class throws
                        // ClassCastException here.
                        RecyclerView rvContactWays = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (rvContactWays != null) {
                            id = ResourceIds.ViewId.rv_list_problem;
                            RecyclerView rvListProblem = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (rvListProblem != null) {
                                id = ResourceIds.ViewId.tv_cs_time;
                                TextView tvCsTime = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvCsTime != null) {
                                    id = ResourceIds.ViewId.tv_feedback_msg;
                                    TextView tvFeedbackMsg = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvFeedbackMsg != null) {
                                        id = ResourceIds.ViewId.tv_feedback_name;
                                        TextView tvFeedbackName = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvFeedbackName != null) {
                                            id = ResourceIds.ViewId.tv_mailbox;
                                            TextView tvMailbox = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvMailbox != null) {
                                                id = ResourceIds.ViewId.tv_more;
                                                TextView tvMore = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvMore != null) {
                                                    id = ResourceIds.ViewId.tv_online;
                                                    TextView tvOnline = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvOnline != null) {
                                                        id = ResourceIds.ViewId.tv_tis;
                                                        TextView tvTis = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvTis != null) {
                                                            id = ResourceIds.ViewId.tv_tis_name;
                                                            TextView tvTisName = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvTisName != null) {
                                                                id = ResourceIds.ViewId.tv_title;
                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                // tv_title is the last id tried, so reaching the
                                                                // return below means all fifteen children resolved.
                                                                if (tvTitle != null) {
                                                                    // The root cast happens only after all children are
                                                                    // found, so a non-RelativeLayout root surfaces as a
                                                                    // ClassCastException rather than a missing-view
                                                                    // error.
                                                                    return new ActivityCustomerserviceBinding(
                                                                            (RelativeLayout) view,
                                                                            llBot,
                                                                            llFeedback,
                                                                            llTis,
                                                                            rlView,
                                                                            rvContactWays,
                                                                            rvListProblem,
                                                                            tvCsTime,
                                                                            tvFeedbackMsg,
                                                                            tvFeedbackName,
                                                                            tvMailbox,
                                                                            tvMore,
                                                                            tvOnline,
                                                                            tvTis,
                                                                            tvTisName,
                                                                            tvTitle);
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
                }
            }
        }
        // Single exit for every failed lookup; getResourceName converts the numeric id held in id
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ActivityCustomerserviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root has no layout parameters
        // derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerserviceBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // parent is passed only so inflation can derive layout parameters, and the inflater never
        // attaches. addView below attaches only when attachToParent is true, which then needs a
        // non-null parent.
        View view = inflater.inflate(ResourceIds.LayoutRes.activity_customerservice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
