/*
 * Binds a delivery address block of fourteen views, thirteen text fields and an invoice check box,
 * plus two included action buttons. Each action button is wrapped in its own
 * LayoutDietDetailsActionButtonBinding. inflate creates the tree from its layout and passes it to
 * bind. bind checks every id in the order the fields are declared and returns the finished object,
 * or throws a NullPointerException naming the first id with no matching view.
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

import pl.garrofen.R;

/**
 * Holds the views of item_selected_delivery_address, a delivery address of an order or a day.
 */
public final class ItemSelectedDeliveryAddressBinding implements ViewBinding {
  /**
   * Root of the block, cast to LinearLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInformation;

  /**
   * Both action buttons share this binding type, and each wraps the view found under its own id,
   * so the two fields are bound separately.
   */
  @NonNull
  public final LayoutDietDetailsActionButtonBinding cancelDeliveryButton;

  @NonNull
  public final LayoutDietDetailsActionButtonBinding changeDeliveryAddressButton;

  @NonNull
  public final TextView deliveryPlace;

  @NonNull
  public final TextView deliveryTimes;

  @NonNull
  public final TextView floor;

  @NonNull
  public final TextView formattedAddress;

  @NonNull
  public final TextView gateCode;

  @NonNull
  public final TextView intercomCode;

  /**
   * The only non-text view among the direct fields, a CheckBox found and cast the same way as the
   * rest.
   */
  @NonNull
  public final CheckBox invoiceCheckBox;

  @NonNull
  public final TextView staircase;

  @NonNull
  public final TextView userCompanyName;

  @NonNull
  public final TextView userCompanyNip;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * Only bind calls this constructor, after every lookup succeeded, so no field is ever left null.
   */
  private ItemSelectedDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView additionalInformation, @NonNull LayoutDietDetailsActionButtonBinding cancelDeliveryButton, @NonNull LayoutDietDetailsActionButtonBinding changeDeliveryAddressButton, @NonNull TextView deliveryPlace, @NonNull TextView deliveryTimes, @NonNull TextView floor, @NonNull TextView formattedAddress, @NonNull TextView gateCode, @NonNull TextView intercomCode, @NonNull CheckBox invoiceCheckBox, @NonNull TextView staircase, @NonNull TextView userCompanyName, @NonNull TextView userCompanyNip, @NonNull TextView userEmail, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.additionalInformation = additionalInformation;
    this.cancelDeliveryButton = cancelDeliveryButton;
    this.changeDeliveryAddressButton = changeDeliveryAddressButton;
    this.deliveryPlace = deliveryPlace;
    this.deliveryTimes = deliveryTimes;
    this.floor = floor;
    this.formattedAddress = formattedAddress;
    this.gateCode = gateCode;
    this.intercomCode = intercomCode;
    this.invoiceCheckBox = invoiceCheckBox;
    this.staircase = staircase;
    this.userCompanyName = userCompanyName;
    this.userCompanyNip = userCompanyNip;
    this.userEmail = userEmail;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens in the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selected_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, leaving id on the missing view. For
    // example, if both floor and userPhone are absent, the message names floor, because floor is
    // checked first.
    missingId: {
      id = R.id.additionalInformation;
      TextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      id = R.id.cancelDeliveryButton;
      // The id marks an included layout, so it is fetched as a plain View and wrapped next.
      View cancelDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryButton == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups at once, before changeDeliveryAddressButton and the
      // later ids are checked.
      LayoutDietDetailsActionButtonBinding cancelDeliveryButtonBinding = LayoutDietDetailsActionButtonBinding.bind(cancelDeliveryButton);

      id = R.id.changeDeliveryAddressButton;
      View changeDeliveryAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressButton == null) {
        break missingId;
      }
      // Same wrapping as for the cancel button, applied to the view found under the change address
      // id.
      LayoutDietDetailsActionButtonBinding changeDeliveryAddressButtonBinding = LayoutDietDetailsActionButtonBinding.bind(changeDeliveryAddressButton);

      id = R.id.deliveryPlace;
      TextView deliveryPlace = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlace == null) {
        break missingId;
      }

      id = R.id.deliveryTimes;
      TextView deliveryTimes = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimes == null) {
        break missingId;
      }

      id = R.id.floor;
      TextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.formattedAddress;
      TextView formattedAddress = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddress == null) {
        break missingId;
      }

      id = R.id.gateCode;
      TextView gateCode = ViewBindings.findChildViewById(rootView, id);
      if (gateCode == null) {
        break missingId;
      }

      id = R.id.intercomCode;
      TextView intercomCode = ViewBindings.findChildViewById(rootView, id);
      if (intercomCode == null) {
        break missingId;
      }

      id = R.id.invoiceCheckBox;
      CheckBox invoiceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCheckBox == null) {
        break missingId;
      }

      id = R.id.staircase;
      TextView staircase = ViewBindings.findChildViewById(rootView, id);
      if (staircase == null) {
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

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The two nested bindings replace the raw views
      // found under their ids.
      return new ItemSelectedDeliveryAddressBinding((LinearLayout) rootView, additionalInformation, cancelDeliveryButtonBinding, changeDeliveryAddressButtonBinding, deliveryPlace, deliveryTimes, floor, formattedAddress, gateCode, intercomCode, invoiceCheckBox, staircase, userCompanyName, userCompanyNip, userEmail, userName, userPhone);
    }
    // Converts the numeric id to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
