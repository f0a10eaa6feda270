/*
 * Binds the acty_wx_pay layout, which exposes no child views, only its LinearLayout root. bind
 * just validates and casts the root it is given.
 */
package com.valmetix.ai.intelligentwrite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ia.R;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActyWxPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActyWxPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActyWxPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActyWxPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acty_wx_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyWxPayBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure besides the ClassCastException
    // thrown by the cast below for a non-LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActyWxPayBinding((LinearLayout) rootView);
  }
}
