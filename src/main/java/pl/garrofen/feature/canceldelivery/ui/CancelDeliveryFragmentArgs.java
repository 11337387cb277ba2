/*
 * Carries the seven navigation arguments of the cancel-delivery screen in one map of boxed values:
 * four longs and three boolean flags. It converts them to and from a Bundle and a
 * SavedStateHandle. fromBundle and fromSavedStateHandle read every key in a fixed order and throw
 * IllegalArgumentException at the first missing one, so any instance they return holds all seven
 * entries. Typed getters unbox from that map, and toBundle and toSavedStateHandle write the same
 * keys back, so a round trip reproduces the values. Builder fills its own map and copies it into a
 * new instance on build.
 */
package pl.garrofen.feature.canceldelivery.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CancelDeliveryFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, with autoboxed Long or Boolean values. Every construction path here
   * (fromBundle, fromSavedStateHandle and both Builder constructors) leaves all seven keys
   * present. The getters rely on this, as they have no default for an absent key.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map before handing the instance out.
   */
  private CancelDeliveryFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this object's own map, so setters called on the builder
   * afterwards do not change an instance already built.
   */
  private CancelDeliveryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CancelDeliveryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CancelDeliveryFragmentArgs __result = new CancelDeliveryFragmentArgs();
    // Set before any read so that values unparceled from this bundle resolve classes through this
    // class's loader.
    bundle.setClassLoader(CancelDeliveryFragmentArgs.class.getClassLoader());
    // Each required key is checked in the same order as the fields, and the first absent one
    // throws, naming that key. Presence is tested with containsKey because getLong and getBoolean
    // return 0 or false for an absent key, which would let a missing argument pass as a real
    // value.
    if (bundle.containsKey("orderId")) {
      long orderId;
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
    // Reached only when all seven keys were present.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CancelDeliveryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CancelDeliveryFragmentArgs __result = new CancelDeliveryFragmentArgs();
    // Same checks and order as fromBundle, but no class loader is set. The value from get is cast
    // to Long or Boolean before unboxing, so an entry stored as another boxed type, such as
    // Integer 5 under orderId, throws ClassCastException instead of being converted.
    if (savedStateHandle.contains("orderId")) {
      long orderId;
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

  @SuppressWarnings("unchecked")
  public long getOrderId() {
    // The raw map returns Object, which is cast to Long and unboxed; every getter below works the
    // same way for its own key.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each entry with the Bundle put method matching its type. Instances of this class
    // always hold all seven keys, so the bundle gets every argument and fromBundle can read it
    // back unchanged.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle with the same seven boxed entries, in the form fromSavedStateHandle
    // reads back.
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

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // The same object is equal at once. Otherwise only an object of exactly this class qualifies.
    // Each argument is compared first by whether both maps contain its key and then by its unboxed
    // value, returning false at the first difference.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CancelDeliveryFragmentArgs that = (CancelDeliveryFragmentArgs) object;
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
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
    int result = 1;
    // Folds each value into the running result with the multiply-by-31 step, and a long is reduced
    // to an int by XOR of its high and low halves. For example, orderId 4294967297 (high half 1,
    // low half 1) gives 0, so this first step yields 31 * 1 + 0 = 31.
    result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
    result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
    result = 31 * result + (int)(getSelectedOrderDayId() ^ (getSelectedOrderDayId() >>> 32));
    // Booleans add 1 for true and 0 for false, so instances equal under equals produce the same
    // hash.
    result = 31 * result + (getShouldNavigate() ? 1 : 0);
    result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
    result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
    result = 31 * result + (getIsFromMyDiet() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every argument in field order through the getters.
    return "CancelDeliveryFragmentArgs{"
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
   * Mutable, chainable way to create or modify arguments. Its map is copied into the result on
   * each build, so one builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Requires all seven values up front, so a built instance has every key that the getters and
     * equals read.
     */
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

    /**
     * Starts from an existing instance's entries in a copied map, so setters here leave the
     * original unchanged.
     */
    public Builder(@NonNull CancelDeliveryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CancelDeliveryFragmentArgs build() {
      // Each call wraps the current map in a new instance, so calling build twice gives two equal
      // but separate objects.
      CancelDeliveryFragmentArgs result = new CancelDeliveryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOrderId(long orderId) {
      // Replaces the stored value and returns this builder for chaining; the other setters follow
      // the same pattern.
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public Builder setSelectedOrderDietId(long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    public Builder setSelectedOrderDayId(long selectedOrderDayId) {
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      return this;
    }

    @NonNull
    public Builder setShouldNavigate(boolean shouldNavigate) {
      this.arguments.put("shouldNavigate", shouldNavigate);
      return this;
    }

    @NonNull
    public Builder setIsFromOrderDetails(boolean isFromOrderDetails) {
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      return this;
    }

    @NonNull
    public Builder setCompanyOrderId(long companyOrderId) {
      this.arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    @NonNull
    public Builder setIsFromMyDiet(boolean isFromMyDiet) {
      this.arguments.put("isFromMyDiet", isFromMyDiet);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getOrderId() {
      // Reads the builder's current value, reflecting any setter called since construction.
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
