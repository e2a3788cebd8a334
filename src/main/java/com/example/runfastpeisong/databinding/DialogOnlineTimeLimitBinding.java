/*
 * Binds the dialog_online_time_limit layout: five required TextViews inside a LinearLayout root.
 * Inflating a new tree and binding an existing view both run the same lookups in bind, and a
 * binding is returned only once all five have been found.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Binding for dialog_online_time_limit. Its ids are camelCase (btnConfirm, tvTitle) and must match
 * the layout's android:id names exactly, since the R.id fields follow them.
 */
public final class DialogOnlineTimeLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnOffline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetailLink;

  @NonNull
  public final TextView tvTitle;

  private DialogOnlineTimeLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnOffline, @NonNull TextView tvContent,
      @NonNull TextView tvDetailLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnOffline = btnOffline;
    this.tvContent = tvContent;
    this.tvDetailLink = tvDetailLink;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only while attachToParent is false; it is passed to the inflater, but
   * the view is added to it solely by the addView call.
   */
  @NonNull
  public static DialogOnlineTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_online_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineTimeLimitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when both btnConfirm and tvTitle are missing, the message
      // names btnConfirm, the first one checked.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnOffline;
      TextView btnOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDetailLink;
      TextView tvDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException
      // rather than the missing-view exception below.
      return new DialogOnlineTimeLimitBinding((LinearLayout) rootView, btnConfirm, btnOffline,
          tvContent, tvDetailLink, tvTitle);
    }
    // getResourceName returns a package:type/entry string, for example one ending in
    // id/tvDetailLink, which is appended to the fixed prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
