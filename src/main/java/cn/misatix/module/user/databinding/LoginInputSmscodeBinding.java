/*
 * Binds the login_input_smscode layout, a RelativeLayout root holding a label, an EditText and a
 * separate TextView, all found by id in bind after either inflate overload builds the tree. The
 * first absent id stops binding with a NullPointerException naming it, so every field holds a view
 * once construction succeeds.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;

import cn.misatix.libcommon.widget.FontWeightTextView;

public final class LoginInputSmscodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontWeightTextView tvInputType;

  @NonNull
  public final EditText tvInputValue;

  @NonNull
  public final TextView tvSmsCode;

  private LoginInputSmscodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FontWeightTextView tvInputType, @NonNull EditText tvInputValue,
      @NonNull TextView tvSmsCode) {
    this.rootView = rootView;
    this.tvInputType = tvInputType;
    this.tvInputValue = tvInputValue;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInputSmscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInputSmscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout parameters; attaching is done next when requested, and
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(ResourceIds.LayoutRes.login_input_smscode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInputSmscodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Checked last, so a layout missing only tvSmsCode passes the first two lookups before
      // failing here.
      id = ResourceIds.ViewId.tvSmsCode;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new LoginInputSmscodeBinding((RelativeLayout) rootView, tvInputType, tvInputValue,
          tvSmsCode);
    }
    // Example: if tvInputValue is absent, id keeps the value from its assignment and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
