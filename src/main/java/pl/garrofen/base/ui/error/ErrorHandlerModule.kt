package pl.garrofen.base.ui.error

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

/** ErrorHandler shows its snackbars on an activity, so each activity's screens get one made with it. */
@Module
@InstallIn(ActivityComponent::class)
object ErrorHandlerModule {
    @Provides
    fun provideErrorHandler(@ActivityContext context: Context): ErrorHandler = ErrorHandler(context)
}
