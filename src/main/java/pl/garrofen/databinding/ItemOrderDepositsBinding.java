/*
 * Wraps the item_order_deposits layout. inflate builds the view tree and bind resolves the
 * depositTitle text and the depositsContainer layout by id, in that order, throwing a
 * NullPointerException that names the first one absent. The resulting object only holds
 * references: it sets no text and adds no rows.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Binding for item_order_deposits, the deposits charged once per order.
 */
public final class ItemOrderDepositsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView depositTitle;

  @NonNull
  public final LinearLayout depositsContainer;

  /**
   * Reachable only from bind, so both children are known to be non-null when stored.
   */
  private ItemOrderDepositsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView depositTitle,
      @NonNull LinearLayout depositsContainer) {
    this.rootView = rootView;
    this.depositTitle = depositTitle;
    this.depositsContainer = depositsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDepositsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDepositsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_deposits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDepositsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.depositTitle;
      TextView depositTitle = ViewBindings.findChildViewById(rootView, id);
      if (depositTitle == null) {
        break missingId;
      }

      id = R.id.depositsContainer;
      LinearLayout depositsContainer = ViewBindings.findChildViewById(rootView, id);
      if (depositsContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. The id checks above do not test its type, so any
      // other root type throws ClassCastException here.
      return new ItemOrderDepositsBinding((LinearLayout) rootView, depositTitle, depositsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
