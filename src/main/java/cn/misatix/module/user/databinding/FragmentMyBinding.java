/*
 * Gives typed access to the fragment_my layout, whose root is a SmartRefreshLayout, and to fifteen
 * views found inside it. These include buttons, images, a menu LinearLayout, a RelativeLayout and
 * several text views. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind checks each child ID in a fixed order, throwing for the first one absent. It exposes
 * the root twice: as getRoot's result and as the public refreshLayout field. After construction
 * the binding holds only final references and does no further lookups.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.libcommon.widget.FontWeightTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Private copy of the root; the same object is also published as refreshLayout, so getRoot and
   * refreshLayout always return one and the same view.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final Button btnVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * Not a child: bind fills it from the root view itself, so it is never null as long as the root
   * is a SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final FontWeightTextView tvLogin;

  @NonNull
  public final FontWeightTextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final ImageView vipBuyBg;

  @NonNull
  public final FontWeightTextView vipBuyTitle;

  @NonNull
  public final TextView vipDes;

  @NonNull
  public final FontWeightTextView vipTitle;

  private FragmentMyBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView btnCopy,
      @NonNull Button btnLogin, @NonNull ImageView btnSet, @NonNull Button btnVip,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout menuContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlVip,
      @NonNull TextView tvLastLogin, @NonNull FontWeightTextView tvLogin,
      @NonNull FontWeightTextView tvUserName, @NonNull TextView tvUserType,
      @NonNull ImageView vipBuyBg, @NonNull FontWeightTextView vipBuyTitle,
      @NonNull TextView vipDes, @NonNull FontWeightTextView vipTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnLogin = btnLogin;
    this.btnSet = btnSet;
    this.btnVip = btnVip;
    this.ivAvatar = ivAvatar;
    this.menuContainer = menuContainer;
    this.refreshLayout = refreshLayout;
    this.rlVip = rlVip;
    this.tvLastLogin = tvLastLogin;
    this.tvLogin = tvLogin;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.vipBuyBg = vipBuyBg;
    this.vipBuyTitle = vipBuyTitle;
    this.vipDes = vipDes;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the SmartRefreshLayout root instead of parent,
    // which bind depends on for its casts. parent, if given, shapes layout params. attachToParent
    // true adds the root to it with addView, so parent must then be non-null.
    View root = inflater.inflate(ResourceIds.LayoutRes.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The IDs here mix camelCase names such as btnCopy with snake_case ones such as rl_vip,
      // while the fields are all camelCase. The resource name in an error can therefore differ
      // from the field name.
      id = ResourceIds.ViewId.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.btnSet;
      ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.btnVip;
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The root is not searched for; it is cast directly. This cast happens before rl_vip and the
      // later IDs are checked, so a root of another type throws ClassCastException even if a later
      // ID is also missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = ResourceIds.ViewId.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvLastLogin;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvLogin;
      FontWeightTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvUserName;
      FontWeightTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tvUserType;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.vip_buy_bg;
      ImageView vipBuyBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.vip_buy_title;
      FontWeightTextView vipBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.vip_des;
      TextView vipDes = ViewBindings.findChildViewById(rootView, id);
      if (vipDes == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.vip_title;
      FontWeightTextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // Casts rootView a second time for the rootView field; by now the earlier cast has already
      // succeeded, so both fields receive the same SmartRefreshLayout.
      return new FragmentMyBinding((SmartRefreshLayout) rootView, btnCopy, btnLogin, btnSet, btnVip,
          ivAvatar, menuContainer, refreshLayout, rlVip, tvLastLogin, tvLogin, tvUserName,
          tvUserType, vipBuyBg, vipBuyTitle, vipDes, vipTitle);
    }
    // id is left at whichever lookup broke out. If menuContainer is missing, the five earlier IDs
    // have already passed and the message names menuContainer. The refresh cast has not yet run at
    // that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
