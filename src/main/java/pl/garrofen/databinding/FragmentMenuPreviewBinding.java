/*
 * Collects the views of the fragment_menu_preview layout into final public fields under a
 * FrameLayout root. These are a toolbar, a content layout, a text view for the selected diet name,
 * three spinners, two image buttons, a day TabLayout, a ViewPager, a progress bar, an error view
 * and a popup fragment container. The two inflate overloads create the layout detached and pass
 * its root to bind, which is also the entry point for an existing view tree. bind looks the
 * children up by id in field order and builds the holder only when every one was found. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id that came back null.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

import pl.garrofen.R;

/**
 * As a ViewBinding it exposes the layout root through getRoot; the root itself is not a public
 * field.
 */
public final class FragmentMenuPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView selectedDietName;

  /**
   * dietSpinner, variantSpinner and caloriesSpinner share one type, so only their ids tell them
   * apart; a mixed-up id in the layout would still bind without any error.
   */
  @NonNull
  public final Spinner dietSpinner;

  @NonNull
  public final Spinner variantSpinner;

  @NonNull
  public final Spinner caloriesSpinner;

  /**
   * The same holds for leftImageButton and rightImageButton: both are ImageButton and differ only
   * by id.
   */
  @NonNull
  public final ImageButton leftImageButton;

  @NonNull
  public final TabLayout daysTabLayout;

  @NonNull
  public final ImageButton rightImageButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final FrameLayout popupFragmentContainer;

  /**
   * Private, so an instance comes only from bind, after every argument has been checked for null.
   */
  private FragmentMenuPreviewBinding(@NonNull FrameLayout rootView, @NonNull CustomToolbar toolbar, @NonNull LinearLayout contentLayout, @NonNull TextView selectedDietName, @NonNull Spinner dietSpinner, @NonNull Spinner variantSpinner, @NonNull Spinner caloriesSpinner, @NonNull ImageButton leftImageButton, @NonNull TabLayout daysTabLayout, @NonNull ImageButton rightImageButton, @NonNull ViewPager viewPager, @NonNull ProgressBar progressBar, @NonNull ContentErrorView errorView, @NonNull FrameLayout popupFragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.selectedDietName = selectedDietName;
    this.dietSpinner = dietSpinner;
    this.variantSpinner = variantSpinner;
    this.caloriesSpinner = caloriesSpinner;
    this.leftImageButton = leftImageButton;
    this.daysTabLayout = daysTabLayout;
    this.rightImageButton = rightImageButton;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.popupFragmentContainer = popupFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the new root, not the parent.
    // Attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. A null result breaks out of this block with id still
    // naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.selectedDietName;
      TextView selectedDietName = ViewBindings.findChildViewById(rootView, id);
      if (selectedDietName == null) {
        break missingId;
      }

      id = R.id.dietSpinner;
      Spinner dietSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dietSpinner == null) {
        break missingId;
      }

      id = R.id.variantSpinner;
      Spinner variantSpinner = ViewBindings.findChildViewById(rootView, id);
      if (variantSpinner == null) {
        break missingId;
      }

      id = R.id.caloriesSpinner;
      Spinner caloriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (caloriesSpinner == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.popupFragmentContainer;
      FrameLayout popupFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupFragmentContainer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast fails with ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentMenuPreviewBinding((FrameLayout) rootView, toolbar, contentLayout, selectedDietName, dietSpinner, variantSpinner, caloriesSpinner, leftImageButton, daysTabLayout, rightImageButton, viewPager, progressBar, errorView, popupFragmentContainer);
    }
    // Converts the numeric id to its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
