/*
 * Binds the views of the activity_change_address layout to typed fields, so callers get six
 * buttons, six card views, a count-down text and the header without doing their own lookups. Both
 * inflate overloads build the layout and pass its root to bind. bind finds every required child by
 * id, wraps the header in LayoutHeadBarBinding, and only then calls the private constructor. Any
 * absent view stops bind with a NullPointerException that names that id, so a returned instance
 * has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityChangeAddressBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is typed LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeCustomerAddress;

  @NonNull
  public final Button btnChangeGetAddress;

  @NonNull
  public final Button btnEditException;

  @NonNull
  public final Button btnMealReport;

  @NonNull
  public final Button btnMealSlow;

  @NonNull
  public final Button btnStoreComplaint;

  @NonNull
  public final CardView cvChangeCustomerAddress;

  @NonNull
  public final CardView cvChangeGetAddress;

  @NonNull
  public final CardView cvMealReport;

  @NonNull
  public final CardView cvMealSlow;

  @NonNull
  public final CardView cvOtherException;

  @NonNull
  public final CardView cvStoreComplaint;

  /**
   * Holds a nested binding rather than a view, so the header's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only references it has
   * already checked for null.
   */
  private ActivityChangeAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChangeCustomerAddress, @NonNull Button btnChangeGetAddress,
      @NonNull Button btnEditException, @NonNull Button btnMealReport,
      @NonNull Button btnMealSlow, @NonNull Button btnStoreComplaint,
      @NonNull CardView cvChangeCustomerAddress, @NonNull CardView cvChangeGetAddress,
      @NonNull CardView cvMealReport, @NonNull CardView cvMealSlow,
      @NonNull CardView cvOtherException, @NonNull CardView cvStoreComplaint,
      @NonNull LayoutHeadBarBinding head, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.btnChangeCustomerAddress = btnChangeCustomerAddress;
    this.btnChangeGetAddress = btnChangeGetAddress;
    this.btnEditException = btnEditException;
    this.btnMealReport = btnMealReport;
    this.btnMealSlow = btnMealSlow;
    this.btnStoreComplaint = btnStoreComplaint;
    this.cvChangeCustomerAddress = cvChangeCustomerAddress;
    this.cvChangeGetAddress = cvChangeGetAddress;
    this.cvMealReport = cvMealReport;
    this.cvMealSlow = cvMealSlow;
    this.cvOtherException = cvOtherException;
    this.cvStoreComplaint = cvStoreComplaint;
    this.head = head;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root is not attached and takes no layout params from a container;
   * the caller must place it.
   */
  @NonNull
  public static ActivityChangeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater would return parent
    // instead of the new layout, and bind would search the wrong view. Passing parent still lets
    // the layout's root take layout params meant for that container.
    View root = inflater.inflate(R.layout.activity_change_address, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after it can name the missing view. On success the method returns from
    // inside the block and never reaches the throw.
    missingId: {
      id = R.id.btn_change_customer_address;
      Button btnChangeCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCustomerAddress == null) {
        break missingId;
      }

      id = R.id.btn_change_get_address;
      Button btnChangeGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeGetAddress == null) {
        break missingId;
      }

      id = R.id.btn_edit_exception;
      Button btnEditException = ViewBindings.findChildViewById(rootView, id);
      if (btnEditException == null) {
        break missingId;
      }

      id = R.id.btnMealReport;
      Button btnMealReport = ViewBindings.findChildViewById(rootView, id);
      if (btnMealReport == null) {
        break missingId;
      }

      id = R.id.btnMealSlow;
      Button btnMealSlow = ViewBindings.findChildViewById(rootView, id);
      if (btnMealSlow == null) {
        break missingId;
      }

      id = R.id.btnStoreComplaint;
      Button btnStoreComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreComplaint == null) {
        break missingId;
      }

      id = R.id.cvChangeCustomerAddress;
      CardView cvChangeCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvChangeCustomerAddress == null) {
        break missingId;
      }

      id = R.id.cvChangeGetAddress;
      CardView cvChangeGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvChangeGetAddress == null) {
        break missingId;
      }

      id = R.id.cvMealReport;
      CardView cvMealReport = ViewBindings.findChildViewById(rootView, id);
      if (cvMealReport == null) {
        break missingId;
      }

      id = R.id.cvMealSlow;
      CardView cvMealSlow = ViewBindings.findChildViewById(rootView, id);
      if (cvMealSlow == null) {
        break missingId;
      }

      id = R.id.cvOtherException;
      CardView cvOtherException = ViewBindings.findChildViewById(rootView, id);
      if (cvOtherException == null) {
        break missingId;
      }

      id = R.id.cvStoreComplaint;
      CardView cvStoreComplaint = ViewBindings.findChildViewById(rootView, id);
      if (cvStoreComplaint == null) {
        break missingId;
      }

      // head is fetched as a plain View and handed to LayoutHeadBarBinding.bind, which runs before
      // tvCountDown is looked up; only the nested binding is stored, not the view.
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityChangeAddressBinding((LinearLayout) rootView, btnChangeCustomerAddress,
          btnChangeGetAddress, btnEditException, btnMealReport, btnMealSlow, btnStoreComplaint,
          cvChangeCustomerAddress, cvChangeGetAddress, cvMealReport, cvMealSlow, cvOtherException,
          cvStoreComplaint, binding_head, tvCountDown);
    }
    // Example: if btn_change_customer_address is found but btn_change_get_address is not, id still
    // holds R.id.btn_change_get_address. getResourceName turns it into a name of the form
    // package:id/btn_change_get_address, and the message reports only that view even if later ones
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
