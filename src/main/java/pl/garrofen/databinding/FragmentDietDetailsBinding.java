/*
 * Wraps the fragment_diet_details layout in an object whose thirteen public fields each hold one
 * child view. The inflate overloads create the tree and defer to bind. bind finds each view by id
 * in a fixed order and builds the instance only when all are present. Otherwise it throws
 * NullPointerException carrying the resource name of the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;
import pl.garrofen.feature.orderdetails.ui.dietdetails.view.DietDetailsCalendarView;

/**
 * Holds the views of fragment_diet_details, one diet's calendar.
 */
public final class FragmentDietDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and typed LinearLayout through the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DietDetailsCalendarView calendarView;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TabLayout daysTabLayout;

  @NonNull
  public final TextView deliveryNumber;

  @NonNull
  public final ViewPager2 dietDetailsPager;

  @NonNull
  public final RecyclerView dietDetailsRecyclerView;

  @NonNull
  public final TextView dietDetailsSectionHeader;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final ImageView leftImageButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rightImageButton;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast. The id must
   * still be present, or bind fails.
   */
  @NonNull
  public final View view2;

  /**
   * Stores the views bind found. It is private, so bind is the only way to obtain an instance.
   */
  private FragmentDietDetailsBinding(@NonNull LinearLayout rootView, @NonNull DietDetailsCalendarView calendarView, @NonNull NestedScrollView contentLayout, @NonNull TabLayout daysTabLayout, @NonNull TextView deliveryNumber, @NonNull ViewPager2 dietDetailsPager, @NonNull RecyclerView dietDetailsRecyclerView, @NonNull TextView dietDetailsSectionHeader, @NonNull ContentErrorView errorView, @NonNull ImageView leftImageButton, @NonNull ProgressBar progressBar, @NonNull ImageView rightImageButton, @NonNull CustomToolbar toolbar, @NonNull View view2) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.contentLayout = contentLayout;
    this.daysTabLayout = daysTabLayout;
    this.deliveryNumber = deliveryNumber;
    this.dietDetailsPager = dietDetailsPager;
    this.dietDetailsRecyclerView = dietDetailsRecyclerView;
    this.dietDetailsSectionHeader = dietDetailsSectionHeader;
    this.errorView = errorView;
    this.leftImageButton = leftImageButton;
    this.progressBar = progressBar;
    this.rightImageButton = rightImageButton;
    this.toolbar = toolbar;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDietDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDietDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. parent, if given,
    // only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.fragment_diet_details, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same contract as the other bindings here: the first missing id in lookup order is reported,
   * and a view of the wrong type or a non-LinearLayout root causes ClassCastException.
   */
  @NonNull
  public static FragmentDietDetailsBinding bind(@NonNull View rootView) {
    // Left unassigned at declaration. Every path to a break sets it first, so the compiler accepts
    // its use after the block.
    int id;
    missingId: {
      id = R.id.calendarView;
      // The generic lookup returns whatever view carries the id. Assigning it to
      // DietDetailsCalendarView inserts a type check that throws ClassCastException if the view is
      // of another class.
      DietDetailsCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.daysTabLayout;
      TabLayout daysTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysTabLayout == null) {
        break missingId;
      }

      id = R.id.deliveryNumber;
      TextView deliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNumber == null) {
        break missingId;
      }

      id = R.id.dietDetailsPager;
      // A ViewPager2 and a RecyclerView are bound side by side under separate ids. Each must
      // exist, but bind does not relate them.
      ViewPager2 dietDetailsPager = ViewBindings.findChildViewById(rootView, id);
      if (dietDetailsPager == null) {
        break missingId;
      }

      id = R.id.dietDetailsRecyclerView;
      RecyclerView dietDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dietDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.dietDetailsSectionHeader;
      TextView dietDetailsSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (dietDetailsSectionHeader == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.leftImageButton;
      ImageView leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. Example: a layout lacking errorView breaks
      // out with id equal to R.id.errorView, so this line never runs.
      return new FragmentDietDetailsBinding((LinearLayout) rootView, calendarView, contentLayout, daysTabLayout, deliveryNumber, dietDetailsPager, dietDetailsRecyclerView, dietDetailsSectionHeader, errorView, leftImageButton, progressBar, rightImageButton, toolbar, view2);
    }
    // Converts the failing integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
