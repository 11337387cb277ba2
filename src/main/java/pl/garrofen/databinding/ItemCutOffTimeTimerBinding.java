/*
 * Binds the item_cut_off_time_timer layout, exposing a TextView and a LinearLayout next to the
 * ConstraintLayout root. inflate hands the new tree to bind, which needs both child ids to be
 * present and otherwise throws NullPointerException naming the missing one.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

public final class ItemCutOffTimeTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.time_to_cut_off. The snake_case layout ids in this binding differ from the
   * camel-case field names.
   */
  @NonNull
  public final TextView timeToCutOff;

  @NonNull
  public final LinearLayout timerContainer;

  private ItemCutOffTimeTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeToCutOff, @NonNull LinearLayout timerContainer) {
    this.rootView = rootView;
    this.timeToCutOff = timeToCutOff;
    this.timerContainer = timerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCutOffTimeTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCutOffTimeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then attaches manually. attachToParent true with a null
    // parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cut_off_time_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * time_to_cut_off is checked before timer_container, so if both are absent the message names
   * time_to_cut_off.
   */
  @NonNull
  public static ItemCutOffTimeTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.time_to_cut_off;
      TextView timeToCutOff = ViewBindings.findChildViewById(rootView, id);
      if (timeToCutOff == null) {
        break missingId;
      }

      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      // The root is cast here, so it must be a ConstraintLayout even when both children were
      // found.
      return new ItemCutOffTimeTimerBinding((ConstraintLayout) rootView, timeToCutOff,
          timerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
