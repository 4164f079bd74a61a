/*
 * Builds a Retrofit service for a given base URL, and holds the Hawk keys and reload cap that
 * TopAppDataFactory uses.
 */
package main.game.ads

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object TopAppDataClient {
    const val HAWK_TOP_APP_DATA = "HAWK_TOP_APP_DATA"
    const val HAWK_TOP_APP_RELOAD = "HAWK_TOP_APP_RELOAD"
    const val MAX_TOP_APP_RELOAD = 20
    /**
     * Each call builds a fresh client with 60-second timeouts; Retrofit rejects a base URL not
     * ending in a slash.
     */
    fun getClient(api:String): TopAppApiService {
        val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        return Retrofit.Builder().client(client)
                .baseUrl(api)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TopAppApiService::class.java)
    }
}
