/*
 * Binds the chat history popup layout: a LinearLayout root with a close ImageView, an empty-state
 * LinearLayout, a RecyclerView for the list and two TextViews. bind resolves all five children in
 * order, throwing on the first missing one, and the instance then exposes them through final
 * fields.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//对话历史
public final class PopChatHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * A child LinearLayout, separate from the LinearLayout root returned by getRoot.
     */
    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final TextView tvHit;

    @NonNull
    public final TextView tvNewChat;

    private PopChatHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvHistory, @NonNull TextView tvHit,
            @NonNull TextView tvNewChat) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llEmpty = llEmpty;
        this.rvHistory = rvHistory;
        this.tvHit = tvHit;
        this.tvNewChat = tvNewChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        View root = inflater.inflate(R.layout.pop_chat_history, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopChatHistoryBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Checks run ivClose, llEmpty, rvHistory, tvHit, tvNewChat; a miss breaks out with id
            // left at that child's id.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rv_history;
            // The RecyclerView is only located here; this class sets no adapter or layout manager
            // on it.
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tv_hit;
            TextView tvHit = ViewBindings.findChildViewById(rootView, id);
            if (tvHit == null) {
                break missingId;
            }

            id = R.id.tv_new_chat;
            TextView tvNewChat = ViewBindings.findChildViewById(rootView, id);
            if (tvNewChat == null) {
                break missingId;
            }

            return new PopChatHistoryBinding((LinearLayout) rootView, ivClose, llEmpty, rvHistory, tvHit, tvNewChat);
        }
        // Only one name is reported per failure, so a layout with several missing ids shows them
        // one at a time across runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
