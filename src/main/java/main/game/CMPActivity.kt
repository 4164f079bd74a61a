/*
 * Runs the consent step at launch and then hands off to MainGameActivity. onCreate asks the User
 * Messaging Platform for updated consent info. On success it loads and shows the consent form if
 * one is required. Both the form's callback and the update-failure listener call
 * initializeMobileAdsSdk, and onCreate also calls it directly when stored consent already allows
 * ads, so several paths can reach it. The isInitializeMobileAdsSdk flag lets only the first call
 * start MainGameActivity and finish this activity.
 */
package main.game

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import lib.myfirebase.MyFirebase

import zensaria.util.UtilActivity

import slidepuzzle.puzzleblockshuffle.R

class CMPActivity : AppCompatActivity() {
    private var consentInformation: ConsentInformation? = null
    private val TAG = "DebugCMPActivity"
    /**
     * Guards the hand-off so the direct call and a later callback cannot both open the game.
     */
    private var isInitializeMobileAdsSdk = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilActivity.requestFullScreen(this)
        setContentView(R.layout.activity_cmp)
        MyFirebase.sendEvent(this, MyFirebaseEvent.CMPActivity)

        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("DC029E12F7DCC522894B438BD36CFAB8")
            .addTestDeviceHashedId("97D07647F41C8A6B586FACCA4B6E27E8")
            .addTestDeviceHashedId("C3DBA3A12C8651357ABB0E553D4AA31C")
            .build()

        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        Log.d(TAG, "Init")
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation?.requestConsentInfoUpdate(this, params, ConsentInformation.OnConsentInfoUpdateSuccessListener {
            Log.d(TAG, "loadAndShowConsentFormIfRequired")
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@CMPActivity
            ) { loadAndShowError ->
                Log.d(TAG, "loadAndShowError")
                Log.d(TAG, String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message))
                // The game opens whether or not consent allows ads (declined, or the form failed),
                // as it does when the update fails, so consent never blocks play.
                initializeMobileAdsSdk()
            }
        }, ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
            Log.d(TAG, "requestConsentError")
            Log.d(TAG, String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message))
            initializeMobileAdsSdk()
        })

        // This runs right after the asynchronous request is sent, so it reads consent stored from
        // an earlier session, and a returning user can move on without waiting for the callbacks.
        if (consentInformation?.canRequestAds() == true) {
            initializeMobileAdsSdk()
        }
    }

    private fun initializeMobileAdsSdk() {
        Log.d(TAG, "Call initializeMobileAdsSdk")
        if (isInitializeMobileAdsSdk)
            return
        isInitializeMobileAdsSdk = true

        val intent = Intent(this, MainGameActivity::class.java)
        startActivity(intent)
        // Finishing removes the consent screen from the back stack, so Back from the game does not
        // return to it.
        finish()
    }

}
