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
     * Only a failed public-IP lookup reaches onErrorLocation; a failed location request calls
     * neither callback.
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
                        onSuccess.invoke(topAppData.countryCode2.toString())
                    },
                    onDataError = {
                    }
            )
        }, {
            // Runs when the IP observable errors, which the shown create block never signals
            // itself.
            onErrorLocation.invoke()
        })
    }

    /**
     * The success value is the IP address despite the parameter name.
     */
    private fun getIp(onSuccess: ((countryCode2: String) -> Unit), onError: (() -> Unit)) {
        val baseRx = BaseRx()
        // A read failure is only printed and nothing is emitted, so neither callback runs and the
        // stream stays open.
        baseRx.composite.add(Observable.create<String> { emitter ->
            // The service answers with the caller's public IP as a single plain-text line
            val url: URL
            try {
                url = URL(URL_IP)
                try {
                    val readLine = BufferedReader(InputStreamReader(url.openStream()))
                    // A null line from an empty reply would be rejected by the emitter and routed
                    // to the error callback.
                    emitter.onNext(readLine.readLine())
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } catch (e: MalformedURLException) {
                e.printStackTrace()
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
