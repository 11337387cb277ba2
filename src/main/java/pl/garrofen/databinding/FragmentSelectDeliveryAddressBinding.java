/*
 * Collects the views of the delivery-address selection screen: a next button, its section layout,
 * an address recycler, an error view and a progress bar. Either inflate path creates the view tree
 * and calls bind. bind resolves the five children by id and only then calls the private
 * constructor, so a caller never sees a partly filled instance. getRoot returns the same root
 * object each time.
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
import com.google.android.material.button.MaterialButton;
import pl.garrofen.R;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Holds typed references to the views of R.layout.fragment_select_delivery_address, whose root is a
 * ConstraintLayout; bind throws before construction if any listed view is absent.
 */
public final class FragmentSelectDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  /**
   * buttonNextSection is a nested ConstraintLayout found by its own lookup. All lookups start from
   * the root, so the order in bind only decides which id is reported when several are missing.
   */
  @NonNull
  public final ConstraintLayout buttonNextSection;

  @NonNull
  public final RecyclerView deliveryAddressRecycler;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSelectDeliveryAddressBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonNext, @NonNull ConstraintLayout buttonNextSection, @NonNull RecyclerView deliveryAddressRecycler, @NonNull ContentErrorView errorView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonNextSection = buttonNextSection;
    this.deliveryAddressRecycler = deliveryAddressRecycler;
    this.errorView = errorView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment, if requested, happens explicitly after
    // inflation, and requesting it with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_select_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeliveryAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.deliveryAddressRecycler;
      RecyclerView deliveryAddressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressRecycler == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, matching getRoot's
      // declared return type.
      return new FragmentSelectDeliveryAddressBinding((ConstraintLayout) rootView, buttonNext, buttonNextSection, deliveryAddressRecycler, errorView, progressBar);
    }
    // Example: a layout with every view except errorView exits the block after four lookups, and
    // the message ends with the resource name of errorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
