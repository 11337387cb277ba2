/*
 * Holds the seven navigation arguments of the postpone-delivery screen, four long ids and three
 * boolean flags, boxed in one untyped HashMap keyed by argument name. Instances come from a Bundle
 * or a SavedStateHandle, where any missing key throws, or from the Builder, and can be written
 * back with toBundle or toSavedStateHandle. Getters unbox straight from the map, and equals,
 * hashCode and toString all read through those getters. Every creation path puts all seven keys
 * in, and maps are copied between args and builders, so an args object never shares its map.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PostponeDeliveryFragmentArgs implements NavArgs {
  /**
   * Values are stored as Long or Boolean under their argument names; the map is raw, so the casts
   * in the getters hold only because each key is written with one type throughout.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map themselves before returning.
   */
  private PostponeDeliveryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PostponeDeliveryFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the map, so later Builder setter calls cannot change
    // an args object already built.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads all seven arguments from a navigation Bundle, checking them in a fixed order: orderId,
   * selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId,
   * isFromMyDiet.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PostponeDeliveryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PostponeDeliveryFragmentArgs __result = new PostponeDeliveryFragmentArgs();
    // Set before the first containsKey, since that call can unparcel the Bundle's contents.
    bundle.setClassLoader(PostponeDeliveryFragmentArgs.class.getClassLoader());
    // A missing key throws IllegalArgumentException at once and no partial object escapes; with
    // several keys missing, only the first in the order above is named in the message.
    if (bundle.containsKey("orderId")) {
      long orderId;
      // Bundle.getLong returns 0 when the key holds a value of another type, so a wrongly typed
      // orderId reads as 0 here instead of failing.
      orderId = bundle.getLong("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId;
      selectedOrderDietId = bundle.getLong("selectedOrderDietId");
      __result.arguments.put("selectedOrderDietId", selectedOrderDietId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedOrderDietId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedOrderDayId")) {
      long selectedOrderDayId;
      selectedOrderDayId = bundle.getLong("selectedOrderDayId");
      __result.arguments.put("selectedOrderDayId", selectedOrderDayId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedOrderDayId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("shouldNavigate")) {
      boolean shouldNavigate;
      // Likewise getBoolean yields false for a value of another type.
      shouldNavigate = bundle.getBoolean("shouldNavigate");
      __result.arguments.put("shouldNavigate", shouldNavigate);
    } else {
      throw new IllegalArgumentException("Required argument \"shouldNavigate\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFromOrderDetails")) {
      boolean isFromOrderDetails;
      isFromOrderDetails = bundle.getBoolean("isFromOrderDetails");
      __result.arguments.put("isFromOrderDetails", isFromOrderDetails);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromOrderDetails\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("companyOrderId")) {
      long companyOrderId;
      companyOrderId = bundle.getLong("companyOrderId");
      __result.arguments.put("companyOrderId", companyOrderId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyOrderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFromMyDiet")) {
      boolean isFromMyDiet;
      isFromMyDiet = bundle.getBoolean("isFromMyDiet");
      __result.arguments.put("isFromMyDiet", isFromMyDiet);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromMyDiet\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Mirrors fromBundle key by key, but reads from a SavedStateHandle, where values come out as
   * objects.
   */
  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.O)
  @SuppressWarnings("unchecked")
  public static PostponeDeliveryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PostponeDeliveryFragmentArgs __result = new PostponeDeliveryFragmentArgs();
    if (savedStateHandle.contains("orderId")) {
      long orderId;
      // The generic get is unboxed on assignment, so a present key holding null throws
      // NullPointerException and one holding, say, an Integer throws ClassCastException, unlike
      // the Bundle path, which falls back to 0.
      orderId = savedStateHandle.get("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("selectedOrderDietId")) {
      long selectedOrderDietId;
      selectedOrderDietId = savedStateHandle.get("selectedOrderDietId");
      __result.arguments.put("selectedOrderDietId", selectedOrderDietId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedOrderDietId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("selectedOrderDayId")) {
      long selectedOrderDayId;
      selectedOrderDayId = savedStateHandle.get("selectedOrderDayId");
      __result.arguments.put("selectedOrderDayId", selectedOrderDayId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedOrderDayId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("shouldNavigate")) {
      boolean shouldNavigate;
      // Same unboxing rule for booleans: a stored null throws rather than reading as false.
      shouldNavigate = savedStateHandle.get("shouldNavigate");
      __result.arguments.put("shouldNavigate", shouldNavigate);
    } else {
      throw new IllegalArgumentException("Required argument \"shouldNavigate\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFromOrderDetails")) {
      boolean isFromOrderDetails;
      isFromOrderDetails = savedStateHandle.get("isFromOrderDetails");
      __result.arguments.put("isFromOrderDetails", isFromOrderDetails);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromOrderDetails\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("companyOrderId")) {
      long companyOrderId;
      companyOrderId = savedStateHandle.get("companyOrderId");
      __result.arguments.put("companyOrderId", companyOrderId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyOrderId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFromMyDiet")) {
      boolean isFromMyDiet;
      isFromMyDiet = savedStateHandle.get("isFromMyDiet");
      __result.arguments.put("isFromMyDiet", isFromMyDiet);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromMyDiet\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Casting the map value to long unboxes it, so an absent key would throw NullPointerException.
   * Every way of creating an instance stores all seven keys, so the getters always find a value.
   */
  @SuppressWarnings("unchecked")
  public long getOrderId() {
    return (long) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  public long getSelectedOrderDietId() {
    return (long) arguments.get("selectedOrderDietId");
  }

  @SuppressWarnings("unchecked")
  public long getSelectedOrderDayId() {
    return (long) arguments.get("selectedOrderDayId");
  }

  @SuppressWarnings("unchecked")
  public boolean getShouldNavigate() {
    return (boolean) arguments.get("shouldNavigate");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromOrderDetails() {
    return (boolean) arguments.get("isFromOrderDetails");
  }

  @SuppressWarnings("unchecked")
  public long getCompanyOrderId() {
    return (long) arguments.get("companyOrderId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromMyDiet() {
    return (boolean) arguments.get("isFromMyDiet");
  }

  /**
   * Writes each value under the same key fromBundle reads, so fromBundle(args.toBundle()) returns
   * an object equal to args. Because all keys are present, each guard passes and the Bundle holds
   * all seven entries.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // A new Bundle per call, so a caller changing it leaves this object untouched.
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderId")) {
      long orderId = (long) arguments.get("orderId");
      __result.putLong("orderId", orderId);
    }
    if (arguments.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
      __result.putLong("selectedOrderDietId", selectedOrderDietId);
    }
    if (arguments.containsKey("selectedOrderDayId")) {
      long selectedOrderDayId = (long) arguments.get("selectedOrderDayId");
      __result.putLong("selectedOrderDayId", selectedOrderDayId);
    }
    if (arguments.containsKey("shouldNavigate")) {
      boolean shouldNavigate = (boolean) arguments.get("shouldNavigate");
      __result.putBoolean("shouldNavigate", shouldNavigate);
    }
    if (arguments.containsKey("isFromOrderDetails")) {
      boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
      __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
    }
    if (arguments.containsKey("companyOrderId")) {
      long companyOrderId = (long) arguments.get("companyOrderId");
      __result.putLong("companyOrderId", companyOrderId);
    }
    if (arguments.containsKey("isFromMyDiet")) {
      boolean isFromMyDiet = (boolean) arguments.get("isFromMyDiet");
      __result.putBoolean("isFromMyDiet", isFromMyDiet);
    }
    return __result;
  }

  /**
   * Counterpart of fromSavedStateHandle: it stores boxed values that the reader unboxes again,
   * making the two a round trip.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Each call returns a separate handle that shares no state with this object.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("orderId")) {
      long orderId = (long) arguments.get("orderId");
      __result.set("orderId", orderId);
    }
    if (arguments.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
      __result.set("selectedOrderDietId", selectedOrderDietId);
    }
    if (arguments.containsKey("selectedOrderDayId")) {
      long selectedOrderDayId = (long) arguments.get("selectedOrderDayId");
      __result.set("selectedOrderDayId", selectedOrderDayId);
    }
    if (arguments.containsKey("shouldNavigate")) {
      boolean shouldNavigate = (boolean) arguments.get("shouldNavigate");
      __result.set("shouldNavigate", shouldNavigate);
    }
    if (arguments.containsKey("isFromOrderDetails")) {
      boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
      __result.set("isFromOrderDetails", isFromOrderDetails);
    }
    if (arguments.containsKey("companyOrderId")) {
      long companyOrderId = (long) arguments.get("companyOrderId");
      __result.set("companyOrderId", companyOrderId);
    }
    if (arguments.containsKey("isFromMyDiet")) {
      boolean isFromMyDiet = (boolean) arguments.get("isFromMyDiet");
      __result.set("isFromMyDiet", isFromMyDiet);
    }
    return __result;
  }

  /**
   * For each argument in turn it compares presence first, then value through the getter. The first
   * difference returns false.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Uses an exact class match rather than instanceof, so an instance of a subclass is never
    // equal to a plain one and the check stays symmetric.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PostponeDeliveryFragmentArgs that = (PostponeDeliveryFragmentArgs) object;
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    // Compares primitives with !=, so orderId 5 in both objects is equal even though the boxed
    // Longs may be distinct objects.
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
      return false;
    }
    if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
      return false;
    }
    if (arguments.containsKey("selectedOrderDayId") != that.arguments.containsKey("selectedOrderDayId")) {
      return false;
    }
    if (getSelectedOrderDayId() != that.getSelectedOrderDayId()) {
      return false;
    }
    if (arguments.containsKey("shouldNavigate") != that.arguments.containsKey("shouldNavigate")) {
      return false;
    }
    if (getShouldNavigate() != that.getShouldNavigate()) {
      return false;
    }
    if (arguments.containsKey("isFromOrderDetails") != that.arguments.containsKey("isFromOrderDetails")) {
      return false;
    }
    if (getIsFromOrderDetails() != that.getIsFromOrderDetails()) {
      return false;
    }
    if (arguments.containsKey("companyOrderId") != that.arguments.containsKey("companyOrderId")) {
      return false;
    }
    if (getCompanyOrderId() != that.getCompanyOrderId()) {
      return false;
    }
    if (arguments.containsKey("isFromMyDiet") != that.arguments.containsKey("isFromMyDiet")) {
      return false;
    }
    if (getIsFromMyDiet() != that.getIsFromMyDiet()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 31 before adding each field, so field order matters: swapping
    // the values of shouldNavigate and isFromOrderDetails changes the hash.
    int result = 1;
    // Folds a long into an int by XORing its high and low halves, the same formula as
    // Long.hashCode; for example orderId 5 contributes 5, and 2^32 contributes 1, since
    // 0x100000000 ^ 0x1 truncates to 1.
    result = 31 * result + (int) (getOrderId() ^ (getOrderId() >>> 32));
    result = 31 * result + (int) (getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
    result = 31 * result + (int) (getSelectedOrderDayId() ^ (getSelectedOrderDayId() >>> 32));
    // Booleans add 1 or 0. With every id 0 and only isFromMyDiet true, the result is 31^7 + 1,
    // wrapped to int.
    result = 31 * result + (getShouldNavigate() ? 1 : 0);
    result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
    result = 31 * result + (int) (getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
    result = 31 * result + (getIsFromMyDiet() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Goes through the getters, so its output lists the values in the same order as fromBundle
    // checks them.
    return "PostponeDeliveryFragmentArgs{"
        + "orderId=" + getOrderId()
        + ", selectedOrderDietId=" + getSelectedOrderDietId()
        + ", selectedOrderDayId=" + getSelectedOrderDayId()
        + ", shouldNavigate=" + getShouldNavigate()
        + ", isFromOrderDetails=" + getIsFromOrderDetails()
        + ", companyOrderId=" + getCompanyOrderId()
        + ", isFromMyDiet=" + getIsFromMyDiet()
        + "}";
  }

  /**
   * Mutable counterpart for making or altering args. It keeps its own map, and build copies it, so
   * one builder can produce several independent args objects and can still be changed afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PostponeDeliveryFragmentArgs original) {
      // Copies the original's map, so setters on this builder never change the original.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires every argument up front, which is what guarantees that objects from build() hold
     * all seven keys.
     */
    @SuppressWarnings("unchecked")
    public Builder(long orderId, long selectedOrderDietId, long selectedOrderDayId,
        boolean shouldNavigate, boolean isFromOrderDetails, long companyOrderId,
        boolean isFromMyDiet) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      this.arguments.put("shouldNavigate", shouldNavigate);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
      this.arguments.put("isFromMyDiet", isFromMyDiet);
    }

    @NonNull
    public PostponeDeliveryFragmentArgs build() {
      // The private constructor copies the map, so later setter calls leave this result as it is.
      PostponeDeliveryFragmentArgs result = new PostponeDeliveryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOrderId(long orderId) {
      // Replaces any earlier value and returns this, so calls can be chained.
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSelectedOrderDietId(long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSelectedOrderDayId(long selectedOrderDayId) {
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShouldNavigate(boolean shouldNavigate) {
      this.arguments.put("shouldNavigate", shouldNavigate);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFromOrderDetails(boolean isFromOrderDetails) {
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCompanyOrderId(long companyOrderId) {
      this.arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFromMyDiet(boolean isFromMyDiet) {
      this.arguments.put("isFromMyDiet", isFromMyDiet);
      return this;
    }

    /**
     * Returns the value the builder holds now, including any change made by a setter.
     */
    @SuppressWarnings("unchecked")
    public long getOrderId() {
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDayId() {
      return (long) arguments.get("selectedOrderDayId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldNavigate() {
      return (boolean) arguments.get("shouldNavigate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromMyDiet() {
      return (boolean) arguments.get("isFromMyDiet");
    }
  }
}
