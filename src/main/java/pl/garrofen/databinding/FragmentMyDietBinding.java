/*
 * Builds a holder for the fragment_my_diet layout, which has a ConstraintLayout root. It exposes
 * plain views such as the toolbar, the loyalty points text, the discount pager with its page
 * indicator, the refresh layout and the progress bar. It also holds three nested bindings, for
 * hasDietsLayout, noDietPurchasedLayout and promotionsIcon. Both inflate overloads create the
 * layout detached and hand its root to bind, which walks the ids in field order. For a nested
 * entry, bind finds the container view and at once passes it to the nested binding's own bind. A
 * missing id ends the walk with a NullPointerException naming it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomPageIndicator;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Wraps fragment_my_diet, the home screen of the my_diet tab.
 */
public final class FragmentMyDietBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final CustomPageIndicator discountsPageIndicator;

  @NonNull
  public final ViewPager discountsViewPager;

  /**
   * A binding, not a view: it is built by passing the view found under R.id.hasDietsLayout to
   * LayoutMyDietHasDietsBinding.bind.
   */
  @NonNull
  public final LayoutMyDietHasDietsBinding hasDietsLayout;

  @NonNull
  public final MaterialButton installNewVersionButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout newAppVersionLayout;

  /**
   * Also a nested binding, created from the view found under R.id.noDietPurchasedLayout.
   */
  @NonNull
  public final LayoutMyDietNoDietPurchasedBinding noDietPurchasedLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding as well, despite the view-like name; it is built by
   * ViewPromotionsPercentBinding.bind.
   */
  @NonNull
  public final ViewPromotionsPercentBinding promotionsIcon;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView toolbarLoyaltyPoints;

  @NonNull
  public final LinearLayout toolbarLoyaltyPointsLayout;

  /**
   * Private, so instances come only from bind, which passes in the nested bindings rather than
   * their container views.
   */
  private FragmentMyDietBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout discountContainer, @NonNull CustomPageIndicator discountsPageIndicator,
      @NonNull ViewPager discountsViewPager, @NonNull LayoutMyDietHasDietsBinding hasDietsLayout,
      @NonNull MaterialButton installNewVersionButton, @NonNull ImageView logo,
      @NonNull LinearLayout newAppVersionLayout,
      @NonNull LayoutMyDietNoDietPurchasedBinding noDietPurchasedLayout,
      @NonNull ProgressBar progressBar, @NonNull ViewPromotionsPercentBinding promotionsIcon,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CustomToolbar toolbar,
      @NonNull TextView toolbarLoyaltyPoints, @NonNull LinearLayout toolbarLoyaltyPointsLayout) {
    this.rootView = rootView;
    this.discountContainer = discountContainer;
    this.discountsPageIndicator = discountsPageIndicator;
    this.discountsViewPager = discountsViewPager;
    this.hasDietsLayout = hasDietsLayout;
    this.installNewVersionButton = installNewVersionButton;
    this.logo = logo;
    this.newAppVersionLayout = newAppVersionLayout;
    this.noDietPurchasedLayout = noDietPurchasedLayout;
    this.progressBar = progressBar;
    this.promotionsIcon = promotionsIcon;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarLoyaltyPoints = toolbarLoyaltyPoints;
    this.toolbarLoyaltyPointsLayout = toolbarLoyaltyPointsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root because attachToRoot is false. With attachToParent true, a
    // non-null parent is required.
    View root = inflater.inflate(R.layout.fragment_my_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDietBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id first, so a break leaves id naming the first view not found, and the
    // remaining lookups do not run.
    missingId: {
      id = R.id.discountContainer;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discountsPageIndicator;
      CustomPageIndicator discountsPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (discountsPageIndicator == null) {
        break missingId;
      }

      id = R.id.discountsViewPager;
      ViewPager discountsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (discountsViewPager == null) {
        break missingId;
      }

      id = R.id.hasDietsLayout;
      // Kept as a plain View because it only serves as the root handed to the nested bind below.
      View hasDietsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasDietsLayout == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind is not caught by the missingId block. It leaves
      // this method directly, before the lookups that follow have run.
      LayoutMyDietHasDietsBinding binding_hasDietsLayout = LayoutMyDietHasDietsBinding.bind(hasDietsLayout);

      id = R.id.installNewVersionButton;
      MaterialButton installNewVersionButton = ViewBindings.findChildViewById(rootView, id);
      if (installNewVersionButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.newAppVersionLayout;
      LinearLayout newAppVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAppVersionLayout == null) {
        break missingId;
      }

      id = R.id.noDietPurchasedLayout;
      View noDietPurchasedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDietPurchasedLayout == null) {
        break missingId;
      }
      // Same pattern: the nested binding is created as soon as its container is found, so the
      // order of the steps decides which failure is seen first.
      LayoutMyDietNoDietPurchasedBinding binding_noDietPurchasedLayout = LayoutMyDietNoDietPurchasedBinding.bind(noDietPurchasedLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promotionsIcon;
      View promotionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionsIcon == null) {
        break missingId;
      }
      // promotionsIcon is looked up as a View and wrapped here; the field stores the binding, not
      // this view.
      ViewPromotionsPercentBinding binding_promotionsIcon = ViewPromotionsPercentBinding.bind(promotionsIcon);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLoyaltyPoints;
      TextView toolbarLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.toolbarLoyaltyPointsLayout;
      LinearLayout toolbarLoyaltyPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoyaltyPointsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout, even when every
      // child is present.
      return new FragmentMyDietBinding((ConstraintLayout) rootView, discountContainer,
          discountsPageIndicator, discountsViewPager, binding_hasDietsLayout,
          installNewVersionButton, logo, newAppVersionLayout, binding_noDietPurchasedLayout,
          progressBar, binding_promotionsIcon, refreshLayout, toolbar, toolbarLoyaltyPoints,
          toolbarLoyaltyPointsLayout);
    }
    // getResourceName gives the id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
