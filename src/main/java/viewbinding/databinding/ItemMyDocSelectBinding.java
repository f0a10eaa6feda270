/*
 * Holds typed references to the item_my_doc_select layout: a ConstraintLayout root with a select
 * ImageView, a type ImageView and four TextViews for content, name, tag and time. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves the six children below the root
 * in a fixed order, stopping at the first missing one with a NullPointerException naming its ID.
 * The private constructor is called only from bind, so every field is non-null once an instance
 * exists.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyDocSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  /**
   * The four TextView parameters share one type, so their order here and in the call in bind must
   * line up or views get bound to the wrong fields.
   */
  private ItemMyDocSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivType, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivType = ivType;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDocSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDocSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies LayoutParams; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.item_my_doc_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDocSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order is iv_select, iv_type, tv_content, tv_name, tv_tag, tv_time; a later ID is checked
      // only if every earlier one was found.
      id = AppResources.ViewIds.iv_select;
      ImageView ivSelect = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivSelect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_type;
      ImageView ivType = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_content;
      TextView tvContent = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      // tv_name is cast to a plain TextView here, so any TextView subclass under this ID is
      // accepted.
      TextView tvName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tag;
      TextView tvTag = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_time;
      TextView tvTime = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ItemMyDocSelectBinding((ConstraintLayout) rootView, ivSelect, ivType, tvContent,
          tvName, tvTag, tvTime);
    }
    // id holds whichever ID was set last before the break: if only tv_time is missing, the message
    // names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
