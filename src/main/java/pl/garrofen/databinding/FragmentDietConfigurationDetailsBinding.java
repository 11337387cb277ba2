/*
 * Gives typed, non-null access to the views of the fragment_diet_configuration_details layout.
 * Both inflate overloads build the view tree from that layout and hand it to bind. bind looks up
 * seventeen child views by id and passes them, with the root cast to LinearLayout, to the private
 * constructor. If any lookup fails, bind throws before an instance exists, so a caller never
 * receives an object with a null field.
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

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Binding for fragment_diet_configuration_details: the summary of a configured diet.
 */
public final class FragmentDietConfigurationDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionsPrice;

  @NonNull
  public final TextView dietDescription;

  @NonNull
  public final ImageView dietImage;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final TextView fromToDate;

  @NonNull
  public final TextView loyaltyPointsAmount;

  @NonNull
  public final ImageView loyaltyPointsIcon;

  /**
   * Typed as LinearLayout. The lookup in bind is generic, so if the view under this id had another
   * type, the assignment there would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout loyaltyProgram;

  @NonNull
  public final TextView loyaltyProgramRegulations;

  @NonNull
  public final MaterialButton navigateToMenuPreview;

  @NonNull
  public final TextView numberOfDays;

  @NonNull
  public final TextView priceInRange;

  @NonNull
  public final TextView pricePerDay;

  @NonNull
  public final TextView standardPrice;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView variantDetails;

  /**
   * Called only from bind, after every lookup has succeeded. It stores the references as given and
   * checks nothing itself.
   */
  private FragmentDietConfigurationDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView additionsPrice, @NonNull TextView dietDescription, @NonNull ImageView dietImage, @NonNull TextView dietName, @NonNull TextView discountedPrice, @NonNull TextView fromToDate, @NonNull TextView loyaltyPointsAmount, @NonNull ImageView loyaltyPointsIcon, @NonNull LinearLayout loyaltyProgram, @NonNull TextView loyaltyProgramRegulations, @NonNull MaterialButton navigateToMenuPreview, @NonNull TextView numberOfDays, @NonNull TextView priceInRange, @NonNull TextView pricePerDay, @NonNull TextView standardPrice, @NonNull CustomToolbar toolbar, @NonNull TextView variantDetails) {
    this.rootView = rootView;
    this.additionsPrice = additionsPrice;
    this.dietDescription = dietDescription;
    this.dietImage = dietImage;
    this.dietName = dietName;
    this.discountedPrice = discountedPrice;
    this.fromToDate = fromToDate;
    this.loyaltyPointsAmount = loyaltyPointsAmount;
    this.loyaltyPointsIcon = loyaltyPointsIcon;
    this.loyaltyProgram = loyaltyProgram;
    this.loyaltyProgramRegulations = loyaltyProgramRegulations;
    this.navigateToMenuPreview = navigateToMenuPreview;
    this.numberOfDays = numberOfDays;
    this.priceInRange = priceInRange;
    this.pricePerDay = pricePerDay;
    this.standardPrice = standardPrice;
    this.toolbar = toolbar;
    this.variantDetails = variantDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the layout parameters on the
   * layout's top element are not applied, and the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentDietConfigurationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentDietConfigurationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below. Passing true would make inflate return
    // parent instead of the layout's own top view. parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.fragment_diet_configuration_details, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, keeping the layout parameters built from parent
      // during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in lookup order, and ids after it are
   * never searched. Throws ClassCastException if a found view, or rootView itself, has an
   * unexpected type.
   */
  @NonNull
  public static FragmentDietConfigurationDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it still holds the failing value.
      // Example: if dietImage is absent, id equals R.id.dietImage when control leaves the block,
      // and the fourteen lookups after it never run.
      id = R.id.additionsPrice;
      // findChildViewById searches the views under rootView rather than rootView itself, and
      // returns null instead of throwing when nothing has the id.
      TextView additionsPrice = ViewBindings.findChildViewById(rootView, id);
      if (additionsPrice == null) {
        break missingId;
      }

      id = R.id.dietDescription;
      TextView dietDescription = ViewBindings.findChildViewById(rootView, id);
      if (dietDescription == null) {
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

      id = R.id.discountedPrice;
      TextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.fromToDate;
      TextView fromToDate = ViewBindings.findChildViewById(rootView, id);
      if (fromToDate == null) {
        break missingId;
      }

      id = R.id.loyaltyPointsAmount;
      TextView loyaltyPointsAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsAmount == null) {
        break missingId;
      }

      id = R.id.loyaltyPointsIcon;
      ImageView loyaltyPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsIcon == null) {
        break missingId;
      }

      id = R.id.loyaltyProgram;
      LinearLayout loyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgram == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramRegulations;
      TextView loyaltyProgramRegulations = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramRegulations == null) {
        break missingId;
      }

      id = R.id.navigateToMenuPreview;
      MaterialButton navigateToMenuPreview = ViewBindings.findChildViewById(rootView, id);
      if (navigateToMenuPreview == null) {
        break missingId;
      }

      id = R.id.numberOfDays;
      TextView numberOfDays = ViewBindings.findChildViewById(rootView, id);
      if (numberOfDays == null) {
        break missingId;
      }

      id = R.id.priceInRange;
      TextView priceInRange = ViewBindings.findChildViewById(rootView, id);
      if (priceInRange == null) {
        break missingId;
      }

      id = R.id.pricePerDay;
      TextView pricePerDay = ViewBindings.findChildViewById(rootView, id);
      if (pricePerDay == null) {
        break missingId;
      }

      id = R.id.standardPrice;
      TextView standardPrice = ViewBindings.findChildViewById(rootView, id);
      if (standardPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.variantDetails;
      TextView variantDetails = ViewBindings.findChildViewById(rootView, id);
      if (variantDetails == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root cast happens here, so
      // a wrong root type shows up only after every child has been found.
      return new FragmentDietConfigurationDetailsBinding((LinearLayout) rootView, additionsPrice, dietDescription, dietImage, dietName, discountedPrice, fromToDate, loyaltyPointsAmount, loyaltyPointsIcon, loyaltyProgram, loyaltyProgramRegulations, navigateToMenuPreview, numberOfDays, priceInRange, pricePerDay, standardPrice, toolbar, variantDetails);
    }
    // Runs only after a break. getResourceName turns the integer id into a name of the form
    // package:id/dietImage, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no partly bound instance ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
