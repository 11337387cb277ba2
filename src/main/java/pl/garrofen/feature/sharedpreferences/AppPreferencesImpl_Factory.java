/*
 * Supplies AppPreferencesImpl to Dagger. The factory keeps two providers, and get() reads both and
 * hands them to newInstance, which calls the constructor.
 */
package pl.garrofen.feature.sharedpreferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new AppPreferencesImpl on each get() from the application Context and
 * AppPreferencesSerializer.
 */
public final class AppPreferencesImpl_Factory implements Factory<AppPreferencesImpl> {
    /**
     * Provider of the Context, the first constructor argument.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AppPreferencesSerializer> appPreferencesSerializerProvider;

    /**
     * The providers are stored as given with no null check, so a null provider fails only when
     * get() is called.
     */
    public AppPreferencesImpl_Factory(Provider<Context> contextProvider,
            Provider<AppPreferencesSerializer> appPreferencesSerializerProvider) {
        this.contextProvider = contextProvider;
        this.appPreferencesSerializerProvider = appPreferencesSerializerProvider;
    }

    @Override
    public AppPreferencesImpl get() {
        // The Context is fetched before the serializer; if either provider throws, no
        // AppPreferencesImpl is created.
        return newInstance(contextProvider.get(), appPreferencesSerializerProvider.get());
    }

    /**
     * Only wraps the two providers; no dependency is resolved until get() is called.
     */
    public static AppPreferencesImpl_Factory create(Provider<Context> contextProvider,
            Provider<AppPreferencesSerializer> appPreferencesSerializerProvider) {
        return new AppPreferencesImpl_Factory(contextProvider, appPreferencesSerializerProvider);
    }

    /**
     * Bypasses the providers for callers that already hold both dependencies.
     */
    public static AppPreferencesImpl newInstance(Context context,
            AppPreferencesSerializer appPreferencesSerializer) {
        return new AppPreferencesImpl(context, appPreferencesSerializer);
    }
}
