/*
 * Binds the fragment_my_diet_merge_poc layout, whose ConstraintLayout root combines home screen
 * views with menu views. The home screen views include the toolbar, the loyalty points, the
 * discount pager and the refresh layout. The menu views include two SyncableTabLayout fields, two
 * left and two right ImageButtons, a MacroView, a NestedScrollView and a nested
 * FragmentMenuBinding. Both inflate overloads inflate the layout detached and pass its root to
 * bind, which looks the children up by id in field order. Four entries are nested bindings created
 * on the spot from their container views, and myDietFragmentLayout is the root itself rather than
 * a looked-up child. If any lookup returns null, bind stops and throws a NullPointerException
 * naming that id; otherwise it builds the holder with its final fields.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomPageIndicator;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.feature.menu.ui.parent.macroSummary.MacroView;
import pl.garrofen.feature.mydiet.ui.home.SyncableTabLayout;

/**
 * Wraps fragment_my_diet_merge_poc, the home screen with the day menus of the selected diet.
 */
public final class FragmentMyDietMergePocBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored, as the same object, in myDietFragmentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with daysTabLayoutOverlay below; both are SyncableTabLayout and are told apart only by
   * their ids.
   */
  @NonNull
  public final SyncableTabLayout daysTabLayout;

  @NonNull
  public final SyncableTabLayout daysTabLayoutOverlay;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final CustomPageIndicator discountsPageIndicator;

  @NonNull
  public final ViewPager discountsViewPager;

  @NonNull
  public final MaterialButton extendOrderButton;

  /**
   * A nested binding built from the view with id R.id.fragment_menu, not a view itself.
   */
  @NonNull
  public final FragmentMenuBinding fragmentMenu;

  @NonNull
  public final LayoutMyDietHasDietsBinding hasDietsLayout;

  @NonNull
  public final MaterialButton installNewVersionButton;

  /**
   * leftImageButton, leftImageButtonOverlay, rightImageButton and rightImageButtonOverlay all
   * share the ImageButton type, so a wrong id in the layout would still bind without any error.
   */
  @NonNull
  public final ImageButton leftImageButton;

  @NonNull
  public final ImageButton leftImageButtonOverlay;

  @NonNull
  public final LinearLayout listOfViewsUnderMenu;

  @NonNull
  public final ImageView logo;

  /**
   * A MacroView from the menu feature package, bound directly from this layout like any plain
   * view.
   */
  @NonNull
  public final MacroView macroView;

  @NonNull
  public final LinearLayout menuContainer;

  /**
   * Always the root view cast to ConstraintLayout and never looked up by id, so it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout myDietFragmentLayout;

  @NonNull
  public final LinearLayout newAppVersionLayout;

  @NonNull
  public final LayoutMyDietNoDietPurchasedBinding noDietPurchasedLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPromotionsPercentBinding promotionsIcon;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton rightImageButton;

  @NonNull
  public final ImageButton rightImageButtonOverlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout stickyDayTabber;

  @NonNull
  public final FrameLayout stickyDayTabberOverlayWrapper;

  @NonNull
  public final LinearLayout swipeContent;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView toolbarLoyaltyPoints;

  @NonNull
  public final LinearLayout toolbarLoyaltyPointsLayout;

  /**
   * A plain View bound from R.id.view2; bind checks only that it is present.
   */
  @NonNull
  public final View view2;

  /**
   * Private, so the only caller is bind. Several parameters share a type (LinearLayout,
   * ImageButton, SyncableTabLayout, ConstraintLayout, MaterialButton), so arguments passed in the
   * wrong order would still compile.
   */
  private FragmentMyDietMergePocBinding(@NonNull ConstraintLayout rootView,
      @NonNull SyncableTabLayout daysTabLayout, @NonNull SyncableTabLayout daysTabLayoutOverlay,
      @NonNull LinearLayout discountLayout, @NonNull CustomPageIndicator discountsPageIndicator,
      @NonNull ViewPager discountsViewPager, @NonNull MaterialButton extendOrderButton,
      @NonNull FragmentMenuBinding fragmentMenu,
      @NonNull LayoutMyDietHasDietsBinding hasDietsLayout,
      @NonNull MaterialButton installNewVersionButton, @NonNull ImageButton leftImageButton,
      @NonNull ImageButton leftImageButtonOverlay, @NonNull LinearLayout listOfViewsUnderMenu,
      @NonNull ImageView logo, @NonNull MacroView macroView, @NonNull LinearLayout menuContainer,
      @NonNull ConstraintLayout myDietFragmentLayout, @NonNull LinearLayout newAppVersionLayout,
      @NonNull LayoutMyDietNoDietPurchasedBinding noDietPurchasedLayout,
      @NonNull ProgressBar progressBar, @NonNull ViewPromotionsPercentBinding promotionsIcon,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageButton rightImageButton,
      @NonNull ImageButton rightImageButtonOverlay, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout stickyDayTabber, @NonNull FrameLayout stickyDayTabberOverlayWrapper,
      @NonNull LinearLayout swipeContent, @NonNull CustomToolbar toolbar,
      @NonNull TextView toolbarLoyaltyPoints, @NonNull LinearLayout toolbarLoyaltyPointsLayout,
      @NonNull View view2) {
    this.rootView = rootView;
    this.daysTabLayout = daysTabLayout;
    this.daysTabLayoutOverlay = daysTabLayoutOverlay;
    this.discountLayout = discountLayout;
    this.discountsPageIndicator = discountsPageIndicator;
    this.discountsViewPager = discountsViewPager;
    this.extendOrderButton = extendOrderButton;
    this.fragmentMenu = fragmentMenu;
    this.hasDietsLayout = hasDietsLayout;
    this.installNewVersionButton = installNewVersionButton;
    this.leftImageButton = leftImageButton;
    this.leftImageButtonOverlay = leftImageButtonOverlay;
    this.listOfViewsUnderMenu = listOfViewsUnderMenu;
    this.logo = logo;
    this.macroView = macroView;
    this.menuContainer = menuContainer;
    this.myDietFragmentLayout = myDietFragmentLayout;
    this.newAppVersionLayout = newAppVersionLayout;
    this.noDietPurchasedLayout = noDietPurchasedLayout;
    this.progressBar = progressBar;
    this.promotionsIcon = promotionsIcon;
    this.refreshLayout = refreshLayout;
    this.rightImageButton = rightImageButton;
    this.rightImageButtonOverlay = rightImageButtonOverlay;
    this.scrollView = scrollView;
    this.stickyDayTabber = stickyDayTabber;
    this.stickyDayTabberOverlayWrapper = stickyDayTabberOverlayWrapper;
    this.swipeContent = swipeContent;
    this.toolbar = toolbar;
    this.toolbarLoyaltyPoints = toolbarLoyaltyPoints;
    this.toolbarLoyaltyPointsLayout = toolbarLoyaltyPointsLayout;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDietMergePocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDietMergePocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root instead of the parent, as bind expects.
    // Attaching, if requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_diet_merge_poc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDietMergePocBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so a break out of this block leaves id naming the first
    // absent view, and the lookups after it are skipped.
    missingId: {
      id = R.id.daysTabLayout;
      SyncableTabLayout daysTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysTabLayout == null) {
        break missingId;
      }

      id = R.id.daysTabLayoutOverlay;
      SyncableTabLayout daysTabLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (daysTabLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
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

      id = R.id.extendOrderButton;
      MaterialButton extendOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (extendOrderButton == null) {
        break missingId;
      }

      // The resource id is fragment_menu while the field is fragmentMenu, so an error message
      // shows the snake_case name.
      id = R.id.fragment_menu;
      View fragmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenu == null) {
        break missingId;
      }
      // Builds the nested binding at once. An exception from inside it is not caught by missingId
      // and leaves bind before the remaining lookups have run.
      FragmentMenuBinding binding_fragmentMenu = FragmentMenuBinding.bind(fragmentMenu);

      id = R.id.hasDietsLayout;
      View hasDietsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasDietsLayout == null) {
        break missingId;
      }
      // Same nested pattern for hasDietsLayout: find the container as a View, then wrap it.
      LayoutMyDietHasDietsBinding binding_hasDietsLayout = LayoutMyDietHasDietsBinding.bind(hasDietsLayout);

      id = R.id.installNewVersionButton;
      MaterialButton installNewVersionButton = ViewBindings.findChildViewById(rootView, id);
      if (installNewVersionButton == null) {
        break missingId;
      }

      id = R.id.leftImageButton;
      ImageButton leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      id = R.id.leftImageButtonOverlay;
      ImageButton leftImageButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButtonOverlay == null) {
        break missingId;
      }

      id = R.id.listOfViewsUnderMenu;
      LinearLayout listOfViewsUnderMenu = ViewBindings.findChildViewById(rootView, id);
      if (listOfViewsUnderMenu == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.macroView;
      MacroView macroView = ViewBindings.findChildViewById(rootView, id);
      if (macroView == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is reused, so this step cannot fail into
      // missingId. id still holds R.id.menuContainer, which does not matter because the next step
      // overwrites it before any break.
      ConstraintLayout myDietFragmentLayout = (ConstraintLayout) rootView;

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
      // Nested binding for noDietPurchasedLayout, created the moment its container is found.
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
      // promotionsIcon is stored as a ViewPromotionsPercentBinding, not as the View found above.
      ViewPromotionsPercentBinding binding_promotionsIcon = ViewPromotionsPercentBinding.bind(promotionsIcon);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      ImageButton rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.rightImageButtonOverlay;
      ImageButton rightImageButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButtonOverlay == null) {
        break missingId;
      }

      // findChildViewById searches the children of the root and their descendants, so views nested
      // inside scrollView are still found directly from rootView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The only type check is the generic return of findChildViewById. If the view under this id
      // is not a ConstraintLayout, the assignment fails with ClassCastException instead of
      // breaking to missingId.
      id = R.id.stickyDayTabber;
      ConstraintLayout stickyDayTabber = ViewBindings.findChildViewById(rootView, id);
      if (stickyDayTabber == null) {
        break missingId;
      }

      id = R.id.stickyDayTabberOverlayWrapper;
      FrameLayout stickyDayTabberOverlayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (stickyDayTabberOverlayWrapper == null) {
        break missingId;
      }

      id = R.id.swipeContent;
      LinearLayout swipeContent = ViewBindings.findChildViewById(rootView, id);
      if (swipeContent == null) {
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

      // view2 is the last lookup, so reaching the return below means every required child was
      // found.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. myDietFragmentLayout and the root
      // cast are the same object, passed twice.
      return new FragmentMyDietMergePocBinding((ConstraintLayout) rootView, daysTabLayout,
          daysTabLayoutOverlay, discountLayout, discountsPageIndicator, discountsViewPager,
          extendOrderButton, binding_fragmentMenu, binding_hasDietsLayout, installNewVersionButton,
          leftImageButton, leftImageButtonOverlay, listOfViewsUnderMenu, logo, macroView,
          menuContainer, myDietFragmentLayout, newAppVersionLayout, binding_noDietPurchasedLayout,
          progressBar, binding_promotionsIcon, refreshLayout, rightImageButton,
          rightImageButtonOverlay, scrollView, stickyDayTabber, stickyDayTabberOverlayWrapper,
          swipeContent, toolbar, toolbarLoyaltyPoints, toolbarLoyaltyPointsLayout, view2);
    }
    // getResourceName renders the failing id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
