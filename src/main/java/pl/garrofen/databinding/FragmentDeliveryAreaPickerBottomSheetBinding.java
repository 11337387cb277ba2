/*
 * Binds the delivery-area picker bottom sheet layout, whose root is a CoordinatorLayout, to typed
 * fields for its choose button, area list, sheet container and toolbar. inflate builds the tree
 * from R.layout.fragment_delivery_area_picker_bottom_sheet and passes it to bind. bind finds the
 * four children in order and either constructs the binding or throws, naming the first id it could
 * not find.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

public final class FragmentDeliveryAreaPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonChoose;

  @NonNull
  public final RecyclerView deliveryAreasListRecycler;

  /**
   * A ConstraintLayout found by id under the coordinator root; it is a separate child, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentDeliveryAreaPickerBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonChoose, @NonNull RecyclerView deliveryAreasListRecycler,
      @NonNull ConstraintLayout sheetContainer, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChoose = buttonChoose;
    this.deliveryAreasListRecycler = deliveryAreasListRecycler;
    this.sheetContainer = sheetContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAreaPickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAreaPickerBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout's CoordinatorLayout root even when a
    // parent is given; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_delivery_area_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root to CoordinatorLayout happens only in the constructor call after all four
   * lookups pass, so a wrongly typed root surfaces as ClassCastException rather than through the
   * missing-id message.
   */
  @NonNull
  public static FragmentDeliveryAreaPickerBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonChoose;
      MaterialButton buttonChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoose == null) {
        break missingId;
      }

      id = R.id.deliveryAreasListRecycler;
      RecyclerView deliveryAreasListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAreasListRecycler == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDeliveryAreaPickerBottomSheetBinding((CoordinatorLayout) rootView,
          buttonChoose, deliveryAreasListRecycler, sheetContainer, toolbar);
    }
    // If, for example, buttonChoose and toolbar are both absent, only buttonChoose is named, since
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
