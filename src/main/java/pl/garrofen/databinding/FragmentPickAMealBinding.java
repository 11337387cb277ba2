/*
 * Binds the fragment_pick_a_meal layout. inflate creates the tree from the layout resource, and
 * bind picks out the recycler and the toolbar below the LinearLayout root. If either view is
 * missing, binding stops with a NullPointerException, so a built instance always holds both.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Wraps fragment_pick_a_meal, the list of dishes one meal can be served as.
 */
public final class FragmentPickAMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mealsRecycler;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentPickAMealBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mealsRecycler, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.mealsRecycler = mealsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickAMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickAMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_pick_a_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickAMealBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break id names the absent view. For
    // example, with mealsRecycler found and toolbar absent, the message names the toolbar id.
    int id;
    missingId: {
      id = R.id.mealsRecycler;
      RecyclerView mealsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mealsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPickAMealBinding((LinearLayout) rootView, mealsRecycler, toolbar);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
