/*
 * Binds a referral-instruction layout with a ConstraintLayout root to seventeen typed views: three
 * step indicators, two dividers, a Group, the link and code texts, the share controls and the
 * points-rate texts. The two inflate methods build the view tree and hand it to bind, which is the
 * only caller of the private constructor. bind checks the ids one at a time in a fixed order and
 * stops at the first one that is absent. It then turns that id into a resource name for the
 * exception message. The binding only holds references and sets no text or listeners itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of layout_loyalty_referrals_instruction: the numbered steps of referring a friend with the link, the code and the points for it.
 */
public final class LayoutLoyaltyReferralsInstructionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout and returned with that type by getRoot, so callers can use it
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class placed under this id passes the lookup.
   */
  @NonNull
  public final View firstAndSecondSectionDivider;

  @NonNull
  public final TextView firstOrderPointsExchangeRate;

  @NonNull
  public final TextView firstOrderPointsExchangeRateTitle;

  @NonNull
  public final TextView firstSectionIndicator;

  @NonNull
  public final TextView generateAndShareButtonText;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass, or the
   * lookup in bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout generateAndShareLink;

  @NonNull
  public final TextView nextOrdersPointsExchangeRate;

  @NonNull
  public final TextView nextOrdersPointsExchangeRateTitle;

  @NonNull
  public final TextView percentDiscount;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final TextView referralLink;

  @NonNull
  public final View secondAndThirdSectionDivider;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references, so a whole step can be hidden or shown with one call.
   */
  @NonNull
  public final Group secondSectionGroup;

  @NonNull
  public final TextView secondSectionIndicator;

  @NonNull
  public final ImageView shareCode;

  @NonNull
  public final TextView thirdSectionDescription;

  @NonNull
  public final TextView thirdSectionIndicator;

  /**
   * Parameters come in the same order as the lookups in bind, and each argument has already passed
   * its null check there.
   */
  private LayoutLoyaltyReferralsInstructionBinding(@NonNull ConstraintLayout rootView, @NonNull View firstAndSecondSectionDivider, @NonNull TextView firstOrderPointsExchangeRate, @NonNull TextView firstOrderPointsExchangeRateTitle, @NonNull TextView firstSectionIndicator, @NonNull TextView generateAndShareButtonText, @NonNull LinearLayout generateAndShareLink, @NonNull TextView nextOrdersPointsExchangeRate, @NonNull TextView nextOrdersPointsExchangeRateTitle, @NonNull TextView percentDiscount, @NonNull TextView referralCode, @NonNull TextView referralLink, @NonNull View secondAndThirdSectionDivider, @NonNull Group secondSectionGroup, @NonNull TextView secondSectionIndicator, @NonNull ImageView shareCode, @NonNull TextView thirdSectionDescription, @NonNull TextView thirdSectionIndicator) {
    this.rootView = rootView;
    this.firstAndSecondSectionDivider = firstAndSecondSectionDivider;
    this.firstOrderPointsExchangeRate = firstOrderPointsExchangeRate;
    this.firstOrderPointsExchangeRateTitle = firstOrderPointsExchangeRateTitle;
    this.firstSectionIndicator = firstSectionIndicator;
    this.generateAndShareButtonText = generateAndShareButtonText;
    this.generateAndShareLink = generateAndShareLink;
    this.nextOrdersPointsExchangeRate = nextOrdersPointsExchangeRate;
    this.nextOrdersPointsExchangeRateTitle = nextOrdersPointsExchangeRateTitle;
    this.percentDiscount = percentDiscount;
    this.referralCode = referralCode;
    this.referralLink = referralLink;
    this.secondAndThirdSectionDivider = secondAndThirdSectionDivider;
    this.secondSectionGroup = secondSectionGroup;
    this.secondSectionIndicator = secondSectionIndicator;
    this.shareCode = shareCode;
    this.thirdSectionDescription = thirdSectionDescription;
    this.thirdSectionIndicator = thirdSectionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyReferralsInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyReferralsInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only provides layout parameters; attaching
    // happens below, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_loyalty_referrals_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyReferralsInstructionBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited either by the return at its end or by a break on the first missing view;
    // the assignments to id before each lookup make id name that view.
    missingId: {
      id = R.id.firstAndSecondSectionDivider;
      // findChildViewById searches only the views below rootView, never rootView itself, and
      // returns null when none carries the id.
      View firstAndSecondSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstAndSecondSectionDivider == null) {
        break missingId;
      }

      id = R.id.firstOrderPointsExchangeRate;
      // The lookup result is cast to the variable's type, so a view of another class under this id
      // throws ClassCastException here instead of reaching the missing-id exception.
      TextView firstOrderPointsExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderPointsExchangeRate == null) {
        break missingId;
      }

      id = R.id.firstOrderPointsExchangeRateTitle;
      TextView firstOrderPointsExchangeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderPointsExchangeRateTitle == null) {
        break missingId;
      }

      id = R.id.firstSectionIndicator;
      TextView firstSectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionIndicator == null) {
        break missingId;
      }

      id = R.id.generateAndShareButtonText;
      TextView generateAndShareButtonText = ViewBindings.findChildViewById(rootView, id);
      if (generateAndShareButtonText == null) {
        break missingId;
      }

      id = R.id.generateAndShareLink;
      LinearLayout generateAndShareLink = ViewBindings.findChildViewById(rootView, id);
      if (generateAndShareLink == null) {
        break missingId;
      }

      id = R.id.nextOrdersPointsExchangeRate;
      TextView nextOrdersPointsExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (nextOrdersPointsExchangeRate == null) {
        break missingId;
      }

      id = R.id.nextOrdersPointsExchangeRateTitle;
      TextView nextOrdersPointsExchangeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextOrdersPointsExchangeRateTitle == null) {
        break missingId;
      }

      id = R.id.percentDiscount;
      TextView percentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (percentDiscount == null) {
        break missingId;
      }

      // Order decides the message: if referralCode and shareCode are both absent, the exception
      // names referralCode, because it is checked first.
      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referralLink;
      TextView referralLink = ViewBindings.findChildViewById(rootView, id);
      if (referralLink == null) {
        break missingId;
      }

      id = R.id.secondAndThirdSectionDivider;
      View secondAndThirdSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondAndThirdSectionDivider == null) {
        break missingId;
      }

      id = R.id.secondSectionGroup;
      // A Group is found like any other view; it only has to sit under rootView with this id.
      Group secondSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionGroup == null) {
        break missingId;
      }

      id = R.id.secondSectionIndicator;
      TextView secondSectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionIndicator == null) {
        break missingId;
      }

      id = R.id.shareCode;
      ImageView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      id = R.id.thirdSectionDescription;
      TextView thirdSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionDescription == null) {
        break missingId;
      }

      id = R.id.thirdSectionIndicator;
      TextView thirdSectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after all
      // seventeen lookups have succeeded.
      return new LayoutLoyaltyReferralsInstructionBinding((ConstraintLayout) rootView, firstAndSecondSectionDivider, firstOrderPointsExchangeRate, firstOrderPointsExchangeRateTitle, firstSectionIndicator, generateAndShareButtonText, generateAndShareLink, nextOrdersPointsExchangeRate, nextOrdersPointsExchangeRateTitle, percentDiscount, referralCode, referralLink, secondAndThirdSectionDivider, secondSectionGroup, secondSectionIndicator, shareCode, thirdSectionDescription, thirdSectionIndicator);
    }
    // getResourceName returns the "package:type/entry" form, so a missing referralLink is reported
    // with its full id name; an id unknown to the resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
