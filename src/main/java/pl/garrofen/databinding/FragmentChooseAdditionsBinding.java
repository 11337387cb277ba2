/*
 * Binds the fragment_choose_additions layout, rooted in a ConstraintLayout, to typed fields: a
 * toolbar, an image, a text view, a ProgressWebView, two RecyclerViews, a progress bar and an
 * included bottom bar. Both inflate overloads end in bind, which looks up each view by id in a
 * fixed order and calls the private constructor only after all lookups succeed. The included
 * bottom bar is not kept as a plain view. bind wraps it with BottomBarNextStepBinding.bind and
 * stores that binding, so callers reach it through nextStepLayout.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

import pl.garrofen.R;

/**
 * Instances are immutable holders: every field is final and assigned only in the private
 * constructor.
 */
public final class FragmentChooseAdditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final TextView numbersOfOrders;

  @NonNull
  public final ProgressWebView additionsInfo;

  /**
   * One of two RecyclerViews in this layout, found under R.id.additionsCategoriesRecycler. It is
   * distinct from recyclerView below, which has its own id.
   */
  @NonNull
  public final RecyclerView additionsCategoriesRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as BottomBarNextStepBinding rather than View, because bind converts the included view
   * before construction.
   */
  @NonNull
  public final BottomBarNextStepBinding nextStepLayout;

  private FragmentChooseAdditionsBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbar toolbar, @NonNull ImageView shield, @NonNull TextView numbersOfOrders, @NonNull ProgressWebView additionsInfo, @NonNull RecyclerView additionsCategoriesRecycler, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull BottomBarNextStepBinding nextStepLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.shield = shield;
    this.numbersOfOrders = numbersOfOrders;
    this.additionsInfo = additionsInfo;
    this.additionsCategoriesRecycler = additionsCategoriesRecycler;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.nextStepLayout = nextStepLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseAdditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAdditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. The manual addView
    // below handles attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_additions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAdditionsBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. Whichever check breaks out of the block leaves its id
    // here for the message below.
    int id;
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

      id = R.id.additionsInfo;
      ProgressWebView additionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionsInfo == null) {
        break missingId;
      }

      id = R.id.additionsCategoriesRecycler;
      RecyclerView additionsCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (additionsCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.nextStepLayout;
      // Looked up as a plain View because only its presence is checked here; typing happens in the
      // nested bind call.
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Any
      // exception thrown inside it propagates out of this bind before the constructor runs.
      BottomBarNextStepBinding binding_nextStepLayout = BottomBarNextStepBinding.bind(nextStepLayout);

      return new FragmentChooseAdditionsBinding((ConstraintLayout) rootView, toolbar, shield, numbersOfOrders, additionsInfo, additionsCategoriesRecycler, recyclerView, progressBar, binding_nextStepLayout);
    }
    // Example: with progressBar missing, every earlier lookup succeeded and id equals
    // R.id.progressBar, so the NullPointerException message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
