/*
 * Gives typed access to the counter and day-info text of the item_addition_counter layout. inflate
 * builds the tree and passes it to bind, which finds both children under a ConstraintLayout root
 * and throws on the first missing one.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.base.ui.view.CounterView;

import pl.garrofen.R;

public final class ItemAdditionCounterBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a different root type fails there rather than in
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final TextView dayInfo;

  private ItemAdditionCounterBinding(@NonNull ConstraintLayout rootView, @NonNull CounterView counterView, @NonNull TextView dayInfo) {
    this.rootView = rootView;
    this.counterView = counterView;
    this.dayInfo = dayInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_addition_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionCounterBinding bind(@NonNull View rootView) {
    int id;
    // counterView is sought before dayInfo. If both are missing, only counterView is named in the
    // message.
    missingId: {
      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.dayInfo;
      TextView dayInfo = ViewBindings.findChildViewById(rootView, id);
      if (dayInfo == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the only remaining failure is the cast of a
      // root that is not a ConstraintLayout.
      return new ItemAdditionCounterBinding((ConstraintLayout) rootView, counterView, dayInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
