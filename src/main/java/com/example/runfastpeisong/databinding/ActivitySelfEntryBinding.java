/*
 * Binds the views of the activity_self_entry layout to typed, final fields, so callers reach each
 * widget without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by resource ID in a fixed order. The first one it cannot
 * find stops the lookups and raises a NullPointerException naming that ID. Only when every lookup
 * succeeds does it call the private constructor, which copies the found views into the fields; the
 * object then holds references and no other state.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.RCLayout.RCImageView;

/**
 * Holds one final reference for each required view of activity_self_entry, plus the root. The
 * fields are public and never reassigned, so a binding points at the same views for its whole
 * life, and a newly inflated tree needs a new binding.
 */
public final class ActivitySelfEntryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and mainLienarlayout refers
   * to the very same object, so the layout's top element must be a LinearLayout or bind fails with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClearTag;

  /**
   * The eight ll-prefixed LinearLayouts from here through llUserUsersexlinear come from their own
   * IDs, such as ll_user_orderbeizhulinear. They are separate views from the similarly named
   * fields further down, such as userOrderbeizhulinear, so changing one leaves the other
   * untouched.
   */
  @NonNull
  public final LinearLayout llUserOrderbeizhulinear;

  @NonNull
  public final LinearLayout llUserOrdercontentlinear;

  @NonNull
  public final LinearLayout llUserOrderdanhaolinear;

  @NonNull
  public final LinearLayout llUserOrderlaiyuanlinear;

  @NonNull
  public final LinearLayout llUserOrdermarkerlinear;

  @NonNull
  public final LinearLayout llUserOrdertupianlinear;

  @NonNull
  public final LinearLayout llUserUsernamelinear;

  @NonNull
  public final LinearLayout llUserUsersexlinear;

  @NonNull
  public final ImageButton mainBackButton;

  @NonNull
  public final LinearLayout mainHead;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLienarlayout;

  @NonNull
  public final Button mainQianButton;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final LinearLayout scollRelative;

  @NonNull
  public final ScrollView scollview;

  @NonNull
  public final LinearLayout sencondLinear;

  @NonNull
  public final LinearLayout two;

  /**
   * Each CheckedTextView field keeps its own checked state. Nothing in this class links them, so
   * any exclusive choice between them, such as userBoy against userGirl, must be kept by the code
   * that uses the binding.
   */
  @NonNull
  public final CheckedTextView userBoy;

  @NonNull
  public final Button userButton;

  @NonNull
  public final EditText userExplain;

  @NonNull
  public final CheckedTextView userGirl;

  @NonNull
  public final HorizontalScrollView userHorizontal;

  @NonNull
  public final CheckedTextView userHuodao;

  @NonNull
  public final TextView userJijia;

  @NonNull
  public final TextView userOrderbeizhu;

  @NonNull
  public final EditText userOrderbeizhuedittext;

  @NonNull
  public final LinearLayout userOrderbeizhulinear;

  @NonNull
  public final TextView userOrdercontent;

  @NonNull
  public final EditText userOrdercontentedittext;

  @NonNull
  public final LinearLayout userOrdercontentlinear;

  @NonNull
  public final TextView userOrderdanhao;

  @NonNull
  public final EditText userOrderdanhaoedittext;

  @NonNull
  public final LinearLayout userOrderdanhaolinear;

  @NonNull
  public final TextView userOrderlaiyuan;

  @NonNull
  public final EditText userOrderlaiyuanedittext;

  @NonNull
  public final LinearLayout userOrderlaiyuanlinear;

  @NonNull
  public final TextView userOrdermarker;

  @NonNull
  public final EditText userOrdermarkeredittext;

  @NonNull
  public final LinearLayout userOrdermarkerlinear;

  @NonNull
  public final TextView userOrdermoney;

  @NonNull
  public final EditText userOrdermoneyedittext;

  @NonNull
  public final EditText userOrdersendedittext;

  @NonNull
  public final TextView userOrdersendtext;

  @NonNull
  public final LinearLayout userOrdertupianlinear;

  @NonNull
  public final TextView userPay;

  @NonNull
  public final TextView userPeisongfei;

  @NonNull
  public final CheckedTextView userReserve;

  @NonNull
  public final TextView userRule;

  @NonNull
  public final CheckedTextView userShihou;

  @NonNull
  public final SwipeRefreshLayout userSwipe;

  /**
   * The field types here, SwipeRefreshLayout above and RCImageView here, are not framework
   * widgets. The layout element under each ID must be that class or a subclass, or the typed
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RCImageView userTianjia;

  @NonNull
  public final TextView userUseraddress;

  @NonNull
  public final EditText userUseraddressdetailDittext;

  @NonNull
  public final EditText userUseraddressdittext;

  @NonNull
  public final TextView userUsername;

  @NonNull
  public final EditText userUsernameedittext;

  @NonNull
  public final LinearLayout userUsernamelinear;

  @NonNull
  public final TextView userUserphone;

  @NonNull
  public final EditText userUserphonedittext;

  @NonNull
  public final TextView userUsersex;

  @NonNull
  public final LinearLayout userUsersexlinear;

  @NonNull
  public final LinearLayout userWebnav;

  @NonNull
  public final CheckedTextView userYijing;

  @NonNull
  public final TextView userZhiding;

  @NonNull
  public final CheckedTextView userZhipai;

  /**
   * Private, so instances exist only through bind, which has already found every view; the
   * constructor itself only stores references.
   */
  private ActivitySelfEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClearTag,
                                   @NonNull LinearLayout llUserOrderbeizhulinear,
                                   @NonNull LinearLayout llUserOrdercontentlinear,
                                   @NonNull LinearLayout llUserOrderdanhaolinear,
                                   @NonNull LinearLayout llUserOrderlaiyuanlinear,
                                   @NonNull LinearLayout llUserOrdermarkerlinear,
                                   @NonNull LinearLayout llUserOrdertupianlinear,
                                   @NonNull LinearLayout llUserUsernamelinear,
                                   @NonNull LinearLayout llUserUsersexlinear,
                                   @NonNull ImageButton mainBackButton, @NonNull LinearLayout mainHead,
                                   @NonNull LinearLayout mainLienarlayout,
                                   @NonNull Button mainQianButton, @NonNull TextView mainTextView,
                                   @NonNull LinearLayout scollRelative, @NonNull ScrollView scollview,
                                   @NonNull LinearLayout sencondLinear, @NonNull LinearLayout two,
                                   @NonNull CheckedTextView userBoy, @NonNull Button userButton,
                                   @NonNull EditText userExplain, @NonNull CheckedTextView userGirl,
                                   @NonNull HorizontalScrollView userHorizontal,
                                   @NonNull CheckedTextView userHuodao, @NonNull TextView userJijia,
                                   @NonNull TextView userOrderbeizhu,
                                   @NonNull EditText userOrderbeizhuedittext,
                                   @NonNull LinearLayout userOrderbeizhulinear,
                                   @NonNull TextView userOrdercontent,
                                   @NonNull EditText userOrdercontentedittext,
                                   @NonNull LinearLayout userOrdercontentlinear,
                                   @NonNull TextView userOrderdanhao,
                                   @NonNull EditText userOrderdanhaoedittext,
                                   @NonNull LinearLayout userOrderdanhaolinear,
                                   @NonNull TextView userOrderlaiyuan,
                                   @NonNull EditText userOrderlaiyuanedittext,
                                   @NonNull LinearLayout userOrderlaiyuanlinear,
                                   @NonNull TextView userOrdermarker,
                                   @NonNull EditText userOrdermarkeredittext,
                                   @NonNull LinearLayout userOrdermarkerlinear,
                                   @NonNull TextView userOrdermoney,
                                   @NonNull EditText userOrdermoneyedittext,
                                   @NonNull EditText userOrdersendedittext,
                                   @NonNull TextView userOrdersendtext,
                                   @NonNull LinearLayout userOrdertupianlinear,
                                   @NonNull TextView userPay, @NonNull TextView userPeisongfei,
                                   @NonNull CheckedTextView userReserve, @NonNull TextView userRule,
                                   @NonNull CheckedTextView userShihou,
                                   @NonNull SwipeRefreshLayout userSwipe,
                                   @NonNull RCImageView userTianjia, @NonNull TextView userUseraddress,
                                   @NonNull EditText userUseraddressdetailDittext,
                                   @NonNull EditText userUseraddressdittext,
                                   @NonNull TextView userUsername,
                                   @NonNull EditText userUsernameedittext,
                                   @NonNull LinearLayout userUsernamelinear,
                                   @NonNull TextView userUserphone,
                                   @NonNull EditText userUserphonedittext,
                                   @NonNull TextView userUsersex,
                                   @NonNull LinearLayout userUsersexlinear,
                                   @NonNull LinearLayout userWebnav,
                                   @NonNull CheckedTextView userYijing, @NonNull TextView userZhiding,
                                   @NonNull CheckedTextView userZhipai) {
    // Each field gets the argument of the same name. No null checks happen here: the non-null
    // guarantee comes from bind refusing to construct when any lookup returns null.
    this.rootView = rootView;
    this.ivClearTag = ivClearTag;
    this.llUserOrderbeizhulinear = llUserOrderbeizhulinear;
    this.llUserOrdercontentlinear = llUserOrdercontentlinear;
    this.llUserOrderdanhaolinear = llUserOrderdanhaolinear;
    this.llUserOrderlaiyuanlinear = llUserOrderlaiyuanlinear;
    this.llUserOrdermarkerlinear = llUserOrdermarkerlinear;
    this.llUserOrdertupianlinear = llUserOrdertupianlinear;
    this.llUserUsernamelinear = llUserUsernamelinear;
    this.llUserUsersexlinear = llUserUsersexlinear;
    this.mainBackButton = mainBackButton;
    this.mainHead = mainHead;
    this.mainLienarlayout = mainLienarlayout;
    this.mainQianButton = mainQianButton;
    this.mainTextView = mainTextView;
    this.scollRelative = scollRelative;
    this.scollview = scollview;
    this.sencondLinear = sencondLinear;
    this.two = two;
    this.userBoy = userBoy;
    this.userButton = userButton;
    this.userExplain = userExplain;
    this.userGirl = userGirl;
    this.userHorizontal = userHorizontal;
    this.userHuodao = userHuodao;
    this.userJijia = userJijia;
    this.userOrderbeizhu = userOrderbeizhu;
    this.userOrderbeizhuedittext = userOrderbeizhuedittext;
    this.userOrderbeizhulinear = userOrderbeizhulinear;
    this.userOrdercontent = userOrdercontent;
    this.userOrdercontentedittext = userOrdercontentedittext;
    this.userOrdercontentlinear = userOrdercontentlinear;
    this.userOrderdanhao = userOrderdanhao;
    this.userOrderdanhaoedittext = userOrderdanhaoedittext;
    this.userOrderdanhaolinear = userOrderdanhaolinear;
    this.userOrderlaiyuan = userOrderlaiyuan;
    this.userOrderlaiyuanedittext = userOrderlaiyuanedittext;
    this.userOrderlaiyuanlinear = userOrderlaiyuanlinear;
    this.userOrdermarker = userOrdermarker;
    this.userOrdermarkeredittext = userOrdermarkeredittext;
    this.userOrdermarkerlinear = userOrdermarkerlinear;
    this.userOrdermoney = userOrdermoney;
    this.userOrdermoneyedittext = userOrdermoneyedittext;
    this.userOrdersendedittext = userOrdersendedittext;
    this.userOrdersendtext = userOrdersendtext;
    this.userOrdertupianlinear = userOrdertupianlinear;
    this.userPay = userPay;
    this.userPeisongfei = userPeisongfei;
    this.userReserve = userReserve;
    this.userRule = userRule;
    this.userShihou = userShihou;
    this.userSwipe = userSwipe;
    this.userTianjia = userTianjia;
    this.userUseraddress = userUseraddress;
    this.userUseraddressdetailDittext = userUseraddressdetailDittext;
    this.userUseraddressdittext = userUseraddressdittext;
    this.userUsername = userUsername;
    this.userUsernameedittext = userUsernameedittext;
    this.userUsernamelinear = userUsernamelinear;
    this.userUserphone = userUserphone;
    this.userUserphonedittext = userUserphonedittext;
    this.userUsersex = userUsersex;
    this.userUsersexlinear = userUsersexlinear;
    this.userWebnav = userWebnav;
    this.userYijing = userYijing;
    this.userZhiding = userZhiding;
    this.userZhipai = userZhipai;
  }

  /**
   * Returns the LinearLayout that bind received, which is also the object held in
   * mainLienarlayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. With a null parent the inflater has no parent to build layout params
   * from, so the root's layout_ attributes in the layout may have no effect, and the root is never
   * attached anywhere.
   */
  @NonNull
  public static ActivitySelfEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the return
    // value is the layout's own root rather than the parent. A non-null parent is still passed so
    // the inflater can create matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_self_entry, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the
    // inflated root is already inside the parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout holding every required ID. Lookups use
   * ViewBindings.findChildViewById, which searches the views under rootView. If the layout repeats
   * an ID, whichever match the search reaches first is bound.
   */
  @NonNull
  public static ActivitySelfEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out of it with id still holding the ID that
    // failed. The only normal exit is the return at its end, so falling past the block always
    // means a view is missing.
    missingId: {
      // The order of lookups decides only which ID is reported. For example, if both iv_clear_tag
      // and user_zhipai are absent, bind stops here and reports iv_clear_tag, and none of the
      // later lookups run.
      id = R.id.iv_clear_tag;
      ImageView ivClearTag = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTag == null) {
        break missingId;
      }

      id = R.id.ll_user_orderbeizhulinear;
      LinearLayout llUserOrderbeizhulinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserOrderbeizhulinear == null) {
        break missingId;
      }

      id = R.id.ll_user_ordercontentlinear;
      LinearLayout llUserOrdercontentlinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserOrdercontentlinear == null) {
        break missingId;
      }

      id = R.id.ll_user_orderdanhaolinear;
      LinearLayout llUserOrderdanhaolinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserOrderdanhaolinear == null) {
        break missingId;
      }

      id = R.id.ll_user_orderlaiyuanlinear;
      LinearLayout llUserOrderlaiyuanlinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserOrderlaiyuanlinear == null) {
        break missingId;
      }

      id = R.id.ll_user_ordermarkerlinear;
      LinearLayout llUserOrdermarkerlinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserOrdermarkerlinear == null) {
        break missingId;
      }

      id = R.id.ll_user_ordertupianlinear;
      LinearLayout llUserOrdertupianlinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserOrdertupianlinear == null) {
        break missingId;
      }

      id = R.id.ll_user_usernamelinear;
      LinearLayout llUserUsernamelinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserUsernamelinear == null) {
        break missingId;
      }

      id = R.id.ll_user_usersexlinear;
      LinearLayout llUserUsersexlinear = ViewBindings.findChildViewById(rootView, id);
      if (llUserUsersexlinear == null) {
        break missingId;
      }

      id = R.id.main_back_button;
      ImageButton mainBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mainBackButton == null) {
        break missingId;
      }

      id = R.id.main_head;
      LinearLayout mainHead = ViewBindings.findChildViewById(rootView, id);
      if (mainHead == null) {
        break missingId;
      }

      // Takes the root itself with no lookup and no null check, so id is not updated here. If
      // rootView is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      LinearLayout mainLienarlayout = (LinearLayout) rootView;

      id = R.id.main_qian_button;
      // Each local is typed like its field, so the result of findChildViewById is cast on
      // assignment. A view with the right ID but another class, such as a TextView where a Button
      // is expected, fails with ClassCastException rather than being treated as missing.
      Button mainQianButton = ViewBindings.findChildViewById(rootView, id);
      if (mainQianButton == null) {
        break missingId;
      }

      id = R.id.main_textView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.scoll_relative;
      LinearLayout scollRelative = ViewBindings.findChildViewById(rootView, id);
      if (scollRelative == null) {
        break missingId;
      }

      id = R.id.scollview;
      ScrollView scollview = ViewBindings.findChildViewById(rootView, id);
      if (scollview == null) {
        break missingId;
      }

      id = R.id.sencond_linear;
      LinearLayout sencondLinear = ViewBindings.findChildViewById(rootView, id);
      if (sencondLinear == null) {
        break missingId;
      }

      id = R.id.two;
      LinearLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.user_boy;
      CheckedTextView userBoy = ViewBindings.findChildViewById(rootView, id);
      if (userBoy == null) {
        break missingId;
      }

      id = R.id.user_button;
      Button userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      id = R.id.user_explain;
      EditText userExplain = ViewBindings.findChildViewById(rootView, id);
      if (userExplain == null) {
        break missingId;
      }

      id = R.id.user_girl;
      CheckedTextView userGirl = ViewBindings.findChildViewById(rootView, id);
      if (userGirl == null) {
        break missingId;
      }

      id = R.id.user_horizontal;
      HorizontalScrollView userHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (userHorizontal == null) {
        break missingId;
      }

      id = R.id.user_huodao;
      CheckedTextView userHuodao = ViewBindings.findChildViewById(rootView, id);
      if (userHuodao == null) {
        break missingId;
      }

      id = R.id.user_jijia;
      TextView userJijia = ViewBindings.findChildViewById(rootView, id);
      if (userJijia == null) {
        break missingId;
      }

      id = R.id.user_orderbeizhu;
      TextView userOrderbeizhu = ViewBindings.findChildViewById(rootView, id);
      if (userOrderbeizhu == null) {
        break missingId;
      }

      id = R.id.user_orderbeizhuedittext;
      EditText userOrderbeizhuedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrderbeizhuedittext == null) {
        break missingId;
      }

      // Looks up user_orderbeizhulinear, a different ID from ll_user_orderbeizhulinear fetched
      // near the top; both must exist for bind to succeed.
      id = R.id.user_orderbeizhulinear;
      LinearLayout userOrderbeizhulinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrderbeizhulinear == null) {
        break missingId;
      }

      id = R.id.user_ordercontent;
      TextView userOrdercontent = ViewBindings.findChildViewById(rootView, id);
      if (userOrdercontent == null) {
        break missingId;
      }

      id = R.id.user_ordercontentedittext;
      EditText userOrdercontentedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdercontentedittext == null) {
        break missingId;
      }

      id = R.id.user_ordercontentlinear;
      LinearLayout userOrdercontentlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrdercontentlinear == null) {
        break missingId;
      }

      id = R.id.user_orderdanhao;
      TextView userOrderdanhao = ViewBindings.findChildViewById(rootView, id);
      if (userOrderdanhao == null) {
        break missingId;
      }

      id = R.id.user_orderdanhaoedittext;
      EditText userOrderdanhaoedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrderdanhaoedittext == null) {
        break missingId;
      }

      id = R.id.user_orderdanhaolinear;
      LinearLayout userOrderdanhaolinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrderdanhaolinear == null) {
        break missingId;
      }

      id = R.id.user_orderlaiyuan;
      TextView userOrderlaiyuan = ViewBindings.findChildViewById(rootView, id);
      if (userOrderlaiyuan == null) {
        break missingId;
      }

      id = R.id.user_orderlaiyuanedittext;
      EditText userOrderlaiyuanedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrderlaiyuanedittext == null) {
        break missingId;
      }

      id = R.id.user_orderlaiyuanlinear;
      LinearLayout userOrderlaiyuanlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrderlaiyuanlinear == null) {
        break missingId;
      }

      id = R.id.user_ordermarker;
      TextView userOrdermarker = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermarker == null) {
        break missingId;
      }

      id = R.id.user_ordermarkeredittext;
      EditText userOrdermarkeredittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermarkeredittext == null) {
        break missingId;
      }

      id = R.id.user_ordermarkerlinear;
      LinearLayout userOrdermarkerlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermarkerlinear == null) {
        break missingId;
      }

      id = R.id.user_ordermoney;
      TextView userOrdermoney = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermoney == null) {
        break missingId;
      }

      id = R.id.user_ordermoneyedittext;
      EditText userOrdermoneyedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdermoneyedittext == null) {
        break missingId;
      }

      id = R.id.user_ordersendedittext;
      EditText userOrdersendedittext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersendedittext == null) {
        break missingId;
      }

      id = R.id.user_ordersendtext;
      TextView userOrdersendtext = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersendtext == null) {
        break missingId;
      }

      id = R.id.user_ordertupianlinear;
      LinearLayout userOrdertupianlinear = ViewBindings.findChildViewById(rootView, id);
      if (userOrdertupianlinear == null) {
        break missingId;
      }

      id = R.id.user_pay;
      TextView userPay = ViewBindings.findChildViewById(rootView, id);
      if (userPay == null) {
        break missingId;
      }

      id = R.id.user_peisongfei;
      TextView userPeisongfei = ViewBindings.findChildViewById(rootView, id);
      if (userPeisongfei == null) {
        break missingId;
      }

      id = R.id.user_reserve;
      CheckedTextView userReserve = ViewBindings.findChildViewById(rootView, id);
      if (userReserve == null) {
        break missingId;
      }

      id = R.id.user_rule;
      TextView userRule = ViewBindings.findChildViewById(rootView, id);
      if (userRule == null) {
        break missingId;
      }

      id = R.id.user_shihou;
      CheckedTextView userShihou = ViewBindings.findChildViewById(rootView, id);
      if (userShihou == null) {
        break missingId;
      }

      id = R.id.user_swipe;
      SwipeRefreshLayout userSwipe = ViewBindings.findChildViewById(rootView, id);
      if (userSwipe == null) {
        break missingId;
      }

      id = R.id.user_tianjia;
      RCImageView userTianjia = ViewBindings.findChildViewById(rootView, id);
      if (userTianjia == null) {
        break missingId;
      }

      id = R.id.user_useraddress;
      TextView userUseraddress = ViewBindings.findChildViewById(rootView, id);
      if (userUseraddress == null) {
        break missingId;
      }

      id = R.id.user_useraddressdetail_dittext;
      EditText userUseraddressdetailDittext = ViewBindings.findChildViewById(rootView, id);
      if (userUseraddressdetailDittext == null) {
        break missingId;
      }

      // user_useraddressdetail_dittext just above and user_useraddressdittext here are two
      // separate EditText IDs, so both must be present.
      id = R.id.user_useraddressdittext;
      EditText userUseraddressdittext = ViewBindings.findChildViewById(rootView, id);
      if (userUseraddressdittext == null) {
        break missingId;
      }

      id = R.id.user_username;
      TextView userUsername = ViewBindings.findChildViewById(rootView, id);
      if (userUsername == null) {
        break missingId;
      }

      id = R.id.user_usernameedittext;
      EditText userUsernameedittext = ViewBindings.findChildViewById(rootView, id);
      if (userUsernameedittext == null) {
        break missingId;
      }

      id = R.id.user_usernamelinear;
      LinearLayout userUsernamelinear = ViewBindings.findChildViewById(rootView, id);
      if (userUsernamelinear == null) {
        break missingId;
      }

      id = R.id.user_userphone;
      TextView userUserphone = ViewBindings.findChildViewById(rootView, id);
      if (userUserphone == null) {
        break missingId;
      }

      id = R.id.user_userphonedittext;
      EditText userUserphonedittext = ViewBindings.findChildViewById(rootView, id);
      if (userUserphonedittext == null) {
        break missingId;
      }

      id = R.id.user_usersex;
      TextView userUsersex = ViewBindings.findChildViewById(rootView, id);
      if (userUsersex == null) {
        break missingId;
      }

      // Like the address pair, user_usersexlinear and ll_user_usersexlinear are distinct IDs, each
      // checked on its own.
      id = R.id.user_usersexlinear;
      LinearLayout userUsersexlinear = ViewBindings.findChildViewById(rootView, id);
      if (userUsersexlinear == null) {
        break missingId;
      }

      id = R.id.user_webnav;
      LinearLayout userWebnav = ViewBindings.findChildViewById(rootView, id);
      if (userWebnav == null) {
        break missingId;
      }

      id = R.id.user_yijing;
      CheckedTextView userYijing = ViewBindings.findChildViewById(rootView, id);
      if (userYijing == null) {
        break missingId;
      }

      id = R.id.user_zhiding;
      TextView userZhiding = ViewBindings.findChildViewById(rootView, id);
      if (userZhiding == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all sixty-five looked-up views were found,
      // and the root has already been taken for mainLienarlayout.
      id = R.id.user_zhipai;
      CheckedTextView userZhipai = ViewBindings.findChildViewById(rootView, id);
      if (userZhipai == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many neighbours share a type,
      // such as the runs of LinearLayout and EditText, so two swapped arguments would still
      // compile and quietly bind the wrong view to a field. The root appears twice, as rootView
      // and as mainLienarlayout.
      return new ActivitySelfEntryBinding((LinearLayout) rootView, ivClearTag,
          llUserOrderbeizhulinear, llUserOrdercontentlinear, llUserOrderdanhaolinear,
          llUserOrderlaiyuanlinear, llUserOrdermarkerlinear, llUserOrdertupianlinear,
          llUserUsernamelinear, llUserUsersexlinear, mainBackButton, mainHead, mainLienarlayout,
          mainQianButton, mainTextView, scollRelative, scollview, sencondLinear, two, userBoy,
          userButton, userExplain, userGirl, userHorizontal, userHuodao, userJijia, userOrderbeizhu,
          userOrderbeizhuedittext, userOrderbeizhulinear, userOrdercontent, userOrdercontentedittext,
          userOrdercontentlinear, userOrderdanhao, userOrderdanhaoedittext, userOrderdanhaolinear,
          userOrderlaiyuan, userOrderlaiyuanedittext, userOrderlaiyuanlinear, userOrdermarker,
          userOrdermarkeredittext, userOrdermarkerlinear, userOrdermoney, userOrdermoneyedittext,
          userOrdersendedittext, userOrdersendtext, userOrdertupianlinear, userPay, userPeisongfei,
          userReserve, userRule, userShihou, userSwipe, userTianjia, userUseraddress,
          userUseraddressdetailDittext, userUseraddressdittext, userUsername, userUsernameedittext,
          userUsernamelinear, userUserphone, userUserphonedittext, userUsersex, userUsersexlinear,
          userWebnav, userYijing, userZhiding, userZhipai);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in
    // package:type/entry form; for example, when user_zhipai is missing the name ends in
    // id/user_zhipai, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a plain NullPointerException rather than a dedicated type, so a caller that
    // wants to recover must catch that class. bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
