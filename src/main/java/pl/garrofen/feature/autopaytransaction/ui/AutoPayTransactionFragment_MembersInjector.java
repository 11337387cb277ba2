package pl.garrofen.feature.autopaytransaction.ui;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;

import pl.garrofen.base.ui.style.StyleProvider;
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AutoPayTransactionFragment_MembersInjector implements MembersInjector<AutoPayTransactionFragment> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider;

  public AutoPayTransactionFragment_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    this.styleProvider = styleProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.myDietRefreshStateStoreProvider = myDietRefreshStateStoreProvider;
  }

  public static MembersInjector<AutoPayTransactionFragment> create(
      Provider<StyleProvider> styleProvider, Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<MyDietRefreshStateStore> myDietRefreshStateStoreProvider) {
    return new AutoPayTransactionFragment_MembersInjector(styleProvider, firebaseCrashlyticsProvider, firebaseAnalyticsProvider, myDietRefreshStateStoreProvider);
  }

  @Override
  public void injectMembers(AutoPayTransactionFragment instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectFirebaseCrashlytics(instance, firebaseCrashlyticsProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectMyDietRefreshStateStore(instance, myDietRefreshStateStoreProvider.get());
  }

  @InjectedFieldSignature("pl.garrofen.feature.autopaytransaction.ui.AutoPayTransactionFragment.styleProvider")
  public static void injectStyleProvider(AutoPayTransactionFragment instance,
      StyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  @InjectedFieldSignature("pl.garrofen.feature.autopaytransaction.ui.AutoPayTransactionFragment.firebaseCrashlytics")
  public static void injectFirebaseCrashlytics(AutoPayTransactionFragment instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  @InjectedFieldSignature("pl.garrofen.feature.autopaytransaction.ui.AutoPayTransactionFragment.firebaseAnalytics")
  public static void injectFirebaseAnalytics(AutoPayTransactionFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  @InjectedFieldSignature("pl.garrofen.feature.autopaytransaction.ui.AutoPayTransactionFragment.myDietRefreshStateStore")
  public static void injectMyDietRefreshStateStore(AutoPayTransactionFragment instance,
      MyDietRefreshStateStore myDietRefreshStateStore) {
    instance.myDietRefreshStateStore = myDietRefreshStateStore;
  }
}
