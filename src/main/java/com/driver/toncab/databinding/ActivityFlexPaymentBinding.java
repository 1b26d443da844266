/*
 * Gives typed access to the twenty-one child views of the activity_flex_payment layout, so callers
 * work with fields instead of doing id lookups. Both inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called on a root that was inflated elsewhere. bind
 * resolves every view in a fixed order and builds the binding only after all of them are found. A
 * single missing id stops the work with a NullPointerException that names that id. The instance
 * holds only final references, with the ConstraintLayout root exposed through getRoot.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityFlexPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnPay;

  /**
   * Typed as the app's own picker class rather than a platform widget, so the element under
   * R.id.ccp in the layout must be that class or a subclass of it.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView ivHubtelIcon;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHubtelPayment;

  @NonNull
  public final LinearLayoutCompat layoutHubtelPaymentProcess;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutPaymentDetails;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutPhoneNumber;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView recancel;

  /**
   * Declared as plain View, the only field with no narrower type, so any element carrying this id
   * in the layout is accepted.
   */
  @NonNull
  public final View separatorHeader;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final MaterialTextView title;

  /**
   * Plain TextView, unlike the MaterialTextView fields. A MaterialTextView in the layout would
   * still fit here because it extends TextView, but a plain TextView under one of the
   * MaterialTextView ids would fail the cast in bind.
   */
  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPaymentInProgress;

  @NonNull
  public final MaterialTextView tvPhoneLabel;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvRequestBy;

  /**
   * Private and reached only from bind, with the parameters in the same order as the fields are
   * declared. Adding a view means changing the field list, this constructor, the lookups in bind
   * and the final constructor call together.
   */
  private ActivityFlexPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnPay,
      @NonNull CountryCodePicker ccp, @NonNull ImageView ivHubtelIcon,
      @NonNull RelativeLayout layoutHeader, @NonNull ConstraintLayout layoutHubtelPayment,
      @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull LinearLayout layoutInternetError1, @NonNull ConstraintLayout layoutPaymentDetails,
      @NonNull LinearLayout layoutPhone, @NonNull ConstraintLayout layoutPhoneNumber,
      @NonNull ProgressBar progressBar1, @NonNull ImageView recancel,
      @NonNull View separatorHeader, @NonNull TextInputLayout tilMobile,
      @NonNull MaterialTextView title, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPaymentInProgress, @NonNull MaterialTextView tvPhoneLabel,
      @NonNull TextView tvPleaseWait, @NonNull TextView tvRequestBy) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.ccp = ccp;
    this.ivHubtelIcon = ivHubtelIcon;
    this.layoutHeader = layoutHeader;
    this.layoutHubtelPayment = layoutHubtelPayment;
    this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutPhone = layoutPhone;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.progressBar1 = progressBar1;
    this.recancel = recancel;
    this.separatorHeader = separatorHeader;
    this.tilMobile = tilMobile;
    this.title = title;
    this.tvPayAmount = tvPayAmount;
    this.tvPaymentInProgress = tvPaymentInProgress;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPleaseWait = tvPleaseWait;
    this.tvRequestBy = tvRequestBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlexPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent container, so the result is detached and the root's layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, when one is given, generate layout params
    // without attaching the view. Attaching is decided separately by the flag below.
    View root = inflater.inflate(R.layout.activity_flex_payment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and dereferences parent, so a caller asking for
      // attachment must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlexPaymentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this labelled block, skipping construction, and leaves id
    // naming the first view that was not found. Later views are not checked once one is missing.
    missingId: {
      id = R.id.btnCancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ccp;
      // findChildViewById is generic, so the type check happens at this assignment. If the layout
      // puts a different class under this id, the assignment throws ClassCastException rather than
      // returning null.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ivHubtelIcon;
      ImageView ivHubtelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHubtelIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHubtelPayment;
      ConstraintLayout layoutHubtelPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubtelPayment == null) {
        break missingId;
      }

      id = R.id.layoutHubtelPaymentProcess;
      // LinearLayoutCompat does not extend the platform LinearLayout used by layoutPhone and
      // layoutInternetError1. A plain LinearLayout under this id would therefore fail the cast.
      LinearLayoutCompat layoutHubtelPaymentProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubtelPaymentProcess == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPaymentDetails;
      ConstraintLayout layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      ConstraintLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.separatorHeader;
      View separatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (separatorHeader == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentInProgress;
      TextView tvPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInProgress == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      MaterialTextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      id = R.id.tvRequestBy;
      TextView tvRequestBy = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBy == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast assumes the layout's root
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityFlexPaymentBinding((ConstraintLayout) rootView, btnCancel, btnPay, ccp,
          ivHubtelIcon, layoutHeader, layoutHubtelPayment, layoutHubtelPaymentProcess,
          layoutInternetError1, layoutPaymentDetails, layoutPhone, layoutPhoneNumber, progressBar1,
          recancel, separatorHeader, tilMobile, title, tvPayAmount, tvPaymentInProgress,
          tvPhoneLabel, tvPleaseWait, tvRequestBy);
    }
    // For example, if every view except tvPleaseWait is present, the first nineteen lookups pass
    // and id is left at R.id.tvPleaseWait. The message then ends with a name of the form
    // package:id/tvPleaseWait, and only that first missing view is reported even if later ones are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
