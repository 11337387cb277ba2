/*
 * Inflates item_order_info_ala_carte, or binds a view already inflated from it, and holds typed
 * references to the ConstraintLayout root and 23 descendants found by id. Among them are buttons,
 * text views, image buttons, a TabLayout, a Barrier and several nested layouts. Both inflate
 * overloads end in bind, which walks the ids one by one in a fixed order; the private constructor
 * runs only after every one is found. A missing id aborts the walk at once and the exception names
 * it, so later ids are never looked up. Callers then read the public final fields directly.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import pl.garrofen.R;

public final class ItemOrderInfoAlaCarteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is still a View in the hierarchy with its own id, so bind finds and
   * requires it like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Held as the material TabLayout type, so its tab API is reachable without a cast.
   */
  @NonNull
  public final TabLayout daysTabLayout;

  @NonNull
  public final MaterialButton deleteDiet;

  @NonNull
  public final LinearLayout depositsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout dietDepositsLayout;

  @NonNull
  public final ImageView dietImage;

  @NonNull
  public final TextView dietOwner;

  @NonNull
  public final TextView dietOwnerLabel;

  @NonNull
  public final LinearLayout dietOwnerWrapper;

  /**
   * Declared only as View, so bind accepts any view class under this id, and callers get just the
   * View API.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton editDiet;

  @NonNull
  public final TextView exclusionsDaysAndPrice;

  @NonNull
  public final TextView exclusionsPriceLabel;

  @NonNull
  public final ConstraintLayout exclusionsPriceLayout;

  @NonNull
  public final TextView exclusionsPriceSum;

  @NonNull
  public final ImageButton leftImageButton;

  @NonNull
  public final LinearLayout orderInfoRecyclerview;

  /**
   * A plain View like divider and view2; the lookup places no type constraint on it beyond View.
   */
  @NonNull
  public final View paddingView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton rightImageButton;

  @NonNull
  public final ConstraintLayout toolbarWrapper;

  @NonNull
  public final View view2;

  /**
   * All 23 children arrive by position, and many share a type (TextView, View, ConstraintLayout,
   * LinearLayout, MaterialButton, ImageButton). This parameter order must therefore match the call
   * in bind exactly: a swap of same-typed arguments still compiles but binds the wrong views.
   */
  private ItemOrderInfoAlaCarteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TabLayout daysTabLayout, @NonNull MaterialButton deleteDiet,
      @NonNull LinearLayout depositsContainer, @NonNull TextView description,
      @NonNull ConstraintLayout dietDepositsLayout, @NonNull ImageView dietImage,
      @NonNull TextView dietOwner, @NonNull TextView dietOwnerLabel,
      @NonNull LinearLayout dietOwnerWrapper, @NonNull View divider, @NonNull MaterialButton editDiet,
      @NonNull TextView exclusionsDaysAndPrice, @NonNull TextView exclusionsPriceLabel,
      @NonNull ConstraintLayout exclusionsPriceLayout, @NonNull TextView exclusionsPriceSum,
      @NonNull ImageButton leftImageButton, @NonNull LinearLayout orderInfoRecyclerview,
      @NonNull View paddingView, @NonNull TextView price, @NonNull ImageButton rightImageButton,
      @NonNull ConstraintLayout toolbarWrapper, @NonNull View view2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.daysTabLayout = daysTabLayout;
    this.deleteDiet = deleteDiet;
    this.depositsContainer = depositsContainer;
    this.description = description;
    this.dietDepositsLayout = dietDepositsLayout;
    this.dietImage = dietImage;
    this.dietOwner = dietOwner;
    this.dietOwnerLabel = dietOwnerLabel;
    this.dietOwnerWrapper = dietOwnerWrapper;
    this.divider = divider;
    this.editDiet = editDiet;
    this.exclusionsDaysAndPrice = exclusionsDaysAndPrice;
    this.exclusionsPriceLabel = exclusionsPriceLabel;
    this.exclusionsPriceLayout = exclusionsPriceLayout;
    this.exclusionsPriceSum = exclusionsPriceSum;
    this.leftImageButton = leftImageButton;
    this.orderInfoRecyclerview = orderInfoRecyclerview;
    this.paddingView = paddingView;
    this.price = price;
    this.rightImageButton = rightImageButton;
    this.toolbarWrapper = toolbarWrapper;
    this.view2 = view2;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root has no parent to build layout
   * params from.
   */
  @NonNull
  public static ItemOrderInfoAlaCarteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params to the inflated root. Passing false to the inflater
   * and calling addView separately keeps the returned view as the item root rather than parent.
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemOrderInfoAlaCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_info_ala_carte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Costs one findChildViewById per child, 23 in the success case. For example, if dietOwner is
   * absent, the seven lookups from barrier to dietImage succeed. The eighth then breaks out with
   * id set to R.id.dietOwner, and the remaining fifteen ids are never tried.
   */
  @NonNull
  public static ItemOrderInfoAlaCarteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic, so the local's declared type sets the expected class. A view
      // with this id but of another class throws ClassCastException here instead of being reported
      // as missing.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.daysTabLayout;
      TabLayout daysTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysTabLayout == null) {
        break missingId;
      }

      id = R.id.deleteDiet;
      MaterialButton deleteDiet = ViewBindings.findChildViewById(rootView, id);
      if (deleteDiet == null) {
        break missingId;
      }

      id = R.id.depositsContainer;
      LinearLayout depositsContainer = ViewBindings.findChildViewById(rootView, id);
      if (depositsContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dietDepositsLayout;
      ConstraintLayout dietDepositsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietDepositsLayout == null) {
        break missingId;
      }

      id = R.id.dietImage;
      ImageView dietImage = ViewBindings.findChildViewById(rootView, id);
      if (dietImage == null) {
        break missingId;
      }

      id = R.id.dietOwner;
      TextView dietOwner = ViewBindings.findChildViewById(rootView, id);
      if (dietOwner == null) {
        break missingId;
      }

      id = R.id.dietOwnerLabel;
      TextView dietOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerLabel == null) {
        break missingId;
      }

      id = R.id.dietOwnerWrapper;
      LinearLayout dietOwnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerWrapper == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed View, so any view class under R.id.divider passes; only its absence stops bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editDiet;
      MaterialButton editDiet = ViewBindings.findChildViewById(rootView, id);
      if (editDiet == null) {
        break missingId;
      }

      id = R.id.exclusionsDaysAndPrice;
      TextView exclusionsDaysAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsDaysAndPrice == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceLabel;
      TextView exclusionsPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceLabel == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceLayout;
      ConstraintLayout exclusionsPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceLayout == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceSum;
      TextView exclusionsPriceSum = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceSum == null) {
        break missingId;
      }

      id = R.id.leftImageButton;
      ImageButton leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      id = R.id.orderInfoRecyclerview;
      // Resolved as a LinearLayout; a layout that gives this id to another view class fails the
      // implicit cast at this assignment.
      LinearLayout orderInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoRecyclerview == null) {
        break missingId;
      }

      id = R.id.paddingView;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      ImageButton rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      ConstraintLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast comes last, after all 23 children are found. So a root that is not a
      // ConstraintLayout surfaces as ClassCastException only once every id is present.
      return new ItemOrderInfoAlaCarteBinding((ConstraintLayout) rootView, barrier, daysTabLayout,
          deleteDiet, depositsContainer, description, dietDepositsLayout, dietImage, dietOwner,
          dietOwnerLabel, dietOwnerWrapper, divider, editDiet, exclusionsDaysAndPrice,
          exclusionsPriceLabel, exclusionsPriceLayout, exclusionsPriceSum, leftImageButton,
          orderInfoRecyclerview, paddingView, price, rightImageButton, toolbarWrapper, view2);
    }
    // id still holds the constant whose lookup failed; getResourceName turns it into a
    // package:type/entry string, such as one ending in id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
