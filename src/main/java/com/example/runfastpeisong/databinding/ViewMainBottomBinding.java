/*
 * Wraps a view_main_bottom tree, rooted in a LinearLayout, exposing four LinearLayout children and
 * a MsgView as final fields. The inflate methods create the tree and hand the root to bind. bind
 * looks each child up once and either returns a fully populated instance or throws, so no field is
 * ever null.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.widget.MsgView;

/**
 * Holds the views of the view_main_bottom layout.
 */
public final class ViewMainBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llRefreshSmall;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llWorking;

  /**
   * Declared as the flyco tablayout MsgView, so the view carrying this ID must be that class or a
   * subclass. Otherwise the typed assignment in bind throws ClassCastException rather than
   * reporting a missing ID.
   */
  @NonNull
  public final MsgView msgChat;

  private ViewMainBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChat,
      @NonNull LinearLayout llRefreshSmall, @NonNull LinearLayout llScan,
      @NonNull LinearLayout llWorking, @NonNull MsgView msgChat) {
    this.rootView = rootView;
    this.llChat = llChat;
    this.llRefreshSmall = llRefreshSmall;
    this.llScan = llScan;
    this.llWorking = llWorking;
    this.msgChat = msgChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, and the parent only
    // supplies layout params. Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBottomBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the root's children and their descendants but never
    // matches the root itself. A null result jumps past the return to the error code with id still
    // set.
    missingId: {
      id = R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llRefreshSmall;
      LinearLayout llRefreshSmall = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshSmall == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llWorking;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      id = R.id.msgChat;
      MsgView msgChat = ViewBindings.findChildViewById(rootView, id);
      if (msgChat == null) {
        break missingId;
      }

      return new ViewMainBottomBinding((LinearLayout) rootView, llChat, llRefreshSmall, llScan,
          llWorking, msgChat);
    }
    // For example, if llChat and llRefreshSmall are found but llScan is not, id still holds
    // R.id.llScan here. getResourceName then turns it into a package:id/llScan style name, and
    // that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
