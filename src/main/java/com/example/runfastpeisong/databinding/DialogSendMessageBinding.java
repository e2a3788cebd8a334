/*
 * Binds the dialog_send_message view tree to a progress bar, four text views and a placeholder
 * view under a LinearLayout root. The inflate methods create the tree from the layout and delegate
 * to bind. bind finds each child by id in declaration order and builds the binding only when all
 * six are present; otherwise it throws, naming the first absent id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Holds the views of the dialog_send_message layout.
 */
public final class DialogSendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCallTel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final TextView tvTel;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View viewPlaceholder;

  private DialogSendMessageBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull TextView tvCallTel, @NonNull TextView tvMessage, @NonNull TextView tvSendMessage,
      @NonNull TextView tvTel, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvCallTel = tvCallTel;
    this.tvMessage = tvMessage;
    this.tvSendMessage = tvSendMessage;
    this.tvTel = tvTel;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. parent, when given, supplies only layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_send_message, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break exits this labeled block with id still holding the last id searched, which is the
    // first missing one.
    missingId: {
      id = R.id.progress;
      // The generic lookup result is cast to ProgressBar, so a different view class under this id
      // throws ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The id tv_call_tel is snake_case while the field name is camelCase, so the lookup depends
      // on the layout's id spelling, not on the field name.
      id = R.id.tv_call_tel;
      TextView tvCallTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // Only reached when all six children were found. The root is cast, not searched, so it must
      // be a LinearLayout.
      return new DialogSendMessageBinding((LinearLayout) rootView, progress, tvCallTel, tvMessage,
          tvSendMessage, tvTel, viewPlaceholder);
    }
    // For a tree lacking viewPlaceholder, for example, the message ends with the full
    // package:id/viewPlaceholder name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
