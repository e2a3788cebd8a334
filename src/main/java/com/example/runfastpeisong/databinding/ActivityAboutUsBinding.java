/*
 * Gives typed access to the nine named child views of the activity_about_us layout, among them a
 * RecyclerView and a field typed as a plain View. Both inflate overloads lead into bind, which
 * looks up each child by ID in a fixed order and builds the object only once all nine are found.
 * The first missing child aborts the binding with a NullPointerException that names its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogoImage;

  @NonNull
  public final LinearLayout llContactKf;

  @NonNull
  public final LinearLayout llTeam;

  /**
   * Only the reference is stored here; nothing in this class sets an adapter or layout manager, so
   * callers must set them before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFilingNumber;

  @NonNull
  public final TextView tvLastVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as a plain View, so any view class with ID view_line in the layout satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Called only from bind, once every child lookup has returned non-null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogoImage,
      @NonNull LinearLayout llContactKf, @NonNull LinearLayout llTeam,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAppName,
      @NonNull TextView tvFilingNumber, @NonNull TextView tvLastVersion,
      @NonNull TextView tvVersion, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivLogoImage = ivLogoImage;
    this.llContactKf = llContactKf;
    this.llTeam = llTeam;
    this.recyclerView = recyclerView;
    this.tvAppName = tvAppName;
    this.tvFilingNumber = tvFilingNumber;
    this.tvLastVersion = tvLastVersion;
    this.tvVersion = tvVersion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then holds that view's ID.
    int id;
    // The order here decides which ID is reported when several children are absent; if both llTeam
    // and tv_version are missing, llTeam is named.
    missingId: {
      id = R.id.ivLogoImage;
      ImageView ivLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoImage == null) {
        break missingId;
      }

      id = R.id.ll_contact_kf;
      LinearLayout llContactKf = ViewBindings.findChildViewById(rootView, id);
      if (llContactKf == null) {
        break missingId;
      }

      id = R.id.llTeam;
      LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_filing_number;
      TextView tvFilingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFilingNumber == null) {
        break missingId;
      }

      id = R.id.tvLastVersion;
      TextView tvLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLastVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ivLogoImage, llContactKf, llTeam,
          recyclerView, tvAppName, tvFilingNumber, tvLastVersion, tvVersion, viewLine);
    }
    // The message carries the full resource name, for example
    // com.example.runfastpeisong:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
