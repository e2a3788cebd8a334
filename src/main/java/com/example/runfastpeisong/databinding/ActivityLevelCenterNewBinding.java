/*
 * Wraps the inflated activity_level_center_new layout so callers reach its views through typed
 * fields instead of repeated id lookups. Both inflate methods build the view tree from that layout
 * and hand it to bind. bind looks up every required child by id, wraps the header subtree in its
 * own LayoutHeadBarBinding and passes all results to the private constructor. A binding object is
 * only produced when every lookup succeeds; the first absent id aborts the whole bind with an
 * exception naming that id. After construction the fields are final and point at views inside the
 * root LinearLayout, so they stay valid as long as that tree does.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per required child view; instances come only from bind, since the
 * constructor is private.
 */
public final class ActivityLevelCenterNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout
   * to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctAttaRequset;

  @NonNull
  public final ConstraintLayout ctCurRights;

  /**
   * Nested binding for the header bar rather than a raw View, so the header's own children are
   * reached through head's fields.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivOnlineTime;

  @NonNull
  public final ImageView ivOrderIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final ImageView ivUserReviews;

  @NonNull
  public final View line;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout llLevelMoney;

  /**
   * Declared as a ConstraintLayout even though its name starts with ll; bind casts the view found
   * for R.id.ll_record to this type, so a view of another type there fails the cast.
   */
  @NonNull
  public final ConstraintLayout llRecord;

  @NonNull
  public final TextView tvCurrentOnTime;

  @NonNull
  public final TextView tvCurrentOnlineTime;

  @NonNull
  public final TextView tvCurrentOverOrder;

  @NonNull
  public final TextView tvCurrentUserReviews;

  @NonNull
  public final TextView tvExtraTime;

  @NonNull
  public final TextView tvIsOnTime;

  @NonNull
  public final TextView tvIsOnlineTime;

  @NonNull
  public final TextView tvIsOverNum;

  @NonNull
  public final TextView tvIsUserReviews;

  @NonNull
  public final TextView tvLevelMoney;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevelPrice;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOverNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserReviews;

  /**
   * Only stores its arguments; all lookups and null checks happen in bind before this is called,
   * so every argument is non-null here.
   */
  private ActivityLevelCenterNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctAttaRequset, @NonNull ConstraintLayout ctCurRights,
      @NonNull LayoutHeadBarBinding head, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivOnlineTime, @NonNull ImageView ivOrderIcon, @NonNull ImageView ivTimeIcon,
      @NonNull ImageView ivUserReviews, @NonNull View line, @NonNull View lineThree,
      @NonNull View lineTwo, @NonNull LinearLayout llLevelMoney, @NonNull ConstraintLayout llRecord,
      @NonNull TextView tvCurrentOnTime, @NonNull TextView tvCurrentOnlineTime,
      @NonNull TextView tvCurrentOverOrder, @NonNull TextView tvCurrentUserReviews,
      @NonNull TextView tvExtraTime, @NonNull TextView tvIsOnTime, @NonNull TextView tvIsOnlineTime,
      @NonNull TextView tvIsOverNum, @NonNull TextView tvIsUserReviews,
      @NonNull TextView tvLevelMoney, @NonNull TextView tvLevelName, @NonNull TextView tvLevelPrice,
      @NonNull TextView tvOnlineTime, @NonNull TextView tvOrderNum, @NonNull TextView tvOverNum,
      @NonNull TextView tvTime, @NonNull TextView tvUserReviews) {
    this.rootView = rootView;
    this.ctAttaRequset = ctAttaRequset;
    this.ctCurRights = ctCurRights;
    this.head = head;
    this.ivAvatar = ivAvatar;
    this.ivOnlineTime = ivOnlineTime;
    this.ivOrderIcon = ivOrderIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.ivUserReviews = ivUserReviews;
    this.line = line;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.llLevelMoney = llLevelMoney;
    this.llRecord = llRecord;
    this.tvCurrentOnTime = tvCurrentOnTime;
    this.tvCurrentOnlineTime = tvCurrentOnlineTime;
    this.tvCurrentOverOrder = tvCurrentOverOrder;
    this.tvCurrentUserReviews = tvCurrentUserReviews;
    this.tvExtraTime = tvExtraTime;
    this.tvIsOnTime = tvIsOnTime;
    this.tvIsOnlineTime = tvIsOnlineTime;
    this.tvIsOverNum = tvIsOverNum;
    this.tvIsUserReviews = tvIsUserReviews;
    this.tvLevelMoney = tvLevelMoney;
    this.tvLevelName = tvLevelName;
    this.tvLevelPrice = tvLevelPrice;
    this.tvOnlineTime = tvOnlineTime;
    this.tvOrderNum = tvOrderNum;
    this.tvOverNum = tvOverNum;
    this.tvTime = tvTime;
    this.tvUserReviews = tvUserReviews;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so a caller can, for example, hand it
   * to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityLevelCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityLevelCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params
    // here; the addView below does the attaching, and bind receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_level_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout holding every listed id; a missing id throws
   * NullPointerException, and a root of another type fails the cast at the constructor call.
   */
  @NonNull
  public static ActivityLevelCenterNewBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when a lookup fails and the block is left, it still
    // holds the id that was not found.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // below; only a run where every lookup succeeds reaches the return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both ctCurRights and
      // tvTime are absent, only ctCurRights is reported and no later id is looked up.
      id = R.id.ctAttaRequset;
      ConstraintLayout ctAttaRequset = ViewBindings.findChildViewById(rootView, id);
      if (ctAttaRequset == null) {
        break missingId;
      }

      id = R.id.ctCurRights;
      ConstraintLayout ctCurRights = ViewBindings.findChildViewById(rootView, id);
      if (ctCurRights == null) {
        break missingId;
      }

      id = R.id.head;
      // Found as a plain View because only the nested binding is kept; the header's children are
      // then resolved by LayoutHeadBarBinding.bind.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later id is missing this header binding has
      // already been made and is simply dropped with the other locals.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      // Example: with iv_avatar absent, id is R.id.iv_avatar when the break happens, so the
      // exception names that entry.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivOnlineTime;
      ImageView ivOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineTime == null) {
        break missingId;
      }

      id = R.id.ivOrderIcon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.ivTimeIcon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.ivUserReviews;
      ImageView ivUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (ivUserReviews == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineThree;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.llLevelMoney;
      LinearLayout llLevelMoney = ViewBindings.findChildViewById(rootView, id);
      if (llLevelMoney == null) {
        break missingId;
      }

      id = R.id.ll_record;
      ConstraintLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.tvCurrentOnTime;
      TextView tvCurrentOnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOnTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentOnlineTime;
      TextView tvCurrentOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOnlineTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentOverOrder;
      TextView tvCurrentOverOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOverOrder == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserReviews;
      TextView tvCurrentUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUserReviews == null) {
        break missingId;
      }

      id = R.id.tvExtraTime;
      TextView tvExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTime == null) {
        break missingId;
      }

      id = R.id.tvIsOnTime;
      TextView tvIsOnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOnTime == null) {
        break missingId;
      }

      id = R.id.tvIsOnlineTime;
      TextView tvIsOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOnlineTime == null) {
        break missingId;
      }

      id = R.id.tvIsOverNum;
      TextView tvIsOverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOverNum == null) {
        break missingId;
      }

      id = R.id.tvIsUserReviews;
      TextView tvIsUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvIsUserReviews == null) {
        break missingId;
      }

      id = R.id.tvLevelMoney;
      TextView tvLevelMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMoney == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvLevelPrice;
      TextView tvLevelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPrice == null) {
        break missingId;
      }

      id = R.id.tvOnlineTime;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvOverNum;
      TextView tvOverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOverNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserReviews;
      TextView tvUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvUserReviews == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; since many share a type, such
      // as the TextViews, a swapped pair would still compile but bind the wrong views to fields.
      return new ActivityLevelCenterNewBinding((LinearLayout) rootView, ctAttaRequset, ctCurRights,
          binding_head, ivAvatar, ivOnlineTime, ivOrderIcon, ivTimeIcon, ivUserReviews, line,
          lineThree, lineTwo, llLevelMoney, llRecord, tvCurrentOnTime, tvCurrentOnlineTime,
          tvCurrentOverOrder, tvCurrentUserReviews, tvExtraTime, tvIsOnTime, tvIsOnlineTime,
          tvIsOverNum, tvIsUserReviews, tvLevelMoney, tvLevelName, tvLevelPrice, tvOnlineTime,
          tvOrderNum, tvOverNum, tvTime, tvUserReviews);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same failure type as a null view, with the name of the
    // first missing id appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
