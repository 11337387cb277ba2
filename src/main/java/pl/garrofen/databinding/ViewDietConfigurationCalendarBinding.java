/*
 * Wraps the inflated view_diet_configuration_calendar tree in typed fields, with the legend held
 * as a nested CalendarDayLegendContainerBinding. inflate creates the tree and always ends in bind.
 * bind checks five ids in a fixed order, builds the legend's own binding from the legend view it
 * found, and only then constructs this object. Callers get either a binding with every field set
 * or a NullPointerException naming the first missing id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;

import pl.garrofen.R;

/**
 * Binding for view_diet_configuration_calendar: the month title, its arrows, the weekday legend
 * and the month grid.
 */
public final class ViewDietConfigurationCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clickNextMonth;

  @NonNull
  public final ImageView clickPreviousMonth;

  @NonNull
  public final CalendarView dietConfigCalendar;

  /**
   * Not a view but a child binding, made by CalendarDayLegendContainerBinding.bind from the view
   * with id legendLayout.
   */
  @NonNull
  public final CalendarDayLegendContainerBinding legendLayout;

  @NonNull
  public final TextView monthYear;

  private ViewDietConfigurationCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView clickNextMonth, @NonNull ImageView clickPreviousMonth, @NonNull CalendarView dietConfigCalendar, @NonNull CalendarDayLegendContainerBinding legendLayout, @NonNull TextView monthYear) {
    this.rootView = rootView;
    this.clickNextMonth = clickNextMonth;
    this.clickPreviousMonth = clickPreviousMonth;
    this.dietConfigCalendar = dietConfigCalendar;
    this.legendLayout = legendLayout;
    this.monthYear = monthYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDietConfigurationCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDietConfigurationCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: parent only shapes the layout parameters and addView does
    // the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_diet_configuration_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDietConfigurationCalendarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clickNextMonth;
      ImageView clickNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (clickNextMonth == null) {
        break missingId;
      }

      id = R.id.clickPreviousMonth;
      ImageView clickPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (clickPreviousMonth == null) {
        break missingId;
      }

      id = R.id.dietConfigCalendar;
      CalendarView dietConfigCalendar = ViewBindings.findChildViewById(rootView, id);
      if (dietConfigCalendar == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      // Found as a plain View because it is handed whole to the nested binding rather than stored
      // itself.
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The nested binding is built before monthYear is checked, so it is still created on calls
      // that end by throwing for a missing monthYear.
      CalendarDayLegendContainerBinding binding_legendLayout = CalendarDayLegendContainerBinding.bind(legendLayout);

      id = R.id.monthYear;
      TextView monthYear = ViewBindings.findChildViewById(rootView, id);
      if (monthYear == null) {
        break missingId;
      }

      // The cast limits bind to layouts whose root is a LinearLayout.
      return new ViewDietConfigurationCalendarBinding((LinearLayout) rootView, clickNextMonth, clickPreviousMonth, dietConfigCalendar, binding_legendLayout, monthYear);
    }
    // getResourceName turns the int id into package:id/name form. For example, with only monthYear
    // missing, the message ends in the name of R.id.monthYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
