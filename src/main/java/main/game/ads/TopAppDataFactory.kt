/*
 * Runs the two Retrofit requests on the io scheduler and delivers results on the Android main
 * thread, adding each subscription to the caller's CompositeDisposable so the caller can cancel
 * it. readDataTopApp copies a fetched list and advances a reload counter kept in Hawk before
 * passing the list on.
 */
package main.game.ads

import android.util.Log
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TopAppDataFactory {
    fun getDataTopApp(compositeDisposable: CompositeDisposable, urlApi:String, parameterName:String, onDataSuccess: (TopAppResponseModel) -> Unit, onDataError: (Throwable) -> Unit) {
        val subscribe = TopAppDataClient
                .getClient(urlApi)
                .getApiDataTopApp(parameterName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDataSuccess ::invoke, onDataError::invoke)
        compositeDisposable.add(subscribe)
    }

    fun getLocationIp(compositeDisposable: CompositeDisposable, urlApi:String, parameterName:String, onDataSuccess: (IpLocation) -> Unit, onDataError: (Throwable) -> Unit) {
        val subscribe = TopAppDataClient
                .getClient(urlApi)
                .getApiLocation(parameterName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDataSuccess ::invoke, onDataError::invoke)
        compositeDisposable.add(subscribe)
    }

    fun readDataTopApp(data:TopAppResponseModel, onSuccess:(listTopAppData: ArrayList<TopAppDataModel>) -> Unit){
        try {
            val listTopAppData = ArrayList<TopAppDataModel>()
            listTopAppData.addAll(data.listApp)
            // The counter starts at 0 when unset; reading it as Number accepts any stored numeric
            // type.
            var check = (Hawk.get(TopAppDataClient.HAWK_TOP_APP_RELOAD, 0) as Number).toInt()
            check += 1
            // It cycles 1..20 then wraps: from a stored 20, check becomes 21, exceeds the cap, and
            // 0 is stored.
            if (check > TopAppDataClient.MAX_TOP_APP_RELOAD){
                Hawk.put(TopAppDataClient.HAWK_TOP_APP_RELOAD, 0)
            }else{
                Hawk.put(TopAppDataClient.HAWK_TOP_APP_RELOAD, check)
            }
            onSuccess.invoke(listTopAppData)
        }catch (e: Exception){
            // Any exception is only logged, and onSuccess is then not called.
            Log.e("TAG", " Exception $e")
        }
    }
}
