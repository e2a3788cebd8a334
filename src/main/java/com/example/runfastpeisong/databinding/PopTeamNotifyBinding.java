/*
 * Builds a typed holder for the pop_team_notify layout, whose root is a CardView. inflate creates
 * the tree, optionally adds it to a parent, and passes it to bind. bind finds six child views by
 * id, including a NoticeImgsView for pictures, and stores them in final fields. Callers fill in
 * the title and content through those fields and show getRoot. A missing id stops binding at the
 * first absent view in the listed order.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.NoticeImgsView;

public final class PopTeamNotifyBinding implements ViewBinding {
  /**
   * Typed CardView to match the cast in bind. It is reachable only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NoticeImgsView ivPics;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPopTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind after all six lookups succeed, so each field is non-null.
   */
  private PopTeamNotifyBinding(@NonNull CardView rootView, @NonNull NoticeImgsView ivPics,
      @NonNull LinearLayout llContent, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvPopTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPics = ivPics;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvPopTitle = tvPopTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTeamNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTeamNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attachment happens only through addView
    // below.
    View root = inflater.inflate(R.layout.pop_team_notify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTeamNotifyBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      // If ivPics resolves but llContent is absent, the next check breaks with id set to
      // R.id.llContent.
      id = R.id.ivPics;
      NoticeImgsView ivPics = ViewBindings.findChildViewById(rootView, id);
      if (ivPics == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_title;
      TextView tvPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, once all lookups have
      // passed.
      return new PopTeamNotifyBinding((CardView) rootView, ivPics, llContent, tvConfirm, tvContent,
          tvPopTitle, tvTitle);
    }
    // Converts the failing id to its package:id/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
