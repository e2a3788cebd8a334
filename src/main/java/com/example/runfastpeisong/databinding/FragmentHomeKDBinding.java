/*
 * Binds the views of the fragment_home_k_d layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload expands the layout and hands its root to
 * bind. bind looks up every required child by id in a fixed order and throws on the first one
 * absent. Only when all are found does it call the private constructor. The resulting object holds
 * final references and no other state, so one instance stays tied to one inflated view tree.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.widget.MsgView;
import com.evsatro.views.slidingTabLayout.SlidingTabLayout2;

public final class FragmentHomeKDBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that drawerLayout refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clTabLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llChat;

  @NonNull
  public final LinearLayout llInsurance;

  @NonNull
  public final LinearLayout llMainWaitOrder;

  @NonNull
  public final LinearLayout llRefreshSmall;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llWorkStatus;

  @NonNull
  public final LinearLayout llWorking;

  @NonNull
  public final ConstraintLayout mainTop;

  @NonNull
  public final MsgView msgChat;

  @NonNull
  public final TextView redPoint;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvMainWaitOrderTitle;

  @NonNull
  public final TextView tvWorkStatus;

  @NonNull
  public final View vInsuranceStatus;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final View viewTab3;

  @NonNull
  public final View viewTab4;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * each is stored unchanged in the field of the same name.
   */
  private FragmentHomeKDBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clTabLayout,
      @NonNull ConstraintLayout drawerLayout, @NonNull ImageView ivChat, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMine, @NonNull ImageView ivSearch, @NonNull ConstraintLayout llBottom,
      @NonNull ConstraintLayout llChat, @NonNull LinearLayout llInsurance,
      @NonNull LinearLayout llMainWaitOrder, @NonNull LinearLayout llRefreshSmall,
      @NonNull LinearLayout llScan, @NonNull LinearLayout llWorkStatus,
      @NonNull LinearLayout llWorking, @NonNull ConstraintLayout mainTop,
      @NonNull MsgView msgChat, @NonNull TextView redPoint, @NonNull RelativeLayout rlMenu,
      @NonNull RelativeLayout rlWarning, @NonNull SlidingTabLayout2 tabLayout,
      @NonNull TextView tvCount, @NonNull TextView tvInsuranceStatus,
      @NonNull TextView tvMainWaitOrderTitle, @NonNull TextView tvWorkStatus,
      @NonNull View vInsuranceStatus, @NonNull View viewTab1, @NonNull View viewTab2,
      @NonNull View viewTab3, @NonNull View viewTab4, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.clTabLayout = clTabLayout;
    this.drawerLayout = drawerLayout;
    this.ivChat = ivChat;
    this.ivMenu = ivMenu;
    this.ivMine = ivMine;
    this.ivSearch = ivSearch;
    this.llBottom = llBottom;
    this.llChat = llChat;
    this.llInsurance = llInsurance;
    this.llMainWaitOrder = llMainWaitOrder;
    this.llRefreshSmall = llRefreshSmall;
    this.llScan = llScan;
    this.llWorkStatus = llWorkStatus;
    this.llWorking = llWorking;
    this.mainTop = mainTop;
    this.msgChat = msgChat;
    this.redPoint = redPoint;
    this.rlMenu = rlMenu;
    this.rlWarning = rlWarning;
    this.tabLayout = tabLayout;
    this.tvCount = tvCount;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvMainWaitOrderTitle = tvMainWaitOrderTitle;
    this.tvWorkStatus = tvWorkStatus;
    this.vInsuranceStatus = vInsuranceStatus;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
    this.viewTab4 = viewTab4;
    this.viewpager2 = viewpager2;
  }

  /**
   * Returns the root captured at bind time, typed as ConstraintLayout, which is narrower than the
   * View the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeKDBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to generate layout params for the
    // root view.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then dereferenced.
   */
  @NonNull
  public static FragmentHomeKDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent's type while leaving attachment to the step below, so the returned view is the
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_home_k_d, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the same root goes to bind whether or not it is attached;
      // this runs before bind, so a bind failure leaves the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view; the root must be a ConstraintLayout or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static FragmentHomeKDBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup stores its id first, so a failed check exits with exactly that view's id.
    // Lookups run in the order written and only the first missing one is reported: if iv_chat and
    // iv_search are both absent, the message names iv_chat.
    missingId: {
      id = R.id.cl_tab_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and casts the match to the declared type. A view with this id but a different class fails
      // with ClassCastException rather than returning null.
      LinearLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up because the child search never matches it. This cast
      // runs after clTabLayout is found, so a root of another type fails here.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_Menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      ConstraintLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_insurance;
      LinearLayout llInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llInsurance == null) {
        break missingId;
      }

      id = R.id.ll_main_wait_order;
      LinearLayout llMainWaitOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMainWaitOrder == null) {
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

      id = R.id.ll_work_status;
      LinearLayout llWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWorkStatus == null) {
        break missingId;
      }

      id = R.id.ll_working;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      id = R.id.mainTop;
      ConstraintLayout mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }

      id = R.id.msg_chat;
      MsgView msgChat = ViewBindings.findChildViewById(rootView, id);
      if (msgChat == null) {
        break missingId;
      }

      id = R.id.redPoint;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rlMenu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rlWarning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      // The tab_layout id is shared through R with FragmentMerchantBinding, but here the view must
      // be a SlidingTabLayout2; each binding's declared type decides what its own layout has to
      // contain.
      id = R.id.tab_layout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_insurance_status;
      TextView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.tv_main_wait_order_title;
      TextView tvMainWaitOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWaitOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      id = R.id.v_insurance_status;
      // Declared as plain View, so any view class carrying this id passes; the same holds for the
      // four viewTab lookups below.
      View vInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (vInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.view_tab_1;
      View viewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.view_tab_2;
      View viewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab2 == null) {
        break missingId;
      }

      id = R.id.view_tab_3;
      View viewTab3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab3 == null) {
        break missingId;
      }

      id = R.id.view_tab_4;
      View viewTab4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab4 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id above resolved.
      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same object passed as
      // drawerLayout.
      return new FragmentHomeKDBinding((ConstraintLayout) rootView, clTabLayout, drawerLayout,
          ivChat, ivMenu, ivMine, ivSearch, llBottom, llChat, llInsurance, llMainWaitOrder,
          llRefreshSmall, llScan, llWorkStatus, llWorking, mainTop, msgChat, redPoint, rlMenu,
          rlWarning, tabLayout, tvCount, tvInsuranceStatus, tvMainWaitOrderTitle, tvWorkStatus,
          vInsuranceStatus, viewTab1, viewTab2, viewTab3, viewTab4, viewpager2);
    }
    // Converts the numeric id of the failed lookup into its full resource name, in
    // package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, which keeps bind's @NonNull
    // result; callers that must tolerate a mismatched layout have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
