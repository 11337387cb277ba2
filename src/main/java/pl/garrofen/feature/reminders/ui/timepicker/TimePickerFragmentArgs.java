/*
 * Carries the three arguments of the reminder time picker through a Bundle. fromBundle reads and
 * checks them into a private map, the getters cast them back out, and toBundle writes them again,
 * so an instance built by fromBundle turns back into a Bundle holding the same three keys. The
 * private constructor leaves fromBundle as the only way to get an instance.
 */
package pl.garrofen.feature.reminders.ui.timepicker;

import android.os.Bundle;
import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Arguments of the reminder time picker: which reminder the time is for, and the time it opens at.
 */
public class TimePickerFragmentArgs implements NavArgs {
  /**
   * Keyed by the argument names; the map is a raw type, so every getter casts what it reads.
   */
  private final HashMap arguments = new HashMap();

  private TimePickerFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TimePickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TimePickerFragmentArgs __result = new TimePickerFragmentArgs();
    // Set before reading so that the enum stored under "type" can be restored with the app's own
    // classes.
    bundle.setClassLoader(TimePickerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("type")) {
      TimePickerType type = (TimePickerType) bundle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hour")) {
      // Only the key's presence is checked; the int is taken as it is, with no range check on hour
      // or minute.
      __result.arguments.put("hour", bundle.getInt("hour"));
    } else {
      throw new IllegalArgumentException("Required argument \"hour\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("minute")) {
      __result.arguments.put("minute", bundle.getInt("minute"));
    } else {
      throw new IllegalArgumentException("Required argument \"minute\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TimePickerType getType() {
    return (TimePickerType) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  public int getHour() {
    // Unboxes the stored Integer; fromBundle either stores all three values or throws, so this
    // cast never meets null.
    return (int) arguments.get("hour");
  }

  @SuppressWarnings("unchecked")
  public int getMinute() {
    return (int) arguments.get("minute");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("type")) {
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
}
