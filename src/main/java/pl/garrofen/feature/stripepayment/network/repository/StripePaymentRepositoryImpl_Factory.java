/*
 * Builds StripePaymentRepositoryImpl in two steps. The constructor takes the payment service and
 * the session manager, and Gson is then set as a member through NetworkRepository_MembersInjector,
 * so the repository must be accepted by that injector's parameter type. create only wraps the
 * three providers; get() does the work on every call.
 */
package pl.garrofen.feature.stripepayment.network.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.stripepayment.network.service.StripePaymentService;

public final class StripePaymentRepositoryImpl_Factory implements Factory<StripePaymentRepositoryImpl> {
  private final Provider<StripePaymentService> stripePaymentServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public StripePaymentRepositoryImpl_Factory(
      Provider<StripePaymentService> stripePaymentServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.stripePaymentServiceProvider = stripePaymentServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StripePaymentRepositoryImpl get() {
    // The constructor dependencies are resolved first, so the object exists before Gson is
    // provided.
    StripePaymentRepositoryImpl instance = newInstance(stripePaymentServiceProvider.get(), sessionManagerProvider.get());
    // Gson must be set before the instance is returned. A caller that uses newInstance alone gets
    // an object whose Gson member has not been set.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static StripePaymentRepositoryImpl_Factory create(
      Provider<StripePaymentService> stripePaymentServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new StripePaymentRepositoryImpl_Factory(stripePaymentServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Takes only the constructor arguments and skips the Gson step that get() adds.
   */
  public static StripePaymentRepositoryImpl newInstance(
      StripePaymentService stripePaymentService, SessionManager sessionManager) {
    return new StripePaymentRepositoryImpl(stripePaymentService, sessionManager);
  }
}
