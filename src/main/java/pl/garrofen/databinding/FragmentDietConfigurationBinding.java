/*
 * Binds the diet configuration screen. inflate builds the view tree and hands its root to bind.
 * bind looks up fifty-three children by id, wraps the included next-step bar in
 * BottomBarNextStepBinding, and passes everything to the private constructor. Lookups run in the
 * same order as the fields. The first lookup that finds nothing ends the search with a
 * NullPointerException naming that id, so a partly filled binding is never returned. The root must
 * be a LinearLayout, which getRoot returns. parentLayout, a NestedScrollView, is one of the
 * looked-up descendants rather than the root.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;
import pl.garrofen.base.ui.view.webview.ProgressWebView;
import pl.garrofen.feature.dietconfiguration.ui.view.DietConfigurationCalendarView;
import pl.garrofen.feature.dietconfiguration.ui.view.FirstOrderDayInfoView;

/**
 * Binding for fragment_diet_configuration: the variant, caloric level, meals, calendar, diet owner
 * and exclusions sections over the next-step bar, which is the binding of an included layout.
 */
public final class FragmentDietConfigurationBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike the ConstraintLayout roots of the two address bindings. bind casts
   * to this type, so a layout whose root type changes fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addDietOwnerButton;

  @NonNull
  public final MaterialButton addWeek;

  /**
   * Container fields are required like any widget. Removing one from the layout makes the whole
   * bind throw, rather than leaving this field null.
   */
  @NonNull
  public final LinearLayout calendarContainer;

  /**
   * One of eight ProgressWebView fields in this class. Each is found by its own id, and same-typed
   * fields can only be told apart by the argument order in the constructor call.
   */
  @NonNull
  public final ProgressWebView calendarInfoBottom;

  @NonNull
  public final ProgressWebView calendarInfoTop;

  @NonNull
  public final TextView calendarTitle;

  /**
   * Typed as a feature-specific view. findChildViewById is generic, so a different view class
   * under this id raises ClassCastException at the assignment in bind, not later.
   */
  @NonNull
  public final DietConfigurationCalendarView calendarView;

  @NonNull
  public final LinearLayout calendarViewContainer;

  @NonNull
  public final LinearLayout caloricValuesContainer;

  /**
   * One of six RecyclerView fields. This class sets no adapter or layout manager on any of them;
   * it only resolves the references.
   */
  @NonNull
  public final RecyclerView caloricValuesRecycler;

  @NonNull
  public final TextView caloricValuesTitle;

  @NonNull
  public final LinearLayout caloriesDemandCalculator;

  @NonNull
  public final ImageView caloriesDemandIcon;

  @NonNull
  public final TextView caloriesDemandTitle;

  @NonNull
  public final MaterialButton clearAll;

  @NonNull
  public final LinearLayout dietOwnerContainer;

  @NonNull
  public final ProgressWebView dietOwnerInfoTop;

  /**
   * A platform Spinner. The image next to it in the field list, dietOwnerSpinnerArrow, has its own
   * id and its own required lookup.
   */
  @NonNull
  public final Spinner dietOwnerSpinner;

  @NonNull
  public final ImageView dietOwnerSpinnerArrow;

  @NonNull
  public final TextView dietOwnerTitle;

  @NonNull
  public final RecyclerView dietVariantMealsRecycler;

  @NonNull
  public final RecyclerView dietVariantsRecycler;

  @NonNull
  public final TextView discountCounting;

  @NonNull
  public final LinearLayout discountsRangesView;

  /**
   * A custom ContentErrorView. As with calendarView, its class is checked when bind assigns the
   * lookup result.
   */
  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final LinearLayout exclusionsContainer;

  @NonNull
  public final ProgressWebView exclusionsInfoTop;

  /**
   * Holds the Material TextInputLayout found under this id. This binding exposes no separate field
   * for any text field it contains.
   */
  @NonNull
  public final TextInputLayout exclusionsInput;

  @NonNull
  public final RecyclerView exclusionsRecycler;

  @NonNull
  public final TextView exclusionsTitle;

  /**
   * FirstOrderDayInfoView is another feature-specific type, so a mismatched view under this id
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final FirstOrderDayInfoView firstOrderDateLayout;

  /**
   * fridays, saturdays and sundays are the only CheckBox fields. bind looks them up at positions
   * 32, 45 and 48, not together, so a missing one leaves the lookups in between unrun.
   */
  @NonNull
  public final CheckBox fridays;

  @NonNull
  public final LinearLayout mealsContainer;

  @NonNull
  public final TextView mealsHeaderCalories;

  @NonNull
  public final TextView mealsTitle;

  @NonNull
  public final ProgressWebView mealTypesInfo;

  /**
   * The only field holding a binding instead of a View. bind builds it from the view found under
   * the nextStepLayout id.
   */
  @NonNull
  public final BottomBarNextStepBinding nextStepLayout;

  @NonNull
  public final TextView numberOfMealsErrorMessage;

  @NonNull
  public final TextView numbersOfOrders;

  @NonNull
  public final RecyclerView orderPeriodCategoriesRecycler;

  @NonNull
  public final RecyclerView orderPeriodsRecycler;

  /**
   * Not the root: getRoot returns rootView, while this NestedScrollView is a descendant found by
   * id like the others.
   */
  @NonNull
  public final NestedScrollView parentLayout;

  @NonNull
  public final ProgressWebView portionSizeInfo;

  /**
   * A ProgressBar widget here, while the zoned address details binding uses the same field name
   * for an included layout's binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox saturdays;

  @NonNull
  public final TextView selectedMealTypesErrorMessage;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final CheckBox sundays;

  /**
   * Looked up 49th of 53, so a missing toolbar is reported only after all earlier ids have
   * resolved.
   */
  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ProgressWebView variantInfoBottom;

  @NonNull
  public final ProgressWebView variantInfoTop;

  @NonNull
  public final LinearLayout variantsContainer;

  @NonNull
  public final TextView variantsTitle;

  /**
   * Takes the root plus fifty-three positional arguments, matching bind's final call one for one.
   * Many share a type (eight ProgressWebView, six RecyclerView, three CheckBox), so swapping two
   * such arguments would compile and silently cross fields.
   */
  private FragmentDietConfigurationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addDietOwnerButton, @NonNull MaterialButton addWeek, @NonNull LinearLayout calendarContainer, @NonNull ProgressWebView calendarInfoBottom, @NonNull ProgressWebView calendarInfoTop, @NonNull TextView calendarTitle, @NonNull DietConfigurationCalendarView calendarView, @NonNull LinearLayout calendarViewContainer, @NonNull LinearLayout caloricValuesContainer, @NonNull RecyclerView caloricValuesRecycler, @NonNull TextView caloricValuesTitle, @NonNull LinearLayout caloriesDemandCalculator, @NonNull ImageView caloriesDemandIcon, @NonNull TextView caloriesDemandTitle, @NonNull MaterialButton clearAll, @NonNull LinearLayout dietOwnerContainer, @NonNull ProgressWebView dietOwnerInfoTop, @NonNull Spinner dietOwnerSpinner, @NonNull ImageView dietOwnerSpinnerArrow, @NonNull TextView dietOwnerTitle, @NonNull RecyclerView dietVariantMealsRecycler, @NonNull RecyclerView dietVariantsRecycler, @NonNull TextView discountCounting, @NonNull LinearLayout discountsRangesView, @NonNull ContentErrorView errorView, @NonNull LinearLayout exclusionsContainer, @NonNull ProgressWebView exclusionsInfoTop, @NonNull TextInputLayout exclusionsInput, @NonNull RecyclerView exclusionsRecycler, @NonNull TextView exclusionsTitle, @NonNull FirstOrderDayInfoView firstOrderDateLayout, @NonNull CheckBox fridays, @NonNull LinearLayout mealsContainer, @NonNull TextView mealsHeaderCalories, @NonNull TextView mealsTitle, @NonNull ProgressWebView mealTypesInfo, @NonNull BottomBarNextStepBinding nextStepLayout, @NonNull TextView numberOfMealsErrorMessage, @NonNull TextView numbersOfOrders, @NonNull RecyclerView orderPeriodCategoriesRecycler, @NonNull RecyclerView orderPeriodsRecycler, @NonNull NestedScrollView parentLayout, @NonNull ProgressWebView portionSizeInfo, @NonNull ProgressBar progressBar, @NonNull CheckBox saturdays, @NonNull TextView selectedMealTypesErrorMessage, @NonNull ImageView shield, @NonNull CheckBox sundays, @NonNull CustomToolbar toolbar, @NonNull ProgressWebView variantInfoBottom, @NonNull ProgressWebView variantInfoTop, @NonNull LinearLayout variantsContainer, @NonNull TextView variantsTitle) {
    this.rootView = rootView;
    this.addDietOwnerButton = addDietOwnerButton;
    this.addWeek = addWeek;
    this.calendarContainer = calendarContainer;
    this.calendarInfoBottom = calendarInfoBottom;
    this.calendarInfoTop = calendarInfoTop;
    this.calendarTitle = calendarTitle;
    this.calendarView = calendarView;
    this.calendarViewContainer = calendarViewContainer;
    this.caloricValuesContainer = caloricValuesContainer;
    this.caloricValuesRecycler = caloricValuesRecycler;
    this.caloricValuesTitle = caloricValuesTitle;
    this.caloriesDemandCalculator = caloriesDemandCalculator;
    this.caloriesDemandIcon = caloriesDemandIcon;
    this.caloriesDemandTitle = caloriesDemandTitle;
    this.clearAll = clearAll;
    this.dietOwnerContainer = dietOwnerContainer;
    this.dietOwnerInfoTop = dietOwnerInfoTop;
    this.dietOwnerSpinner = dietOwnerSpinner;
    this.dietOwnerSpinnerArrow = dietOwnerSpinnerArrow;
    this.dietOwnerTitle = dietOwnerTitle;
    this.dietVariantMealsRecycler = dietVariantMealsRecycler;
    this.dietVariantsRecycler = dietVariantsRecycler;
    this.discountCounting = discountCounting;
    this.discountsRangesView = discountsRangesView;
    this.errorView = errorView;
    this.exclusionsContainer = exclusionsContainer;
    this.exclusionsInfoTop = exclusionsInfoTop;
    this.exclusionsInput = exclusionsInput;
    this.exclusionsRecycler = exclusionsRecycler;
    this.exclusionsTitle = exclusionsTitle;
    this.firstOrderDateLayout = firstOrderDateLayout;
    this.fridays = fridays;
    this.mealsContainer = mealsContainer;
    this.mealsHeaderCalories = mealsHeaderCalories;
    this.mealsTitle = mealsTitle;
    this.mealTypesInfo = mealTypesInfo;
    this.nextStepLayout = nextStepLayout;
    this.numberOfMealsErrorMessage = numberOfMealsErrorMessage;
    this.numbersOfOrders = numbersOfOrders;
    this.orderPeriodCategoriesRecycler = orderPeriodCategoriesRecycler;
    this.orderPeriodsRecycler = orderPeriodsRecycler;
    this.parentLayout = parentLayout;
    this.portionSizeInfo = portionSizeInfo;
    this.progressBar = progressBar;
    this.saturdays = saturdays;
    this.selectedMealTypesErrorMessage = selectedMealTypesErrorMessage;
    this.shield = shield;
    this.sundays = sundays;
    this.toolbar = toolbar;
    this.variantInfoBottom = variantInfoBottom;
    this.variantInfoTop = variantInfoTop;
    this.variantsContainer = variantsContainer;
    this.variantsTitle = variantsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast, which is the view to hand to a
    // fragment or container.
    return rootView;
  }

  @NonNull
  public static FragmentDietConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDietConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params for parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_diet_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDietConfigurationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The order is fixed. If only toolbar is missing, 48 lookups succeed, the 49th fails, and the
    // message names toolbar; the last four ids are never searched for.
    missingId: {
      id = R.id.addDietOwnerButton;
      MaterialButton addDietOwnerButton = ViewBindings.findChildViewById(rootView, id);
      if (addDietOwnerButton == null) {
        break missingId;
      }

      id = R.id.addWeek;
      MaterialButton addWeek = ViewBindings.findChildViewById(rootView, id);
      if (addWeek == null) {
        break missingId;
      }

      id = R.id.calendarContainer;
      LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendarInfoBottom;
      ProgressWebView calendarInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (calendarInfoBottom == null) {
        break missingId;
      }

      id = R.id.calendarInfoTop;
      ProgressWebView calendarInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (calendarInfoTop == null) {
        break missingId;
      }

      id = R.id.calendarTitle;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The generic lookup result is cast when assigned to this local, so a view of another class
      // under this id throws ClassCastException here rather than a NullPointerException.
      DietConfigurationCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendarViewContainer;
      LinearLayout calendarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewContainer == null) {
        break missingId;
      }

      id = R.id.caloricValuesContainer;
      LinearLayout caloricValuesContainer = ViewBindings.findChildViewById(rootView, id);
      if (caloricValuesContainer == null) {
        break missingId;
      }

      id = R.id.caloricValuesRecycler;
      RecyclerView caloricValuesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (caloricValuesRecycler == null) {
        break missingId;
      }

      id = R.id.caloricValuesTitle;
      TextView caloricValuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloricValuesTitle == null) {
        break missingId;
      }

      id = R.id.caloriesDemandCalculator;
      LinearLayout caloriesDemandCalculator = ViewBindings.findChildViewById(rootView, id);
      if (caloriesDemandCalculator == null) {
        break missingId;
      }

      id = R.id.caloriesDemandIcon;
      ImageView caloriesDemandIcon = ViewBindings.findChildViewById(rootView, id);
      if (caloriesDemandIcon == null) {
        break missingId;
      }

      id = R.id.caloriesDemandTitle;
      TextView caloriesDemandTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloriesDemandTitle == null) {
        break missingId;
      }

      id = R.id.clearAll;
      MaterialButton clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.dietOwnerContainer;
      LinearLayout dietOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerContainer == null) {
        break missingId;
      }

      id = R.id.dietOwnerInfoTop;
      ProgressWebView dietOwnerInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerInfoTop == null) {
        break missingId;
      }

      id = R.id.dietOwnerSpinner;
      Spinner dietOwnerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerSpinner == null) {
        break missingId;
      }

      id = R.id.dietOwnerSpinnerArrow;
      ImageView dietOwnerSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerSpinnerArrow == null) {
        break missingId;
      }

      id = R.id.dietOwnerTitle;
      TextView dietOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerTitle == null) {
        break missingId;
      }

      id = R.id.dietVariantMealsRecycler;
      RecyclerView dietVariantMealsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dietVariantMealsRecycler == null) {
        break missingId;
      }

      id = R.id.dietVariantsRecycler;
      RecyclerView dietVariantsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dietVariantsRecycler == null) {
        break missingId;
      }

      id = R.id.discountCounting;
      TextView discountCounting = ViewBindings.findChildViewById(rootView, id);
      if (discountCounting == null) {
        break missingId;
      }

      id = R.id.discountsRangesView;
      LinearLayout discountsRangesView = ViewBindings.findChildViewById(rootView, id);
      if (discountsRangesView == null) {
        break missingId;
      }

      id = R.id.errorView;
      // A custom view type; a wrong class under this id fails at this assignment, and a missing
      // one takes the normal break path.
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.exclusionsContainer;
      LinearLayout exclusionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsContainer == null) {
        break missingId;
      }

      id = R.id.exclusionsInfoTop;
      ProgressWebView exclusionsInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsInfoTop == null) {
        break missingId;
      }

      id = R.id.exclusionsInput;
      TextInputLayout exclusionsInput = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsInput == null) {
        break missingId;
      }

      id = R.id.exclusionsRecycler;
      RecyclerView exclusionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsRecycler == null) {
        break missingId;
      }

      id = R.id.exclusionsTitle;
      TextView exclusionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsTitle == null) {
        break missingId;
      }

      id = R.id.firstOrderDateLayout;
      // A missing view under this id breaks out with id still set to firstOrderDateLayout, so the
      // message names that id.
      FirstOrderDayInfoView firstOrderDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderDateLayout == null) {
        break missingId;
      }

      id = R.id.fridays;
      CheckBox fridays = ViewBindings.findChildViewById(rootView, id);
      if (fridays == null) {
        break missingId;
      }

      id = R.id.mealsContainer;
      LinearLayout mealsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mealsContainer == null) {
        break missingId;
      }

      id = R.id.mealsHeaderCalories;
      TextView mealsHeaderCalories = ViewBindings.findChildViewById(rootView, id);
      if (mealsHeaderCalories == null) {
        break missingId;
      }

      id = R.id.mealsTitle;
      TextView mealsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mealsTitle == null) {
        break missingId;
      }

      id = R.id.mealTypesInfo;
      ProgressWebView mealTypesInfo = ViewBindings.findChildViewById(rootView, id);
      if (mealTypesInfo == null) {
        break missingId;
      }

      id = R.id.nextStepLayout;
      // The local nextStepLayout is the included layout's root View, kept untyped so its null
      // check shares the common exit. The binding built from it goes into binding_nextStepLayout.
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method here, before
      // numberOfMealsErrorMessage and the later ids are checked.
      BottomBarNextStepBinding binding_nextStepLayout = BottomBarNextStepBinding.bind(nextStepLayout);

      id = R.id.numberOfMealsErrorMessage;
      TextView numberOfMealsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (numberOfMealsErrorMessage == null) {
        break missingId;
      }

      id = R.id.numbersOfOrders;
      TextView numbersOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (numbersOfOrders == null) {
        break missingId;
      }

      id = R.id.orderPeriodCategoriesRecycler;
      RecyclerView orderPeriodCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderPeriodCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.orderPeriodsRecycler;
      RecyclerView orderPeriodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderPeriodsRecycler == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      // Found like any other child; its presence is required even though it is not the root
      // returned by getRoot.
      NestedScrollView parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.portionSizeInfo;
      ProgressWebView portionSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (portionSizeInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Expects a ProgressBar widget under this id. An included layout here would need to be
      // wrapped in a binding instead, as nextStepLayout is.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saturdays;
      CheckBox saturdays = ViewBindings.findChildViewById(rootView, id);
      if (saturdays == null) {
        break missingId;
      }

      id = R.id.selectedMealTypesErrorMessage;
      TextView selectedMealTypesErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (selectedMealTypesErrorMessage == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.sundays;
      CheckBox sundays = ViewBindings.findChildViewById(rootView, id);
      if (sundays == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.variantInfoBottom;
      ProgressWebView variantInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (variantInfoBottom == null) {
        break missingId;
      }

      id = R.id.variantInfoTop;
      ProgressWebView variantInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (variantInfoTop == null) {
        break missingId;
      }

      id = R.id.variantsContainer;
      LinearLayout variantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (variantsContainer == null) {
        break missingId;
      }

      id = R.id.variantsTitle;
      TextView variantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (variantsTitle == null) {
        break missingId;
      }

      // Argument order mirrors the constructor, with binding_nextStepLayout in nextStepLayout's
      // slot. The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentDietConfigurationBinding((LinearLayout) rootView, addDietOwnerButton, addWeek, calendarContainer, calendarInfoBottom, calendarInfoTop, calendarTitle, calendarView, calendarViewContainer, caloricValuesContainer, caloricValuesRecycler, caloricValuesTitle, caloriesDemandCalculator, caloriesDemandIcon, caloriesDemandTitle, clearAll, dietOwnerContainer, dietOwnerInfoTop, dietOwnerSpinner, dietOwnerSpinnerArrow, dietOwnerTitle, dietVariantMealsRecycler, dietVariantsRecycler, discountCounting, discountsRangesView, errorView, exclusionsContainer, exclusionsInfoTop, exclusionsInput, exclusionsRecycler, exclusionsTitle, firstOrderDateLayout, fridays, mealsContainer, mealsHeaderCalories, mealsTitle, mealTypesInfo, binding_nextStepLayout, numberOfMealsErrorMessage, numbersOfOrders, orderPeriodCategoriesRecycler, orderPeriodsRecycler, parentLayout, portionSizeInfo, progressBar, saturdays, selectedMealTypesErrorMessage, shield, sundays, toolbar, variantInfoBottom, variantInfoTop, variantsContainer, variantsTitle);
    }
    // Reached only through a break, with id set to the first missing child. getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
