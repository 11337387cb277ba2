/*
 * Builds the navigation requests that the login screen hands to the AndroidX Navigation component.
 * Each static factory returns an object that carries one action ID from R.id and the arguments its
 * destination expects. Each nested action class keeps its arguments in a private raw HashMap keyed
 * by argument name, filled by its private constructor and by chained setters. When navigation
 * runs, getArguments copies that map into a Bundle under the same keys, choosing putString,
 * putParcelableArray, putParcelable or putSerializable by argument type, and getActionId names the
 * action to follow. equals, hashCode and toString read the same map through the typed getters.
 */
package pl.garrofen.feature.login.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination;
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering;

/**
 * Holds only static factory methods, one per action leaving the login fragment. Callers get the
 * nested action objects through these methods only, because each nested constructor is private.
 */
public class LoginFragmentDirections {
    /**
     * Private, so the class is never instantiated and serves only as a namespace for its static
     * methods.
     */
    private LoginFragmentDirections() {
    }

    /**
     * Both of its arguments are optional, so none are set here. The caller adds them with
     * setActivityStartNavDestination and setDeeplinkData, and any left unset still reach the
     * Bundle as a null entry.
     */
    @NonNull
    public static ActionLoginFragmentToHomeActivity actionLoginFragmentToHomeActivity() {
        return new ActionLoginFragmentToHomeActivity();
    }
    
