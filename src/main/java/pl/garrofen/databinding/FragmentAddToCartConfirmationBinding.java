/*
 * Gives typed, non-null access to the views of the fragment_add_to_cart_confirmation layout: a
 * toolbar, three diet text views, an additions list and two buttons. Both inflate overloads build
 * the view tree and hand its root to bind. Bind looks up the seven children by ID in a fixed order
 * and calls the private constructor only after all of them are found. If any lookup fails, binding
 * stops at that ID and throws a NullPointerException naming it, so no partly filled instance can
 * exist.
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

public final class FragmentAddToCartConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView dietDays;

  @NonNull
  public final TextView dietPrice;

  @NonNull
  public final RecyclerView additionsRecycler;

  @NonNull
  public final MaterialButton buttonGoToSummary;

  @NonNull
  public final MaterialButton buttonContinueShopping;

  /**
   * Private, so bind is the only caller. It stores what it is given without checks and relies on
   * bind having rejected nulls.
   */
  private FragmentAddToCartConfirmationBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull TextView dietName, @NonNull TextView dietDays, @NonNull TextView dietPrice, @NonNull RecyclerView additionsRecycler, @NonNull MaterialButton buttonGoToSummary, @NonNull MaterialButton buttonContinueShopping) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dietName = dietName;
    this.dietDays = dietDays;
    this.dietPrice = dietPrice;
    this.additionsRecycler = additionsRecycler;
    this.buttonGoToSummary = buttonGoToSummary;
    this.buttonContinueShopping = buttonContinueShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToCartConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToCartConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // non-null parent still supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_add_to_cart_confirmation, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToCartConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reports the right one. For example, if
    // toolbar and dietName are found but dietDays is not, the message names the dietDays ID and
    // the later lookups never run.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.dietDays;
      TextView dietDays = ViewBindings.findChildViewById(rootView, id);
      if (dietDays == null) {
        break missingId;
      }

      id = R.id.dietPrice;
      TextView dietPrice = ViewBindings.findChildViewById(rootView, id);
      if (dietPrice == null) {
        break missingId;
      }

      id = R.id.additionsRecycler;
      RecyclerView additionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (additionsRecycler == null) {
        break missingId;
      }

      id = R.id.buttonGoToSummary;
      MaterialButton buttonGoToSummary = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSummary == null) {
        break missingId;
      }

      id = R.id.buttonContinueShopping;
      MaterialButton buttonContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueShopping == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentAddToCartConfirmationBinding((LinearLayout) rootView, toolbar, dietName, dietDays, dietPrice, additionsRecycler, buttonGoToSummary, buttonContinueShopping);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
