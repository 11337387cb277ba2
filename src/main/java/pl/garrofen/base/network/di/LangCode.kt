package pl.garrofen.base.network.di

/**
 * Marks a Retrofit method whose requests carry this language code, read by
 * LanguageCodeInterceptor, instead of the system locale's language.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class LangCode(val value: String)
