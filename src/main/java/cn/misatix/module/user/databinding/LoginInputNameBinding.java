/*
 * Binds a RelativeLayout-rooted input row to two typed fields, a label text view and an EditText;
 * inflate builds the tree and bind looks up both children by id, throwing if either is missing, so
 * a returned binding never holds a null field.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;

import cn.misatix.libcommon.widget.FontWeightTextView;

public final class LoginInputNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontWeightTextView tvInputType;

  @NonNull
  public final EditText tvInputValue;

  private LoginInputNameBinding(@NonNull RelativeLayout rootView,
      @NonNull FontWeightTextView tvInputType, @NonNull EditText tvInputValue) {
    this.rootView = rootView;
    this.tvInputType = tvInputType;
    this.tvInputValue = tvInputValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; with attachToParent
    // true the view is added next, which throws NullPointerException if parent is null.
    View root = inflater.inflate(ResourceIds.LayoutRes.login_input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when both ids are absent the error names tvInputType.
      id = ResourceIds.ViewId.tvInputType;
      FontWeightTextView tvInputType = ViewBindings.findChildViewById(rootView, id);
      if (tvInputType == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvInputValue;
      EditText tvInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValue == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even after
      // both children are found.
      return new LoginInputNameBinding((RelativeLayout) rootView, tvInputType, tvInputValue);
    }
    // Turns the numeric id that stopped binding into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
