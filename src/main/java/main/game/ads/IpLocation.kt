/*
 * Gson model of the IP location reply, filled by the keys named in SerializedName; every field is
 * nullable, so missing keys stay null.
 */
package main.game.ads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IpLocation {
    @SerializedName("response_code")
    @Expose
    var responseCode: String? = null
    @SerializedName("ip_version")
    @Expose
    var ipVersion: Int? = null
    @SerializedName("ip")
    @Expose
    var ip: String? = null
    /**
     * The country lookup reads only this field; null sends it to its error path.
     */
    @SerializedName("country_code2")
    @Expose
    var countryCode2: String? = null
    @SerializedName("country_name")
    @Expose
    var countryName: String? = null
    @SerializedName("isp")
    @Expose
    var isp: String? = null

    @SerializedName("ip_number")
    @Expose
    var ipNumber: String? = null
    @SerializedName("response_message")
    @Expose
    var responseMessage: String? = null
}
