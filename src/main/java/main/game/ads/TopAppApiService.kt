/*
 * Two GET calls whose path comes from the caller through @Url, each giving one parsed reply.
 */
package main.game.ads

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface TopAppApiService {
    @GET
    fun getApiDataTopApp(@Url name: String): Single<TopAppResponseModel>

    @GET
    fun getApiLocation(@Url name: String): Single<IpLocation>
}
