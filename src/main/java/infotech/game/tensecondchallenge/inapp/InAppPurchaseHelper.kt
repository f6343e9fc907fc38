/*
 * Drives Play Billing from one shared instance, and initBillingClient must run first: it keeps the
 * activity and listener and connects. Until then initProducts and purchase return at once. New
 * purchases arrive in purchasesUpdatedListener and owned ones through initProducts. Both go
 * through handlePurchase, which acknowledges a completed purchase, stores the ad-free flag and
 * tells the listener. Product details are cached by id after their first query.
 */
package infotech.game.tensecondchallenge.inapp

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
import infotech.game.tensecondchallenge.constant.ConstantMethod
import infotech.game.tensecondchallenge.constant.SharedPrefer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Connects Play Billing for the remove-ads product; a purchase of it, new or already owned, makes
 * the app ad-free.
 */
class InAppPurchaseHelper {

    interface OnPurchased {
        fun onPurchasedSuccess(purchase: Purchase)
        fun onProductAlreadyOwn()
        /**
         * Called both for a failed setup and for a lost connection.
         */
        fun onBillingUnavailable()
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onBillingKeyNotFound(message: String)
    }

    /**
     * Set by initBillingClient and read by setAdFree; each later call replaces them for every
     * callback that follows.
     */
    private var activity: Activity? = null
    private var listener: OnPurchased? = null
    private var billingClient: BillingClient? = null
    /**
     * Filled by queryProduct only when a matching product comes back, so purchase can launch
     * without a second query.
     */
    private val productDetailsMap = HashMap<String, ProductDetails>()

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK ->
                purchases?.forEach { purchase -> handlePurchase(purchase) { it.onPurchasedSuccess(purchase) } }
            // This path sets the flag without checking or acknowledging any purchase.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> setAdFree { it.onProductAlreadyOwn() }
        }
    }

    fun initBillingClient(activity: Activity, listener: OnPurchased) {
        this.activity = activity
        this.listener = listener
        val client = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient = client
        // No reconnect is tried after a disconnect; the listener is only told that billing is
        // unavailable.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onBillingSetupFinished(billingResult)
                } else {
                    listener.onBillingUnavailable()
                }
            }

            override fun onBillingServiceDisconnected() {
                listener.onBillingUnavailable()
            }
        })
    }

    /** Loads the remove-ads product and takes a purchase of it that is already owned. */
    suspend fun initProducts() {
        val client = billingClient ?: return
        // Waits for the details query so the cache is filled before purchases are checked; it
        // resumes whether or not a product is found.
        suspendCoroutine { continuation ->
            queryProduct(ConstantMethod.SKU, BillingClient.ProductType.INAPP) { continuation.resume(Unit) }
        }
        // Resumes in the billing callback with the owned in-app purchases; the result code is
        // ignored.
        val purchases = suspendCoroutine { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            client.queryPurchasesAsync(params) { _, purchases -> continuation.resume(purchases) }
        }
        // Only purchases that list the remove-ads SKU count, and each is reported as already
        // owned, not as new.
        purchases.filter { ConstantMethod.SKU in it.products }
            .forEach { purchase -> handlePurchase(purchase) { it.onProductAlreadyOwn() } }
    }

    /** Opens the purchase flow of the product; the result comes to purchasesUpdatedListener. */
    fun purchase(activity: Activity, productId: String, isSubscription: Boolean) {
        val client = billingClient ?: return
        val launch = { productDetails: ProductDetails ->
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
            client.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build())
        }
        // After initProducts has found the SKU, buying it launches at once from the cache. For an
        // unknown id, a query runs first with the SUBS or INAPP type, and if no details come back
        // no flow is launched.
        val loaded = productDetailsMap[productId]
        if (loaded != null) {
            launch(loaded)
        } else {
            val productType = if (isSubscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
            queryProduct(productId, productType) { it?.let(launch) }
        }
    }

    private fun queryProduct(productId: String, productType: String, onResult: (ProductDetails?) -> Unit) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient?.queryProductDetailsAsync(params) { _, productDetailsList ->
            val productDetails = productDetailsList.firstOrNull { it.productId == productId }
            productDetails?.let { productDetailsMap[productId] = it }
            onResult(productDetails)
        }
    }

    /** A completed purchase is acknowledged and makes the app ad-free; tell then informs the listener. */
    private fun handlePurchase(purchase: Purchase, tell: (OnPurchased) -> Unit) {
        // A pending purchase stops here and changes nothing until a later update reports it as
        // purchased.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        acknowledge(purchase)
        setAdFree(tell)
    }

    private fun acknowledge(purchase: Purchase) {
        if (purchase.isAcknowledged) {
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.acknowledgePurchase(params) { }
    }

    private fun setAdFree(tell: (OnPurchased) -> Unit) {
        // Without a stored activity the flag is not written, though the listener is still told.
        activity?.let { SharedPrefer(it).setPrefAdFree() }
        listener?.let(tell)
    }

    companion object {
        val instance by lazy { InAppPurchaseHelper() }
    }
}
