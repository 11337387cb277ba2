/*
 * Binds the item_order_summary_selected_pickup_point layout, a LinearLayout root with seven
 * TextViews, a CheckBox and a MaterialButton. inflate creates the tree and hands its root to bind,
 * which resolves the nine ids in declaration order and returns the binding or throws naming the
 * first absent id. It shares the user, invoice and edit ids with the delivery address binding, but
 * each bind searches only under its own root.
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
 * Binding for item_order_summary_selected_pickup_point, the pickup point of the order with the guest's contact data and the invoice checkbox.
 */
public final class ItemOrderSummarySelectedPickupPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView address;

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

  @NonNull
  public final CheckBox invoiceCheckBox;

  @NonNull
  public final MaterialButton editDeliveryAddress;

  /**
   * Private, and bind is its only caller. Seven of the parameters are TextViews, so a misordered
   * argument there would compile and swap views.
   */
  private ItemOrderSummarySelectedPickupPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name,
      @NonNull TextView address,
      @NonNull TextView userName,
      @NonNull TextView userEmail,
      @NonNull TextView userPhone,
      @NonNull TextView userCompanyName,
      @NonNull TextView userCompanyNip,
      @NonNull CheckBox invoiceCheckBox,
      @NonNull MaterialButton editDeliveryAddress) {
    this.rootView = rootView;
    this.name = name;
    this.address = address;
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
  public static ItemOrderSummarySelectedPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach; the inflated root is then left without layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSummarySelectedPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root rather than the parent. bind
    // relies on this for its lookups and for its LinearLayout cast.
    View root = inflater.inflate(R.layout.item_order_summary_selected_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSummarySelectedPickupPointBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // R.id.name is the same id that ItemOrderDietStateBinding binds. Lookups here are scoped to
      // this rootView, so the two layouts do not interfere.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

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

      // Found like the texts; bind leaves its checked state as inflated.
      id = R.id.invoiceCheckBox;
      CheckBox invoiceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCheckBox == null) {
        break missingId;
      }

      // This is the last lookup, so its id shows in the error only when the eight views before it
      // were all found.
      id = R.id.editDeliveryAddress;
      MaterialButton editDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (editDeliveryAddress == null) {
        break missingId;
      }

      // Reached only when all nine views were found. A root that is not a LinearLayout still
      // throws ClassCastException here, despite passing every id check.
      return new ItemOrderSummarySelectedPickupPointBinding((LinearLayout) rootView, name, address, userName, userEmail, userPhone, userCompanyName, userCompanyNip, invoiceCheckBox, editDeliveryAddress);
    }
    // A missing address, for instance, keeps R.id.address in id, so the message ends in a name of
    // the form package:id/address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
