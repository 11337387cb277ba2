/*
 * Gives typed access to the zoned address details screen, including four included sub-layouts that
 * are kept as their own binding types. inflate creates the view tree and delegates to bind. bind
 * resolves twenty-one children in a fixed order and hands them to the private constructor, which
 * stores them as public final fields. If a child is absent, bind stops at the first one it cannot
 * find and throws NullPointerException with that id's resource name. getRoot returns the outer
 * ConstraintLayout. The fields changeDeliveryAddress, detailsLayout, userDataLayout and
 * progressBar hold nested bindings rather than views.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for the fragment_delivery_zoned_address_details layout: the zoned address form with its map.
 */
public final class FragmentDeliveryZonedAddressDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ProgressWebView infoDeliveryAddress;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton validateBasicAddressButton;

  @NonNull
  public final ConstraintLayout formattedAddressContainer;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final TextView deliveryRegionText;

  @NonNull
  public final TextView formattedAddress;

  @NonNull
  public final MaterialButton changeDeliveryAddressButton;

  /**
   * Holds a binding object, not a View. bind found the included layout's root by id and wrapped it
   * with LayoutChangeDeliveryAddressBinding.bind.
   */
  @NonNull
  public final LayoutChangeDeliveryAddressBinding changeDeliveryAddress;

  @NonNull
  public final ProgressWebView mapInfo;

  /**
   * Another included layout, stored as a LayoutDeliveryZonedAddressDetailsInputsBinding built from
   * the view found under this id.
   */
  @NonNull
  public final LayoutDeliveryZonedAddressDetailsInputsBinding detailsLayout;

  /**
   * Kept as a plain View, so callers get no widget-specific methods through it. The lookup still
   * fails the whole bind if the id is absent.
   */
  @NonNull
  public final View detailsLayoutBottomDivider;

  /**
   * Included layout wrapped as LayoutAddressUserDataBinding, built in the same way as
   * detailsLayout.
   */
  @NonNull
  public final LayoutAddressUserDataBinding userDataLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialButton saveAddressButton;

  /**
   * A FrameLayout and the MaterialButton saveAddressButtonNoSession are looked up by separate ids,
   * and both must be present, alongside saveAddressButton.
   */
  @NonNull
  public final FrameLayout saveAddressButtonNoSessionSection;

  @NonNull
  public final MaterialButton saveAddressButtonNoSession;

  /**
   * Unlike the address-list screen, whose progressBar is a ProgressBar widget, here the same field
   * name holds a ViewProgressBarBinding of an included layout.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  /**
   * Takes one argument per field in declaration order. Several parameters share a type (the two
   * ProgressWebViews, the four plain Views), so swapping same-typed arguments would compile and
   * silently mix up fields.
   */
  private FragmentDeliveryZonedAddressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar toolbar,
      @NonNull ProgressWebView infoDeliveryAddress,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton validateBasicAddressButton,
      @NonNull ConstraintLayout formattedAddressContainer,
      @NonNull ImageView pin,
      @NonNull TextView deliveryRegionText,
      @NonNull TextView formattedAddress,
      @NonNull MaterialButton changeDeliveryAddressButton,
      @NonNull LayoutChangeDeliveryAddressBinding changeDeliveryAddress,
      @NonNull ProgressWebView mapInfo,
      @NonNull LayoutDeliveryZonedAddressDetailsInputsBinding detailsLayout,
      @NonNull View detailsLayoutBottomDivider,
      @NonNull LayoutAddressUserDataBinding userDataLayout,
      @NonNull View separator,
      @NonNull View bottomDivider,
      @NonNull MaterialButton saveAddressButton,
      @NonNull FrameLayout saveAddressButtonNoSessionSection,
      @NonNull MaterialButton saveAddressButtonNoSession,
      @NonNull ViewProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.infoDeliveryAddress = infoDeliveryAddress;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.validateBasicAddressButton = validateBasicAddressButton;
    this.formattedAddressContainer = formattedAddressContainer;
    this.pin = pin;
    this.deliveryRegionText = deliveryRegionText;
    this.formattedAddress = formattedAddress;
    this.changeDeliveryAddressButton = changeDeliveryAddressButton;
    this.changeDeliveryAddress = changeDeliveryAddress;
    this.mapInfo = mapInfo;
    this.detailsLayout = detailsLayout;
    this.detailsLayoutBottomDivider = detailsLayoutBottomDivider;
    this.userDataLayout = userDataLayout;
    this.separator = separator;
    this.bottomDivider = bottomDivider;
    this.saveAddressButton = saveAddressButton;
    this.saveAddressButtonNoSessionSection = saveAddressButtonNoSessionSection;
    this.saveAddressButtonNoSession = saveAddressButtonNoSession;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryZonedAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryZonedAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for parent without
    // adding it. attachToParent then decides attachment, and when it is true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_delivery_zoned_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryZonedAddressDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If pin and mapInfo are both absent, the checks stop at pin, the
    // seventh lookup, so mapInfo is never searched for and the message names pin.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.infoDeliveryAddress;
      ProgressWebView infoDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.validateBasicAddressButton;
      MaterialButton validateBasicAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (validateBasicAddressButton == null) {
        break missingId;
      }

      id = R.id.formattedAddressContainer;
      ConstraintLayout formattedAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddressContainer == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.deliveryRegionText;
      TextView deliveryRegionText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRegionText == null) {
        break missingId;
      }

      id = R.id.formattedAddress;
      TextView formattedAddress = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddress == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddressButton;
      MaterialButton changeDeliveryAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressButton == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddress;
      // The include's root is first fetched as a plain View so its null check can share the same
      // exit as the widgets. Only a found view reaches the nested bind.
      View changeDeliveryAddressView = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressView == null) {
        break missingId;
      }
      // An exception thrown by the nested bind leaves this method here, before mapInfo and the
      // later ids are looked up.
      LayoutChangeDeliveryAddressBinding changeDeliveryAddress = LayoutChangeDeliveryAddressBinding.bind(changeDeliveryAddressView);

      id = R.id.mapInfo;
      ProgressWebView mapInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapInfo == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      View detailsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutView == null) {
        break missingId;
      }
      // Same pattern as changeDeliveryAddress: the found view is wrapped, and the binding rather
      // than the view goes to the constructor.
      LayoutDeliveryZonedAddressDetailsInputsBinding detailsLayout = LayoutDeliveryZonedAddressDetailsInputsBinding.bind(detailsLayoutView);

      id = R.id.detailsLayoutBottomDivider;
      View detailsLayoutBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutBottomDivider == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      View userDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayoutView == null) {
        break missingId;
      }
      // Wrapped only after the null check above succeeds; an exception from this nested bind ends
      // the method before separator is looked up.
      LayoutAddressUserDataBinding userDataLayout = LayoutAddressUserDataBinding.bind(userDataLayoutView);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.saveAddressButton;
      MaterialButton saveAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButton == null) {
        break missingId;
      }

      id = R.id.saveAddressButtonNoSessionSection;
      FrameLayout saveAddressButtonNoSessionSection = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButtonNoSessionSection == null) {
        break missingId;
      }

      id = R.id.saveAddressButtonNoSession;
      MaterialButton saveAddressButtonNoSession = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButtonNoSession == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The last lookup. Reaching it means all twenty earlier children were found.
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      // Wraps the included progress layout; its binding is what the progressBar field receives.
      ViewProgressBarBinding progressBar = ViewProgressBarBinding.bind(progressBarView);

      // Argument order must match the constructor's parameter list. The cast requires a
      // ConstraintLayout root and throws ClassCastException for any other type.
      return new FragmentDeliveryZonedAddressDetailsBinding((ConstraintLayout) rootView, toolbar, infoDeliveryAddress, nestedScrollView, recyclerView, validateBasicAddressButton, formattedAddressContainer, pin, deliveryRegionText, formattedAddress, changeDeliveryAddressButton, changeDeliveryAddress, mapInfo, detailsLayout, detailsLayoutBottomDivider, userDataLayout, separator, bottomDivider, saveAddressButton, saveAddressButtonNoSessionSection, saveAddressButtonNoSession, progressBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
