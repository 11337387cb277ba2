/*
 * Binds the item_order_info layout, a LinearLayout root with eighteen child views: nine TextViews,
 * an ImageView, a RecyclerView, four LinearLayouts and three MaterialButtons. inflate creates the
 * tree and passes its root to bind, which resolves each child by id in a fixed order and returns a
 * binding holding every reference, or throws once one is absent. Nothing here sets text, adapters,
 * listeners or visibility; the binding only keeps the view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import pl.garrofen.R;

/**
 * Binding for item_order_info, one diet of the cart: its name, days, price, additions, owner, exclusions and deposits, with edit and remove buttons.
 */
public final class ItemOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dietImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView orderPeriod;

  /**
   * Typed as MaterialButton, so the layout element must be a MaterialButton or a subclass. Any
   * other widget under this id fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final MaterialButton selectOrderPeriod;

  @NonNull
  public final TextView daysAndPrice;

  @NonNull
  public final TextView price;

  /**
   * Only the reference is kept; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView additionsRecyclerview;

  @NonNull
  public final LinearLayout dietOwnerWrapper;

  @NonNull
  public final TextView dietOwnerLabel;

  @NonNull
  public final TextView dietOwner;

  @NonNull
  public final LinearLayout exclusionsPriceLayout;

  @NonNull
  public final TextView exclusionsPriceLabel;

  @NonNull
  public final TextView exclusionsDaysAndPrice;

  @NonNull
  public final TextView exclusionsPriceSum;

  @NonNull
  public final LinearLayout dietDepositsLayout;

  /**
   * R.id.depositsContainer is the same id that ItemOrderDepositsBinding binds. The lookup in bind
   * is confined to this root, so the views of the two layouts do not mix.
   */
  @NonNull
  public final LinearLayout depositsContainer;

  @NonNull
  public final MaterialButton editDiet;

  /**
   * The last lookup in bind, so its id appears in the error message only when every other view was
   * found.
   */
  @NonNull
  public final MaterialButton deleteDiet;

  /**
   * Arguments are matched by position alone, and many parameters share a type. Swapping two
   * TextView arguments in bind would still compile and bind the wrong views.
   */
  private ItemOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dietImage,
      @NonNull TextView description,
      @NonNull TextView orderPeriod,
      @NonNull MaterialButton selectOrderPeriod,
      @NonNull TextView daysAndPrice,
      @NonNull TextView price,
      @NonNull RecyclerView additionsRecyclerview,
      @NonNull LinearLayout dietOwnerWrapper,
      @NonNull TextView dietOwnerLabel,
      @NonNull TextView dietOwner,
      @NonNull LinearLayout exclusionsPriceLayout,
      @NonNull TextView exclusionsPriceLabel,
      @NonNull TextView exclusionsDaysAndPrice,
      @NonNull TextView exclusionsPriceSum,
      @NonNull LinearLayout dietDepositsLayout,
      @NonNull LinearLayout depositsContainer,
      @NonNull MaterialButton editDiet,
      @NonNull MaterialButton deleteDiet) {
    this.rootView = rootView;
    this.dietImage = dietImage;
    this.description = description;
    this.orderPeriod = orderPeriod;
    this.selectOrderPeriod = selectOrderPeriod;
    this.daysAndPrice = daysAndPrice;
    this.price = price;
    this.additionsRecyclerview = additionsRecyclerview;
    this.dietOwnerWrapper = dietOwnerWrapper;
    this.dietOwnerLabel = dietOwnerLabel;
    this.dietOwner = dietOwner;
    this.exclusionsPriceLayout = exclusionsPriceLayout;
    this.exclusionsPriceLabel = exclusionsPriceLabel;
    this.exclusionsDaysAndPrice = exclusionsDaysAndPrice;
    this.exclusionsPriceSum = exclusionsPriceSum;
    this.dietDepositsLayout = dietDepositsLayout;
    this.depositsContainer = depositsContainer;
    this.editDiet = editDiet;
    this.deleteDiet = deleteDiet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding separately keeps root as the layout's own LinearLayout.
    // Passing true to the inflater would return the parent instead, and bind would search from the
    // wrong view.
    View root = inflater.inflate(R.layout.item_order_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This is the first check. Lookups run in field declaration order, so with dietImage and
      // description both absent the message names dietImage only.
      id = R.id.dietImage;
      ImageView dietImage = ViewBindings.findChildViewById(rootView, id);
      if (dietImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.orderPeriod;
      TextView orderPeriod = ViewBindings.findChildViewById(rootView, id);
      if (orderPeriod == null) {
        break missingId;
      }

      id = R.id.selectOrderPeriod;
      MaterialButton selectOrderPeriod = ViewBindings.findChildViewById(rootView, id);
      if (selectOrderPeriod == null) {
        break missingId;
      }

      id = R.id.daysAndPrice;
      TextView daysAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (daysAndPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.additionsRecyclerview;
      RecyclerView additionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (additionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.dietOwnerWrapper;
      LinearLayout dietOwnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerWrapper == null) {
        break missingId;
      }

      id = R.id.dietOwnerLabel;
      TextView dietOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerLabel == null) {
        break missingId;
      }

      id = R.id.dietOwner;
      TextView dietOwner = ViewBindings.findChildViewById(rootView, id);
      if (dietOwner == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceLayout;
      LinearLayout exclusionsPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceLayout == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceLabel;
      TextView exclusionsPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceLabel == null) {
        break missingId;
      }

      id = R.id.exclusionsDaysAndPrice;
      TextView exclusionsDaysAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsDaysAndPrice == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceSum;
      TextView exclusionsPriceSum = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceSum == null) {
        break missingId;
      }

      id = R.id.dietDepositsLayout;
      LinearLayout dietDepositsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietDepositsLayout == null) {
        break missingId;
      }

      // depositsContainer comes after dietDepositsLayout in the lookup order. Finding it does not
      // depend on it being nested inside that layout, since every search starts from rootView.
      id = R.id.depositsContainer;
      LinearLayout depositsContainer = ViewBindings.findChildViewById(rootView, id);
      if (depositsContainer == null) {
        break missingId;
      }

      id = R.id.editDiet;
      MaterialButton editDiet = ViewBindings.findChildViewById(rootView, id);
      if (editDiet == null) {
        break missingId;
      }

      id = R.id.deleteDiet;
      MaterialButton deleteDiet = ViewBindings.findChildViewById(rootView, id);
      if (deleteDiet == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast to LinearLayout is not covered
      // by the null checks, so a root of another type throws ClassCastException here.
      return new ItemOrderInfoBinding((LinearLayout) rootView, dietImage, description, orderPeriod, selectOrderPeriod, daysAndPrice, price, additionsRecyclerview, dietOwnerWrapper, dietOwnerLabel, dietOwner, exclusionsPriceLayout, exclusionsPriceLabel, exclusionsDaysAndPrice, exclusionsPriceSum, dietDepositsLayout, depositsContainer, editDiet, deleteDiet);
    }
    // getResourceName gives the full resource name, so a missing editDiet yields the message
    // prefix followed by a name of the form package:id/editDiet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
