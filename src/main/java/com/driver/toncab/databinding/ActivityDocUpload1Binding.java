/*
 * Wraps an inflated R.layout.activity_doc_upload1 hierarchy whose root is a RelativeLayout,
 * exposing each required child view as a final field so callers skip repeated findViewById calls.
 * Both inflate overloads funnel into bind, which looks up every child by id in a fixed order. It
 * then either builds the binding through the private constructor or throws on the first id it
 * cannot find. No state is shared between instances; each binding holds references only to the
 * views of the one hierarchy it was bound to.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.driver.toncab.utils.custom.NDSpinner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, so every field is non-null once an object exists; the fields are
 * final and never reassigned, so a binding stays tied to a single view tree.
 */
public final class ActivityDocUpload1Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its concrete RelativeLayout type, because bind
   * casts the passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bbCarImage;

  @NonNull
  public final AppCompatButton bbCarImageBack;

  @NonNull
  public final ImageView canceldoc;

  /**
   * categorylist and spCity share the NDSpinner type, so a layout change that swaps either for
   * another class fails with ClassCastException at its typed assignment in bind.
   */
  @NonNull
  public final NDSpinner categorylist;

  @NonNull
  public final AppCompatButton confirmdoc;

  @NonNull
  public final SimpleDraweeView ivCarImage;

  @NonNull
  public final SimpleDraweeView ivCarImageBack;

  @NonNull
  public final ImageView ivCarImageCheck;

  @NonNull
  public final ImageView ivCarImageCheckBack;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout linearHeader;

  @NonNull
  public final LinearLayout linearRootDocuments;

  @NonNull
  public final LinearLayout linearRootVehicleDetails;

  @NonNull
  public final LinearLayout llCarImage;

  @NonNull
  public final LinearLayout llCarImageBack;

  @NonNull
  public final MaterialTextView nextdoc;

  @NonNull
  public final NDSpinner spCity;

  @NonNull
  public final RelativeLayout spinnerLayoutCat;

  @NonNull
  public final RelativeLayout spinnerLayoutCity;

  @NonNull
  public final TextInputLayout tilCarMFG;

  @NonNull
  public final TextInputLayout tilCarModel;

  @NonNull
  public final TextInputLayout tilCarName;

  @NonNull
  public final TextInputLayout tilCarRegNum;

  @NonNull
  public final MaterialTextView tvUploadDocuments;

  @NonNull
  public final MaterialTextView tvVehicalInfo;

  /**
   * Bound to R.id.view and typed as plain View, so only base View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so that the only path to an instance runs through bind's checks; it just stores the
   * references it is given.
   */
  private ActivityDocUpload1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bbCarImage, @NonNull AppCompatButton bbCarImageBack,
      @NonNull ImageView canceldoc, @NonNull NDSpinner categorylist,
      @NonNull AppCompatButton confirmdoc, @NonNull SimpleDraweeView ivCarImage,
      @NonNull SimpleDraweeView ivCarImageBack, @NonNull ImageView ivCarImageCheck,
      @NonNull ImageView ivCarImageCheckBack, @NonNull LinearLayout layoutInternetError1,
      @NonNull RelativeLayout linearHeader, @NonNull LinearLayout linearRootDocuments,
      @NonNull LinearLayout linearRootVehicleDetails, @NonNull LinearLayout llCarImage,
      @NonNull LinearLayout llCarImageBack, @NonNull MaterialTextView nextdoc,
      @NonNull NDSpinner spCity, @NonNull RelativeLayout spinnerLayoutCat,
      @NonNull RelativeLayout spinnerLayoutCity, @NonNull TextInputLayout tilCarMFG,
      @NonNull TextInputLayout tilCarModel, @NonNull TextInputLayout tilCarName,
      @NonNull TextInputLayout tilCarRegNum, @NonNull MaterialTextView tvUploadDocuments,
      @NonNull MaterialTextView tvVehicalInfo, @NonNull View view) {
    this.rootView = rootView;
    this.bbCarImage = bbCarImage;
    this.bbCarImageBack = bbCarImageBack;
    this.canceldoc = canceldoc;
    this.categorylist = categorylist;
    this.confirmdoc = confirmdoc;
    this.ivCarImage = ivCarImage;
    this.ivCarImageBack = ivCarImageBack;
    this.ivCarImageCheck = ivCarImageCheck;
    this.ivCarImageCheckBack = ivCarImageCheckBack;
    this.layoutInternetError1 = layoutInternetError1;
    this.linearHeader = linearHeader;
    this.linearRootDocuments = linearRootDocuments;
    this.linearRootVehicleDetails = linearRootVehicleDetails;
    this.llCarImage = llCarImage;
    this.llCarImageBack = llCarImageBack;
    this.nextdoc = nextdoc;
    this.spCity = spCity;
    this.spinnerLayoutCat = spinnerLayoutCat;
    this.spinnerLayoutCity = spinnerLayoutCity;
    this.tilCarMFG = tilCarMFG;
    this.tilCarModel = tilCarModel;
    this.tilCarName = tilCarName;
    this.tilCarRegNum = tilCarRegNum;
    this.tvUploadDocuments = tvUploadDocuments;
    this.tvVehicalInfo = tvVehicalInfo;
    this.view = view;
  }

  /**
   * Returns the exact RelativeLayout given to bind; the narrower return type lets callers use it
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocUpload1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocUpload1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is always false here and done by hand below, so bind receives the layout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_doc_upload1, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: the children are searched for under it and it
   * is finally cast to RelativeLayout, so a view of another class fails with ClassCastException
   * after all lookups pass.
   */
  @NonNull
  public static ActivityDocUpload1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, leaving its id in "id".
    int id;
    // Labeled block used as a forward jump: every successful path returns from inside it, so
    // falling out of it always means a lookup returned null, and id then holds the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so with both bbCarImage and
      // canceldoc absent the error names bbCarImage only.
      id = R.id.bbCarImage;
      AppCompatButton bbCarImage = ViewBindings.findChildViewById(rootView, id);
      if (bbCarImage == null) {
        break missingId;
      }

      id = R.id.bbCarImageBack;
      AppCompatButton bbCarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (bbCarImageBack == null) {
        break missingId;
      }

      id = R.id.canceldoc;
      ImageView canceldoc = ViewBindings.findChildViewById(rootView, id);
      if (canceldoc == null) {
        break missingId;
      }

      id = R.id.categorylist;
      NDSpinner categorylist = ViewBindings.findChildViewById(rootView, id);
      if (categorylist == null) {
        break missingId;
      }

      id = R.id.confirmdoc;
      AppCompatButton confirmdoc = ViewBindings.findChildViewById(rootView, id);
      if (confirmdoc == null) {
        break missingId;
      }

      id = R.id.ivCarImage;
      SimpleDraweeView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

      id = R.id.ivCarImageBack;
      SimpleDraweeView ivCarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImageBack == null) {
        break missingId;
      }

      id = R.id.ivCarImageCheck;
      ImageView ivCarImageCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImageCheck == null) {
        break missingId;
      }

      id = R.id.ivCarImageCheckBack;
      ImageView ivCarImageCheckBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImageCheckBack == null) {
        break missingId;
      }

      // Uses the same R.id.layoutInternetError1 as the field of the same name in the fare-details
      // binding, but each binding searches only its own root.
      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.linear_header;
      RelativeLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }

      id = R.id.linear_root_documents;
      LinearLayout linearRootDocuments = ViewBindings.findChildViewById(rootView, id);
      if (linearRootDocuments == null) {
        break missingId;
      }

      id = R.id.linear_root_vehicle_details;
      LinearLayout linearRootVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearRootVehicleDetails == null) {
        break missingId;
      }

      id = R.id.llCarImage;
      LinearLayout llCarImage = ViewBindings.findChildViewById(rootView, id);
      if (llCarImage == null) {
        break missingId;
      }

      id = R.id.llCarImageBack;
      LinearLayout llCarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (llCarImageBack == null) {
        break missingId;
      }

      id = R.id.nextdoc;
      MaterialTextView nextdoc = ViewBindings.findChildViewById(rootView, id);
      if (nextdoc == null) {
        break missingId;
      }

      id = R.id.spCity;
      NDSpinner spCity = ViewBindings.findChildViewById(rootView, id);
      if (spCity == null) {
        break missingId;
      }

      id = R.id.spinnerLayoutCat;
      RelativeLayout spinnerLayoutCat = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutCat == null) {
        break missingId;
      }

      id = R.id.spinnerLayoutCity;
      RelativeLayout spinnerLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutCity == null) {
        break missingId;
      }

      id = R.id.tilCarMFG;
      TextInputLayout tilCarMFG = ViewBindings.findChildViewById(rootView, id);
      if (tilCarMFG == null) {
        break missingId;
      }

      id = R.id.tilCarModel;
      TextInputLayout tilCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tilCarModel == null) {
        break missingId;
      }

      id = R.id.tilCarName;
      TextInputLayout tilCarName = ViewBindings.findChildViewById(rootView, id);
      if (tilCarName == null) {
        break missingId;
      }

      id = R.id.tilCarRegNum;
      TextInputLayout tilCarRegNum = ViewBindings.findChildViewById(rootView, id);
      if (tilCarRegNum == null) {
        break missingId;
      }

      id = R.id.tv_upload_documents;
      MaterialTextView tvUploadDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDocuments == null) {
        break missingId;
      }

      id = R.id.tv_vehical_info;
      MaterialTextView tvVehicalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicalInfo == null) {
        break missingId;
      }

      // Last lookup; reaching the return below proves all twenty-six children were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; two adjacent ones of the same type,
      // such as ivCarImage and ivCarImageBack, would still compile if swapped, so keep this list
      // in step with the constructor.
      return new ActivityDocUpload1Binding((RelativeLayout) rootView, bbCarImage, bbCarImageBack,
          canceldoc, categorylist, confirmdoc, ivCarImage, ivCarImageBack, ivCarImageCheck,
          ivCarImageCheckBack, layoutInternetError1, linearHeader, linearRootDocuments,
          linearRootVehicleDetails, llCarImage, llCarImageBack, nextdoc, spCity, spinnerLayoutCat,
          spinnerLayoutCity, tilCarMFG, tilCarModel, tilCarName, tilCarRegNum, tvUploadDocuments,
          tvVehicalInfo, view);
    }
    // Turns the numeric id into its resource name, so the message reads as a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message identifies the missing view when the binding is created rather than at a later
    // null dereference of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
