/*
 * Exposes the MaterialButton and TextView of view_first_order_day_info as final fields over a
 * LinearLayout root. Both inflate forms produce the tree and pass it to bind. bind requires
 * changeButton and then firstOrderDay, and otherwise reports the first one absent.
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

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;

/**
 * Binding for view_first_order_day_info: the chosen first order day and a button to change it.
 */
public final class ViewFirstOrderDayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the found view is cast to MaterialButton on assignment in
   * bind; another widget type with this id throws ClassCastException.
   */
  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final TextView firstOrderDay;

  private ViewFirstOrderDayInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton changeButton, @NonNull TextView firstOrderDay) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.firstOrderDay = firstOrderDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFirstOrderDayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFirstOrderDayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with parent only for layout parameters; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_first_order_day_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFirstOrderDayInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.changeButton;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.firstOrderDay;
      TextView firstOrderDay = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderDay == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and otherwise throws ClassCastException.
      return new ViewFirstOrderDayInfoBinding((LinearLayout) rootView, changeButton, firstOrderDay);
    }
    // With changeButton present and firstOrderDay absent, id is R.id.firstOrderDay here and the
    // message ends in its package:id/firstOrderDay name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
