/*
 * Holds typed references to the views of one layout resource, ResourceIds.LayoutRes.activity_vip,
 * whose root must be a RelativeLayout. A caller either calls inflate, which inflates that layout
 * and passes its root to bind, or calls bind directly on a root that is already inflated. bind
 * looks up each required child by ID in a fixed order and passes the views to the private
 * constructor only when every lookup has found a view. As a result, each public field is non-null
 * on any instance. The first ID that finds no view ends the lookups and is reported by name in a
 * NullPointerException.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;

import app.resource.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Instances cannot change: every field is final and is set once by the constructor, and the only
 * way to get an instance is through inflate or bind.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is filled from a lookup in bind that must succeed, so it
   * is never null on a constructed binding.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CheckBox checkXy;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckAlipay;

  @NonNull
  public final ImageView ivCheckAlipayH5;

  @NonNull
  public final ImageView ivCheckAlipayScan;

  @NonNull
  public final ImageView ivCheckWetchat;

  @NonNull
  public final ImageView ivCheckWetchatH5;

  @NonNull
  public final ImageView ivCheckWetchatMini;

  @NonNull
  public final ImageView ivMidIcon;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LottieAnimationView laCouponGet;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llAliH5;

  @NonNull
  public final LinearLayout llAliScan;

  @NonNull
  public final LinearLayout llBottomPay;

  @NonNull
  public final LinearLayout llContainerAli;

  @NonNull
  public final LinearLayout llContainerWechat;

  @NonNull
  public final LinearLayout llCountTime;

  @NonNull
  public final LinearLayout llHitAgreeProtocol;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llVipService;

  @NonNull
  public final LinearLayout llWetchat;

  @NonNull
  public final LinearLayout llWetchatH5;

  @NonNull
  public final LinearLayout llWetchatMini;

  /**
   * Holds the same object as rootView, because bind casts the root itself for this field instead
   * of looking up a child by ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvHit;

  @NonNull
  public final RecyclerView rvPrivige;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayStr;

  @NonNull
  public final TextView tvDebugBuy;

  @NonNull
  public final TextView tvDesDetail;

  @NonNull
  public final TextView tvDesTitle;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourStr;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvMStr;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvS;

  @NonNull
  public final TextView tvUserXy;

  @NonNull
  public final TextView tvVipXy;

  @NonNull
  public final TextView tvYszc;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only copies references and runs no checks of its own.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull CheckBox checkXy, @NonNull ConstraintLayout clBanner, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheckAlipay, @NonNull ImageView ivCheckAlipayH5,
      @NonNull ImageView ivCheckAlipayScan, @NonNull ImageView ivCheckWetchat,
      @NonNull ImageView ivCheckWetchatH5, @NonNull ImageView ivCheckWetchatMini,
      @NonNull ImageView ivMidIcon, @NonNull ImageView ivService,
      @NonNull LottieAnimationView laCouponGet, @NonNull LinearLayout llAli,
      @NonNull LinearLayout llAliH5, @NonNull LinearLayout llAliScan,
      @NonNull LinearLayout llBottomPay, @NonNull LinearLayout llContainerAli,
      @NonNull LinearLayout llContainerWechat, @NonNull LinearLayout llCountTime,
      @NonNull LinearLayout llHitAgreeProtocol, @NonNull LinearLayout llIndicator,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llVipService,
      @NonNull LinearLayout llWetchat, @NonNull LinearLayout llWetchatH5,
      @NonNull LinearLayout llWetchatMini, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvGoods, @NonNull RecyclerView rvHit,
      @NonNull RecyclerView rvPrivige, @NonNull TextView tvAll, @NonNull TextView tvDay,
      @NonNull TextView tvDayStr, @NonNull TextView tvDebugBuy, @NonNull TextView tvDesDetail,
      @NonNull TextView tvDesTitle, @NonNull TextView tvHour, @NonNull TextView tvHourStr,
      @NonNull TextView tvM, @NonNull TextView tvMStr, @NonNull TextView tvPay,
      @NonNull TextView tvS, @NonNull TextView tvUserXy, @NonNull TextView tvVipXy,
      @NonNull TextView tvYszc) {
    // Only references are stored and no view is changed, so building a binding has no visible
    // effect on the layout.
    this.rootView = rootView;
    this.banner = banner;
    this.checkXy = checkXy;
    this.clBanner = clBanner;
    this.ivBack = ivBack;
    this.ivCheckAlipay = ivCheckAlipay;
    this.ivCheckAlipayH5 = ivCheckAlipayH5;
    this.ivCheckAlipayScan = ivCheckAlipayScan;
    this.ivCheckWetchat = ivCheckWetchat;
    this.ivCheckWetchatH5 = ivCheckWetchatH5;
    this.ivCheckWetchatMini = ivCheckWetchatMini;
    this.ivMidIcon = ivMidIcon;
    this.ivService = ivService;
    this.laCouponGet = laCouponGet;
    this.llAli = llAli;
    this.llAliH5 = llAliH5;
    this.llAliScan = llAliScan;
    this.llBottomPay = llBottomPay;
    this.llContainerAli = llContainerAli;
    this.llContainerWechat = llContainerWechat;
    this.llCountTime = llCountTime;
    this.llHitAgreeProtocol = llHitAgreeProtocol;
    this.llIndicator = llIndicator;
    this.llPay = llPay;
    this.llVipService = llVipService;
    this.llWetchat = llWetchat;
    this.llWetchatH5 = llWetchatH5;
    this.llWetchatMini = llWetchatMini;
    this.rootLayout = rootLayout;
    this.rvBanner = rvBanner;
    this.rvGoods = rvGoods;
    this.rvHit = rvHit;
    this.rvPrivige = rvPrivige;
    this.tvAll = tvAll;
    this.tvDay = tvDay;
    this.tvDayStr = tvDayStr;
    this.tvDebugBuy = tvDebugBuy;
    this.tvDesDetail = tvDesDetail;
    this.tvDesTitle = tvDesTitle;
    this.tvHour = tvHour;
    this.tvHourStr = tvHourStr;
    this.tvM = tvM;
    this.tvMStr = tvMStr;
    this.tvPay = tvPay;
    this.tvS = tvS;
    this.tvUserXy = tvUserXy;
    this.tvVipXy = tvVipXy;
    this.tvYszc = tvYszc;
  }

  /**
   * Returns the same RelativeLayout that bind received; the narrower return type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; if a required view is missing, bind throws after inflation,
   * and when attachToParent is true that happens after the root has already been added to parent.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters that suit
    // parent while leaving the attach to the step below, so inflate returns the layout root itself
    // rather than parent, and that root is what bind must receive.
    View root = inflater.inflate(ResourceIds.LayoutRes.activity_vip, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the listed IDs and that is itself a
   * RelativeLayout; the lookups run in the order written and stop at the first miss, so only one
   * missing ID is reported even when several are absent.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return at its end and
    // falling through to the exception below, with id still holding the ID that was not found.
    missingId: {
      id = ResourceIds.ViewId.banner;
      // findChildViewById returns null when no view below the root has the ID; its generic return
      // type lets the result be assigned to Banner without a cast.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // For example, if banner is found but check_xy is not, the break after this lookup leaves id
      // equal to ResourceIds.ViewId.check_xy, and the message ends with that entry's resource name
      // in the form package:id/check_xy.
      id = ResourceIds.ViewId.check_xy;
      CheckBox checkXy = ViewBindings.findChildViewById(rootView, id);
      if (checkXy == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_check_alipay;
      ImageView ivCheckAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAlipay == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_check_alipay_h5;
      ImageView ivCheckAlipayH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAlipayH5 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_check_alipay_scan;
      ImageView ivCheckAlipayScan = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAlipayScan == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_check_wetchat;
      ImageView ivCheckWetchat = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWetchat == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_check_wetchat_h5;
      ImageView ivCheckWetchatH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWetchatH5 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_check_wetchat_mini;
      ImageView ivCheckWetchatMini = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWetchatMini == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_mid_icon;
      ImageView ivMidIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMidIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.la_coupon_get;
      LottieAnimationView laCouponGet = ViewBindings.findChildViewById(rootView, id);
      if (laCouponGet == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_ali;
      LinearLayout llAli = ViewBindings.findChildViewById(rootView, id);
      if (llAli == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_ali_h5;
      LinearLayout llAliH5 = ViewBindings.findChildViewById(rootView, id);
      if (llAliH5 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_ali_scan;
      LinearLayout llAliScan = ViewBindings.findChildViewById(rootView, id);
      if (llAliScan == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_bottom_pay;
      LinearLayout llBottomPay = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPay == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_container_ali;
      LinearLayout llContainerAli = ViewBindings.findChildViewById(rootView, id);
      if (llContainerAli == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_container_wechat;
      LinearLayout llContainerWechat = ViewBindings.findChildViewById(rootView, id);
      if (llContainerWechat == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_count_time;
      LinearLayout llCountTime = ViewBindings.findChildViewById(rootView, id);
      if (llCountTime == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_hit_agree_protocol;
      LinearLayout llHitAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llHitAgreeProtocol == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_vip_service;
      LinearLayout llVipService = ViewBindings.findChildViewById(rootView, id);
      if (llVipService == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_wetchat;
      LinearLayout llWetchat = ViewBindings.findChildViewById(rootView, id);
      if (llWetchat == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_wetchat_h5;
      LinearLayout llWetchatH5 = ViewBindings.findChildViewById(rootView, id);
      if (llWetchatH5 == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_wetchat_mini;
      LinearLayout llWetchatMini = ViewBindings.findChildViewById(rootView, id);
      if (llWetchatMini == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step never takes the missing-ID path; if
      // the root is not a RelativeLayout, a ClassCastException is thrown here instead, and only
      // after every earlier lookup has succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ResourceIds.ViewId.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.rv_hit;
      RecyclerView rvHit = ViewBindings.findChildViewById(rootView, id);
      if (rvHit == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.rv_privige;
      RecyclerView rvPrivige = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivige == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_day_str;
      TextView tvDayStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStr == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_debugBuy;
      TextView tvDebugBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugBuy == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_des_detail;
      TextView tvDesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDesDetail == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_des_title;
      TextView tvDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_hour_str;
      TextView tvHourStr = ViewBindings.findChildViewById(rootView, id);
      if (tvHourStr == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_m;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_m_str;
      TextView tvMStr = ViewBindings.findChildViewById(rootView, id);
      if (tvMStr == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_s;
      TextView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_user_xy;
      TextView tvUserXy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserXy == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_vip_xy;
      TextView tvVipXy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipXy == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_yszc;
      TextView tvYszc = ViewBindings.findChildViewById(rootView, id);
      if (tvYszc == null) {
        break missingId;
      }

      // Reached only when all lookups succeed, so every argument is non-null; the root is cast
      // again for rootView and also passed as rootLayout. The arguments are positional and many
      // share a type, so reordering two TextViews here or in the constructor would still compile
      // but would bind fields to the wrong views.
      return new ActivityVipBinding((RelativeLayout) rootView, banner, checkXy, clBanner, ivBack,
          ivCheckAlipay, ivCheckAlipayH5, ivCheckAlipayScan, ivCheckWetchat, ivCheckWetchatH5,
          ivCheckWetchatMini, ivMidIcon, ivService, laCouponGet, llAli, llAliH5, llAliScan,
          llBottomPay, llContainerAli, llContainerWechat, llCountTime, llHitAgreeProtocol,
          llIndicator, llPay, llVipService, llWetchat, llWetchatH5, llWetchatMini, rootLayout,
          rvBanner, rvGoods, rvHit, rvPrivige, tvAll, tvDay, tvDayStr, tvDebugBuy, tvDesDetail,
          tvDesTitle, tvHour, tvHourStr, tvM, tvMStr, tvPay, tvS, tvUserXy, tvVipXy, tvYszc);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, so the message names
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind stops with this exception rather than returning an instance with null fields, so
    // callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
