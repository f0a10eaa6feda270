/*
 * Binds the popup layout for the more AI mould list: a ConstraintLayout root with a close
 * ImageView, a RecyclerView and a title TextView. bind checks the three children in turn and
 * either returns a binding holding them with the root or throws naming the first absent id.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//更多AI mould列表
public final class PopMoreAiMouldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvMould;

    @NonNull
    public final TextView tvTitle;

    private PopMoreAiMouldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvMould, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvMould = rvMould;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopMoreAiMouldBinding inflate(@NonNull LayoutInflater inflater) {
        // No container supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMoreAiMouldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflation never attaches here, so the returned view is always the layout root that bind
        // expects; attaching happens afterwards only when requested, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.pop_more_ai_mould, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMoreAiMouldBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Order of checks is ivClose, rvMould, tvTitle; id tracks the current one so a miss
            // can be named.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_mould;
            RecyclerView rvMould = ViewBindings.findChildViewById(rootView, id);
            if (rvMould == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only if all three lookups succeeded; the cast of the root to
            // ConstraintLayout is unchecked.
            return new PopMoreAiMouldBinding((ConstraintLayout) rootView, ivClose, rvMould, tvTitle);
        }
        // The message joins the fixed prefix with the resource name, so a missing rv_mould is
        // reported by its full package:id/rv_mould name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
