/*
 * Binds the item_order_summary_selected_delivery_address layout, a LinearLayout root with thirteen
 * TextViews, a CheckBox and a MaterialButton. inflate builds the tree and passes its root to bind,
 * which checks the fifteen ids in declaration order and either returns the binding or throws a
 * NullPointerException naming the first missing one. The object only stores references; nothing
 * here fills texts, reads the checkbox or sets listeners.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import pl.garrofen.R;

/**
 * Binding for item_order_summary_selected_delivery_address, the delivery address of the order with the guest's contact data and the invoice checkbox.
 */
public final class ItemOrderSummarySelectedDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formattedAddress;

  @NonNull
  public final TextView staircase;

  @NonNull
  public final TextView floor;

  @NonNull
  public final TextView intercomCode;

  @NonNull
  public final TextView gateCode;

  @NonNull
  public final TextView deliveryTimes;

  @NonNull
  public final TextView deliveryPlace;

  @NonNull
  public final TextView additionalInformation;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userCompanyName;

  @NonNull
  public final TextView userCompanyNip;

  /**
   * Bound as CheckBox, so the layout may use CheckBox or any subclass of it. A different widget
   * type under this id throws ClassCastException in bind.
   */
  @NonNull
  public final CheckBox invoiceCheckBox;

  /**
   * The same id is bound in ItemOrderSummarySelectedPickupPointBinding. Ids are shared across
   * layouts, but each bind searches only under its own root.
   */
  @NonNull
  public final MaterialButton editDeliveryAddress;

  /**
   * Thirteen of the parameters are TextViews, so only position ties each argument in bind to its
   * field. Swapping two would compile and put each value in the other's view.
   */
  private ItemOrderSummarySelectedDeliveryAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formattedAddress,
      @NonNull TextView staircase,
      @NonNull TextView floor,
      @NonNull TextView intercomCode,
      @NonNull TextView gateCode,
      @NonNull TextView deliveryTimes,
      @NonNull TextView deliveryPlace,
      @NonNull TextView additionalInformation,
      @NonNull TextView userName,
      @NonNull TextView userEmail,
      @NonNull TextView userPhone,
      @NonNull TextView userCompanyName,
      @NonNull TextView userCompanyNip,
      @NonNull CheckBox invoiceCheckBox,
      @NonNull MaterialButton editDeliveryAddress) {
    this.rootView = rootView;
    this.formattedAddress = formattedAddress;
    this.staircase = staircase;
    this.floor = floor;
    this.intercomCode = intercomCode;
    this.gateCode = gateCode;
    this.deliveryTimes = deliveryTimes;
    this.deliveryPlace = deliveryPlace;
    this.additionalInformation = additionalInformation;
    this.userName = userName;
    this.userEmail = userEmail;
    this.userPhone = userPhone;
    this.userCompanyName = userCompanyName;
    this.userCompanyNip = userCompanyNip;
    this.invoiceCheckBox = invoiceCheckBox;
    this.editDeliveryAddress = editDeliveryAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSummarySelectedDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params, so its layout_width and
    // layout_height attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSummarySelectedDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params derived from the parent without
    // attaching it. The attach happens below, and only on request.
    View root = inflater.inflate(R.layout.item_order_summary_selected_delivery_address, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSummarySelectedDeliveryAddressBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.formattedAddress;
      TextView formattedAddress = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddress == null) {
        break missingId;
      }

      id = R.id.staircase;
      TextView staircase = ViewBindings.findChildViewById(rootView, id);
      if (staircase == null) {
        break missingId;
      }

      id = R.id.floor;
      TextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.intercomCode;
      TextView intercomCode = ViewBindings.findChildViewById(rootView, id);
      if (intercomCode == null) {
        break missingId;
      }

      id = R.id.gateCode;
      TextView gateCode = ViewBindings.findChildViewById(rootView, id);
      if (gateCode == null) {
        break missingId;
      }

      id = R.id.deliveryTimes;
      TextView deliveryTimes = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimes == null) {
        break missingId;
      }

      id = R.id.deliveryPlace;
      TextView deliveryPlace = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlace == null) {
        break missingId;
      }

      id = R.id.additionalInformation;
      TextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      // From here the lookups move from the address fields to the user and company fields. The
      // order matters only for which id an error names.
      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userPhone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.userCompanyName;
      TextView userCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (userCompanyName == null) {
        break missingId;
      }

      id = R.id.userCompanyNip;
      TextView userCompanyNip = ViewBindings.findChildViewById(rootView, id);
      if (userCompanyNip == null) {
        break missingId;
      }

      // Binding leaves the checkbox's checked state untouched.
      id = R.id.invoiceCheckBox;
      CheckBox invoiceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCheckBox == null) {
        break missingId;
      }

      id = R.id.editDeliveryAddress;
      MaterialButton editDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (editDeliveryAddress == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups passed. The LinearLayout cast is the one step not
      // guarded above.
      return new ItemOrderSummarySelectedDeliveryAddressBinding((LinearLayout) rootView, formattedAddress, staircase, floor, intercomCode, gateCode, deliveryTimes, deliveryPlace, additionalInformation, userName, userEmail, userPhone, userCompanyName, userCompanyNip, invoiceCheckBox, editDeliveryAddress);
    }
    // For a missing gateCode, id still holds R.id.gateCode, so the message becomes the prefix
    // followed by a name of the form package:id/gateCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
