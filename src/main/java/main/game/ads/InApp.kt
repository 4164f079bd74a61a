/*
 * Wraps Google Play Billing for one subscription product and mirrors whether it is owned into a
 * VIP flag persisted through Hawk. The caller first calls init with an activity, which builds the
 * client and connects. A successful connection checks owned subscriptions and sets the flag either
 * way. querySkuDetailsAsync must cache product details before launchBilling can start a purchase.
 * The finished purchase returns through onPurchasesUpdated, which acknowledges it and sets the
 * flag, and the companion reads that flag without any connection.
 */
package main.game.ads

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.mylibutils.MyLog

class InApp : PurchasesUpdatedListener {
    companion object {
        const val SKU_SUBSCRIPTION = "subscription"
        const val KEY_SAVE_VIP = "KEY_SAVE_VIP"
        const val TEST_PURCHASED = "android.test.purchased"

        /**
         * Reads only the persisted flag, so it reflects the last connection or purchase result
         * rather than a live query, and is false when nothing was stored.
         */
        fun isVip(): Boolean {
            return Hawk.get(KEY_SAVE_VIP, false)
        }

        fun setVip(isVip: Boolean) {
            Hawk.put(KEY_SAVE_VIP, isVip)
        }
    }

    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    var billingClient: BillingClient? = null
    val tag = "InApp"
    var activity: Activity? = null
    /**
     * Filled only by querySkuDetailsAsync; launchBilling reads its first entry.
     */
    private val productDetailsList = ArrayList<ProductDetails>()

    init {
        if (!Hawk.isBuilt()) {
            Hawk.init(activity).build()
        }
        // Seeds the flag as false on first construction so later reads find a stored value; an
        // existing value is left untouched.
        if (!Hawk.contains(KEY_SAVE_VIP)) {
            Hawk.put(KEY_SAVE_VIP, false)
        }
    }

    fun init(
        activity: Activity,
        onConnectSuccess: (() -> Unit)? = null,
        onConnectFail: (() -> Unit)? = null,
        onVip: (() -> Unit)? = null,
        notVip: (() -> Unit)? = null
    ) {
        // The activity is stored first because launchBilling needs it, and the listener routes
        // purchase results back into onPurchasesUpdated of this instance.
        this.activity = activity
        purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, list ->
                onPurchasesUpdated(billingResult, list)
            }

        billingClient =
            BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener!!)
                .enablePendingPurchases().build()
        MyLog.d("isBuy", "billingClient=$billingClient")
        connect(onConnectSuccess, onConnectFail, onVip, notVip)
    }

    fun connect(
        onConnectSuccess: (() -> Unit)?,
        onConnectFail: (() -> Unit)?,
        onVip: (() -> Unit)?,
        notVip: (() -> Unit)? = null
    ) {
        // Does nothing if init has not built a client. After a successful setup, the ownership
        // check rewrites the stored flag either way, so a lapsed subscription clears VIP on the
        // next connection. A disconnect only reports failure and does not reconnect.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onConnectSuccess?.invoke()
                    isBuy(SKU_SUBSCRIPTION, {
                        setVip(true)
                        MyLog.d("LOC_VP_VIP", "true")
                        onVip?.invoke()
                    }, {
                        MyLog.d("LOC_VP_VIP", "false")
                        setVip(false)
                        notVip?.invoke()
                    })

                } else {
                    onConnectFail?.invoke()
                }
            }

            override fun onBillingServiceDisconnected() {
                onConnectFail?.invoke()
            }
        })
    }

    fun launchBilling() {
        // Returns silently until querySkuDetailsAsync has cached details; then it buys the first
        // product with the token of its first subscription offer.
        if (productDetailsList.isEmpty()) return
        val billingParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[0])
                        .setOfferToken(productDetailsList[0].subscriptionOfferDetails!!.get(0).offerToken)
                        .build()
                )
            )
            .build()

        billingClient?.launchBillingFlow(activity!!, billingParams)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when {
            // Only an OK result with a purchase list is acted on; cancellation and other codes
            // leave the VIP flag as it was.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {

                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
            // The user cancelled the purchase flow.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
            }
            // Other error codes are ignored.
            else -> {
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending or other states are ignored, so VIP is granted only for completed purchases.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // The acknowledgement runs on the IO dispatcher, and VIP is set only when it
                // returns OK; a missing client yields null and nothing is stored.
                GlobalScope.launch {
                    val ackPurchaseResult = withContext(Dispatchers.IO) {
                        billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
                    }
                    ackPurchaseResult?.let {
                        if (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            setVip(true)
                        }
                    }
                }
            } else {
                setVip(true)
            }
        }
    }


    fun querySkuDetailsAsync(onSuccess: (ProductDetails) -> Unit) {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(SKU_SUBSCRIPTION)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        // The billing result is not checked. An empty list leaves the cached details unchanged and
        // onSuccess uncalled, while a non-empty one replaces the cache and passes its first entry.
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
            if (productDetailsList.isNotEmpty()) {
                this.productDetailsList.clear()
                this.productDetailsList.addAll(productDetailsList)
                MyLog.d(tag, "setVip = ${productDetailsList.get(0)}")
                onSuccess.invoke(productDetailsList.get(0))

            }
        }


    }

    fun isBuy(sku: String, onAlreadyBought: () -> Unit, onNotBoughtYet: () -> Unit) {
        // An unready client is treated as not owning the subscription, so callers get exactly one
        // of the two callbacks in either branch.
        if (billingClient?.isReady == true) {
            MyLog.d("isBuy", "itemSku a")
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build(),
            ) { billingResult, purchaseList ->
                MyLog.d("isBuy", "itemSku =c")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // Scans every product id of every owned subscription. For example, sku
                    // "subscription" matching a purchase whose skus are ["subscription"] calls
                    // onAlreadyBought and returns from the lambda, skipping onNotBoughtYet. A
                    // non-OK result or no match falls through to onNotBoughtYet.
                    for (purchase in purchaseList) {
                        for (oldSku in purchase.skus) {
                            MyLog.d("isBuy", "itemSku = " + oldSku.toString())
                            if (oldSku == sku) {
                                onAlreadyBought.invoke()
                                return@queryPurchasesAsync
                            }
                        }
                    }
                }
                MyLog.d("isBuy", "itemSku = d")
                onNotBoughtYet.invoke()
            }
        } else {
            MyLog.d("isBuy", "itemSku b")
            onNotBoughtYet.invoke()
        }
    }
}
