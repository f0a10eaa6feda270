/*
 * Binds the VIP goods item layout to typed references for twelve views under a FrameLayout root.
 * The fields are the root itself as flGoods, a selection ImageView, three LinearLayout containers
 * and seven TextViews for titles and prices. The inflate overloads build the hierarchy from the
 * layout and pass its root to bind. bind casts the root, then searches eleven child ids in a fixed
 * order. It either returns a holder with every field set, or throws naming the first id that was
 * not found. All fields are final, so a holder always reflects the hierarchy it was bound to.
 */
package cn.misatix.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;

public final class ItemVipGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; it is not a separate child.
   */
  @NonNull
  public final FrameLayout flGoods;

  /**
   * Name kept exactly as in the id iv_selec from which it is derived.
   */
  @NonNull
  public final ImageView ivSelec;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llContainerHot;

  @NonNull
  public final LinearLayout llContainerZh;

  @NonNull
  public final TextView tvCombo;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOldPriceDetail;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRmbStr;

  @NonNull
  public final TextView tvZh;

  /**
   * Private; the only caller is bind, which passes the root twice, as the root and as flGoods.
   */
  private ItemVipGoodsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGoods,
      @NonNull ImageView ivSelec, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llContainerHot, @NonNull LinearLayout llContainerZh,
      @NonNull TextView tvCombo, @NonNull TextView tvHotTitle, @NonNull TextView tvOldPrice,
      @NonNull TextView tvOldPriceDetail, @NonNull TextView tvPrice, @NonNull TextView tvRmbStr,
      @NonNull TextView tvZh) {
    this.rootView = rootView;
    this.flGoods = flGoods;
    this.ivSelec = ivSelec;
    this.llContainer = llContainer;
    this.llContainerHot = llContainerHot;
    this.llContainerZh = llContainerZh;
    this.tvCombo = tvCombo;
    this.tvHotTitle = tvHotTitle;
    this.tvOldPrice = tvOldPrice;
    this.tvOldPriceDetail = tvOldPriceDetail;
    this.tvPrice = tvPrice;
    this.tvRmbStr = tvRmbStr;
    this.tvZh = tvZh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, so the layout's root must be a FrameLayout for bind to succeed.
    return rootView;
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflation. attachToParent adds the view
    // afterwards, and it needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.item_vip_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the break leaves id on the view that failed. For
    // example, if the first six ids are found and tv_old_price is not, the search stops there.
    // tv_old_price_detail through tv_zh are never looked at, and only tv_old_price is named in the
    // error.
    missingId: {
      // Taken from the root by cast rather than by lookup. It can never be reported missing, but
      // it throws ClassCastException before any lookup if the root is not a FrameLayout.
      FrameLayout flGoods = (FrameLayout) rootView;

      id = ResourceIds.ViewId.iv_selec;
      ImageView ivSelec = ViewBindings.findChildViewById(rootView, id);
      if (ivSelec == null) {
        break missingId;
      }

      // The three containers ll_container, ll_container_hot and ll_container_zh are searched as
      // LinearLayouts. A matching id on a view of another type fails with ClassCastException, not
      // with the missing-view error.
      id = ResourceIds.ViewId.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_container_hot;
      LinearLayout llContainerHot = ViewBindings.findChildViewById(rootView, id);
      if (llContainerHot == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.ll_container_zh;
      LinearLayout llContainerZh = ViewBindings.findChildViewById(rootView, id);
      if (llContainerZh == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_combo;
      TextView tvCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_old_price_detail;
      TextView tvOldPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceDetail == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_rmb_str;
      TextView tvRmbStr = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbStr == null) {
        break missingId;
      }

      id = ResourceIds.ViewId.tv_zh;
      TextView tvZh = ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        break missingId;
      }

      return new ItemVipGoodsBinding((FrameLayout) rootView, flGoods, ivSelec, llContainer,
          llContainerHot, llContainerZh, tvCombo, tvHotTitle, tvOldPrice, tvOldPriceDetail, tvPrice,
          tvRmbStr, tvZh);
    }
    // Reached only through a break, so id holds the id of the missing view. getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
