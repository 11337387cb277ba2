/*
 * Builds an EndpointUrlHelper around a SessionManager. get() asks the Provider for a
 * SessionManager on every call and passes it to newInstance, so each get() constructs a new helper
 * even when the provider returns a shared session manager.
 */
package pl.garrofen.data.api;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.session.SessionManager;

public final class EndpointUrlHelper_Factory implements Factory<EndpointUrlHelper> {
  private final Provider<SessionManager> sessionManagerProvider;

  public EndpointUrlHelper_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public EndpointUrlHelper get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static EndpointUrlHelper_Factory create(Provider<SessionManager> sessionManagerProvider) {
    return new EndpointUrlHelper_Factory(sessionManagerProvider);
  }

  public static EndpointUrlHelper newInstance(SessionManager sessionManager) {
    return new EndpointUrlHelper(sessionManager);
  }
}
