/*
 * Gives typed access to seventeen views of a zoned delivery address details layout under a
 * LinearLayout root: building inputs with a Guideline, two AppCompatSpinner groups that each have
 * a header, icon, divider and a ProgressWebView, and an additional information input. Both inflate
 * overloads inflate the layout detached, optionally attach it, and hand the root to bind. bind
 * looks the ids up in the same grouped order as the fields and the constructor, and either builds
 * the instance or throws a NullPointerException naming the first id it cannot find. The spinner
 * fields require AppCompatSpinner, so this binding accepts fewer view classes than one that
 * declares plain Spinner fields.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for the layout_delivery_zoned_address_details_inputs layout: building details, place and hours of delivery.
 */
public final class LayoutDeliveryZonedAddressDetailsInputsBinding implements ViewBinding {
  /**
   * The view passed to bind; it must be a LinearLayout, which is checked by the cast only after
   * every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container is bound on its own, while the four building inputs are still looked up under
   * rootView, so their lookups do not depend on this field.
   */
  @NonNull
  public final ConstraintLayout buildingInputs;

  /**
   * A ConstraintLayout Guideline only positions other views and is not drawn; bind still fails if
   * it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputLayout staircaseInput;

  @NonNull
  public final TextInputLayout floorInput;

  @NonNull
  public final TextInputLayout staircaseCodeInput;

  @NonNull
  public final TextInputLayout gateCodeInput;

  @NonNull
  public final TextView deliveryPlacesSpinnerHeader;

  @NonNull
  public final ImageView deliveryPlacesSpinnerIcon;

  /**
   * A view under this id must be an AppCompatSpinner or a subclass; a plain Spinner would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatSpinner deliveryPlacesSpinner;

  /**
   * Declared as a plain View, so any view class with this id passes; only its absence makes bind
   * fail.
   */
  @NonNull
  public final View deliveryPlacesDivider;

  /**
   * bind requires a ProgressWebView or a subclass under this id; a view of another class fails the
   * cast.
   */
  @NonNull
  public final ProgressWebView deliveryPlaceInfo;

  @NonNull
  public final TextView deliveryTimesSpinnerHeader;

  @NonNull
  public final ImageView deliveryTimesSpinnerIcon;

  @NonNull
  public final AppCompatSpinner deliveryTimesSpinner;

  @NonNull
  public final View deliveryTimesDivider;

  @NonNull
  public final ProgressWebView deliveryTimeInfo;

  @NonNull
  public final TextInputLayout additionalInformationInput;

