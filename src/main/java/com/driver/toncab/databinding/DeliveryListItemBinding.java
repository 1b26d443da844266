/*
 * Wraps one delivery_list_item view tree, inflated here or passed in, and exposes its nineteen
 * named views as final fields so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind. bind resolves every required id under the root card and then either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find. A binding holds only references into the tree it was built from, so each newly inflated
 * tree needs its own binding.
 */
package com.driver.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.driver.toncab.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class DeliveryListItemBinding implements ViewBinding {
  /**
   * This is the card at the top of the tree. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This field is not looked up by id: bind casts the root itself into it, so addressDetails and
   * getRoot() return the same CardView object.
   */
  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final MaterialTextView deliveryStatus;

  @NonNull
  public final MaterialTextView descriptionDelicvcery;

  @NonNull
  public final MaterialTextView dropLocation;

  /**
   * The view at this id must be a SimpleDraweeView, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivDeliveryImage;

  @NonNull
  public final LinearLayout layoutDeliveryImage;

  /**
   * This field is held as a plain View, so any view class declared at this id satisfies bind.
   */
  @NonNull
  public final View lineDelivery;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView paidBy;

  @NonNull
  public final MaterialTextView pickupLocation;

  @NonNull
  public final MaterialTextView priceDelivery;

  @NonNull
  public final MaterialTextView receiverName;

  @NonNull
  public final MaterialTextView tvDescriptionLabel;

  @NonNull
  public final MaterialTextView tvPaidByLabel;

  @NonNull
  public final MaterialTextView tvPriceLabel;

  @NonNull
  public final MaterialTextView tvReceiverNameLabel;

  @NonNull
  public final MaterialTextView tvStatusLabel;

  @NonNull
  public final MaterialTextView tvViewImage;

  /**
   * The constructor is private so that instances come only from bind, after every reference has
   * been checked for null. The argument order must match the call in bind, because many parameters
   * share the MaterialTextView type and a swap would still compile while binding the wrong views.
   */
  private DeliveryListItemBinding(@NonNull CardView rootView, @NonNull CardView addressDetails,
      @NonNull MaterialTextView deliveryStatus, @NonNull MaterialTextView descriptionDelicvcery,
      @NonNull MaterialTextView dropLocation, @NonNull SimpleDraweeView ivDeliveryImage,
      @NonNull LinearLayout layoutDeliveryImage, @NonNull View lineDelivery,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull MaterialTextView paidBy, @NonNull MaterialTextView pickupLocation,
      @NonNull MaterialTextView priceDelivery, @NonNull MaterialTextView receiverName,
      @NonNull MaterialTextView tvDescriptionLabel, @NonNull MaterialTextView tvPaidByLabel,
      @NonNull MaterialTextView tvPriceLabel, @NonNull MaterialTextView tvReceiverNameLabel,
      @NonNull MaterialTextView tvStatusLabel, @NonNull MaterialTextView tvViewImage) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.deliveryStatus = deliveryStatus;
    this.descriptionDelicvcery = descriptionDelicvcery;
    this.dropLocation = dropLocation;
    this.ivDeliveryImage = ivDeliveryImage;
    this.layoutDeliveryImage = layoutDeliveryImage;
    this.lineDelivery = lineDelivery;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.paidBy = paidBy;
    this.pickupLocation = pickupLocation;
    this.priceDelivery = priceDelivery;
    this.receiverName = receiverName;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvPaidByLabel = tvPaidByLabel;
    this.tvPriceLabel = tvPriceLabel;
    this.tvReceiverNameLabel = tvReceiverNameLabel;
    this.tvStatusLabel = tvStatusLabel;
    this.tvViewImage = tvViewImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // This is the same object as addressDetails.
    return rootView;
  }

  @NonNull
  public static DeliveryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the card gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attachToParent is true. The parent is
    // still given so the card's layout params are built for that container. Attaching is done by
    // hand below, so the returned root is the card itself rather than the parent.
    View root = inflater.inflate(R.layout.delivery_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the card has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DeliveryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up. When a lookup returns null and the block is
    // left early, id still holds that id for the message below. Lookups run in field order, so if
    // several ids are missing only the first is reported.
    missingId: {
      // The root must be a CardView; any other root class throws ClassCastException here, before
      // any id is checked.
      CardView addressDetails = (CardView) rootView;

      id = R.id.deliveryStatus;
      // findChildViewById returns null when no view under the root has this id. Its generic result
      // is cast to the declared type on assignment.
      MaterialTextView deliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatus == null) {
        break missingId;
      }

      id = R.id.description_Delicvcery;
      MaterialTextView descriptionDelicvcery = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDelicvcery == null) {
        break missingId;
      }

      id = R.id.drop_location;
      MaterialTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.ivDeliveryImage;
      SimpleDraweeView ivDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryImage == null) {
        break missingId;
      }

      id = R.id.layoutDeliveryImage;
      LinearLayout layoutDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryImage == null) {
        break missingId;
      }

      id = R.id.lineDelivery;
      View lineDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lineDelivery == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      MaterialTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.paid_by;
      MaterialTextView paidBy = ViewBindings.findChildViewById(rootView, id);
      if (paidBy == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      MaterialTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.price_Delivery;
      MaterialTextView priceDelivery = ViewBindings.findChildViewById(rootView, id);
      if (priceDelivery == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      MaterialTextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      MaterialTextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvPaidByLabel;
      MaterialTextView tvPaidByLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      MaterialTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvReceiverNameLabel;
      MaterialTextView tvReceiverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverNameLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      MaterialTextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvViewImage;
      MaterialTextView tvViewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvViewImage == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups succeed. rootView is cast again for the
      // root field, giving the same object as addressDetails.
      return new DeliveryListItemBinding((CardView) rootView, addressDetails, deliveryStatus,
          descriptionDelicvcery, dropLocation, ivDeliveryImage, layoutDeliveryImage, lineDelivery,
          msaTvDrop, msaTvPickup, paidBy, pickupLocation, priceDelivery, receiverName,
          tvDescriptionLabel, tvPaidByLabel, tvPriceLabel, tvReceiverNameLabel, tvStatusLabel,
          tvViewImage);
    }
    // getResourceName turns the failing id into its full name, for example a name of the form
    // package:id/deliveryStatus when that view is absent, and the name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception instead of a null return, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
