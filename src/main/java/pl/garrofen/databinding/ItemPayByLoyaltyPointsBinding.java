/*
 * Inflates item_pay_by_loyalty_points, or binds a view inflated from it, keeping typed references
 * to the ConstraintLayout root and 16 descendants. These are eight TextViews, two
 * ConstraintLayouts, two plain Views, a MaterialButton, an ImageView, a CheckBox and a
 * LinearLayout. inflate hands its root to bind, which resolves each id in a fixed sequence and
 * passes all sixteen views to the private constructor only when none is missing. The first absent
 * id ends the sequence and is named in a NullPointerException. A view found under the right id but
 * with the wrong class fails with ClassCastException instead.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;

public final class ItemPayByLoyaltyPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addPoints;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout duePaymentSection;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView oldPrice;

  /**
   * Held as CheckBox, so its checked state and listener are reachable through CompoundButton
   * methods without a cast.
   */
  @NonNull
  public final CheckBox payByPointsCheckBox;

  @NonNull
  public final ConstraintLayout payByPointsSection;

  /**
   * Both dividers are plain Views; bind checks only that something carries each id, not its class.
   */
  @NonNull
  public final View payByPointsSectionBottomDivider;

  @NonNull
  public final View payByPointsSectionTopDivider;

  @NonNull
  public final LinearLayout pointsAmountContainer;

  @NonNull
  public final TextView pointsAndAmount;

  @NonNull
  public final TextView pointsDifference;

  @NonNull
  public final TextView pointsExchangeRate;

  @NonNull
  public final TextView pointsPaymentDescription;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Eight TextView parameters sit among the sixteen, so the argument order in bind must follow
   * this list exactly. Swapping two TextViews compiles yet wires the wrong text fields.
   */
  private ItemPayByLoyaltyPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addPoints, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout duePaymentSection, @NonNull ImageView icon,
      @NonNull TextView oldPrice, @NonNull CheckBox payByPointsCheckBox,
      @NonNull ConstraintLayout payByPointsSection,
      @NonNull View payByPointsSectionBottomDivider,
      @NonNull View payByPointsSectionTopDivider,
      @NonNull LinearLayout pointsAmountContainer, @NonNull TextView pointsAndAmount,
      @NonNull TextView pointsDifference, @NonNull TextView pointsExchangeRate,
      @NonNull TextView pointsPaymentDescription, @NonNull TextView price,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addPoints = addPoints;
    this.descriptionText = descriptionText;
    this.duePaymentSection = duePaymentSection;
    this.icon = icon;
    this.oldPrice = oldPrice;
    this.payByPointsCheckBox = payByPointsCheckBox;
    this.payByPointsSection = payByPointsSection;
    this.payByPointsSectionBottomDivider = payByPointsSectionBottomDivider;
    this.payByPointsSectionTopDivider = payByPointsSectionTopDivider;
    this.pointsAmountContainer = pointsAmountContainer;
    this.pointsAndAmount = pointsAndAmount;
    this.pointsDifference = pointsDifference;
    this.pointsExchangeRate = pointsExchangeRate;
    this.pointsPaymentDescription = pointsPaymentDescription;
    this.price = price;
    this.title = title;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, typed narrower than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the caller adds getRoot() to a container itself if needed.
   */
  @NonNull
  public static ItemPayByLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent gives the root its layout params while returning the item root rather
   * than parent, so bind receives the view it expects. addView then attaches it, which requires
   * parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemPayByLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_by_loyalty_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in the order below. If payByPointsCheckBox and price were both missing,
   * the first five would succeed and the sixth would set id to R.id.payByPointsCheckBox and break
   * out. price would never be looked up, and only the checkbox would be named.
   */
  @NonNull
  public static ItemPayByLoyaltyPointsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addPoints;
      MaterialButton addPoints = ViewBindings.findChildViewById(rootView, id);
      if (addPoints == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.duePaymentSection;
      ConstraintLayout duePaymentSection = ViewBindings.findChildViewById(rootView, id);
      if (duePaymentSection == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.payByPointsCheckBox;
      // The generic lookup casts to CheckBox here, so a view under this id of another class raises
      // ClassCastException at this line.
      CheckBox payByPointsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (payByPointsCheckBox == null) {
        break missingId;
      }

      id = R.id.payByPointsSection;
      ConstraintLayout payByPointsSection = ViewBindings.findChildViewById(rootView, id);
      if (payByPointsSection == null) {
        break missingId;
      }

      // The bottom divider is resolved before the top one, so when both are absent the message
      // names the bottom divider.
      id = R.id.payByPointsSectionBottomDivider;
      View payByPointsSectionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (payByPointsSectionBottomDivider == null) {
        break missingId;
      }

      id = R.id.payByPointsSectionTopDivider;
      View payByPointsSectionTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (payByPointsSectionTopDivider == null) {
        break missingId;
      }

      id = R.id.pointsAmountContainer;
      LinearLayout pointsAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsAmountContainer == null) {
        break missingId;
      }

      id = R.id.pointsAndAmount;
      TextView pointsAndAmount = ViewBindings.findChildViewById(rootView, id);
      if (pointsAndAmount == null) {
        break missingId;
      }

      id = R.id.pointsDifference;
      TextView pointsDifference = ViewBindings.findChildViewById(rootView, id);
      if (pointsDifference == null) {
        break missingId;
      }

      id = R.id.pointsExchangeRate;
      TextView pointsExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (pointsExchangeRate == null) {
        break missingId;
      }

      id = R.id.pointsPaymentDescription;
      TextView pointsPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (pointsPaymentDescription == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, so a wrong root class is detected after all sixteen children
      // have been found.
      return new ItemPayByLoyaltyPointsBinding((ConstraintLayout) rootView, addPoints,
          descriptionText, duePaymentSection, icon, oldPrice, payByPointsCheckBox,
          payByPointsSection, payByPointsSectionBottomDivider, payByPointsSectionTopDivider,
          pointsAmountContainer, pointsAndAmount, pointsDifference, pointsExchangeRate,
          pointsPaymentDescription, price, title);
    }
    // id still holds the constant that failed; getResourceName turns it into a package:type/entry
    // string, for example one ending in id/title when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
