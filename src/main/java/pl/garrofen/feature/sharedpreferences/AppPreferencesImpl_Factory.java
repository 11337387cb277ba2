package pl.garrofen.feature.sharedpreferences;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new AppPreferencesImpl on each get() from SharedPreferences, Gson, Moshi and
 * AppPreferencesFeature.
 */
public final class AppPreferencesImpl_Factory implements Factory<AppPreferencesImpl> {
    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Moshi> moshiProvider;

    private final Provider<AppPreferencesFeature> appPreferencesFeatureProvider;

    public AppPreferencesImpl_Factory(Provider<SharedPreferences> prefsProvider,
            Provider<Gson> gsonProvider, Provider<Moshi> moshiProvider,
            Provider<AppPreferencesFeature> appPreferencesFeatureProvider) {
        this.prefsProvider = prefsProvider;
        this.gsonProvider = gsonProvider;
        this.moshiProvider = moshiProvider;
        this.appPreferencesFeatureProvider = appPreferencesFeatureProvider;
    }

    @Override
    public AppPreferencesImpl get() {
        // Resolves the providers in constructor parameter order. A change to the constructor must
        // be made here, in create and in newInstance together.
        return newInstance(prefsProvider.get(), gsonProvider.get(), moshiProvider.get(), appPreferencesFeatureProvider.get());
    }

    public static AppPreferencesImpl_Factory create(Provider<SharedPreferences> prefsProvider,
            Provider<Gson> gsonProvider, Provider<Moshi> moshiProvider,
            Provider<AppPreferencesFeature> appPreferencesFeatureProvider) {
        return new AppPreferencesImpl_Factory(prefsProvider, gsonProvider, moshiProvider, appPreferencesFeatureProvider);
    }

    /**
     * Bypasses the providers for callers that already hold all four dependencies.
     */
    public static AppPreferencesImpl newInstance(SharedPreferences prefs, Gson gson, Moshi moshi,
            AppPreferencesFeature appPreferencesFeature) {
        return new AppPreferencesImpl(prefs, gson, moshi, appPreferencesFeature);
    }
}
