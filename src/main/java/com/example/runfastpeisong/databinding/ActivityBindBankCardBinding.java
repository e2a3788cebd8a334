/*
 * Holds typed references to the views of the activity_bind_bank_card layout, so callers reach them
 * without repeated findViewById calls. Callers either inflate the layout through one of the
 * inflate methods or hand an already inflated root to bind. Both routes end in bind, which looks
 * up each required view in a fixed order and passes them to the private constructor. Included
 * sub-layouts are wrapped in their own binding objects, so their inner views are reached one level
 * deeper, through for example itemBankNumber's own fields. If any required view is absent, bind
 * throws instead of returning a partly filled object.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Instances cannot change once built: every field is final and set once by the constructor, and
 * the static inflate and bind methods are the only way to get one.
 */
public final class ActivityBindBankCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout cardBank;

  @NonNull
  public final LinearLayout cardPersonal;

  /**
   * Wraps the included selector row; its inner views were looked up when
   * ItemSelectorFieldBinding.bind ran inside bind below.
   */
  @NonNull
  public final ItemSelectorFieldBinding itemBankAddress;

  @NonNull
  public final ItemInputFieldBinding itemBankName;

  @NonNull
  public final ItemInputFieldBinding itemBankNumber;

  /**
   * Typed as ItemInputFieldSendSmsBinding, a different binding class from the
   * ItemInputFieldBinding rows around it.
   */
  @NonNull
  public final ItemInputFieldSendSmsBinding itemBankPhoneCode;

  @NonNull
  public final ItemInputFieldBinding itemBankPhoneNumber;

  @NonNull
  public final ItemInputFieldBinding itemIdNumber;

  /**
   * Unlike the other item fields, this one is a plain TextView rather than a wrapped sub-layout
   * binding.
   */
  @NonNull
  public final TextView itemIdTime;

  @NonNull
  public final ItemSelectorFieldBinding itemIdType;

  @NonNull
  public final ItemInputFieldBinding itemName;

  /**
   * Bound from the view with id rl_header; the same LayoutHeadBarBinding type appears under other
   * ids in the sibling layout bindings.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHeader;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUserBankInfo;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Held only as a plain View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View view5;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is really non-null, as
   * the annotations state.
   */
  private ActivityBindBankCardBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout cardBank, @NonNull LinearLayout cardPersonal,
      @NonNull ItemSelectorFieldBinding itemBankAddress, @NonNull ItemInputFieldBinding itemBankName,
      @NonNull ItemInputFieldBinding itemBankNumber, @NonNull ItemInputFieldSendSmsBinding itemBankPhoneCode,
      @NonNull ItemInputFieldBinding itemBankPhoneNumber, @NonNull ItemInputFieldBinding itemIdNumber,
      @NonNull TextView itemIdTime, @NonNull ItemSelectorFieldBinding itemIdType,
      @NonNull ItemInputFieldBinding itemName, @NonNull LayoutHeadBarBinding rlHeader,
      @NonNull TextView tvExpireTime, @NonNull TextView tvStartTime, @NonNull TextView tvUserBankInfo,
      @NonNull TextView tvUserInfo, @NonNull View view5) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardBank = cardBank;
    this.cardPersonal = cardPersonal;
    this.itemBankAddress = itemBankAddress;
    this.itemBankName = itemBankName;
    this.itemBankNumber = itemBankNumber;
    this.itemBankPhoneCode = itemBankPhoneCode;
    this.itemBankPhoneNumber = itemBankPhoneNumber;
    this.itemIdNumber = itemIdNumber;
    this.itemIdTime = itemIdTime;
    this.itemIdType = itemIdType;
    this.itemName = itemName;
    this.rlHeader = rlHeader;
    this.tvExpireTime = tvExpireTime;
    this.tvStartTime = tvStartTime;
    this.tvUserBankInfo = tvUserBankInfo;
    this.tvUserInfo = tvUserInfo;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is then added to
   * it with addView.
   */
  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns this layout's own root
    // and not the parent, which bind needs. Passing parent still lets the root's layout params be
    // built for that parent.
    View root = inflater.inflate(R.layout.activity_bind_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first missing one. rootView must
   * be this layout's NestedScrollView root, because the cast at the end throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static ActivityBindBankCardBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the code breaks out to the throw below. Because id is assigned before
    // each lookup, it still holds the id that failed. Example: if card_bank is absent, id equals
    // R.id.card_bank after the break, and the btn_submit found before it is discarded.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_bank;
      LinearLayout cardBank = ViewBindings.findChildViewById(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = R.id.card_personal;
      LinearLayout cardPersonal = ViewBindings.findChildViewById(rootView, id);
      if (cardPersonal == null) {
        break missingId;
      }

      id = R.id.item_bank_address;
      // Included layouts are first found as plain Views and then passed to their own binding's
      // bind, which can itself throw if the included layout lacks one of its required views.
      View itemBankAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemBankAddress == null) {
        break missingId;
      }
      ItemSelectorFieldBinding binding_itemBankAddress = ItemSelectorFieldBinding.bind(itemBankAddress);

      id = R.id.item_bank_name;
      View itemBankName = ViewBindings.findChildViewById(rootView, id);
      if (itemBankName == null) {
        break missingId;
      }
      ItemInputFieldBinding binding_itemBankName = ItemInputFieldBinding.bind(itemBankName);

      id = R.id.item_bank_number;
      View itemBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemBankNumber == null) {
        break missingId;
      }
      ItemInputFieldBinding binding_itemBankNumber = ItemInputFieldBinding.bind(itemBankNumber);

      id = R.id.item_bank_phone_code;
      View itemBankPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (itemBankPhoneCode == null) {
        break missingId;
      }
      ItemInputFieldSendSmsBinding binding_itemBankPhoneCode = ItemInputFieldSendSmsBinding.bind(itemBankPhoneCode);

      id = R.id.item_bank_phone_number;
      View itemBankPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemBankPhoneNumber == null) {
        break missingId;
      }
      ItemInputFieldBinding binding_itemBankPhoneNumber = ItemInputFieldBinding.bind(itemBankPhoneNumber);

      id = R.id.item_id_number;
      View itemIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemIdNumber == null) {
        break missingId;
      }
      ItemInputFieldBinding binding_itemIdNumber = ItemInputFieldBinding.bind(itemIdNumber);

      id = R.id.item_id_time;
      TextView itemIdTime = ViewBindings.findChildViewById(rootView, id);
      if (itemIdTime == null) {
        break missingId;
      }

      id = R.id.item_id_type;
      View itemIdType = ViewBindings.findChildViewById(rootView, id);
      if (itemIdType == null) {
        break missingId;
      }
      ItemSelectorFieldBinding binding_itemIdType = ItemSelectorFieldBinding.bind(itemIdType);

      id = R.id.item_name;
      View itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }
      ItemInputFieldBinding binding_itemName = ItemInputFieldBinding.bind(itemName);

      id = R.id.rl_header;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_rlHeader = LayoutHeadBarBinding.bind(rlHeader);

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_user_bank_info;
      TextView tvUserBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBankInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new ActivityBindBankCardBinding((NestedScrollView) rootView, btnSubmit, cardBank,
          cardPersonal, binding_itemBankAddress, binding_itemBankName, binding_itemBankNumber,
          binding_itemBankPhoneCode, binding_itemBankPhoneNumber, binding_itemIdNumber, itemIdTime,
          binding_itemIdType, binding_itemName, binding_rlHeader, tvExpireTime, tvStartTime,
          tvUserBankInfo, tvUserInfo, view5);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form such as one
    // ending in id/card_bank, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller ever receives a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
