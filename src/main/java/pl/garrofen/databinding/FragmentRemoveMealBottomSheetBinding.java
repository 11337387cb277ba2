/*
 * Binds the child views of the fragment_remove_meal_bottom_sheet layout to typed public fields, so
 * callers need no lookups of their own. Either inflate overload creates the tree and hands its
 * root to bind, and bind can also take a tree that already exists. bind finds all eleven required
 * views by id in a fixed order and builds the instance only if each one is present. Otherwise it
 * throws, naming the first id it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * assigned once and is non-null by then.
 */
public final class FragmentRemoveMealBottomSheetBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout there; it is exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView doNotWasteFoodText;

  @NonNull
  public final TextView loyaltyPointsFooterText;

  @NonNull
  public final TextView loyaltyPointsHeaderText;

  @NonNull
  public final ImageView loyaltyPointsIcon;

  @NonNull
  public final TextView loyaltyPointsRegulations;

  @NonNull
  public final TextView loyaltyPointsText;

  @NonNull
  public final LinearLayout loyaltyPointsTextContainer;

  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final TextView removeMealPremissionText;

  private FragmentRemoveMealBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView close, @NonNull MaterialButton confirmButton,
      @NonNull TextView doNotWasteFoodText, @NonNull TextView loyaltyPointsFooterText,
      @NonNull TextView loyaltyPointsHeaderText, @NonNull ImageView loyaltyPointsIcon,
      @NonNull TextView loyaltyPointsRegulations, @NonNull TextView loyaltyPointsText,
      @NonNull LinearLayout loyaltyPointsTextContainer, @NonNull LinearLayout parentContainer,
      @NonNull TextView removeMealPremissionText) {
    this.rootView = rootView;
    this.close = close;
    this.confirmButton = confirmButton;
    this.doNotWasteFoodText = doNotWasteFoodText;
    this.loyaltyPointsFooterText = loyaltyPointsFooterText;
    this.loyaltyPointsHeaderText = loyaltyPointsHeaderText;
    this.loyaltyPointsIcon = loyaltyPointsIcon;
    this.loyaltyPointsRegulations = loyaltyPointsRegulations;
    this.loyaltyPointsText = loyaltyPointsText;
    this.loyaltyPointsTextContainer = loyaltyPointsTextContainer;
    this.parentContainer = parentContainer;
    this.removeMealPremissionText = removeMealPremissionText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view passed to bind; for a binding made by inflate that is the layout root,
    // attached to a parent only if attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentRemoveMealBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from one and stays unattached, so the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveMealBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs; attaching happens afterwards by hand. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_remove_meal_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveMealBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      // Only the root's descendants are searched. A view under this id but of another class throws
      // ClassCastException here instead of the missing-view exception.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // id moves forward before each lookup, so at a break it names the view just searched. If
      // close exists but confirm_button does not, the message names confirm_button and later ids
      // are never tried.
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.do_not_waste_food_text;
      TextView doNotWasteFoodText = ViewBindings.findChildViewById(rootView, id);
      if (doNotWasteFoodText == null) {
        break missingId;
      }

      id = R.id.loyalty_points_footer_text;
      TextView loyaltyPointsFooterText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsFooterText == null) {
        break missingId;
      }

      id = R.id.loyalty_points_header_text;
      TextView loyaltyPointsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsHeaderText == null) {
        break missingId;
      }

      id = R.id.loyalty_points_icon;
      ImageView loyaltyPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsIcon == null) {
        break missingId;
      }

      id = R.id.loyalty_points_regulations;
      TextView loyaltyPointsRegulations = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsRegulations == null) {
        break missingId;
      }

      id = R.id.loyalty_points_text;
      TextView loyaltyPointsText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsText == null) {
        break missingId;
      }

      id = R.id.loyalty_points_text_container;
      LinearLayout loyaltyPointsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsTextContainer == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      LinearLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.remove_meal_premission_text;
      TextView removeMealPremissionText = ViewBindings.findChildViewById(rootView, id);
      if (removeMealPremissionText == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout; any other class throws ClassCastException
      // even when all eleven children were found.
      return new FragmentRemoveMealBottomSheetBinding((CoordinatorLayout) rootView, close,
          confirmButton, doNotWasteFoodText, loyaltyPointsFooterText, loyaltyPointsHeaderText,
          loyaltyPointsIcon, loyaltyPointsRegulations, loyaltyPointsText, loyaltyPointsTextContainer,
          parentContainer, removeMealPremissionText);
    }
    // getResourceName gives package:type/name, for example "Missing required view with ID:
    // pl.garrofen:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
