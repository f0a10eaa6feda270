/*
 * Holds typed references to the item_my_doc layout, whose root is a ConstraintLayout with eleven
 * required children. These are three ImageViews, a LinearLayout, a LottieAnimationView, six text
 * views and a FontWeightTextView for the name. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves the children one by one in a fixed order and throws on the first
 * missing ID. Every field is final, non-null and assigned once through the private constructor,
 * which only bind calls.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.misatix.libcommon.widget.FontWeightTextView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LottieAnimationView ltLoading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final FontWeightTextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order must match the call in bind; several parameters share the TextView type, so
   * swapping two would compile and silently bind the wrong views.
   */
  private ItemMyDocBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView ivRead, @NonNull ImageView ivType, @NonNull LinearLayout llName,
      @NonNull LottieAnimationView ltLoading, @NonNull TextView tvContent,
      @NonNull TextView tvFailed, @NonNull TextView tvLoading, @NonNull FontWeightTextView tvName,
      @NonNull TextView tvTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivRead = ivRead;
    this.ivType = ivType;
    this.llName = llName;
    this.ltLoading = ltLoading;
    this.tvContent = tvContent;
    this.tvFailed = tvFailed;
    this.tvLoading = tvLoading;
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
  public static ItemMyDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater uses parent only for LayoutParams; when attachToParent is
    // true the root is added to parent here, which fails if parent is null.
    View root = inflater.inflate(AppResources.LayoutIds.item_my_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_more, iv_read, iv_type, ll_name, lt_loading, tv_content,
    // tv_failed, tv_loading, tv_name, tv_tag, tv_time, and each one is done only if all earlier
    // ones succeeded.
    missingId: {
      id = AppResources.ViewIds.iv_more;
      ImageView ivMore = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_read;
      ImageView ivRead = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivRead == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_type;
      ImageView ivType = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_name;
      // ll_name must be a LinearLayout below the root; a view of another type under this ID fails
      // the cast with ClassCastException, not with the missing-ID exception.
      LinearLayout llName = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (llName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lt_loading;
      // The loading animation view must be a LottieAnimationView; the cast fails with
      // ClassCastException for any other type.
      LottieAnimationView ltLoading = ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id));
      if (ltLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_content;
      TextView tvContent = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_failed;
      TextView tvFailed = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvFailed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_loading;
      TextView tvLoading = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_name;
      // tv_name is cast to FontWeightTextView, so a plain TextView under this ID fails the cast
      // even though the null check would pass.
      FontWeightTextView tvName = ((FontWeightTextView) ViewBindings.findChildViewById(rootView, id));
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

      // Reached only after all eleven lookups returned non-null views, and the root must be a
      // ConstraintLayout for this cast.
      return new ItemMyDocBinding((ConstraintLayout) rootView, ivMore, ivRead, ivType, llName,
          ltLoading, tvContent, tvFailed, tvLoading, tvName, tvTag, tvTime);
    }
    // Example: if the first seven lookups succeed but tv_loading is absent, id holds tv_loading
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
