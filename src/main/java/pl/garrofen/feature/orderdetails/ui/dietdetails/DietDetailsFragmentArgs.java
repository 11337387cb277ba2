/*
 * Holds five required navigation arguments in a HashMap: three longs, a non-null string and a
 * boolean. fromBundle and fromSavedStateHandle read the keys in declaration order and throw
 * IllegalArgumentException at the first missing one, so the message names the earliest absent
 * argument; dietOwnerName is rejected when null as well. toBundle and toSavedStateHandle write
 * back only the keys present in the map. The Builder constructor requires all five values, so
 * every instance built through it or through the parsers holds every key, and the unchecked
 * getters rely on that.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DietDetailsFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  private final HashMap arguments = new HashMap();

  private DietDetailsFragmentArgs() {
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  private DietDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static DietDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DietDetailsFragmentArgs __result = new DietDetailsFragmentArgs();
    // Matches the Bundle's class loader to this class's loader before any value is read.
    bundle.setClassLoader(DietDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("orderId")) {
      long orderId;
      // getLong returns 0 when the key holds a value that is not a long; containsKey above only
      // guarantees that the key exists.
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
    if (bundle.containsKey("dietOwnerName")) {
      String dietOwnerName;
      dietOwnerName = bundle.getString("dietOwnerName");
      // getString returns null both for a stored null and for a value of another type, and both
      // cases are rejected here.
      if (dietOwnerName == null) {
        throw new IllegalArgumentException("Argument \"dietOwnerName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dietOwnerName", dietOwnerName);
    } else {
      throw new IllegalArgumentException("Required argument \"dietOwnerName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFromOrderDetails")) {
      boolean isFromOrderDetails;
      // getBoolean yields false for a value of the wrong type, and that false is stored as if it
      // were real.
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
    return __result;
  }

  @SuppressWarnings("LocalVariableTable")
  @NonNull
  public static DietDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DietDetailsFragmentArgs __result = new DietDetailsFragmentArgs();
    if (savedStateHandle.contains("orderId")) {
      long orderId;
      // The stored value is unboxed into a long. A key that is present but holds null therefore
      // throws NullPointerException here, not the IllegalArgumentException used for missing keys.
      orderId = savedStateHandle.<Long>get("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("selectedOrderDietId")) {
      long selectedOrderDietId;
      selectedOrderDietId = savedStateHandle.<Long>get("selectedOrderDietId");
      __result.arguments.put("selectedOrderDietId", selectedOrderDietId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedOrderDietId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("dietOwnerName")) {
      String dietOwnerName;
      // Unlike the Bundle path, a value of the wrong type fails with ClassCastException at this
      // assignment instead of becoming null.
      dietOwnerName = savedStateHandle.get("dietOwnerName");
      if (dietOwnerName == null) {
        throw new IllegalArgumentException("Argument \"dietOwnerName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dietOwnerName", dietOwnerName);
    } else {
      throw new IllegalArgumentException("Required argument \"dietOwnerName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFromOrderDetails")) {
      boolean isFromOrderDetails;
      // Same unboxing as orderId: a null Boolean throws NullPointerException.
      isFromOrderDetails = savedStateHandle.<Boolean>get("isFromOrderDetails");
      __result.arguments.put("isFromOrderDetails", isFromOrderDetails);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromOrderDetails\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("companyOrderId")) {
      long companyOrderId;
      companyOrderId = savedStateHandle.<Long>get("companyOrderId");
      __result.arguments.put("companyOrderId", companyOrderId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyOrderId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getOrderId() {
    // Casting Object to long compiles as a cast to Long followed by unboxing, so a stored Integer
    // would throw ClassCastException. Every writer in this class stores a Long.
    return (long) arguments.get("orderId");
  }

  public long getSelectedOrderDietId() {
    return (long) arguments.get("selectedOrderDietId");
  }

  @NonNull
  public String getDietOwnerName() {
    return (String) arguments.get("dietOwnerName");
  }

  public boolean getIsFromOrderDetails() {
    return (boolean) arguments.get("isFromOrderDetails");
  }

  public long getCompanyOrderId() {
    return (long) arguments.get("companyOrderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only when present. Because every constructor fills the map, all five
    // keys are written in practice.
    if (arguments.containsKey("orderId")) {
      long orderId = (long) arguments.get("orderId");
      __result.putLong("orderId", orderId);
    }
    if (arguments.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
      __result.putLong("selectedOrderDietId", selectedOrderDietId);
    }
    if (arguments.containsKey("dietOwnerName")) {
      String dietOwnerName = (String) arguments.get("dietOwnerName");
      __result.putString("dietOwnerName", dietOwnerName);
    }
    if (arguments.containsKey("isFromOrderDetails")) {
      boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
      __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
    }
    if (arguments.containsKey("companyOrderId")) {
      long companyOrderId = (long) arguments.get("companyOrderId");
      __result.putLong("companyOrderId", companyOrderId);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("orderId")) {
      long orderId = (long) arguments.get("orderId");
      __result.set("orderId", orderId);
    }
    if (arguments.containsKey("selectedOrderDietId")) {
      long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
      __result.set("selectedOrderDietId", selectedOrderDietId);
    }
    if (arguments.containsKey("dietOwnerName")) {
      String dietOwnerName = (String) arguments.get("dietOwnerName");
      __result.set("dietOwnerName", dietOwnerName);
    }
    if (arguments.containsKey("isFromOrderDetails")) {
      boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
      __result.set("isFromOrderDetails", isFromOrderDetails);
    }
    if (arguments.containsKey("companyOrderId")) {
      long companyOrderId = (long) arguments.get("companyOrderId");
      __result.set("companyOrderId", companyOrderId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    DietDetailsFragmentArgs that = (DietDetailsFragmentArgs) object;
    // For each argument, key presence is compared before the value, in declaration order, and the
    // method returns false at the first mismatch.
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
    if (arguments.containsKey("dietOwnerName") != that.arguments.containsKey("dietOwnerName")) {
      return false;
    }
    // The strings are compared by content, with null handled on either side.
    if (getDietOwnerName() != null ? !getDietOwnerName().equals(that.getDietOwnerName()) : that.getDietOwnerName() != null) {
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
    return true;
  }

  @Override
  public int hashCode() {
    // Starting at 1 and multiplying by 31 for each field makes the hash depend on field order. For
    // example, with all longs 0, false and the name "a" (hash 97), the steps give 31, 961, 29888,
    // 926528 and then 28722368.
    int result = 1;
    // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does. For
    // example, orderId 4294967297 (2^32+1) gives 4294967297 ^ 1 = 4294967296, which truncates to
    // 0.
    result = 31 * result + (int) (getOrderId() ^ (getOrderId() >>> 32));
    result = 31 * result + (int) (getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
    result = 31 * result + (getDietOwnerName() != null ? getDietOwnerName().hashCode() : 0);
    // The boolean contributes 1 for true and 0 for false.
    result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
    result = 31 * result + (int) (getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "DietDetailsFragmentArgs{"
        + "orderId=" + getOrderId()
        + ", selectedOrderDietId=" + getSelectedOrderDietId()
        + ", dietOwnerName=" + getDietOwnerName()
        + ", isFromOrderDetails=" + getIsFromOrderDetails()
        + ", companyOrderId=" + getCompanyOrderId()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private final HashMap arguments = new HashMap();

    /**
     * Takes all five arguments because none has a default. If dietOwnerName is null, the exception
     * aborts construction, so no partly filled builder escapes.
     */
    public Builder(long orderId, long selectedOrderDietId, @NonNull String dietOwnerName,
        boolean isFromOrderDetails, long companyOrderId) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      if (dietOwnerName == null) {
        throw new IllegalArgumentException("Argument \"dietOwnerName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dietOwnerName", dietOwnerName);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
    }

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    public Builder(DietDetailsFragmentArgs original) {
      // Copies the source map, so setters on this builder never alter the original args object.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DietDetailsFragmentArgs build() {
      // The private constructor copies this map, so each built args object stays independent of
      // later changes to the builder.
      DietDetailsFragmentArgs result = new DietDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter overwrites the earlier value for its key and returns this, so calls can be
     * chained.
     */
    @NonNull
    public Builder setOrderId(long orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public Builder setSelectedOrderDietId(long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    public Builder setDietOwnerName(@NonNull String dietOwnerName) {
      // Repeats the null check so that the non-null rule still holds after construction.
      if (dietOwnerName == null) {
        throw new IllegalArgumentException("Argument \"dietOwnerName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dietOwnerName", dietOwnerName);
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

    /**
     * These getters read the builder's own map and unbox in the same way as the outer class's
     * getters.
     */
    public long getOrderId() {
      return (long) arguments.get("orderId");
    }

    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @NonNull
    public String getDietOwnerName() {
      return (String) arguments.get("dietOwnerName");
    }

    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }
  }
}
