/*
 * Wraps the fragment_change_daily_delivery_address view tree in one object holding seventeen typed
 * view references and one nested binding for the search bar. inflate creates the tree and passes
 * it to bind. bind looks up each id in turn, hands the search bar subtree to
 * ViewSearchBarBinding.bind, and calls the private constructor only when every lookup found
 * something. A failed lookup ends in a NullPointerException carrying the resource name of the
 * missing id, so no partially filled instance escapes.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Holds the views of fragment_change_daily_delivery_address, changing where a delivery day goes.
 */
public final class FragmentChangeDailyDeliveryAddressBinding implements ViewBinding {
  /**
   * Same view bind received, returned by getRoot without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton allDiet;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final Spinner daysSpinner;

  @NonNull
  public final LinearLayout daysSpinnerLayout;

  @NonNull
  public final LinearLayout deliveryMethodChangeLayout;

  @NonNull
  public final RecyclerView deliveryMethodsRecycler;

  @NonNull
  public final Spinner dietsSpinner;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialRadioButton oneDiet;

  @NonNull
  public final ImageView openDaysSpinnerImage;

  @NonNull
  public final ImageView openDietsSpinnerImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Unlike the other fields this holds a binding, not a view: it wraps the subtree found under
   * R.id.searchBar.
   */
  @NonNull
  public final ViewSearchBarBinding searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so only bind builds instances; it takes the nested search bar binding already
   * created, not the raw view.
   */
  private FragmentChangeDailyDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull MaterialRadioButton allDiet, @NonNull MaterialButton confirmButton, @NonNull Spinner daysSpinner, @NonNull LinearLayout daysSpinnerLayout, @NonNull LinearLayout deliveryMethodChangeLayout, @NonNull RecyclerView deliveryMethodsRecycler, @NonNull Spinner dietsSpinner, @NonNull ContentErrorView errorView, @NonNull TextView infoTextView, @NonNull NestedScrollView nestedScrollView, @NonNull MaterialRadioButton oneDiet, @NonNull ImageView openDaysSpinnerImage, @NonNull ImageView openDietsSpinnerImage, @NonNull ProgressBar progressBar, @NonNull RadioGroup radioGroup, @NonNull ViewSearchBarBinding searchBar, @NonNull TabLayout tabLayout, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.allDiet = allDiet;
    this.confirmButton = confirmButton;
    this.daysSpinner = daysSpinner;
    this.daysSpinnerLayout = daysSpinnerLayout;
    this.deliveryMethodChangeLayout = deliveryMethodChangeLayout;
    this.deliveryMethodsRecycler = deliveryMethodsRecycler;
    this.dietsSpinner = dietsSpinner;
    this.errorView = errorView;
    this.infoTextView = infoTextView;
    this.nestedScrollView = nestedScrollView;
    this.oneDiet = oneDiet;
    this.openDaysSpinnerImage = openDaysSpinnerImage;
    this.openDietsSpinnerImage = openDietsSpinnerImage;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout_ attributes
   * have no container to take params from.
   */
  @NonNull
  public static FragmentChangeDailyDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentChangeDailyDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when present, only shapes the root's layout
    // params, and the manual addView keeps the root returned to bind the same in both cases.
    View root = inflater.inflate(R.layout.fragment_change_daily_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves eighteen ids against rootView in the order below, storing each found view except the
   * search bar, which is wrapped. Example: a layout lacking both errorView and tabLayout fails at
   * errorView, the eighth lookup, and tabLayout is never searched for.
   */
  @NonNull
  public static FragmentChangeDailyDeliveryAddressBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after any break it holds the id that failed.
    int id;
    // Each break leaves this block and lands on the throw below, skipping the constructor call.
    missingId: {
      id = R.id.allDiet;
      MaterialRadioButton allDiet = ViewBindings.findChildViewById(rootView, id);
      if (allDiet == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.daysSpinner;
      Spinner daysSpinner = ViewBindings.findChildViewById(rootView, id);
      if (daysSpinner == null) {
        break missingId;
      }

      id = R.id.daysSpinnerLayout;
      LinearLayout daysSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.deliveryMethodChangeLayout;
      LinearLayout deliveryMethodChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodChangeLayout == null) {
        break missingId;
      }

      id = R.id.deliveryMethodsRecycler;
      RecyclerView deliveryMethodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodsRecycler == null) {
        break missingId;
      }

      id = R.id.dietsSpinner;
      Spinner dietsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dietsSpinner == null) {
        break missingId;
      }

      id = R.id.errorView;
      // ContentErrorView is an app class; the generic lookup is cast at this assignment, so
      // another view type under this id throws ClassCastException.
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.oneDiet;
      MaterialRadioButton oneDiet = ViewBindings.findChildViewById(rootView, id);
      if (oneDiet == null) {
        break missingId;
      }

      id = R.id.openDaysSpinnerImage;
      ImageView openDaysSpinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (openDaysSpinnerImage == null) {
        break missingId;
      }

      id = R.id.openDietsSpinnerImage;
      ImageView openDietsSpinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (openDietsSpinnerImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Found as a plain View, since only ViewSearchBarBinding deals with the search bar's inner
      // types.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before tabLayout and toolbar are checked, so the search bar subtree is bound even on
      // a path that later fails on one of those two ids; the nested binding is then dropped along
      // with the exception.
      ViewSearchBarBinding searchBarBinding = ViewSearchBarBinding.bind(searchBar);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached after all eighteen checks pass; the cast requires the root of this layout to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentChangeDailyDeliveryAddressBinding((LinearLayout) rootView, allDiet, confirmButton, daysSpinner, daysSpinnerLayout, deliveryMethodChangeLayout, deliveryMethodsRecycler, dietsSpinner, errorView, infoTextView, nestedScrollView, oneDiet, openDaysSpinnerImage, openDietsSpinnerImage, progressBar, radioGroup, searchBarBinding, tabLayout, toolbar);
    }
    // id is only an int, so rootView's resources turn it into its full resource name; an unknown
    // id throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
