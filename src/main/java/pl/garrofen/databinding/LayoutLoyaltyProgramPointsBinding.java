/*
 * Turns the layout_loyalty_program_points layout into typed fields: a MaterialCardView root
 * holding text views, image views, a Spinner, a RecyclerView, a MaterialButton, and two cards each
 * with an inner ConstraintLayout. inflate builds the tree from the layout and passes the root to
 * bind, which requires seventeen child views by id, checked alphabetically, and throws naming the
 * first one absent; the private constructor then stores them. No field repeats the root, which is
 * reachable only through getRoot() as a MaterialCardView.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

public final class LayoutLoyaltyProgramPointsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * bankTransferCard and onlinePaymentCard are cards found under the root, each paired with a
   * ConstraintLayout of its own id, bankTransferPayment and onlinePayment; all four are required.
   */
  @NonNull
  public final MaterialCardView bankTransferCard;

  @NonNull
  public final ConstraintLayout bankTransferPayment;

  /**
   * A MaterialButton, so a plain Button with this id fails the cast in bind.
   */
  @NonNull
  public final MaterialButton buyNowButton;

  /**
   * Typed as a plain View, so any view type with id divider passes the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Looked up independently of spinner; this class does not link the two.
   */
  @NonNull
  public final ImageView icOpenSpinnerImage;

  @NonNull
  public final ConstraintLayout onlinePayment;

  @NonNull
  public final MaterialCardView onlinePaymentCard;

  @NonNull
  public final TextView paymentMethodName;

  @NonNull
  public final ImageView paymentOperatorLogo;

  @NonNull
  public final ConstraintLayout paymentOptionView;

  @NonNull
  public final LinearLayout paymentOptions;

  @NonNull
  public final TextView pointsAndAmount;

  @NonNull
  public final TextView pointsExchangeRate;

  /**
   * A plain android.widget.Spinner, so the view with this id must be a Spinner or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView spinnerHeader;

  /**
   * This class only finds the recycler; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView topUpAmountRecycler;

  @NonNull
  public final TextView yourPointsLabel;

  /**
   * Reached only from bind after all seventeen lookups pass, so every field is non-null.
   */
  private LayoutLoyaltyProgramPointsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bankTransferCard,
      @NonNull ConstraintLayout bankTransferPayment, @NonNull MaterialButton buyNowButton,
      @NonNull View divider, @NonNull ImageView icOpenSpinnerImage,
      @NonNull ConstraintLayout onlinePayment, @NonNull MaterialCardView onlinePaymentCard,
      @NonNull TextView paymentMethodName, @NonNull ImageView paymentOperatorLogo,
      @NonNull ConstraintLayout paymentOptionView, @NonNull LinearLayout paymentOptions,
      @NonNull TextView pointsAndAmount, @NonNull TextView pointsExchangeRate,
      @NonNull Spinner spinner, @NonNull TextView spinnerHeader,
      @NonNull RecyclerView topUpAmountRecycler, @NonNull TextView yourPointsLabel) {
    this.rootView = rootView;
    this.bankTransferCard = bankTransferCard;
    this.bankTransferPayment = bankTransferPayment;
    this.buyNowButton = buyNowButton;
    this.divider = divider;
    this.icOpenSpinnerImage = icOpenSpinnerImage;
    this.onlinePayment = onlinePayment;
    this.onlinePaymentCard = onlinePaymentCard;
    this.paymentMethodName = paymentMethodName;
    this.paymentOperatorLogo = paymentOperatorLogo;
    this.paymentOptionView = paymentOptionView;
    this.paymentOptions = paymentOptions;
    this.pointsAndAmount = pointsAndAmount;
    this.pointsExchangeRate = pointsExchangeRate;
    this.spinner = spinner;
    this.spinnerHeader = spinnerHeader;
    this.topUpAmountRecycler = topUpAmountRecycler;
    this.yourPointsLabel = yourPointsLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyProgramPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyProgramPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always gets the card itself rather than the parent;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_loyalty_program_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyProgramPointsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Seventeen lookups in alphabetical order; if both divider and spinner were missing, divider
    // would be named since it comes first.
    missingId: {
      id = R.id.bankTransferCard;
      MaterialCardView bankTransferCard = ViewBindings.findChildViewById(rootView, id);
      if (bankTransferCard == null) {
        break missingId;
      }

      id = R.id.bankTransferPayment;
      ConstraintLayout bankTransferPayment = ViewBindings.findChildViewById(rootView, id);
      if (bankTransferPayment == null) {
        break missingId;
      }

      id = R.id.buyNowButton;
      MaterialButton buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icOpenSpinnerImage;
      ImageView icOpenSpinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (icOpenSpinnerImage == null) {
        break missingId;
      }

      id = R.id.onlinePayment;
      ConstraintLayout onlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (onlinePayment == null) {
        break missingId;
      }

      id = R.id.onlinePaymentCard;
      MaterialCardView onlinePaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (onlinePaymentCard == null) {
        break missingId;
      }

      id = R.id.paymentMethodName;
      TextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.paymentOperatorLogo;
      ImageView paymentOperatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentOperatorLogo == null) {
        break missingId;
      }

      // paymentOptionView and paymentOptions differ only by suffix and type, a ConstraintLayout
      // and a LinearLayout, each with its own id, so both must exist in the layout.
      id = R.id.paymentOptionView;
      ConstraintLayout paymentOptionView = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionView == null) {
        break missingId;
      }

      id = R.id.paymentOptions;
      LinearLayout paymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptions == null) {
        break missingId;
      }

      id = R.id.pointsAndAmount;
      TextView pointsAndAmount = ViewBindings.findChildViewById(rootView, id);
      if (pointsAndAmount == null) {
        break missingId;
      }

      id = R.id.pointsExchangeRate;
      TextView pointsExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (pointsExchangeRate == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerHeader;
      TextView spinnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHeader == null) {
        break missingId;
      }

      id = R.id.topUpAmountRecycler;
      RecyclerView topUpAmountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountRecycler == null) {
        break missingId;
      }

      id = R.id.yourPointsLabel;
      TextView yourPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourPointsLabel == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutLoyaltyProgramPointsBinding((MaterialCardView) rootView, bankTransferCard,
          bankTransferPayment, buyNowButton, divider, icOpenSpinnerImage, onlinePayment,
          onlinePaymentCard, paymentMethodName, paymentOperatorLogo, paymentOptionView,
          paymentOptions, pointsAndAmount, pointsExchangeRate, spinner, spinnerHeader,
          topUpAmountRecycler, yourPointsLabel);
    }
    // Example: "Missing required view with ID: pl.garrofen:id/buyNowButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
