package main.game.ads

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import lib.managerstorage.ManagerStorage

class IpManage {

    /**
     * A failed public-IP lookup, a failed location request and a reply without a country code all
     * reach onErrorLocation.
     */
    fun getLocationIp(onSuccess: ((countryCode2: String) -> Unit), onErrorLocation: (() -> Unit)) {
        // The country lookup needs the public IP first, so the two requests run one after the
        // other.
        getIp({ ip ->
            TopAppDataFactory().getLocationIp(
                    compositeDisposable = CompositeDisposable(),
                    urlApi = BASE_URL_LOCATION,
                    parameterName = "?cmd=ip-country&ip=$ip",
                    onDataSuccess = { topAppData ->
                        topAppData.countryCode2?.let(onSuccess) ?: onErrorLocation.invoke()
                    },
                    onDataError = {
                        onErrorLocation.invoke()
                    }
            )
        }, {
            // Runs when the IP observable errors: a failed or empty read.
            onErrorLocation.invoke()
        })
    }

    private fun getIp(onSuccess: ((ip: String) -> Unit), onError: (() -> Unit)) {
        val baseRx = BaseRx()
        // A read failure is printed and emitted as the error, so the error callback runs.
        baseRx.composite.add(Observable.create<String> { emitter ->
            // The service answers with the caller's public IP as a single plain-text line
            val url: URL
            try {
                url = URL(URL_IP)
                try {
                    // The reader, and with it the connection, is closed after the one line.
                    val readLine = BufferedReader(InputStreamReader(url.openStream())).use { it.readLine() }
                    // A null line from an empty reply would be rejected by the emitter and routed
                    // to the error callback.
                    emitter.onNext(readLine)
                } catch (e: IOException) {
                    e.printStackTrace()
                    emitter.onError(e)
                }

            } catch (e: MalformedURLException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ipAddress ->
                    onSuccess.invoke(ipAddress)
                    // The composite is disposed only after the first address, so one lookup serves
                    // one call.
                    baseRx.composite.dispose()
                }, { error ->
                    onError.invoke()
                }))
    }

    companion object {
        // Both lookups go to the server that ManagerStorage.baseUrl names (the stand-in of stubs/).
        val URL_IP get() = ManagerStorage.baseUrl + "/API/ip.txt"
        val BASE_URL_LOCATION get() = ManagerStorage.baseUrl + "/API/iplocation/"
    }

}
