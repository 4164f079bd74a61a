/*
 * Gson model of one listed app: two names, an icon URL, an update URL and a package name, each
 * read by its named key.
 */
package main.game.ads

import com.google.gson.annotations.SerializedName

class TopAppDataModel(
        @SerializedName("name_vi")
        val topAppNameVi:String,
        @SerializedName("name_en")
        val topAppNameEn:String,
        @SerializedName("url_icon")
        val topAppUrlIcon:String,
        @SerializedName("url_update_app")
        val topAppUrlUpdateApp:String,
        @SerializedName("package_name")
        val topAppPackageName:String
)
