/*
 * Gives typed, non-null access to the twelve child views of the fragment_ala_carte_selection
 * layout, whose root is a FrameLayout. They are a toolbar, the shield image, numbersOfOrders text,
 * day tabs flanked by left and right image buttons, and a ViewPager. They also include
 * summaryButton and totalPrice text views, a next button, a progress bar and the
 * popupFragmentContainer FrameLayout. Both inflate overloads end in bind, which resolves the
 * twelve children by ID in that order and constructs the binding only when all are found. The
 * first missing ID aborts binding with a NullPointerException naming it.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import pl.garrofen.base.ui.view.CustomToolbar;

import pl.garrofen.R;

/**
 * Fields mirror the lookups in bind one to one. Adding a view means adding a field, a constructor
 * parameter and a lookup, all kept in the same order.
 */
public final class FragmentAlaCarteSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final TextView numbersOfOrders;

  @NonNull
  public final ImageButton leftImageButton;

  @NonNull
  public final TabLayout daysTabLayout;

  @NonNull
  public final ImageButton rightImageButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView summaryButton;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found among the root's descendants, so it is a separate view from rootView even though both
   * are FrameLayouts.
   */
  @NonNull
  public final FrameLayout popupFragmentContainer;

  /**
   * Several parameters share a type: three TextViews, two ImageButtons and two FrameLayouts. A
   * misordered argument in bind therefore still compiles but wires the wrong view, so keep this
   * order in step with that call.
   */
  private FragmentAlaCarteSelectionBinding(@NonNull FrameLayout rootView, @NonNull CustomToolbar toolbar, @NonNull ImageView shield, @NonNull TextView numbersOfOrders, @NonNull ImageButton leftImageButton, @NonNull TabLayout daysTabLayout, @NonNull ImageButton rightImageButton, @NonNull ViewPager viewPager, @NonNull TextView summaryButton, @NonNull TextView totalPrice, @NonNull MaterialButton buttonNext, @NonNull ProgressBar progressBar, @NonNull FrameLayout popupFragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.shield = shield;
    this.numbersOfOrders = numbersOfOrders;
    this.leftImageButton = leftImageButton;
    this.daysTabLayout = daysTabLayout;
    this.rightImageButton = rightImageButton;
    this.viewPager = viewPager;
    this.summaryButton = summaryButton;
    this.totalPrice = totalPrice;
    this.buttonNext = buttonNext;
    this.progressBar = progressBar;
    this.popupFragmentContainer = popupFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlaCarteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlaCarteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent. A non-null parent still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_ala_carte_selection, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlaCarteSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress so the error path can report it. With viewPager
    // absent, the six earlier lookups succeed, the message names the viewPager ID, and the later
    // five never run.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.numbersOfOrders;
      TextView numbersOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (numbersOfOrders == null) {
        break missingId;
      }

      id = R.id.leftImageButton;
      ImageButton leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      id = R.id.daysTabLayout;
      TabLayout daysTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysTabLayout == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      ImageButton rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.summaryButton;
      TextView summaryButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryButton == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.popupFragmentContainer;
      FrameLayout popupFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupFragmentContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here.
      return new FragmentAlaCarteSelectionBinding((FrameLayout) rootView, toolbar, shield, numbersOfOrders, leftImageButton, daysTabLayout, rightImageButton, viewPager, summaryButton, totalPrice, buttonNext, progressBar, popupFragmentContainer);
    }
    // getResourceName turns the ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
