/*
 * Builds the navigation action from the reminders screen to the time picker. The static factory
 * checks type and stores type, hour and minute in a map. getArguments copies them into a Bundle
 * under the same keys, and getActionId names the graph action.
 */
package pl.garrofen.feature.reminders.ui;

import android.os.Bundle;
import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.reminders.ui.timepicker.TimePickerType;

/**
 * Actions leaving the reminders screen.
 */
public class RemindersFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only way to get an action.
   */
  private RemindersFragmentDirections() {
  }

  @NonNull
  public static ActionRemindersFragmentToTimePickerFragment actionRemindersFragmentToTimePickerFragment(@NonNull TimePickerType type, int hour, int minute) {
    return new ActionRemindersFragmentToTimePickerFragment(type, hour, minute);
  }

  public static class ActionRemindersFragmentToTimePickerFragment implements NavDirections {
    /**
     * The map keys are the Bundle keys as well. Hour and minute are boxed into Integer when they
     * are put.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRemindersFragmentToTimePickerFragment(@NonNull TimePickerType type, int hour, int minute) {
      // A null type fails here, when the action is built, rather than later during navigation.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      this.arguments.put("hour", hour);
      this.arguments.put("minute", minute);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts all three keys, so each check passes for any built action.
      if (arguments.containsKey("type")) {
        // The cast to Serializable needs TimePickerType to be Serializable; otherwise it throws
        // ClassCastException.
        __result.putSerializable("type", (Serializable) arguments.get("type"));
      }
      if (arguments.containsKey("hour")) {
        __result.putInt("hour", (int) arguments.get("hour"));
      }
      if (arguments.containsKey("minute")) {
        __result.putInt("minute", (int) arguments.get("minute"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindersFragment_to_timePickerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TimePickerType getType() {
      return (TimePickerType) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public int getHour() {
      // The stored Integer is unboxed back to int; the constructor always stores it.
      return (int) arguments.get("hour");
    }

    @SuppressWarnings("unchecked")
    public int getMinute() {
      return (int) arguments.get("minute");
    }
  }
}
