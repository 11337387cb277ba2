/*
 * Binds the fragment_cart_preview layout: inflate builds the tree, bind finds the toolbar,
 * recycler view, total price text and summary button by id, and the private constructor stores
 * them once all four exist.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import pl.garrofen.base.ui.view.CustomToolbar;

import pl.garrofen.R;

/**
 * Every public field is non-null once an instance exists, because bind is the only path to the
 * constructor and checks each lookup first.
 */
public final class FragmentCartPreviewBinding implements ViewBinding {
  /**
   * Same view bind was given; getRoot returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final MaterialButton buttonGoToSummary;

  private FragmentCartPreviewBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull TextView totalPrice, @NonNull MaterialButton buttonGoToSummary) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.totalPrice = totalPrice;
    this.buttonGoToSummary = buttonGoToSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so parent here only supplies layout params for the
    // root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_cart_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in field order. With a root holding none of them, the first check fails
   * and the exception names R.id.toolbar.
   */
  @NonNull
  public static FragmentCartPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.buttonGoToSummary;
      MaterialButton buttonGoToSummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSummary == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentCartPreviewBinding((LinearLayout) rootView, toolbar, recyclerView, totalPrice, buttonGoToSummary);
    }
    // The id left from the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
