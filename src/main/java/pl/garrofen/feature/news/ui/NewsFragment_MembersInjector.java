/*
 * Fills the StyleProvider and ErrorHandler fields of an existing NewsFragment by assigning them
 * directly, fetching each value from its provider on every injectMembers call. The static inject
 * methods let a caller set one field on its own. They need those fields to be accessible from this
 * package.
 */
package pl.garrofen.feature.news.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.ui.error.ErrorHandler;
import pl.garrofen.base.ui.style.StyleProvider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public NewsFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.styleProvider = styleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<StyleProvider> styleProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new NewsFragment_MembersInjector(styleProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // The two assignments are independent, so their order does not change the result.
    injectStyleProvider(instance, styleProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectStyleProvider(NewsFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectErrorHandler(NewsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
