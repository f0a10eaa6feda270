/*
 * Binds the fragment_ai_chat layout, a RelativeLayout root with thirteen named descendants. They
 * include an input EditText, several ImageViews, LinearLayout and RelativeLayout containers, a
 * RecyclerView, a ScrollView and a WebView. Callers get an instance through inflate or bind. Bind
 * looks up each id in a fixed sequence, and at the first one that yields null it leaves its
 * labelled block and throws a NullPointerException with the resource name. The private constructor
 * runs only when all thirteen are present, so fields never hold null, and the object keeps no
 * other state.
 */
package viewbinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentAiChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivNewChat;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvMould;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed ImageView: bind assigns the tv_send view to this type, so a view of another class under
   * that id throws ClassCastException.
   */
  @NonNull
  public final ImageView tvSend;

  @NonNull
  public final WebView webview;

  private FragmentAiChatBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivExpand, @NonNull ImageView ivHistory, @NonNull ImageView ivNewChat,
      @NonNull ImageView ivService, @NonNull LinearLayout llInput, @NonNull LinearLayout llSend,
      @NonNull LinearLayout llWeb, @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvMould,
      @NonNull ScrollView scrollView, @NonNull ImageView tvSend, @NonNull WebView webview) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivExpand = ivExpand;
    this.ivHistory = ivHistory;
    this.ivNewChat = ivNewChat;
    this.ivService = ivService;
    this.llInput = llInput;
    this.llSend = llSend;
    this.llWeb = llWeb;
    this.rlTop = rlTop;
    this.rvMould = rvMould;
    this.scrollView = scrollView;
    this.tvSend = tvSend;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached, and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing the flag through would make inflate return the
    // parent, which bind could not treat as this layout's root.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_ai_chat, parent, false);
    if (attachToParent) {
      // parent is @Nullable but is dereferenced here, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatBinding bind(@NonNull View rootView) {
    // On failure, id holds the view id that was not found.
    int id;
    missingId: {
      // et_input is the same id constant DialogInputBinding uses. The search is confined to this
      // root's subtree, so only this layout's view is matched.
      id = AppResources.ViewIds.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_new_chat;
      ImageView ivNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_mould;
      RecyclerView rvMould = ViewBindings.findChildViewById(rootView, id);
      if (rvMould == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_send;
      ImageView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The WebView is checked last, so if it and an earlier view are both absent, the earlier id
      // is reported.
      id = AppResources.ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Every lookup succeeded; the RelativeLayout cast throws ClassCastException if bind was
      // given some other root.
      return new FragmentAiChatBinding((RelativeLayout) rootView, etInput, ivExpand, ivHistory,
          ivNewChat, ivService, llInput, llSend, llWeb, rlTop, rvMould, scrollView, tvSend,
          webview);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
