/*
 * Builds StripePaymentMethodsRepositoryImpl for Dagger from three providers: the service and
 * session manager go to the constructor, and Gson is set afterwards through
 * NetworkRepository_MembersInjector. Each get call pulls fresh values from all three providers and
 * returns a new, fully injected repository, while newInstance covers construction only.
 */
package pl.garrofen.feature.stripepaymentmethods.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.stripepaymentmethods.network.service.StripePaymentMethodsService;

public final class StripePaymentMethodsRepositoryImpl_Factory implements Factory<StripePaymentMethodsRepositoryImpl> {
  private final Provider<StripePaymentMethodsService> stripePaymentMethodsServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public StripePaymentMethodsRepositoryImpl_Factory(
      Provider<StripePaymentMethodsService> stripePaymentMethodsServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.stripePaymentMethodsServiceProvider = stripePaymentMethodsServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StripePaymentMethodsRepositoryImpl get() {
    // Construction must come first, and Gson is handed over only after the constructor returns, so
    // nothing running inside the constructor can see it by this route.
    StripePaymentMethodsRepositoryImpl instance = newInstance(stripePaymentMethodsServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static StripePaymentMethodsRepositoryImpl_Factory create(
      Provider<StripePaymentMethodsService> stripePaymentMethodsServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new StripePaymentMethodsRepositoryImpl_Factory(stripePaymentMethodsServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Skips the Gson step, so a repository made here on its own has not had that injection; get adds
   * it afterwards.
   */
  public static StripePaymentMethodsRepositoryImpl newInstance(
      StripePaymentMethodsService stripePaymentMethodsService, SessionManager sessionManager) {
    return new StripePaymentMethodsRepositoryImpl(stripePaymentMethodsService, sessionManager);
  }
}
