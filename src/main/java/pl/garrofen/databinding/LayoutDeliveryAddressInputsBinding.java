/*
 * Gives typed access to seventeen views of a delivery details layout under a LinearLayout root:
 * five text inputs, two spinners that each have a header, icon and divider, two ProgressWebView
 * views, a ConstraintLayout of building inputs and a Guideline. The inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, then call bind. bind checks the
 * ids in alphabetical order of their names and builds the instance only when all seventeen are
 * found; the first missing one is named in a NullPointerException. Fields are final and set only
 * in the private constructor, so a binding keeps exactly the views it found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import com.google.android.material.textfield.TextInputLayout;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * The details of a delivery address under its typed address: building data, note, place and hours of delivery.
 */
public final class LayoutDeliveryAddressInputsBinding implements ViewBinding {
  /**
   * The view passed to bind; it is cast to LinearLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout additionalInformationInput;

  /**
   * bind accepts only a ProgressWebView or a subclass under this id; any other view class throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressWebView bottomInfoDeliveryPlace;

  @NonNull
  public final ProgressWebView bottomInfoDeliveryTimes;

  /**
   * This container is bound as a field of its own, but its child inputs are looked up under
   * rootView rather than under this view, so they bind wherever they sit below the root.
   */
  @NonNull
  public final ConstraintLayout buildingInputs;

  /**
   * Declared as a plain View, so a view of any class with this id passes; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View deliveryPlacesDivider;

  /**
   * Declared as a plain Spinner, so an AppCompatSpinner or any other Spinner subclass under this
   * id also passes.
   */
  @NonNull
  public final Spinner deliveryPlacesSpinner;

  @NonNull
  public final TextView deliveryPlacesSpinnerHeader;

  @NonNull
  public final ImageView deliveryPlacesSpinnerIcon;

  @NonNull
  public final View deliveryTimesDivider;

  @NonNull
  public final Spinner deliveryTimesSpinner;

  @NonNull
  public final TextView deliveryTimesSpinnerHeader;

  @NonNull
  public final ImageView deliveryTimesSpinnerIcon;

  @NonNull
  public final TextInputLayout floorInput;

  @NonNull
  public final TextInputLayout gateCodeInput;

  /**
   * A ConstraintLayout Guideline only positions other views and is not drawn, yet bind still fails
   * if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputLayout staircaseCodeInput;

  @NonNull
  public final TextInputLayout staircaseInput;

  /**
   * Private; each argument is a non-null result from bind, passed in the same order as the lookups
   * run.
   */
  private LayoutDeliveryAddressInputsBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout additionalInformationInput, @NonNull ProgressWebView bottomInfoDeliveryPlace, @NonNull ProgressWebView bottomInfoDeliveryTimes, @NonNull ConstraintLayout buildingInputs, @NonNull View deliveryPlacesDivider, @NonNull Spinner deliveryPlacesSpinner, @NonNull TextView deliveryPlacesSpinnerHeader, @NonNull ImageView deliveryPlacesSpinnerIcon, @NonNull View deliveryTimesDivider, @NonNull Spinner deliveryTimesSpinner, @NonNull TextView deliveryTimesSpinnerHeader, @NonNull ImageView deliveryTimesSpinnerIcon, @NonNull TextInputLayout floorInput, @NonNull TextInputLayout gateCodeInput, @NonNull Guideline guideline, @NonNull TextInputLayout staircaseCodeInput, @NonNull TextInputLayout staircaseInput) {
    this.rootView = rootView;
    this.additionalInformationInput = additionalInformationInput;
    this.bottomInfoDeliveryPlace = bottomInfoDeliveryPlace;
    this.bottomInfoDeliveryTimes = bottomInfoDeliveryTimes;
    this.buildingInputs = buildingInputs;
    this.deliveryPlacesDivider = deliveryPlacesDivider;
    this.deliveryPlacesSpinner = deliveryPlacesSpinner;
    this.deliveryPlacesSpinnerHeader = deliveryPlacesSpinnerHeader;
    this.deliveryPlacesSpinnerIcon = deliveryPlacesSpinnerIcon;
    this.deliveryTimesDivider = deliveryTimesDivider;
    this.deliveryTimesSpinner = deliveryTimesSpinner;
    this.deliveryTimesSpinnerHeader = deliveryTimesSpinnerHeader;
    this.deliveryTimesSpinnerIcon = deliveryTimesSpinnerIcon;
    this.floorInput = floorInput;
    this.gateCodeInput = gateCodeInput;
    this.guideline = guideline;
    this.staircaseCodeInput = staircaseCodeInput;
    this.staircaseInput = staircaseInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryAddressInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LayoutDeliveryAddressInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, and the parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.layout_delivery_address_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryAddressInputsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.additionalInformationInput;
      TextInputLayout additionalInformationInput = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformationInput == null) {
        break missingId;
      }

      id = R.id.bottomInfoDeliveryPlace;
      ProgressWebView bottomInfoDeliveryPlace = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoDeliveryPlace == null) {
        break missingId;
      }

      id = R.id.bottomInfoDeliveryTimes;
      ProgressWebView bottomInfoDeliveryTimes = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoDeliveryTimes == null) {
        break missingId;
      }

      id = R.id.buildingInputs;
      ConstraintLayout buildingInputs = ViewBindings.findChildViewById(rootView, id);
      if (buildingInputs == null) {
        break missingId;
      }

      id = R.id.deliveryPlacesDivider;
      View deliveryPlacesDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlacesDivider == null) {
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

      id = R.id.deliveryPlacesSpinnerIcon;
      ImageView deliveryPlacesSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlacesSpinnerIcon == null) {
        break missingId;
      }

      id = R.id.deliveryTimesDivider;
      View deliveryTimesDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesDivider == null) {
        break missingId;
      }

      id = R.id.deliveryTimesSpinner;
      Spinner deliveryTimesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesSpinner == null) {
        break missingId;
      }

      id = R.id.deliveryTimesSpinnerHeader;
      TextView deliveryTimesSpinnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesSpinnerHeader == null) {
        break missingId;
      }

      id = R.id.deliveryTimesSpinnerIcon;
      ImageView deliveryTimesSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesSpinnerIcon == null) {
        break missingId;
      }

      // Order decides what is reported: if floorInput and guideline are both missing, the
      // floorInput check runs first and breaks, so only floorInput appears in the message.
      id = R.id.floorInput;
      TextInputLayout floorInput = ViewBindings.findChildViewById(rootView, id);
      if (floorInput == null) {
        break missingId;
      }

      id = R.id.gateCodeInput;
      TextInputLayout gateCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (gateCodeInput == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.staircaseCodeInput;
      TextInputLayout staircaseCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (staircaseCodeInput == null) {
        break missingId;
      }

      id = R.id.staircaseInput;
      TextInputLayout staircaseInput = ViewBindings.findChildViewById(rootView, id);
      if (staircaseInput == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the LinearLayout cast of rootView is the
      // last check and throws ClassCastException for any other root type.
      return new LayoutDeliveryAddressInputsBinding((LinearLayout) rootView, additionalInformationInput, bottomInfoDeliveryPlace, bottomInfoDeliveryTimes, buildingInputs, deliveryPlacesDivider, deliveryPlacesSpinner, deliveryPlacesSpinnerHeader, deliveryPlacesSpinnerIcon, deliveryTimesDivider, deliveryTimesSpinner, deliveryTimesSpinnerHeader, deliveryTimesSpinnerIcon, floorInput, gateCodeInput, guideline, staircaseCodeInput, staircaseInput);
    }
    // id still holds the id that failed, and getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
