/*
 * Carries the single required StripeData navigation argument and converts it between a Bundle, a
 * SavedStateHandle and a typed getter. The value lives in one untyped HashMap under the key
 * "StripeData". The two static readers and the Builder refuse a missing or null value, so every
 * instance they return holds a non-null StripeData. toBundle and toSavedStateHandle write it back
 * under the same key, choosing Parcelable or Serializable storage from the StripeData class.
 */
package pl.garrofen.feature.stripepayment.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.stripepayment.model.StripeData;

public class StripePaymentFragmentArgs implements NavArgs {
    /**
     * This is a raw map keyed by argument name. The getters cast values back to StripeData, which
     * is why several methods suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    private StripePaymentFragmentArgs() {
    }

    /**
     * Copies the Builder's entries, so later changes to the Builder do not alter an instance that
     * was already built.
     */
    private StripePaymentFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static StripePaymentFragmentArgs fromBundle(Bundle bundle) {
        StripePaymentFragmentArgs __result = new StripePaymentFragmentArgs();
        // The class loader is set before reading, so a parceled StripeData can be resolved when
        // the Bundle unpacks it.
        bundle.setClassLoader(StripePaymentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("StripeData")) {
            StripeData stripeData;
            // The test is on the declared class, not on the value, so it gives the same answer on
            // every call. If StripeData were neither Parcelable nor Serializable, every present
            // value would be rejected.
            if (Parcelable.class.isAssignableFrom(StripeData.class) || Serializable.class.isAssignableFrom(StripeData.class)) {
                stripeData = (StripeData) bundle.get("StripeData");
            } else {
                throw new UnsupportedOperationException(StripeData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present with a null value is rejected just like a missing key, but
            // with its own message.
            if (stripeData == null) {
                throw new IllegalArgumentException("Argument \"StripeData\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("StripeData", stripeData);
        } else {
            throw new IllegalArgumentException("Required argument \"StripeData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Follows the same rules as fromBundle but reads from a SavedStateHandle. It sets no class
     * loader and runs no Parcelable or Serializable check before the cast.
     */
    @SuppressWarnings("unchecked")
    public static StripePaymentFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        StripePaymentFragmentArgs __result = new StripePaymentFragmentArgs();
        if (savedStateHandle.contains("StripeData")) {
            StripeData stripeData;
            stripeData = (StripeData) savedStateHandle.get("StripeData");
            if (stripeData == null) {
                throw new IllegalArgumentException("Argument \"StripeData\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("StripeData", stripeData);
        } else {
            throw new IllegalArgumentException("Required argument \"StripeData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Returns null only when the map lacks the key, which none of the public ways of creating an
     * instance allow.
     */
    @SuppressWarnings("unchecked")
    public StripeData getStripeData() {
        return (StripeData) arguments.get("StripeData");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("StripeData")) {
            StripeData stripeData = (StripeData) arguments.get("StripeData");
            // A null value goes to putParcelable whatever the class is, because Class.cast accepts
            // null. For instances built through this class the value is never null.
            if (Parcelable.class.isAssignableFrom(StripeData.class) || stripeData == null) {
                __result.putParcelable("StripeData", (Parcelable) Parcelable.class.cast(stripeData));
            } else if (Serializable.class.isAssignableFrom(StripeData.class)) {
                __result.putSerializable("StripeData", (Serializable) Serializable.class.cast(stripeData));
            } else {
                throw new UnsupportedOperationException(StripeData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Mirrors toBundle with the same branch order, but writes into a new SavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("StripeData")) {
            StripeData stripeData = (StripeData) arguments.get("StripeData");
            if (Parcelable.class.isAssignableFrom(StripeData.class) || stripeData == null) {
                __result.set("StripeData", (Parcelable) Parcelable.class.cast(stripeData));
            } else if (Serializable.class.isAssignableFrom(StripeData.class)) {
                __result.set("StripeData", (Serializable) Serializable.class.cast(stripeData));
            } else {
                throw new UnsupportedOperationException(StripeData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StripePaymentFragmentArgs that = (StripePaymentFragmentArgs) object;
        // Key presence is compared first, so an instance with the key never equals one without it,
        // whatever the values are.
        if (arguments.containsKey("StripeData") != that.arguments.containsKey("StripeData")) {
            return false;
        }
        // This is a null-aware value comparison: two null values count as equal, and otherwise
        // StripeData.equals decides.
        if (getStripeData() != null ? !getStripeData().equals(that.getStripeData()) : that.getStripeData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash starts from 1 and adds the value's hash times 31, mapping null to 0; for
        // example, a null value gives 31 * 1 + 0 = 31. Equal instances read the same value, so
        // they get equal codes.
        result = 31 * result + (getStripeData() != null ? getStripeData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StripePaymentFragmentArgs{"
                + "StripeData=" + getStripeData()
                + "}";
    }

    /**
     * A mutable builder over its own map. The first constructor requires a non-null value; the
     * second copies an existing instance's entries.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(StripeData StripeData) {
            if (StripeData == null) {
                throw new IllegalArgumentException("Argument \"StripeData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("StripeData", StripeData);
        }

        public Builder(StripePaymentFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public StripePaymentFragmentArgs build() {
            // Each build returns a fresh instance with its own copy, so one Builder can produce
            // several independent args objects.
            StripePaymentFragmentArgs result = new StripePaymentFragmentArgs(arguments);
            return result;
        }

        /**
         * Replaces the stored value and returns this for chaining; null is refused just as in the
         * constructor.
         */
        public Builder setStripeData(StripeData StripeData) {
            if (StripeData == null) {
                throw new IllegalArgumentException("Argument \"StripeData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("StripeData", StripeData);
            return this;
        }

        @SuppressWarnings("unchecked")
        public StripeData getStripeData() {
            return (StripeData) arguments.get("StripeData");
        }
    }
}
