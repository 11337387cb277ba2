/*
 * Turns the address-list layout into typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up four required children by id and hands them to the
 * private constructor. The finished binding exposes those children as public final fields and the
 * root through getRoot. bind is the only way to get an instance: if a child is absent, it throws
 * NullPointerException naming the first absent id rather than returning a partly filled binding.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import com.google.android.material.button.MaterialButton;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Holds the views of fragment_delivery_address_list: the saved addresses, the add-address button and a progress bar.
 */
public final class FragmentDeliveryAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final RecyclerView deliveryAddressRecycler;

  @NonNull
  public final MaterialButton addNewAddressButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Called only from bind, after all four lookups have returned non-null, so none of the stored
   * references is null.
   */
  private FragmentDeliveryAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbar toolbar, @NonNull RecyclerView deliveryAddressRecycler, @NonNull MaterialButton addNewAddressButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.deliveryAddressRecycler = deliveryAddressRecycler;
    this.addNewAddressButton = addNewAddressButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params suited to
    // parent, while attachToParent decides attachment separately. When that flag is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_delivery_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. If both
    // deliveryAddressRecycler and progressBar are absent, the checks stop at
    // deliveryAddressRecycler and the message names it.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.deliveryAddressRecycler;
      RecyclerView deliveryAddressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressRecycler == null) {
        break missingId;
      }

      id = R.id.addNewAddressButton;
      MaterialButton addNewAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddressButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentDeliveryAddressListBinding((ConstraintLayout) rootView, toolbar, deliveryAddressRecycler, addNewAddressButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
