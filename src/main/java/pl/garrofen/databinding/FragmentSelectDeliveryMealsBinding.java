/*
 * Binds the views of the fragment_select_delivery_meals layout, whose root is a ConstraintLayout,
 * to 26 typed public fields. inflate builds the tree and passes its root to bind, and bind can
 * also be given a tree created elsewhere. bind looks up each id in the same order as the fields
 * are declared. It stops at the first one it cannot find and throws with that resource name;
 * otherwise it constructs the binding with every view it found. Six views come in pairs whose
 * second member carries an Overlay suffix, and bind requires both members of each pair.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;
import pl.garrofen.feature.menu.ui.parent.macroSummary.MacroView;
import pl.garrofen.feature.mydiet.ui.home.SyncableTabLayout;

/**
 * Instances exist only through bind, since the constructor is private, and each field is assigned
 * once there and never changes, so a caller never sees a half-filled binding.
 */
public final class FragmentSelectDeliveryMealsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. contentLayout and toolbarWrapper are
   * separate ConstraintLayouts found beneath it, never the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonSkipMealSelection;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SyncableTabLayout daysTabLayout;

  @NonNull
  public final SyncableTabLayout daysTabLayoutOverlay;

  /**
   * Typed as plain View, so bind accepts any view class under this id; the same holds for
   * dividerOverlay, view2 and view2Overlay.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerOverlay;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton leftImageButton;

  @NonNull
  public final ImageButton leftImageButtonOverlay;

  @NonNull
  public final MacroView macroView;

  @NonNull
  public final LinearLayout menuViewPagerWrapper;

  @NonNull
  public final FrameLayout nextButtonWrapper;

  @NonNull
  public final TextView numbersOfOrders;

  @NonNull
  public final FrameLayout popupFragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton rightImageButton;

  @NonNull
  public final ImageButton rightImageButtonOverlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressWebView selectMealsDisclaimer;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarWrapper;

  @NonNull
  public final ConstraintLayout toolbarWrapperOverlay;

  @NonNull
  public final View view2;

  @NonNull
  public final View view2Overlay;

  /**
   * Takes the 26 views in the order bind found them. The argument list and bind's call must stay
   * in step, since several parameters share a type, such as the four ImageButtons, and a swapped
   * pair would still compile.
   */
  private FragmentSelectDeliveryMealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonSkipMealSelection,
      @NonNull ConstraintLayout contentLayout, @NonNull SyncableTabLayout daysTabLayout,
      @NonNull SyncableTabLayout daysTabLayoutOverlay, @NonNull View divider,
      @NonNull View dividerOverlay, @NonNull Guideline guideline,
      @NonNull ImageButton leftImageButton, @NonNull ImageButton leftImageButtonOverlay,
      @NonNull MacroView macroView, @NonNull LinearLayout menuViewPagerWrapper,
      @NonNull FrameLayout nextButtonWrapper, @NonNull TextView numbersOfOrders,
      @NonNull FrameLayout popupFragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull ImageButton rightImageButton, @NonNull ImageButton rightImageButtonOverlay,
      @NonNull NestedScrollView scrollView, @NonNull ProgressWebView selectMealsDisclaimer,
      @NonNull ImageView shield, @NonNull CustomToolbar toolbar,
      @NonNull ConstraintLayout toolbarWrapper, @NonNull ConstraintLayout toolbarWrapperOverlay,
      @NonNull View view2, @NonNull View view2Overlay) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSkipMealSelection = buttonSkipMealSelection;
    this.contentLayout = contentLayout;
    this.daysTabLayout = daysTabLayout;
    this.daysTabLayoutOverlay = daysTabLayoutOverlay;
    this.divider = divider;
    this.dividerOverlay = dividerOverlay;
    this.guideline = guideline;
    this.leftImageButton = leftImageButton;
    this.leftImageButtonOverlay = leftImageButtonOverlay;
    this.macroView = macroView;
    this.menuViewPagerWrapper = menuViewPagerWrapper;
    this.nextButtonWrapper = nextButtonWrapper;
    this.numbersOfOrders = numbersOfOrders;
    this.popupFragmentContainer = popupFragmentContainer;
    this.progressBar = progressBar;
    this.rightImageButton = rightImageButton;
    this.rightImageButtonOverlay = rightImageButtonOverlay;
    this.scrollView = scrollView;
    this.selectMealsDisclaimer = selectMealsDisclaimer;
    this.shield = shield;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.toolbarWrapperOverlay = toolbarWrapperOverlay;
    this.view2 = view2;
    this.view2Overlay = view2Overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeliveryMealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a parent and is not attached; the
    // caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeliveryMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, then attaches by
    // hand if asked. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_delivery_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeliveryMealsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonNext;
      // Lookups search only the root's descendants. A view under this id but of another class
      // fails with ClassCastException here, not with the missing-view exception.
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonSkipMealSelection;
      MaterialButton buttonSkipMealSelection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipMealSelection == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.daysTabLayout;
      SyncableTabLayout daysTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysTabLayout == null) {
        break missingId;
      }

      // Each Overlay twin is looked up by its own id. A layout that has daysTabLayout but lacks
      // daysTabLayoutOverlay still fails here, with daysTabLayoutOverlay named in the message.
      id = R.id.daysTabLayoutOverlay;
      SyncableTabLayout daysTabLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (daysTabLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerOverlay;
      View dividerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dividerOverlay == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // Project view classes such as MacroView go through the same generic lookup. The layout must
      // declare that exact class or a subclass under this id.
      id = R.id.macroView;
      MacroView macroView = ViewBindings.findChildViewById(rootView, id);
      if (macroView == null) {
        break missingId;
      }

      id = R.id.menuViewPagerWrapper;
      LinearLayout menuViewPagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (menuViewPagerWrapper == null) {
        break missingId;
      }

      id = R.id.nextButtonWrapper;
      FrameLayout nextButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonWrapper == null) {
        break missingId;
      }

      id = R.id.numbersOfOrders;
      TextView numbersOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (numbersOfOrders == null) {
        break missingId;
      }

      id = R.id.popupFragmentContainer;
      FrameLayout popupFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectMealsDisclaimer;
      ProgressWebView selectMealsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (selectMealsDisclaimer == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      ConstraintLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      id = R.id.toolbarWrapperOverlay;
      ConstraintLayout toolbarWrapperOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapperOverlay == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // This is the last check. If the tree passes every lookup up to view2 but lacks
      // view2Overlay, id is left at view2Overlay and the exception names it; only when this one is
      // found too does control reach the constructor.
      id = R.id.view2Overlay;
      View view2Overlay = ViewBindings.findChildViewById(rootView, id);
      if (view2Overlay == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root class throws
      // ClassCastException even after all 26 lookups succeeded.
      return new FragmentSelectDeliveryMealsBinding((ConstraintLayout) rootView, buttonNext,
          buttonSkipMealSelection, contentLayout, daysTabLayout, daysTabLayoutOverlay, divider,
          dividerOverlay, guideline, leftImageButton, leftImageButtonOverlay, macroView,
          menuViewPagerWrapper, nextButtonWrapper, numbersOfOrders, popupFragmentContainer,
          progressBar, rightImageButton, rightImageButtonOverlay, scrollView, selectMealsDisclaimer,
          shield, toolbar, toolbarWrapper, toolbarWrapperOverlay, view2, view2Overlay);
    }
    // getResourceName gives package:type/name, for example "Missing required view with ID:
    // pl.garrofen:id/buttonNext".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message carries the resource name of the single id that
    // failed, never a list of all missing ones.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
