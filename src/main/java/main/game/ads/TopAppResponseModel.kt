/*
 * Gson model of the top-app reply, whose list_app array fills listApp.
 */
package main.game.ads

import com.google.gson.annotations.SerializedName

class TopAppResponseModel(
        @SerializedName("list_app")
        val listApp: ArrayList<TopAppDataModel>
)
