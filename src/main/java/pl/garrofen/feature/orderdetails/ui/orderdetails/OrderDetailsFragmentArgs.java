/*
 * Holds the four long navigation arguments for the order details screen in one map and converts
 * them to and from an Android Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle
 * treat orderId and companyOrderId as required and throw IllegalArgumentException if either is
 * absent; selectedDayId and selectedOrderDietId default to -1. toBundle and toSavedStateHandle
 * write the values back with the same defaults, so a round trip keeps them. The nested Builder
 * fills its own map, and build copies that map into a new instance. equals, hashCode and toString
 * all read through the getters.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OrderDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names and values are boxed Long objects. The map is raw, so every getter
   * casts the Object it gets back; the cast checks that it is a Long and then unboxes it.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private OrderDetailsFragmentArgs() {
  }

  /**
   * Copies the given entries, so a Builder that keeps changing its own map afterwards does not
   * alter arguments already built.
   */
  @SuppressWarnings("unchecked")
  private OrderDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OrderDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OrderDetailsFragmentArgs __result = new OrderDetailsFragmentArgs();
    // Points the Bundle at this class's loader before any key is read, because Bundle uses that
    // loader when it unparcels stored values.
    bundle.setClassLoader(OrderDetailsFragmentArgs.class.getClassLoader());
    // orderId has no default, so a Bundle without it stops construction with
    // IllegalArgumentException instead of yielding a partial object.
    if (bundle.containsKey("orderId")) {
      long orderId;
      orderId = bundle.getLong("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedDayId")) {
      long selectedDayId;
      selectedDayId = bundle.getLong("selectedDayId");
      __result.arguments.put("selectedDayId", selectedDayId);
    } else {
      // -1L is the default when the key is absent. An entry is always put, so getSelectedDayId on
      // the result always finds the key.
      __result.arguments.put("selectedDayId", -1L);
    }
    if (bundle.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId;
      selectedOrderDietId = bundle.getLong("selectedOrderDietId");
      __result.arguments.put("selectedOrderDietId", selectedOrderDietId);
    } else {
      __result.arguments.put("selectedOrderDietId", -1L);
    }
    if (bundle.containsKey("companyOrderId")) {
      long companyOrderId;
      companyOrderId = bundle.getLong("companyOrderId");
      __result.arguments.put("companyOrderId", companyOrderId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyOrderId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OrderDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OrderDetailsFragmentArgs __result = new OrderDetailsFragmentArgs();
    // Applies the same checks and defaults as fromBundle, read from a SavedStateHandle; no class
    // loader step is needed.
    if (savedStateHandle.contains("orderId")) {
      long orderId;
      // The value is unboxed into a long, so a stored entry under this key must be a non-null
      // Long.
      orderId = savedStateHandle.get("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("selectedDayId")) {
      long selectedDayId;
      selectedDayId = savedStateHandle.get("selectedDayId");
      __result.arguments.put("selectedDayId", selectedDayId);
    } else {
      __result.arguments.put("selectedDayId", -1L);
    }
    if (savedStateHandle.contains("selectedOrderDietId")) {
      long selectedOrderDietId;
      selectedOrderDietId = savedStateHandle.get("selectedOrderDietId");
      __result.arguments.put("selectedOrderDietId", selectedOrderDietId);
    } else {
      __result.arguments.put("selectedOrderDietId", -1L);
    }
    if (savedStateHandle.contains("companyOrderId")) {
      long companyOrderId;
      companyOrderId = savedStateHandle.get("companyOrderId");
      __result.arguments.put("companyOrderId", companyOrderId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyOrderId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public long getOrderId() {
    // Reads the boxed value and unboxes it, so the key must be present. Instances from fromBundle
    // or fromSavedStateHandle always meet this, because both put all four keys.
    return (long) arguments.get("orderId");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public long getSelectedDayId() {
    return (long) arguments.get("selectedDayId");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public long getSelectedOrderDietId() {
    return (long) arguments.get("selectedOrderDietId");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public long getCompanyOrderId() {
    return (long) arguments.get("companyOrderId");
  }

  /**
   * Required keys are written only if present; the two optional ones fall back to -1L. Example:
   * new Builder(5, 9).build().toBundle() holds orderId 5, companyOrderId 9, and -1 for both
   * selectedDayId and selectedOrderDietId. fromBundle on that Bundle gives back the same four
   * values.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderId")) {
      long orderId = (long) arguments.get("orderId");
      __result.putLong("orderId", orderId);
    }
    if (arguments.containsKey("selectedDayId")) {
      long selectedDayId = (long) arguments.get("selectedDayId");
      __result.putLong("selectedDayId", selectedDayId);
    } else {
      __result.putLong("selectedDayId", -1L);
    }
    if (arguments.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
      __result.putLong("selectedOrderDietId", selectedOrderDietId);
    } else {
      __result.putLong("selectedOrderDietId", -1L);
    }
    if (arguments.containsKey("companyOrderId")) {
      long companyOrderId = (long) arguments.get("companyOrderId");
      __result.putLong("companyOrderId", companyOrderId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key by key, writing into a new SavedStateHandle so that
    // fromSavedStateHandle can read it back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("orderId")) {
      long orderId = (long) arguments.get("orderId");
      __result.set("orderId", orderId);
    }
    if (arguments.containsKey("selectedDayId")) {
      long selectedDayId = (long) arguments.get("selectedDayId");
      __result.set("selectedDayId", selectedDayId);
    } else {
      __result.set("selectedDayId", -1L);
    }
    if (arguments.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
      __result.set("selectedOrderDietId", selectedOrderDietId);
    } else {
      __result.set("selectedOrderDietId", -1L);
    }
    if (arguments.containsKey("companyOrderId")) {
      long companyOrderId = (long) arguments.get("companyOrderId");
      __result.set("companyOrderId", companyOrderId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Uses getClass equality rather than instanceof, so only objects of exactly this class can
    // compare equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OrderDetailsFragmentArgs that = (OrderDetailsFragmentArgs) object;
    // For each key, presence must match first, then the unboxed values. Values are compared
    // through the getters, so both sides need the key.
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    if (arguments.containsKey("selectedDayId") != that.arguments.containsKey("selectedDayId")) {
      return false;
    }
    if (getSelectedDayId() != that.getSelectedDayId()) {
      return false;
    }
    if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
      return false;
    }
    if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
      return false;
    }
    if (arguments.containsKey("companyOrderId") != that.arguments.containsKey("companyOrderId")) {
      return false;
    }
    if (getCompanyOrderId() != that.getCompanyOrderId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each long the way Long.hashCode does, XORing the high half into the low half. Example:
    // orderId 1L << 32 gives (1L << 32) ^ 1, which casts to the int 1.
    int result = 1;
    result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
    result = 31 * result + (int)(getSelectedDayId() ^ (getSelectedDayId() >>> 32));
    result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
    result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "OrderDetailsFragmentArgs{"
        + "orderId=" + getOrderId()
        + ", selectedDayId=" + getSelectedDayId()
        + ", selectedOrderDietId=" + getSelectedOrderDietId()
        + ", companyOrderId=" + getCompanyOrderId()
        + "}";
  }

  /**
   * Starts from the two required ids. The optional ids enter the map only once their setters are
   * called.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(long orderId, long companyOrderId) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("companyOrderId", companyOrderId);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OrderDetailsFragmentArgs original) {
      // Copies all entries of an existing instance, so a changed copy can be built without
      // touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OrderDetailsFragmentArgs build() {
      // The constructor copies the map, so setter calls after build leave the returned instance
      // unchanged.
      OrderDetailsFragmentArgs result = new OrderDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setOrderId(long orderId) {
      // Overwrites any earlier value for the key and returns this, so calls can be chained.
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setSelectedDayId(long selectedDayId) {
      this.arguments.put("selectedDayId", selectedDayId);
      return this;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setSelectedOrderDietId(long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    @SuppressWarnings({"unchecked","UnusedReturnValue"})
    public Builder setCompanyOrderId(long companyOrderId) {
      this.arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getOrderId() {
      // Uses the same unboxing as the outer getters. The key is present here only if the
      // constructor or a setter put it there.
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getSelectedDayId() {
      return (long) arguments.get("selectedDayId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }
  }
}
