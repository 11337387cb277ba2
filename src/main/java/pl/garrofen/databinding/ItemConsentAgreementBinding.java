/*
 * Binds the item_consent_agreement layout: a ConstraintLayout root, a SpannableCheckBox, an error
 * TextView, a nested ConstraintLayout and a group of icon, layout and text views named after
 * marketing loyalty points. inflate produces the view tree and hands it to bind. bind checks six
 * child ids in a fixed order, and the private constructor stores the results in final public
 * fields. Missing any one of them stops binding with a NullPointerException whose message carries
 * the resource name of the first id not found.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.SpannableCheckBox;

public final class ItemConsentAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's SpannableCheckBox, so the view under R.id.agreement_checkbox must be of
   * that type for the assignment in bind to succeed. Its snake_case id differs from this field's
   * name.
   */
  @NonNull
  public final SpannableCheckBox agreementCheckbox;

  @NonNull
  public final TextView errorMessage;

  /**
   * Obtained by id lookup under the root (R.id.main_container) rather than by casting the root, so
   * it is a separate field from rootView.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView marketingLoyaltyPointsIcon;

  @NonNull
  public final ConstraintLayout marketingLoyaltyPointsLayout;

  @NonNull
  public final TextView marketingLoyaltyPointsText;

  private ItemConsentAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableCheckBox agreementCheckbox, @NonNull TextView errorMessage,
      @NonNull ConstraintLayout mainContainer, @NonNull ImageView marketingLoyaltyPointsIcon,
      @NonNull ConstraintLayout marketingLoyaltyPointsLayout,
      @NonNull TextView marketingLoyaltyPointsText) {
    this.rootView = rootView;
    this.agreementCheckbox = agreementCheckbox;
    this.errorMessage = errorMessage;
    this.mainContainer = mainContainer;
    this.marketingLoyaltyPointsIcon = marketingLoyaltyPointsIcon;
    this.marketingLoyaltyPointsLayout = marketingLoyaltyPointsLayout;
    this.marketingLoyaltyPointsText = marketingLoyaltyPointsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false). When attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_consent_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id the exception names: agreement_checkbox, errorMessage,
   * main_container, then the three marketingLoyaltyPoints views. Example: with both errorMessage
   * and marketingLoyaltyPointsText absent, the block exits at errorMessage and the message reports
   * that id.
   */
  @NonNull
  public static ItemConsentAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.agreement_checkbox;
      SpannableCheckBox agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.marketingLoyaltyPointsIcon;
      ImageView marketingLoyaltyPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketingLoyaltyPointsIcon == null) {
        break missingId;
      }

      id = R.id.marketingLoyaltyPointsLayout;
      ConstraintLayout marketingLoyaltyPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingLoyaltyPointsLayout == null) {
        break missingId;
      }

      id = R.id.marketingLoyaltyPointsText;
      TextView marketingLoyaltyPointsText = ViewBindings.findChildViewById(rootView, id);
      if (marketingLoyaltyPointsText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all six lookups pass.
      return new ItemConsentAgreementBinding((ConstraintLayout) rootView, agreementCheckbox,
          errorMessage, mainContainer, marketingLoyaltyPointsIcon, marketingLoyaltyPointsLayout,
          marketingLoyaltyPointsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