  /**
   * Private, so every instance comes from bind and holds only views that were found; the parameter
   * order matches the lookup order in bind.
   */
  private LayoutDeliveryZonedAddressDetailsInputsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buildingInputs,
      @NonNull Guideline guideline,
      @NonNull TextInputLayout staircaseInput,
      @NonNull TextInputLayout floorInput,
      @NonNull TextInputLayout staircaseCodeInput,
      @NonNull TextInputLayout gateCodeInput,
      @NonNull TextView deliveryPlacesSpinnerHeader,
      @NonNull ImageView deliveryPlacesSpinnerIcon,
      @NonNull AppCompatSpinner deliveryPlacesSpinner,
      @NonNull View deliveryPlacesDivider,
      @NonNull ProgressWebView deliveryPlaceInfo,
      @NonNull TextView deliveryTimesSpinnerHeader,
      @NonNull ImageView deliveryTimesSpinnerIcon,
      @NonNull AppCompatSpinner deliveryTimesSpinner,
      @NonNull View deliveryTimesDivider,
      @NonNull ProgressWebView deliveryTimeInfo,
      @NonNull TextInputLayout additionalInformationInput) {
    this.rootView = rootView;
    this.buildingInputs = buildingInputs;
    this.guideline = guideline;
    this.staircaseInput = staircaseInput;
    this.floorInput = floorInput;
    this.staircaseCodeInput = staircaseCodeInput;
    this.gateCodeInput = gateCodeInput;
    this.deliveryPlacesSpinnerHeader = deliveryPlacesSpinnerHeader;
    this.deliveryPlacesSpinnerIcon = deliveryPlacesSpinnerIcon;
    this.deliveryPlacesSpinner = deliveryPlacesSpinner;
    this.deliveryPlacesDivider = deliveryPlacesDivider;
    this.deliveryPlaceInfo = deliveryPlaceInfo;
    this.deliveryTimesSpinnerHeader = deliveryTimesSpinnerHeader;
    this.deliveryTimesSpinnerIcon = deliveryTimesSpinnerIcon;
    this.deliveryTimesSpinner = deliveryTimesSpinner;
    this.deliveryTimesDivider = deliveryTimesDivider;
    this.deliveryTimeInfo = deliveryTimeInfo;
    this.additionalInformationInput = additionalInformationInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryZonedAddressDetailsInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LayoutDeliveryZonedAddressDetailsInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own top view, which bind needs,
    // and the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_delivery_zoned_address_details_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryZonedAddressDetailsInputsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buildingInputs;
      ConstraintLayout buildingInputs = ViewBindings.findChildViewById(rootView, id);
      if (buildingInputs == null) {
        break missingId;
      }

      // Here guideline is checked second, before floorInput, so if both are missing guideline is
      // the one named in the message.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.staircaseInput;
      TextInputLayout staircaseInput = ViewBindings.findChildViewById(rootView, id);
      if (staircaseInput == null) {
        break missingId;
      }

      id = R.id.floorInput;
      TextInputLayout floorInput = ViewBindings.findChildViewById(rootView, id);
      if (floorInput == null) {
        break missingId;
      }

      id = R.id.staircaseCodeInput;
      TextInputLayout staircaseCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (staircaseCodeInput == null) {
        break missingId;
      }

      id = R.id.gateCodeInput;
      TextInputLayout gateCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (gateCodeInput == null) {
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

      id = R.id.deliveryPlacesSpinner;
      // The generic lookup casts to AppCompatSpinner here, so a view with this id of another class
      // throws ClassCastException instead of breaking out as missing.
      AppCompatSpinner deliveryPlacesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlacesSpinner == null) {
        break missingId;
      }

      id = R.id.deliveryPlacesDivider;
      View deliveryPlacesDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlacesDivider == null) {
        break missingId;
      }

      id = R.id.deliveryPlaceInfo;
      ProgressWebView deliveryPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlaceInfo == null) {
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

      id = R.id.deliveryTimesSpinner;
      AppCompatSpinner deliveryTimesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesSpinner == null) {
        break missingId;
      }

      id = R.id.deliveryTimesDivider;
      View deliveryTimesDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimesDivider == null) {
        break missingId;
      }

      // The last of the two ProgressWebView lookups; like every other check, a null result leaves
      // the block with this id kept.
      id = R.id.deliveryTimeInfo;
      ProgressWebView deliveryTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeInfo == null) {
        break missingId;
      }

      id = R.id.additionalInformationInput;
      TextInputLayout additionalInformationInput = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformationInput == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the LinearLayout cast of rootView
      // is the final check.
      return new LayoutDeliveryZonedAddressDetailsInputsBinding((LinearLayout) rootView, buildingInputs, guideline, staircaseInput, floorInput, staircaseCodeInput, gateCodeInput, deliveryPlacesSpinnerHeader, deliveryPlacesSpinnerIcon, deliveryPlacesSpinner, deliveryPlacesDivider, deliveryPlaceInfo, deliveryTimesSpinnerHeader, deliveryTimesSpinnerIcon, deliveryTimesSpinner, deliveryTimesDivider, deliveryTimeInfo, additionalInformationInput);
    }
    // Control reaches this line only through a break, so id is the first id that failed; its
    // resource name of the form package:id/entry is appended to the message and later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
