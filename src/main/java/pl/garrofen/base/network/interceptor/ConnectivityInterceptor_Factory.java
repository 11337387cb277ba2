/*
 * Creates ConnectivityInterceptor instances for Dagger. It takes a ConnectivityChecker and a
 * FirebaseCrashlytics from their providers and passes them to the interceptor constructor in that
 * order. There is no null check on the result, since newInstance calls a constructor directly
 * rather than a module method.
 */
package pl.garrofen.base.network.interceptor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.connectivity.ConnectivityChecker;

public final class ConnectivityInterceptor_Factory implements Factory<ConnectivityInterceptor> {
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public ConnectivityInterceptor_Factory(Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    // Both dependencies are resolved on each call, so each get() returns a new interceptor.
    // Whether the checker and Crashlytics instances are shared depends on how their providers are
    // scoped.
    return newInstance(connectivityCheckerProvider.get(), firebaseCrashlyticsProvider.get());
  }

  public static ConnectivityInterceptor_Factory create(
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    return new ConnectivityInterceptor_Factory(connectivityCheckerProvider, firebaseCrashlyticsProvider);
  }

  public static ConnectivityInterceptor newInstance(ConnectivityChecker connectivityChecker,
      FirebaseCrashlytics firebaseCrashlytics) {
    // The argument order must match the ConnectivityInterceptor constructor.
    return new ConnectivityInterceptor(connectivityChecker, firebaseCrashlytics);
  }
}
