/*
 * Holds one optional orderIds navigation argument in a HashMap and converts it to and from a
 * Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle always store the key, with
 * null when it is absent; an instance from a Builder on which setOrderIds was never called has no
 * key at all. toBundle and toSavedStateHandle write the value under the same key and choose
 * parcelable or serializable storage from the declared type. equals compares key presence and the
 * value, while hashCode uses only the value.
 */
package pl.garrofen.feature.orderdetails.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds;

public class OrderDetailsActivityArgs implements NavArgs {
  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  private final HashMap arguments = new HashMap();

  private OrderDetailsActivityArgs() {
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  private OrderDetailsActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static OrderDetailsActivityArgs fromBundle(@NonNull Bundle bundle) {
    OrderDetailsActivityArgs __result = new OrderDetailsActivityArgs();
    // Sets the class loader before reading, so that Bundle.get can unmarshal the custom
    // OrderDetailsActivityOrderIds class.
    bundle.setClassLoader(OrderDetailsActivityArgs.class.getClassLoader());
    if (bundle.containsKey("orderIds")) {
      // The test checks the declared class, not the stored value, so it takes the same branch on
      // every call. If the class implemented neither interface, this would throw even when a valid
      // value was present.
      if (Parcelable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class) || Serializable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class)) {
        OrderDetailsActivityOrderIds orderIds = (OrderDetailsActivityOrderIds) bundle.get("orderIds");
        __result.arguments.put("orderIds", orderIds);
      } else {
        throw new UnsupportedOperationException(OrderDetailsActivityOrderIds.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is stored as null, so getOrderIds returns null instead of failing.
      __result.arguments.put("orderIds", null);
    }
    return __result;
  }

  @SuppressWarnings("LocalVariableTable")
  @NonNull
  public static OrderDetailsActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OrderDetailsActivityArgs __result = new OrderDetailsActivityArgs();
    if (savedStateHandle.contains("orderIds")) {
      // A stored value of another type fails with ClassCastException at this assignment.
      OrderDetailsActivityOrderIds orderIds = savedStateHandle.get("orderIds");
      __result.arguments.put("orderIds", orderIds);
    } else {
      __result.arguments.put("orderIds", null);
    }
    return __result;
  }

  public OrderDetailsActivityOrderIds getOrderIds() {
    return (OrderDetailsActivityOrderIds) arguments.get("orderIds");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderIds")) {
      OrderDetailsActivityOrderIds orderIds = (OrderDetailsActivityOrderIds) arguments.get("orderIds");
      // A null value always takes the putParcelable branch, because casting null succeeds for any
      // type. For example, orderIds null writes a null Parcelable under the key.
      if (Parcelable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class) || orderIds == null) {
        __result.putParcelable("orderIds", (Parcelable) Parcelable.class.cast(orderIds));
      } else if (Serializable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class)) {
        __result.putSerializable("orderIds", (Serializable) Serializable.class.cast(orderIds));
      } else {
        throw new UnsupportedOperationException(OrderDetailsActivityOrderIds.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for a Builder-made instance with no orderIds set; the key is still written,
      // holding null.
      __result.putSerializable("orderIds", null);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("orderIds")) {
      OrderDetailsActivityOrderIds orderIds = (OrderDetailsActivityOrderIds) arguments.get("orderIds");
      if (Parcelable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class) || orderIds == null) {
        __result.set("orderIds", (Parcelable) Parcelable.class.cast(orderIds));
      } else if (Serializable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class)) {
        __result.set("orderIds", (Serializable) Serializable.class.cast(orderIds));
      } else {
        throw new UnsupportedOperationException(OrderDetailsActivityOrderIds.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("orderIds", null);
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
    OrderDetailsActivityArgs that = (OrderDetailsActivityArgs) object;
    // Key presence is compared first, so an instance built without setting orderIds differs from
    // one holding an explicit null.
    if (arguments.containsKey("orderIds") != that.arguments.containsKey("orderIds")) {
      return false;
    }
    if (getOrderIds() != null ? !getOrderIds().equals(that.getOrderIds()) : that.getOrderIds() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value is hashed, so the two cases that equals tells apart above both hash to 31.
    // This is allowed, because equal objects still get equal hashes.
    result = 31 * result + (getOrderIds() != null ? getOrderIds().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderDetailsActivityArgs{"
        + "orderIds=" + getOrderIds()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    public Builder(OrderDetailsActivityArgs original) {
      // Copies the source map, so setters on this builder never alter the original args object.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public OrderDetailsActivityArgs build() {
      // The private constructor copies this map, so later setter calls do not change args objects
      // already built.
      OrderDetailsActivityArgs result = new OrderDetailsActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOrderIds(OrderDetailsActivityOrderIds orderIds) {
      this.arguments.put("orderIds", orderIds);
      return this;
    }

    public OrderDetailsActivityOrderIds getOrderIds() {
      return (OrderDetailsActivityOrderIds) arguments.get("orderIds");
    }
  }
}
