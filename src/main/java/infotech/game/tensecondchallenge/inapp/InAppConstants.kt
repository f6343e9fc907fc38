/*
 * Puts a yes/no alert in front of the purchase flow of the shared InAppPurchaseHelper.
 */
package infotech.game.tensecondchallenge.inapp

import android.app.Activity
import infotech.game.tensecondchallenge.R
import infotech.game.tensecondchallenge.utility.OnPositive
import infotech.game.tensecondchallenge.utility.showAlert

/** Asks whether to buy the product and, on yes, opens its purchase. */
fun showPurchaseAlert(activity: Activity, sku: String, isSubscription: Boolean) {
    activity.showAlert(
        title = activity.getString(R.string.lbl_remove_ads),
        msg = activity.getString(R.string.lbl_remove_ads_message),
        positiveText = activity.getString(R.string.lbl_yes),
        negativeText = activity.getString(R.string.lbl_no),
        positive = object : OnPositive {
            override fun onYes() {
                // Goes through the shared instance, so the flow only launches once
                // initBillingClient has run on it; a no answer does nothing.
                InAppPurchaseHelper.instance.purchase(activity, sku, isSubscription)
            }
        })
}
