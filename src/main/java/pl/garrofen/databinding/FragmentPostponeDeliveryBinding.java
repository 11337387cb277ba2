/*
 * Binds the postpone-delivery layout, exposing twelve views as final fields over a
 * ConstraintLayout root. They are a PostponeDeliveryCalendarView, info texts, loyalty-program
 * views, a confirm button, a progress bar, a scroll view and a CustomToolbar. Callers get an
 * instance only through inflate or bind: inflate creates the views from the layout resource, and
 * bind resolves all twelve IDs, returning the binding only when each is found. The first absent
 * ID, checked in alphabetical order of name, is turned into its resource name and thrown inside a
 * NullPointerException.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.feature.postponedeliveryfm.ui.view.PostponeDeliveryCalendarView;

/**
 * A view binding class for the layout file fragment_postpone_delivery.xml.
 */
public final class FragmentPostponeDeliveryBinding implements ViewBinding {
  /**
   * The same view bind received, kept private and returned only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the feature's own calendar view class, so the layout must use that class under
   * R.id.calendarView or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final PostponeDeliveryCalendarView calendarView;

  @NonNull
  public final TextView infoBottom;

  @NonNull
  public final TextView infoTop;

  @NonNull
  public final TextView loyaltyPointsAmount;

  @NonNull
  public final ImageView loyaltyPointsIcon;

  @NonNull
  public final LinearLayout loyaltyProgram;

  @NonNull
  public final TextView loyaltyProgramRegulations;

  @NonNull
  public final MaterialButton nextConfirmButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final LinearLayout topInfoContainer;

  /**
   * Private, so every instance comes from bind with all twelve references non-null; each argument
   * goes to the field of the same name.
   */
  private FragmentPostponeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostponeDeliveryCalendarView calendarView, @NonNull TextView infoBottom,
      @NonNull TextView infoTop, @NonNull TextView loyaltyPointsAmount,
      @NonNull ImageView loyaltyPointsIcon, @NonNull LinearLayout loyaltyProgram,
      @NonNull TextView loyaltyProgramRegulations, @NonNull MaterialButton nextConfirmButton,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull CustomToolbar toolbar, @NonNull LinearLayout topInfoContainer) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.infoBottom = infoBottom;
    this.infoTop = infoTop;
    this.loyaltyPointsAmount = loyaltyPointsAmount;
    this.loyaltyPointsIcon = loyaltyPointsIcon;
    this.loyaltyProgram = loyaltyProgram;
    this.loyaltyProgramRegulations = loyaltyProgramRegulations;
    this.nextConfirmButton = nextConfirmButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topInfoContainer = topInfoContainer;
  }

  /**
   * Returns the ConstraintLayout root, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent and no attach, so the caller must place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static FragmentPostponeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostponeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root for bind; when
    // attachToParent is true the root is added to parent by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_postpone_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostponeDeliveryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out jumps to the throw below with id equal to the failing lookup's ID; if
    // nextConfirmButton is absent, the seven views before it have been found, the message names
    // nextConfirmButton, and progressBar through topInfoContainer are never looked up.
    missingId: {
      id = R.id.calendarView;
      PostponeDeliveryCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.infoBottom;
      TextView infoBottom = ViewBindings.findChildViewById(rootView, id);
      if (infoBottom == null) {
        break missingId;
      }

      id = R.id.infoTop;
      TextView infoTop = ViewBindings.findChildViewById(rootView, id);
      if (infoTop == null) {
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

      id = R.id.nextConfirmButton;
      MaterialButton nextConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (nextConfirmButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topInfoContainer;
      LinearLayout topInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topInfoContainer == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast requires the bound root to be a ConstraintLayout.
      return new FragmentPostponeDeliveryBinding((ConstraintLayout) rootView, calendarView,
          infoBottom, infoTop, loyaltyPointsAmount, loyaltyPointsIcon, loyaltyProgram,
          loyaltyProgramRegulations, nextConfirmButton, progressBar, scrollView, toolbar,
          topInfoContainer);
    }
    // Only reachable by a break, since the block ends in a return; getResourceName gives a
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
