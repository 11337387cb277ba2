/*
 * Binds the fragment_delivery_address_details layout, rooted in a ConstraintLayout, to twenty-one
 * fields. Three of these are nested bindings for included layouts:
 * LayoutChangeDeliveryAddressBinding, LayoutDeliveryAddressInputsBinding and
 * LayoutAddressUserDataBinding. The inflate overloads create the view tree and hand it to bind.
 * bind walks the ids in field order and converts each included view into its own binding as soon
 * as it is found. Any exception from a nested bind leaves this bind before later ids are checked,
 * and the private constructor runs only after every lookup succeeds.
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

import pl.garrofen.R;
import com.google.android.material.button.MaterialButton;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * The address form of the plain (not zoned) delivery address.
 */
public final class FragmentDeliveryAddressDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three fields typed as plain View, along with detailsLayoutBottomDivider and separator.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Holds the nested binding produced from the view with id changeDeliveryAddress, not that view
   * itself.
   */
  @NonNull
  public final LayoutChangeDeliveryAddressBinding changeDeliveryAddress;

  /**
   * A MaterialButton bound under its own id, separate from the changeDeliveryAddress nested
   * binding.
   */
  @NonNull
  public final MaterialButton changeDeliveryAddressButton;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final LayoutDeliveryAddressInputsBinding deliveryAddressInputs;

  @NonNull
  public final TextView deliveryRegionText;

  @NonNull
  public final View detailsLayoutBottomDivider;

  @NonNull
  public final TextView formattedAddress;

  @NonNull
  public final LinearLayout formattedAddressContainer;

  @NonNull
  public final ProgressWebView infoDeliveryAddress;

  @NonNull
  public final ProgressWebView mapInfo;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveAddressButtonNoSession;

  @NonNull
  public final LinearLayout saveAddressButtonNoSessionSection;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Nested binding for the view under R.id.userDataLayout, the last of the three built inside
   * bind.
   */
  @NonNull
  public final LayoutAddressUserDataBinding userDataLayout;

  @NonNull
  public final MaterialButton validateBasicAddressButton;

  /**
   * Takes twenty-two parameters, including the root, in the same order as bind's lookups. Several
   * share a type (four MaterialButtons, three plain Views, two ProgressWebViews, two
   * LinearLayouts, two TextViews), so a reordering mistake would still compile.
   */
  private FragmentDeliveryAddressDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull LayoutChangeDeliveryAddressBinding changeDeliveryAddress, @NonNull MaterialButton changeDeliveryAddressButton, @NonNull NestedScrollView contentLayout, @NonNull LayoutDeliveryAddressInputsBinding deliveryAddressInputs, @NonNull TextView deliveryRegionText, @NonNull View detailsLayoutBottomDivider, @NonNull TextView formattedAddress, @NonNull LinearLayout formattedAddressContainer, @NonNull ProgressWebView infoDeliveryAddress, @NonNull ProgressWebView mapInfo, @NonNull ImageView pin, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull MaterialButton saveAddressButtonNoSession, @NonNull LinearLayout saveAddressButtonNoSessionSection, @NonNull MaterialButton saveButton, @NonNull View separator, @NonNull CustomToolbar toolbar, @NonNull LayoutAddressUserDataBinding userDataLayout, @NonNull MaterialButton validateBasicAddressButton) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.changeDeliveryAddress = changeDeliveryAddress;
    this.changeDeliveryAddressButton = changeDeliveryAddressButton;
    this.contentLayout = contentLayout;
    this.deliveryAddressInputs = deliveryAddressInputs;
    this.deliveryRegionText = deliveryRegionText;
    this.detailsLayoutBottomDivider = detailsLayoutBottomDivider;
    this.formattedAddress = formattedAddress;
    this.formattedAddressContainer = formattedAddressContainer;
    this.infoDeliveryAddress = infoDeliveryAddress;
    this.mapInfo = mapInfo;
    this.pin = pin;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.saveAddressButtonNoSession = saveAddressButtonNoSession;
    this.saveAddressButtonNoSessionSection = saveAddressButtonNoSessionSection;
    this.saveButton = saveButton;
    this.separator = separator;
    this.toolbar = toolbar;
    this.userDataLayout = userDataLayout;
    this.validateBasicAddressButton = validateBasicAddressButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind needs. With
    // attachToParent true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_delivery_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryAddressDetailsBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so whichever check breaks out leaves the right id
    // for the error message.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      // Found as a plain View, and only checked for null, so any view class under this id is
      // accepted.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddress;
      // Looked up untyped because LayoutChangeDeliveryAddressBinding.bind is given a View. Only
      // this null check guards that nested call.
      View changeDeliveryAddressView = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressView == null) {
        break missingId;
      }
      // Runs before changeDeliveryAddressButton and later ids are checked. An exception thrown
      // here propagates out of this bind, and those views are never looked up.
      LayoutChangeDeliveryAddressBinding binding_changeDeliveryAddress = LayoutChangeDeliveryAddressBinding.bind(changeDeliveryAddressView);

      id = R.id.changeDeliveryAddressButton;
      MaterialButton changeDeliveryAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deliveryAddressInputs;
      View deliveryAddressInputsView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressInputsView == null) {
        break missingId;
      }
      // Second nested binding, following the same pattern: a null check, then conversion, before
      // deliveryRegionText is looked up.
      LayoutDeliveryAddressInputsBinding binding_deliveryAddressInputs = LayoutDeliveryAddressInputsBinding.bind(deliveryAddressInputsView);

      id = R.id.deliveryRegionText;
      TextView deliveryRegionText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRegionText == null) {
        break missingId;
      }

      id = R.id.detailsLayoutBottomDivider;
      View detailsLayoutBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutBottomDivider == null) {
        break missingId;
      }

      id = R.id.formattedAddress;
      TextView formattedAddress = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddress == null) {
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

      id = R.id.mapInfo;
      ProgressWebView mapInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapInfo == null) {
        break missingId;
      }

      // Example: if only pin is missing, the earlier lookups succeed and both earlier nested binds
      // have already run. The message then names the resource of R.id.pin.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked before saveAddressButtonNoSessionSection. The order matters only for which id is
      // reported when both are missing.
      id = R.id.saveAddressButtonNoSession;
      MaterialButton saveAddressButtonNoSession = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButtonNoSession == null) {
        break missingId;
      }

      id = R.id.saveAddressButtonNoSessionSection;
      LinearLayout saveAddressButtonNoSessionSection = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButtonNoSessionSection == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      View userDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayoutView == null) {
        break missingId;
      }
      // Third nested binding, built after toolbar. At this point only validateBasicAddressButton
      // is still unchecked.
      LayoutAddressUserDataBinding binding_userDataLayout = LayoutAddressUserDataBinding.bind(userDataLayoutView);

      id = R.id.validateBasicAddressButton;
      MaterialButton validateBasicAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (validateBasicAddressButton == null) {
        break missingId;
      }

      // The nested bindings, not their source views, are passed in the positions of
      // changeDeliveryAddress, deliveryAddressInputs and userDataLayout. The root is cast to
      // ConstraintLayout.
      return new FragmentDeliveryAddressDetailsBinding((ConstraintLayout) rootView, bottomDivider, binding_changeDeliveryAddress, changeDeliveryAddressButton, contentLayout, binding_deliveryAddressInputs, deliveryRegionText, detailsLayoutBottomDivider, formattedAddress, formattedAddressContainer, infoDeliveryAddress, mapInfo, pin, progressBar, recyclerView, saveAddressButtonNoSession, saveAddressButtonNoSessionSection, saveButton, separator, toolbar, binding_userDataLayout, validateBasicAddressButton);
    }
    // Reached only through a break. getResourceName converts the stored id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
