/*
 * Wraps the inflated fragment_select_pickup_point layout in an object holding typed references to
 * twenty of its descendant views, two nested bindings and the root ConstraintLayout, so callers
 * reach views through fields instead of repeated lookups. Both inflate overloads end in bind. bind
 * looks up each required id in a fixed order and wraps the included views under searchBar and
 * userDataLayout in their own binding classes. It then passes everything to the private
 * constructor. A binding is only built when every required view exists; otherwise bind throws
 * NullPointerException naming the first missing id. All fields are final, so a binding stays tied
 * to the view tree it was built from.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import pl.garrofen.base.ui.view.errorview.ContentErrorView;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

public final class FragmentSelectPickupPointBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot(), which returns
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final ConstraintLayout buttonNextSection;

  @NonNull
  public final MaterialButton changeDeliveryAddressButton;

  @NonNull
  public final ConstraintLayout detailsSection;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final TextView formattedAddress;

  @NonNull
  public final View formattedAddressBottomDivider;

  @NonNull
  public final LinearLayout formattedAddressContainer;

  @NonNull
  public final ProgressWebView infoDeliveryAddress;

  @NonNull
  public final TextView pickupPointName;

  @NonNull
  public final LinearLayout pickupPointsMapButton;

  @NonNull
  public final ConstraintLayout pickupPointsMapContainer;

  @NonNull
  public final RecyclerView pickupPointsRecycler;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a binding, not a View. bind builds it by passing the view found under R.id.searchBar to
   * ViewSearchBarBinding.bind, so the included layout's inner views are reached through this
   * object.
   */
  @NonNull
  public final ViewSearchBarBinding searchBar;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView showOnMapText;

  /**
   * Also a nested binding rather than a View. It is built from the view found under
   * R.id.userDataLayout via LayoutAddressUserDataBinding.bind.
   */
  @NonNull
  public final LayoutAddressUserDataBinding userDataLayout;

  @NonNull
  public final View variantsTopDivider;

  private FragmentSelectPickupPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull MaterialButton buttonNext,
      @NonNull ConstraintLayout buttonNextSection,
      @NonNull MaterialButton changeDeliveryAddressButton,
      @NonNull ConstraintLayout detailsSection, @NonNull ContentErrorView errorView,
      @NonNull TextView formattedAddress, @NonNull View formattedAddressBottomDivider,
      @NonNull LinearLayout formattedAddressContainer,
      @NonNull ProgressWebView infoDeliveryAddress, @NonNull TextView pickupPointName,
      @NonNull LinearLayout pickupPointsMapButton,
      @NonNull ConstraintLayout pickupPointsMapContainer,
      @NonNull RecyclerView pickupPointsRecycler, @NonNull ImageView pin,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull ViewSearchBarBinding searchBar, @NonNull View separator,
      @NonNull TextView showOnMapText, @NonNull LayoutAddressUserDataBinding userDataLayout,
      @NonNull View variantsTopDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonNext = buttonNext;
    this.buttonNextSection = buttonNextSection;
    this.changeDeliveryAddressButton = changeDeliveryAddressButton;
    this.detailsSection = detailsSection;
    this.errorView = errorView;
    this.formattedAddress = formattedAddress;
    this.formattedAddressBottomDivider = formattedAddressBottomDivider;
    this.formattedAddressContainer = formattedAddressContainer;
    this.infoDeliveryAddress = infoDeliveryAddress;
    this.pickupPointName = pickupPointName;
    this.pickupPointsMapButton = pickupPointsMapButton;
    this.pickupPointsMapContainer = pickupPointsMapContainer;
    this.pickupPointsRecycler = pickupPointsRecycler;
    this.pin = pin;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.separator = separator;
    this.showOnMapText = showOnMapText;
    this.userDataLayout = userDataLayout;
    this.variantsTopDivider = variantsTopDivider;
  }

  /**
   * Returns the same root view that bind received, never a copy or a child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument overload when the view will go into a known parent.
   */
  @NonNull
  public static FragmentSelectPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Passing parent still lets the inflater build matching layout params. Attaching is
    // done by hand below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_select_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree, such as one inflated elsewhere. Each id is searched with
   * ViewBindings.findChildViewById under rootView in declaration order. id is assigned before each
   * lookup, so after a break it still holds the id that failed. Example: if both pin and
   * scrollView are absent, pin is checked first, the block exits with id = R.id.pin, and the
   * message names that resource.
   */
  @NonNull
  public static FragmentSelectPickupPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonNextSection;
      ConstraintLayout buttonNextSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextSection == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddressButton;
      MaterialButton changeDeliveryAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressButton == null) {
        break missingId;
      }

      id = R.id.detailsSection;
      ConstraintLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.formattedAddress;
      TextView formattedAddress = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddress == null) {
        break missingId;
      }

      id = R.id.formattedAddressBottomDivider;
      View formattedAddressBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddressBottomDivider == null) {
        break missingId;
      }

      id = R.id.formattedAddressContainer;
      LinearLayout formattedAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddressContainer == null) {
        break missingId;
      }

      id = R.id.infoDeliveryAddress;
      ProgressWebView infoDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.pickupPointName;
      TextView pickupPointName = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointName == null) {
        break missingId;
      }

      id = R.id.pickupPointsMapButton;
      LinearLayout pickupPointsMapButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointsMapButton == null) {
        break missingId;
      }

      id = R.id.pickupPointsMapContainer;
      ConstraintLayout pickupPointsMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointsMapContainer == null) {
        break missingId;
      }

      id = R.id.pickupPointsRecycler;
      RecyclerView pickupPointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointsRecycler == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The included layout becomes its own binding here, before the ids after it (separator
      // onward) have been checked.
      ViewSearchBarBinding binding_searchBar = ViewSearchBarBinding.bind(searchBar);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showOnMapText;
      TextView showOnMapText = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapText == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      View userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }
      LayoutAddressUserDataBinding binding_userDataLayout = LayoutAddressUserDataBinding.bind(userDataLayout);

      id = R.id.variantsTopDivider;
      View variantsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (variantsTopDivider == null) {
        break missingId;
      }

      // rootView is cast only at this point. A root that is not a ConstraintLayout raises
      // ClassCastException even though every child was found.
      return new FragmentSelectPickupPointBinding((ConstraintLayout) rootView, bottomDivider,
          buttonNext, buttonNextSection, changeDeliveryAddressButton, detailsSection, errorView,
          formattedAddress, formattedAddressBottomDivider, formattedAddressContainer,
          infoDeliveryAddress, pickupPointName, pickupPointsMapButton, pickupPointsMapContainer,
          pickupPointsRecycler, pin, progressBar, scrollView, binding_searchBar, separator,
          showOnMapText, binding_userDataLayout, variantsTopDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
