/*
 * Binds the activity_notification_content layout under a LinearLayout root and exposes its views
 * as final fields. These are the included header as a nested binding, three ImageViews, a
 * NoticeImgsView, a LinearLayout and three TextViews. inflate creates the views, optionally adds
 * them to a parent and passes the root to bind. bind resolves every id in order and either returns
 * the binding or throws, naming the first id that had no view.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.NoticeImgsView;

public final class ActivityNotificationContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header include's binding, built in bind from the view found under head rather than holding
   * that view directly.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final ImageView ivDelBtn;

  @NonNull
  public final ImageView ivNextBtn;

  /**
   * Typed NoticeImgsView, so the view under ivPics must be of that class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final NoticeImgsView ivPics;

  @NonNull
  public final ImageView ivPreBtn;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvTime;

  private ActivityNotificationContentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull ImageView ivDelBtn,
      @NonNull ImageView ivNextBtn, @NonNull NoticeImgsView ivPics, @NonNull ImageView ivPreBtn,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent,
      @NonNull TextView tvNotificationTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.head = head;
    this.ivDelBtn = ivDelBtn;
    this.ivNextBtn = ivNextBtn;
    this.ivPics = ivPics;
    this.ivPreBtn = ivPreBtn;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it shapes the root's layout parameters, but inflate itself never
   * attaches. The explicit addView below runs only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids mix naming styles (ivDelBtn beside tv_content), and each must match the layout
   * exactly. Lookups run from head to tv_time, and the first that returns null is the one named in
   * the error; for example, a missing llContent is reported even if tv_time is also absent.
   */
  @NonNull
  public static ActivityNotificationContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.ivDelBtn;
      ImageView ivDelBtn = ViewBindings.findChildViewById(rootView, R.id.ivDelBtn);
      if (ivDelBtn == null) {
        break missingId;
      }

      id = R.id.ivNextBtn;
      ImageView ivNextBtn = ViewBindings.findChildViewById(rootView, R.id.ivNextBtn);
      if (ivNextBtn == null) {
        break missingId;
      }

      id = R.id.ivPics;
      NoticeImgsView ivPics = ViewBindings.findChildViewById(rootView, R.id.ivPics);
      if (ivPics == null) {
        break missingId;
      }

      id = R.id.ivPreBtn;
      ImageView ivPreBtn = ViewBindings.findChildViewById(rootView, R.id.ivPreBtn);
      if (ivPreBtn == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, R.id.tv_notification_title);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is then cast to LinearLayout, which
      // throws ClassCastException if the root is of another class.
      return new ActivityNotificationContentBinding((LinearLayout) rootView, binding_head,
          ivDelBtn, ivNextBtn, ivPics, ivPreBtn, llContent, tvContent, tvNotificationTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any of these ids stops the inflate or bind call at runtime
    // with this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
