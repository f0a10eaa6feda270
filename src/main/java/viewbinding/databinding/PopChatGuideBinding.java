/*
 * Binds the chat guide popup layout: a ConstraintLayout root holding two ConstraintLayout page
 * containers, two ImageViews and three TextViews. inflate creates the tree from the layout and
 * calls bind, which requires all seven children, reports the first one missing, and stores them
 * with the root in final fields. PopGuideHomeBinding binds the same seven ids, differing only in
 * its layout resource and its RelativeLayout root.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//对话新手引导
public final class PopChatGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPage1;

    @NonNull
    public final ImageView ivPage2;

    /**
     * Found by id beneath the root, so distinct from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout llPage1;

    @NonNull
    public final ConstraintLayout llPage2;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvNext1;

    @NonNull
    public final TextView tvSkip;

    private PopChatGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPage1,
            @NonNull ImageView ivPage2, @NonNull ConstraintLayout llPage1, @NonNull ConstraintLayout llPage2,
            @NonNull TextView tvNext, @NonNull TextView tvNext1, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.ivPage1 = ivPage1;
        this.ivPage2 = ivPage2;
        this.llPage1 = llPage1;
        this.llPage2 = llPage2;
        this.tvNext = tvNext;
        this.tvNext1 = tvNext1;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChatGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflating with attach false and adding the view afterwards means bind always receives
        // the layout root; letting the inflater attach would return the parent instead.
        View root = inflater.inflate(R.layout.pop_chat_guide, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopChatGuideBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Seven lookups in fixed order; the first null exits the block with id set to that
            // child, so if both iv_page2 and tv_skip are absent, only iv_page2 is reported.
            id = R.id.iv_page1;
            ImageView ivPage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPage1 == null) {
                break missingId;
            }

            id = R.id.iv_page2;
            ImageView ivPage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPage2 == null) {
                break missingId;
            }

            id = R.id.ll_page1;
            // findChildViewById is generic, so the declared type here sets the cast; a view with
            // this id but of another class fails at this assignment with ClassCastException, not
            // with the missing-view message.
            ConstraintLayout llPage1 = ViewBindings.findChildViewById(rootView, id);
            if (llPage1 == null) {
                break missingId;
            }

            id = R.id.ll_page2;
            ConstraintLayout llPage2 = ViewBindings.findChildViewById(rootView, id);
            if (llPage2 == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_next1;
            TextView tvNext1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNext1 == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            return new PopChatGuideBinding((ConstraintLayout) rootView, ivPage1, ivPage2, llPage1, llPage2, tvNext,
                    tvNext1, tvSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