    /**
     * Consents takes no arguments, so a plain ActionOnlyNavDirections holding only the action ID
     * is enough. Its getArguments yields an empty Bundle.
     */
    @NonNull
    public static NavDirections actionLoginFragmentToConsentsFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_consentsFragment);
    }
    
    /**
     * deepLinkData is stored even when null. The key is then present, and getArguments writes it
     * through putParcelable with a null value.
     */
    @NonNull
    public static ActionLoginFragmentToResetPasswordActivity actionLoginFragmentToResetPasswordActivity(
            @Nullable DeepLinkData deepLinkData) {
        return new ActionLoginFragmentToResetPasswordActivity(deepLinkData);
    }

    /**
     * The returned object can still be changed through its setters before it is passed to
     * navigation, and the setters apply the same null rules as the constructor.
     */
    @NonNull
    public static ActionLoginFragmentToLoginChooseCateringFragment actionLoginFragmentToLoginChooseCateringFragment(
            @NonNull UiUserCatering[] userCaterings, @NonNull String userLogin,
            @Nullable DeepLinkData deepLinkData) {
        // userCaterings and userLogin are checked in the constructor, which throws
        // IllegalArgumentException on null. deepLinkData may be null.
        return new ActionLoginFragmentToLoginChooseCateringFragment(userCaterings, userLogin, deepLinkData);
    }

    /**
     * userCateringEndpoint and deepLinkData are stored as given. A null here becomes a null entry
     * under its key in the Bundle rather than a missing key.
     */
    @NonNull
    public static ActionLoginFragmentToLoginPasswordFragment actionLoginFragmentToLoginPasswordFragment(
            @Nullable String userCateringEndpoint, @NonNull String userLogin,
            @Nullable DeepLinkData deepLinkData) {
        // Only userLogin is checked for null.
        return new ActionLoginFragmentToLoginPasswordFragment(userCateringEndpoint, userLogin, deepLinkData);
    }

    /**
     * Takes the same three values as the password-fragment factory but yields a different class
     * with a different action ID. Because equals compares classes first, the two never compare
     * equal even with identical values.
     */
    @NonNull
    public static ActionLoginFragmentToLoginPasswordActivity actionLoginFragmentToLoginPasswordActivity(
            @Nullable String userCateringEndpoint, @NonNull String userLogin,
            @Nullable DeepLinkData deepLinkData) {
        return new ActionLoginFragmentToLoginPasswordActivity(userCateringEndpoint, userLogin, deepLinkData);
    }

    /**
     * Unlike the other actions, nothing is stored until a setter runs. That is why getArguments
     * and equals here test containsKey before reading a value.
     */
    public static class ActionLoginFragmentToHomeActivity implements NavDirections {
        /**
         * Raw map from argument name to value. Each key string is repeated in the setters, the
         * getters, getArguments and equals, so renaming a key means changing every one of those
         * places.
         */
        private final HashMap arguments = new HashMap();

        private ActionLoginFragmentToHomeActivity() {
        }

        @NonNull
        public ActionLoginFragmentToHomeActivity setActivityStartNavDestination(HomeNavigationDestination activityStartNavDestination) {
            this.arguments.put("activityStartNavDestination", activityStartNavDestination);
            // Returning this lets calls be chained on the object from
            // actionLoginFragmentToHomeActivity.
            return this;
        }

        @NonNull
        public ActionLoginFragmentToHomeActivity setDeeplinkData(@Nullable DeepLinkData deeplinkData) {
            this.arguments.put("deeplinkData", deeplinkData);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Starts empty, and each argument below is added under its own name.
            Bundle __result = new Bundle();
            if (arguments.containsKey("activityStartNavDestination")) {
                HomeNavigationDestination activityStartNavDestination = (HomeNavigationDestination) arguments.get("activityStartNavDestination");
                // The test is on the declared class, not on the value. If
                // HomeNavigationDestination implements Parcelable, every value goes through
                // putParcelable. A null value takes this branch too, whatever the class, so it is
                // stored as a null Parcelable.
                if (Parcelable.class.isAssignableFrom(HomeNavigationDestination.class) || activityStartNavDestination == null) {
                    __result.putParcelable("activityStartNavDestination", (Parcelable) Parcelable.class.cast(activityStartNavDestination));
                } else if (Serializable.class.isAssignableFrom(HomeNavigationDestination.class)) {
                    __result.putSerializable("activityStartNavDestination", (Serializable) Serializable.class.cast(activityStartNavDestination));
                } else {
                    // Raised only when getArguments runs, so a type that is neither fails when
                    // navigation is attempted, not when the action is built.
                    throw new UnsupportedOperationException(HomeNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset argument is still written, as null, so the Bundle from this action
                // always holds both keys.
                __result.putSerializable("activityStartNavDestination", null);
            }
            // This key is spelled deeplinkData, unlike the deepLinkData key of the other actions,
            // so code reading this Bundle has to use this spelling.
            if (arguments.containsKey("deeplinkData")) {
                DeepLinkData deeplinkData = (DeepLinkData) arguments.get("deeplinkData");
                if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deeplinkData == null) {
                    __result.putParcelable("deeplinkData", (Parcelable) Parcelable.class.cast(deeplinkData));
                } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
                    __result.putSerializable("deeplinkData", (Serializable) Serializable.class.cast(deeplinkData));
                } else {
                    throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Same rule as above: the key is present in the Bundle even when setDeeplinkData
                // was never called.
                __result.putSerializable("deeplinkData", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action ID for this request. It never depends on the arguments, so two
            // objects of this class always agree on it.
            return R.id.action_loginFragment_to_homeActivity;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public HomeNavigationDestination getActivityStartNavDestination() {
            // Returns null both when the argument was never set and when null was set. equals
            // tells these two cases apart through containsKey.
            return (HomeNavigationDestination) arguments.get("activityStartNavDestination");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public DeepLinkData getDeeplinkData() {
            return (DeepLinkData) arguments.get("deeplinkData");
        }

        @Override
        public boolean equals(Object object) {
            // The same object is equal to itself without further checks.
            if (this == object) {
                return true;
            }
            // Requires an exact class match, so an instance of a subclass never equals an instance
            // of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLoginFragmentToHomeActivity that = (ActionLoginFragmentToHomeActivity) object;
            // A key set to null and a key never set give the same getter value, so presence is
            // compared before the value.
            if (arguments.containsKey("activityStartNavDestination") != that.arguments.containsKey("activityStartNavDestination")) {
                return false;
            }
            // Null-safe value comparison: both null counts as equal, and otherwise the left
            // value's equals decides.
            if (getActivityStartNavDestination() != null ? !getActivityStartNavDestination().equals(that.getActivityStartNavDestination()) : that.getActivityStartNavDestination() != null) {
                return false;
            }
            if (arguments.containsKey("deeplinkData") != that.arguments.containsKey("deeplinkData")) {
                return false;
            }
            if (getDeeplinkData() != null ? !getDeeplinkData().equals(that.getDeeplinkData()) : that.getDeeplinkData() != null) {
                return false;
            }
            // Always equal for two objects of this class, since the ID is a constant, but it is
            // kept as the last check.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds each value into result with multiplier 31, starting at 1, and overflow simply
            // wraps in int arithmetic. With neither argument set it goes 1, then 31, then 961,
            // then 961*31 + actionId = 29791 + actionId. Presence is not mixed in, which is
            // consistent with equals, because objects that equals accepts always hold equal
            // values.
            int result = 1;
            result = 31 * result + (getActivityStartNavDestination() != null ? getActivityStartNavDestination().hashCode() : 0);
            result = 31 * result + (getDeeplinkData() != null ? getDeeplinkData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action ID and each argument through its getter, so an unset argument
            // shows as null.
            return "ActionLoginFragmentToHomeActivity(actionId=" + getActionId() + "){"
                    + "activityStartNavDestination=" + getActivityStartNavDestination()
                    + ", deeplinkData=" + getDeeplinkData()
                    + "}";
        }
    }

    /**
     * The constructor stores all three keys, and setters only replace values, so every key is
     * always present. As a result, the containsKey checks in getArguments and equals always pass.
     */
    public static class ActionLoginFragmentToLoginChooseCateringFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * A null userCaterings throws before userLogin is checked. On either throw the partly
         * filled object is never returned.
         */
        private ActionLoginFragmentToLoginChooseCateringFragment(
                @NonNull UiUserCatering[] userCaterings, @NonNull String userLogin,
                @NonNull DeepLinkData deepLinkData) {
            if (userCaterings == null) {
                throw new IllegalArgumentException("Argument \"userCaterings\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userCaterings", userCaterings);
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userLogin", userLogin);
            // deepLinkData has no null check, so a null from the factory is stored as is.
            this.arguments.put("deepLinkData", deepLinkData);
        }

        @NonNull
        public ActionLoginFragmentToLoginChooseCateringFragment setUserCaterings(@NonNull UiUserCatering[] userCaterings) {
            if (userCaterings == null) {
                throw new IllegalArgumentException("Argument \"userCaterings\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userCaterings", userCaterings);
            return this;
        }

        @NonNull
        public ActionLoginFragmentToLoginChooseCateringFragment setUserLogin(@NonNull String userLogin) {
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userLogin", userLogin);
            return this;
        }

        @NonNull
        public ActionLoginFragmentToLoginChooseCateringFragment setDeepLinkData(@NonNull DeepLinkData deepLinkData) {
            // Not checked for null, matching the constructor.
            this.arguments.put("deepLinkData", deepLinkData);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("userCaterings")) {
                UiUserCatering[] userCaterings = (UiUserCatering[]) arguments.get("userCaterings");
                // putParcelableArray takes a Parcelable array, so this compiles only because
                // UiUserCatering implements Parcelable.
                __result.putParcelableArray("userCaterings", userCaterings);
            }
            if (arguments.containsKey("userLogin")) {
                String userLogin = (String) arguments.get("userLogin");
                // Never null here, because both the constructor and setUserLogin reject null.
                __result.putString("userLogin", userLogin);
            }
            if (arguments.containsKey("deepLinkData")) {
                DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
                // Same Parcelable-then-Serializable choice as in the home action. A null
                // deepLinkData goes through putParcelable.
                if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
                    __result.putParcelable("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
                } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
                    __result.putSerializable("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
                } else {
                    throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action ID for the move to the catering chooser.
            return R.id.action_loginFragment_to_loginChooseCateringFragment;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public UiUserCatering[] getUserCaterings() {
            // Returns the stored array itself. Changes to its elements are therefore seen by this
            // action and by later getArguments calls.
            return (UiUserCatering[]) arguments.get("userCaterings");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getUserLogin() {
            return (String) arguments.get("userLogin");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public DeepLinkData getDeepLinkData() {
            // Returns null when deepLinkData was given as null, which the factory allows.
            return (DeepLinkData) arguments.get("deepLinkData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLoginFragmentToLoginChooseCateringFragment that = (ActionLoginFragmentToLoginChooseCateringFragment) object;
            // Always equal here in practice, since every key is set by the constructor, but
            // presence is still compared before the values.
            if (arguments.containsKey("userCaterings") != that.arguments.containsKey("userCaterings")) {
                return false;
            }
            if (getUserCaterings() != null ? !getUserCaterings().equals(that.getUserCaterings()) : that.getUserCaterings() != null) {
                return false;
            }
            if (arguments.containsKey("userLogin") != that.arguments.containsKey("userLogin")) {
                return false;
            }
            if (getUserLogin() != null ? !getUserLogin().equals(that.getUserLogin()) : that.getUserLogin() != null) {
                return false;
            }
            if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
                return false;
            }
            if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Arrays.hashCode hashes the array's elements in order and gives 0 for a null array.
            result = 31 * result + Arrays.hashCode(getUserCaterings());
            result = 31 * result + (getUserLogin() != null ? getUserLogin().hashCode() : 0);
            result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLoginFragmentToLoginChooseCateringFragment(actionId=" + getActionId() + "){"
                    + "userCaterings=" + getUserCaterings()
                    + ", userLogin=" + getUserLogin()
                    + ", deepLinkData=" + getDeepLinkData()
                    + "}";
        }
    }

    /**
     * Same layout as the catering action, with an optional endpoint string in place of the array.
     * All three keys are stored by the constructor and are never removed.
     */
    public static class ActionLoginFragmentToLoginPasswordFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLoginFragmentToLoginPasswordFragment(
                @Nullable String userCateringEndpoint, @NonNull String userLogin,
                @NonNull DeepLinkData deepLinkData) {
            // Stored before the userLogin check. A null endpoint is kept and later written to the
            // Bundle as a null String.
            this.arguments.put("userCateringEndpoint", userCateringEndpoint);
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userLogin", userLogin);
            this.arguments.put("deepLinkData", deepLinkData);
        }

        @NonNull
        public ActionLoginFragmentToLoginPasswordFragment setUserCateringEndpoint(@Nullable String userCateringEndpoint) {
            // Accepts null with no check, in line with the constructor.
            this.arguments.put("userCateringEndpoint", userCateringEndpoint);
            return this;
        }

        @NonNull
        public ActionLoginFragmentToLoginPasswordFragment setUserLogin(@NonNull String userLogin) {
            // Keeps getUserLogin non-null for the life of the object, matching the constructor's
            // check.
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userLogin", userLogin);
            return this;
        }

        @NonNull
        public ActionLoginFragmentToLoginPasswordFragment setDeepLinkData(@NonNull DeepLinkData deepLinkData) {
            // Not checked for null, so a later getDeepLinkData may return null.
            this.arguments.put("deepLinkData", deepLinkData);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("userCateringEndpoint")) {
                String userCateringEndpoint = (String) arguments.get("userCateringEndpoint");
                // A null endpoint is still written, so the Bundle key exists with a null value.
                __result.putString("userCateringEndpoint", userCateringEndpoint);
            }
            if (arguments.containsKey("userLogin")) {
                String userLogin = (String) arguments.get("userLogin");
                __result.putString("userLogin", userLogin);
            }
            if (arguments.containsKey("deepLinkData")) {
                DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
                if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
                    __result.putParcelable("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
                } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
                    __result.putSerializable("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
                } else {
                    throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action ID for the move to the password fragment.
            return R.id.action_loginFragment_to_loginPasswordFragment;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getUserCateringEndpoint() {
            // Returns null when no endpoint was given.
            return (String) arguments.get("userCateringEndpoint");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getUserLogin() {
            return (String) arguments.get("userLogin");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public DeepLinkData getDeepLinkData() {
            return (DeepLinkData) arguments.get("deepLinkData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLoginFragmentToLoginPasswordFragment that = (ActionLoginFragmentToLoginPasswordFragment) object;
            // The constructor stores every key, so these presence checks only matter as a guard
            // and normally pass.
            if (arguments.containsKey("userCateringEndpoint") != that.arguments.containsKey("userCateringEndpoint")) {
                return false;
            }
            if (getUserCateringEndpoint() != null ? !getUserCateringEndpoint().equals(that.getUserCateringEndpoint()) : that.getUserCateringEndpoint() != null) {
                return false;
            }
            if (arguments.containsKey("userLogin") != that.arguments.containsKey("userLogin")) {
                return false;
            }
            if (getUserLogin() != null ? !getUserLogin().equals(that.getUserLogin()) : that.getUserLogin() != null) {
                return false;
            }
            if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
                return false;
            }
            if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With a null endpoint, login hash h and a null deepLinkData, the steps go 1, then 31,
            // then 961 + h, then 29791 + 31h, then 923521 + 961h + actionId, with int overflow
            // wrapping.
            result = 31 * result + (getUserCateringEndpoint() != null ? getUserCateringEndpoint().hashCode() : 0);
            result = 31 * result + (getUserLogin() != null ? getUserLogin().hashCode() : 0);
            result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLoginFragmentToLoginPasswordFragment(actionId=" + getActionId() + "){"
                    + "userCateringEndpoint=" + getUserCateringEndpoint()
                    + ", userLogin=" + getUserLogin()
                    + ", deepLinkData=" + getDeepLinkData()
                    + "}";
        }
    }

    /**
     * Same fields, checks and Bundle layout as the password-fragment action. Only the class and
     * action ID differ.
     */
    public static class ActionLoginFragmentToLoginPasswordActivity implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLoginFragmentToLoginPasswordActivity(
                @Nullable String userCateringEndpoint, @NonNull String userLogin,
                @NonNull DeepLinkData deepLinkData) {
            // The endpoint is stored unchecked before userLogin is validated. If userLogin is
            // null, the object is never returned.
            this.arguments.put("userCateringEndpoint", userCateringEndpoint);
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userLogin", userLogin);
            this.arguments.put("deepLinkData", deepLinkData);
        }

        @NonNull
        public ActionLoginFragmentToLoginPasswordActivity setUserCateringEndpoint(@Nullable String userCateringEndpoint) {
            // Accepts null, and replaces any endpoint given to the constructor.
            this.arguments.put("userCateringEndpoint", userCateringEndpoint);
            return this;
        }

        @NonNull
        public ActionLoginFragmentToLoginPasswordActivity setUserLogin(@NonNull String userLogin) {
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userLogin", userLogin);
            return this;
        }

        @NonNull
        public ActionLoginFragmentToLoginPasswordActivity setDeepLinkData(@NonNull DeepLinkData deepLinkData) {
            this.arguments.put("deepLinkData", deepLinkData);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("userCateringEndpoint")) {
                String userCateringEndpoint = (String) arguments.get("userCateringEndpoint");
                __result.putString("userCateringEndpoint", userCateringEndpoint);
            }
            if (arguments.containsKey("userLogin")) {
                String userLogin = (String) arguments.get("userLogin");
                // Never null here, because the constructor and setUserLogin both reject null.
                __result.putString("userLogin", userLogin);
            }
            if (arguments.containsKey("deepLinkData")) {
                DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
                // The branch is chosen by the declared class, or by a null value, exactly as in
                // the other actions.
                if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
                    __result.putParcelable("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
                } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
                    __result.putSerializable("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
                } else {
                    throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action ID for the move to the password activity, distinct from the
            // password-fragment one.
            return R.id.action_loginFragment_to_loginPasswordActivity;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getUserCateringEndpoint() {
            return (String) arguments.get("userCateringEndpoint");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getUserLogin() {
            return (String) arguments.get("userLogin");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public DeepLinkData getDeepLinkData() {
            return (DeepLinkData) arguments.get("deepLinkData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Safe to cast after the exact class check above.
            ActionLoginFragmentToLoginPasswordActivity that = (ActionLoginFragmentToLoginPasswordActivity) object;
            if (arguments.containsKey("userCateringEndpoint") != that.arguments.containsKey("userCateringEndpoint")) {
                return false;
            }
            if (getUserCateringEndpoint() != null ? !getUserCateringEndpoint().equals(that.getUserCateringEndpoint()) : that.getUserCateringEndpoint() != null) {
                return false;
            }
            if (arguments.containsKey("userLogin") != that.arguments.containsKey("userLogin")) {
                return false;
            }
            if (getUserLogin() != null ? !getUserLogin().equals(that.getUserLogin()) : that.getUserLogin() != null) {
                return false;
            }
            if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
                return false;
            }
            if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same 31-based fold as the password-fragment action. Equal values give the same sum
            // before actionId, so the two classes differ in hash only through their action IDs.
            result = 31 * result + (getUserCateringEndpoint() != null ? getUserCateringEndpoint().hashCode() : 0);
            result = 31 * result + (getUserLogin() != null ? getUserLogin().hashCode() : 0);
            result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLoginFragmentToLoginPasswordActivity(actionId=" + getActionId() + "){"
                    + "userCateringEndpoint=" + getUserCateringEndpoint()
                    + ", userLogin=" + getUserLogin()
                    + ", deepLinkData=" + getDeepLinkData()
                    + "}";
        }
    }

    /**
     * Holds a single argument, deepLinkData, which the constructor stores so that its key is
     * always present.
     */
    public static class ActionLoginFragmentToResetPasswordActivity implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * No null check. The factory passes its nullable parameter straight through.
         */
        private ActionLoginFragmentToResetPasswordActivity(@NonNull DeepLinkData deepLinkData) {
            this.arguments.put("deepLinkData", deepLinkData);
        }

        @NonNull
        public ActionLoginFragmentToResetPasswordActivity setDeepLinkData(@NonNull DeepLinkData deepLinkData) {
            // Replaces the stored value, and null is accepted here too.
            this.arguments.put("deepLinkData", deepLinkData);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true, since the constructor stores the key. The branch below then uses
            // putParcelable for a null value.
            if (arguments.containsKey("deepLinkData")) {
                DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
                if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
                    __result.putParcelable("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
                } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
                    __result.putSerializable("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
                } else {
                    throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Constant action ID for the move to the reset-password activity.
            return R.id.action_loginFragment_to_resetPasswordActivity;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public DeepLinkData getDeepLinkData() {
            // Returns null when null was passed to the factory or to setDeepLinkData.
            return (DeepLinkData) arguments.get("deepLinkData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLoginFragmentToResetPasswordActivity that = (ActionLoginFragmentToResetPasswordActivity) object;
            // Presence always matches for two objects of this class, so in effect only the value
            // and action ID decide.
            if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
                return false;
            }
            if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With a null deepLinkData, the steps go 1, then 31, then 31*31 + actionId = 961 +
            // actionId.
            int result = 1;
            result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action ID and the deep link value, which shows as null when none was
            // given.
            return "ActionLoginFragmentToResetPasswordActivity(actionId=" + getActionId() + "){"
                    + "deepLinkData=" + getDeepLinkData()
                    + "}";
        }
    }
}
