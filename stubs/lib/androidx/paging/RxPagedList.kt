/*
 * Stand-in for androidx.paging:paging-rxjava2 (which no registry here serves): the toObservable
 * builder of a DataSource.Factory. Each emission is a PagedList over a fresh data source; when that
 * source is invalidated the next one is built and emitted. Loads are fetched on the I/O executor
 * and delivered on the main thread, as the library does by default.
 */
@file:JvmName("RxPagedListKt")

package androidx.paging

import androidx.arch.core.executor.ArchTaskExecutor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toObservable(
    config: PagedList.Config,
): Observable<PagedList<Value>> = Observable.create { emitter -> PagedListEmitter(this, config, emitter).emitNext() }

private class PagedListEmitter<Key : Any, Value : Any>(
    private val factory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config,
    private val emitter: ObservableEmitter<PagedList<Value>>,
) : DataSource.InvalidatedCallback {

    private var current: DataSource<Key, Value>? = null

    init {
        emitter.setCancellable { current?.removeInvalidatedCallback(this) }
    }

    override fun onInvalidated() {
        current?.removeInvalidatedCallback(this)
        if (!emitter.isDisposed) emitNext()
    }

    @Suppress("DEPRECATION")
    fun emitNext() {
        val source = factory.create().also { current = it }
        source.addInvalidatedCallback(this)
        val pagedList = PagedList.Builder(source, config)
            .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .build()
        emitter.onNext(pagedList)
    }
}
