/*
 * Wraps the online payment options row: a header text, a Spinner and an image named
 * icOpenSpinnerImage. inflate creates the row from its layout and passes the root to bind, which
 * finds the three children in that order. bind throws a NullPointerException naming the first
 * missing one. Nothing here sets the Spinner's adapter or selection; the binding only holds the
 * view references.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of item_online_payment_options, the saved card picker.
 */
public final class ItemOnlinePaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icOpenSpinnerImage;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView spinnerHeader;

  private ItemOnlinePaymentOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icOpenSpinnerImage, @NonNull Spinner spinner, @NonNull TextView spinnerHeader) {
    this.rootView = rootView;
    this.icOpenSpinnerImage = icOpenSpinnerImage;
    this.spinner = spinner;
    this.spinnerHeader = spinnerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlinePaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlinePaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards via addView; attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_online_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlinePaymentOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icOpenSpinnerImage, spinner, spinnerHeader; id is set before each so the error
      // names the first one missing.
      id = R.id.icOpenSpinnerImage;
      ImageView icOpenSpinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (icOpenSpinnerImage == null) {
        break missingId;
      }

      id = R.id.spinner;
      // A view with this ID that is not a Spinner throws ClassCastException here, because the type
      // comes from the variable.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerHeader;
      TextView spinnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemOnlinePaymentOptionsBinding((LinearLayout) rootView, icOpenSpinnerImage, spinner, spinnerHeader);
    }
    // The integer ID is turned into its resource name so the exception message identifies the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
