/*
 * Binds item_combobox_item, a ConstraintLayout root holding a Spinner, its header and error
 * TextViews, and a plain View divider. The inflate overloads produce the view tree and pass it to
 * bind. bind finds the four children by id and builds the instance through the private
 * constructor.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * One pick-from-a-list field of the company's address form.
 */
public final class ItemComboboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comboBoxErrorText;

  @NonNull
  public final Spinner deliveryPlacesSpinner;

  @NonNull
  public final TextView deliveryPlacesSpinnerHeader;

  /**
   * Held as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View divider;

  private ItemComboboxItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView comboBoxErrorText, @NonNull Spinner deliveryPlacesSpinner, @NonNull TextView deliveryPlacesSpinnerHeader, @NonNull View divider) {
    this.rootView = rootView;
    this.comboBoxErrorText = comboBoxErrorText;
    this.deliveryPlacesSpinner = deliveryPlacesSpinner;
    this.deliveryPlacesSpinnerHeader = deliveryPlacesSpinnerHeader;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComboboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComboboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. Attaching is left to the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_combobox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComboboxItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup came back null. The four checks run in field
    // order, so if both the spinner and the divider are missing, the error names
    // deliveryPlacesSpinner.
    missingId: {
      id = R.id.comboBoxErrorText;
      TextView comboBoxErrorText = ViewBindings.findChildViewById(rootView, id);
      if (comboBoxErrorText == null) {
        break missingId;
      }

      id = R.id.deliveryPlacesSpinner;
      Spinner deliveryPlacesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlacesSpinner == null) {
        break missingId;
      }

      id = R.id.deliveryPlacesSpinnerHeader;
      TextView deliveryPlacesSpinnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlacesSpinnerHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemComboboxItemBinding((ConstraintLayout) rootView, comboBoxErrorText, deliveryPlacesSpinner, deliveryPlacesSpinnerHeader, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
