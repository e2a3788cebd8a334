/*
 * Binds R.layout.xiuxiu_main_bottom_view to seven typed fields plus its ConstraintLayout root. The
 * inflate methods create the tree and call bind, which fetches each ID in turn. The id variable is
 * left on the last one tried, so the exception can name the first view that is missing. Only a
 * fully resolved tree produces an instance.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.widget.MsgView;

public final class XiuxiuMainBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Declared as a ConstraintLayout, so the ll_chat element has to be one for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llChat;

  @NonNull
  public final LinearLayout llRefreshSmall;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llWorking;

  /**
   * A MsgView from the flyco tab layout library; bind casts the found view to this type.
   */
  @NonNull
  public final MsgView msgChat;

  private XiuxiuMainBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChat, @NonNull ImageView ivRefresh, @NonNull ConstraintLayout llChat,
      @NonNull LinearLayout llRefreshSmall, @NonNull LinearLayout llScan,
      @NonNull LinearLayout llWorking, @NonNull MsgView msgChat) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivRefresh = ivRefresh;
    this.llChat = llChat;
    this.llRefreshSmall = llRefreshSmall;
    this.llScan = llScan;
    this.llWorking = llWorking;
    this.msgChat = msgChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiuxiuMainBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiuxiuMainBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the flag decides whether addView attaches the root,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.xiuxiu_main_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiuxiuMainBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      // A view of another type under ll_chat throws ClassCastException on this assignment instead
      // of failing the null check.
      ConstraintLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_refresh_small;
      LinearLayout llRefreshSmall = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshSmall == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_working;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      id = R.id.msg_chat;
      MsgView msgChat = ViewBindings.findChildViewById(rootView, id);
      if (msgChat == null) {
        break missingId;
      }

      // Reached once all seven IDs have resolved; the root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new XiuxiuMainBottomViewBinding((ConstraintLayout) rootView, ivChat, ivRefresh, llChat,
          llRefreshSmall, llScan, llWorking, msgChat);
    }
    // With ll_scan missing, for instance, id is still the ll_scan ID and the message ends in
    // id/ll_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
