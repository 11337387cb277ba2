package pl.garrofen.feature.more.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<StyleProvider> styleProvider;

  private final Provider<MoreFeature> moreFeatureProvider;

  public MoreFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<StyleProvider> styleProvider, Provider<MoreFeature> moreFeatureProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.styleProvider = styleProvider;
    this.moreFeatureProvider = moreFeatureProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<AppPreferences> appPreferencesProvider, Provider<StyleProvider> styleProvider,
      Provider<MoreFeature> moreFeatureProvider) {
    return new MoreFragment_MembersInjector(appPreferencesProvider, styleProvider, moreFeatureProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectMoreFeature(instance, moreFeatureProvider.get());
  }

  @InjectedFieldSignature("pl.garrofen.feature.more.ui.MoreFragment.appPreferences")
  public static void injectAppPreferences(MoreFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("pl.garrofen.feature.more.ui.MoreFragment.styleProvider")
  public static void injectStyleProvider(MoreFragment instance, StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  @InjectedFieldSignature("pl.garrofen.feature.more.ui.MoreFragment.moreFeature")
  public static void injectMoreFeature(MoreFragment instance, MoreFeature moreFeature) {
    instance.moreFeature = moreFeature;
  }
}
