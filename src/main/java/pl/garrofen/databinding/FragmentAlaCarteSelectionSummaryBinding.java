/*
 * Gives typed, non-null access to the eleven child views of the
 * fragment_ala_carte_selection_summary layout under a LinearLayout root. They are a toolbar, diet
 * image, name and description, standard and discounted prices, the loyaltyProgram layout, and
 * loyaltyPointsIcon, loyaltyPointsAmount and loyaltyProgramRegulations. The eleventh is the
 * selectedMealsContainer LinearLayout. The inflate overloads build the tree and pass its root to
 * bind, which resolves the eleven children by ID in that order and builds the binding only when
 * none is missing. The first absent ID aborts binding with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.base.ui.view.CustomToolbar;

import pl.garrofen.R;

public final class FragmentAlaCarteSelectionSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ImageView dietImage;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView dietDescription;

  @NonNull
  public final TextView standardPrice;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final LinearLayout loyaltyProgram;

  @NonNull
  public final ImageView loyaltyPointsIcon;

  @NonNull
  public final TextView loyaltyPointsAmount;

  @NonNull
  public final TextView loyaltyProgramRegulations;

  @NonNull
  public final LinearLayout selectedMealsContainer;

  /**
   * Six parameters are TextViews, two are ImageViews, and three are LinearLayouts counting the
   * root. A swapped argument in bind therefore compiles yet wires the wrong view, so keep the
   * order matched to that call.
   */
  private FragmentAlaCarteSelectionSummaryBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull ImageView dietImage, @NonNull TextView dietName, @NonNull TextView dietDescription, @NonNull TextView standardPrice, @NonNull TextView discountedPrice, @NonNull LinearLayout loyaltyProgram, @NonNull ImageView loyaltyPointsIcon, @NonNull TextView loyaltyPointsAmount, @NonNull TextView loyaltyProgramRegulations, @NonNull LinearLayout selectedMealsContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dietImage = dietImage;
    this.dietName = dietName;
    this.dietDescription = dietDescription;
    this.standardPrice = standardPrice;
    this.discountedPrice = discountedPrice;
    this.loyaltyProgram = loyaltyProgram;
    this.loyaltyPointsIcon = loyaltyPointsIcon;
    this.loyaltyPointsAmount = loyaltyPointsAmount;
    this.loyaltyProgramRegulations = loyaltyProgramRegulations;
    this.selectedMealsContainer = selectedMealsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlaCarteSelectionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlaCarteSelectionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent. A non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_ala_carte_selection_summary, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlaCarteSelectionSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup. If only loyaltyPointsAmount is absent, the
    // eight lookups before it pass and the message names the loyaltyPointsAmount ID.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dietImage;
      ImageView dietImage = ViewBindings.findChildViewById(rootView, id);
      if (dietImage == null) {
        break missingId;
      }

      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.dietDescription;
      TextView dietDescription = ViewBindings.findChildViewById(rootView, id);
      if (dietDescription == null) {
        break missingId;
      }

      id = R.id.standardPrice;
      TextView standardPrice = ViewBindings.findChildViewById(rootView, id);
      if (standardPrice == null) {
        break missingId;
      }

      id = R.id.discountedPrice;
      TextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.loyaltyProgram;
      // Cast to LinearLayout on assignment, so a view with this ID of another type throws
      // ClassCastException instead of taking the missing-ID path.
      LinearLayout loyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgram == null) {
        break missingId;
      }

      id = R.id.loyaltyPointsIcon;
      ImageView loyaltyPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsIcon == null) {
        break missingId;
      }

      id = R.id.loyaltyPointsAmount;
      TextView loyaltyPointsAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsAmount == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramRegulations;
      TextView loyaltyProgramRegulations = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramRegulations == null) {
        break missingId;
      }

      id = R.id.selectedMealsContainer;
      LinearLayout selectedMealsContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedMealsContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAlaCarteSelectionSummaryBinding((LinearLayout) rootView, toolbar, dietImage, dietName, dietDescription, standardPrice, discountedPrice, loyaltyProgram, loyaltyPointsIcon, loyaltyPointsAmount, loyaltyProgramRegulations, selectedMealsContainer);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
