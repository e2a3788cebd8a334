/*
 * Binds the dialog_select_site layout, with eight required children under a LinearLayout root: six
 * TextViews, a FlexboxLayout and a RecyclerView. bind checks them one at a time in field order and
 * only then calls the private constructor; inflate builds the view tree first and passes it to
 * bind.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.google.android.flexbox.FlexboxLayout;

public final class DialogSelectSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FlexboxLayout flexboxRecommendedSites;

  @NonNull
  public final RecyclerView rvOtherSites;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvErrorTipsOther;

  @NonNull
  public final TextView tvRecommendSite;

  @NonNull
  public final TextView tvScanCode;

  /**
   * Private, so instances come only from bind, which passes each view in the same order it was
   * looked up.
   */
  private DialogSelectSiteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull FlexboxLayout flexboxRecommendedSites,
      @NonNull RecyclerView rvOtherSites, @NonNull TextView tvErrorTips,
      @NonNull TextView tvErrorTipsOther, @NonNull TextView tvRecommendSite,
      @NonNull TextView tvScanCode) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.flexboxRecommendedSites = flexboxRecommendedSites;
    this.rvOtherSites = rvOtherSites;
    this.tvErrorTips = tvErrorTips;
    this.tvErrorTipsOther = tvErrorTipsOther;
    this.tvRecommendSite = tvRecommendSite;
    this.tvScanCode = tvScanCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only to create LayoutParams, because the attach flag passed to it
   * is false; the addView call below is the only attach step.
   */
  @NonNull
  public static DialogSelectSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup overwrites id before testing, so it always names the latest attempt; with
    // tv_scan_code as the only missing child, the seven earlier lookups succeed and the message
    // names tv_scan_code.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flexbox_recommended_sites;
      // findChildViewById is generic, so its result is typed by the assignment; FlexboxLayout here
      // and RecyclerView below need no explicit cast.
      FlexboxLayout flexboxRecommendedSites = ViewBindings.findChildViewById(rootView, id);
      if (flexboxRecommendedSites == null) {
        break missingId;
      }

      id = R.id.rv_other_sites;
      RecyclerView rvOtherSites = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherSites == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvErrorTipsOther;
      TextView tvErrorTipsOther = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTipsOther == null) {
        break missingId;
      }

      id = R.id.tv_recommend_site;
      TextView tvRecommendSite = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSite == null) {
        break missingId;
      }

      id = R.id.tv_scan_code;
      TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCode == null) {
        break missingId;
      }

      // All eight children are non-null at this point; the cast then needs the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new DialogSelectSiteBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          flexboxRecommendedSites, rvOtherSites, tvErrorTips, tvErrorTipsOther, tvRecommendSite,
          tvScanCode);
    }
    // Resolving the name needs the id to exist in the app's resources, which holds because every
    // id tried comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
