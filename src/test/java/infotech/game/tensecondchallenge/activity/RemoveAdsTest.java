/*
 * Robolectric tests of the remove-ads purchase on the home screen, driven through a billing client
 * that by default owns nothing and ends a launched purchase unpaid. Screens.ownRemoveAds sets
 * whether the remove-ads product counts as owned. The @After method resets it to false, so
 * ownership set in one test does not carry into the next.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.SharedPrefer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void ownNothing() {
        Screens.ownRemoveAds(false);
    }

    /**
     * Taps the remove-ads icon, checks that the purchase alert is showing, and confirms it with
     * the positive button. Screens.idle(0) then runs before the caller checks the outcome.
     */
    private static void answerYesToThePurchaseAlert(HomeActivity home) {
        Screens.click(home, R.id.imgViewAdUnloack);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    @Test
    public void yesStartsThePurchaseWhichTheStoreLeavesUnpaid() {
        HomeActivity home = Screens.home();
        View removeAds = home.findViewById(R.id.imgViewAdUnloack);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertNotNull(removeAds.getAnimation());

        answerYesToThePurchaseAlert(home);

        // An unpaid purchase leaves the app with ads: the ad-free flag stays false, the icon stays
        // visible, and the big native ad placeholder still holds one child view.
        assertFalse(new SharedPrefer(home).isPrefAdFree());
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertEquals(1, ((FrameLayout) home.findViewById(R.id.fl_native_ad_place_holder_big)).getChildCount());

        // The same flow for a product the store already holds as bought makes the app ad-free.
        Screens.ownRemoveAds(true);
        answerYesToThePurchaseAlert(home);
        assertTrue(new SharedPrefer(home).isPrefAdFree());
    }

    @Test
    public void anOwnedPurchaseMakesTheNextHomeStartAdFree() {
        // Ownership is set before the home screen is created, so the purchase check made at
        // startup already finds the product.
        Screens.ownRemoveAds(true);

        HomeActivity home = Screens.home();

        assertTrue(new SharedPrefer(home).isPrefAdFree());
        assertEquals(View.GONE, home.findViewById(R.id.imgViewAdUnloack).getVisibility());
        // On an ad-free start, no view is added to the ad placeholder.
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.fl_native_ad_place_holder_big)).getChildCount());
    }
}
