/*
 * Runs a caller-supplied emitter block on the RxJava IO scheduler and delivers its result or error
 * on the Android main thread, keeping each subscription in a shared composite.
 */
package main.game.ads

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BaseRx {
    val composite = CompositeDisposable()
    inline fun <T> observableCreate(
        crossinline onSubscribe: ObservableEmitter<T>.() -> Unit,
        noinline onSuccess: (T) -> Unit,
        noinline onError: (Throwable) -> Unit
    ) {
        val observable = Observable.create<T> {
            it.onSubscribe()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe({
            onSuccess.invoke(it)
            // Disposing the composite after the first success ends every subscription it holds,
            // not only this one.
            composite.dispose()
        }, {
            onError.invoke(it)
        })
        composite.add(disposable)
    }
}
