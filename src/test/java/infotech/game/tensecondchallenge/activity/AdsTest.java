/*
 * Robolectric tests of ads on the category list. Each test walks from the launcher to the category
 * screen through Screens. It then checks the native ad frame, the lock icons and what a category
 * tap leads to.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.SharedPrefer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Row positions in the category list: Kids is the first row, Love the fourth.
     */
    private static final int KIDS = 0, LOVE = 3;

    /**
     * Resets billing ownership so a test that owns remove-ads does not make later tests ad-free.
     */
    @After
    public void ownNothing() {
        Screens.ownRemoveAds(false);
    }

    /**
     * Lays the list out first, since a row exists only once it is bound.
     */
    private static int lockVisibility(CategoryActivity categories, int position) {
        return Screens.row(Screens.list(categories), position).findViewById(R.id.row_item_image_lock).getVisibility();
    }

    @Test
    public void kidsTapShowsTheInterstitialAndOpensPlayersOnItsClose() {
        CategoryActivity categories = Screens.categories();
        FrameLayout adFrame = categories.findViewById(R.id.fl_native_ad_place_holder_big);
        // One child means the native ad was inflated into the frame.
        assertEquals(1, adFrame.getChildCount());

        Screens.tapCategory(Screens.list(categories), KIDS);

        Screens.next(categories, AddPlayerActivity.class);
        // The tap also stores the chosen category key before the players screen opens.
        assertEquals("kids", new SharedPrefer(categories).getStringPreference(categories, SharedPrefer.PREF_SELECTED_CATEGORY));
    }

    @Test
    public void watchingTheRewardedAdUnlocksALockedCategory() {
        CategoryActivity categories = Screens.categories();
        assertEquals(View.VISIBLE, lockVisibility(categories, LOVE));

        Screens.tapCategory(Screens.list(categories), LOVE);
        Dialog alert = ShadowDialog.getLatestDialog();
        // Pressing watch in the lock dialog earns the reward. After that the row's lock is hidden
        // and the category is stored as free.
        alert.findViewById(R.id.txtWatch).performClick();

        assertEquals(View.GONE, lockVisibility(categories, LOVE));
        assertTrue(new SharedPrefer(categories).isFree("Love", false));
    }

    @Test
    public void afterRemoveAdsIsBoughtNoAdLoadsAndTapsGoStraightOn() {
        Screens.ownRemoveAds(true);
        CategoryActivity categories = Screens.categories();

        FrameLayout adFrame = categories.findViewById(R.id.fl_native_ad_place_holder_big);
        // With the product owned, no native ad is added and the locked category shows no lock.
        assertEquals(0, adFrame.getChildCount());
        assertEquals(View.GONE, lockVisibility(categories, LOVE));

        Screens.tapCategory(Screens.list(categories), KIDS);
        Screens.next(categories, AddPlayerActivity.class);

        Screens.tapCategory(Screens.list(categories), LOVE);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        // Love still opens a dialog, whose message starts with the category's name.
        assertTrue(message.getText().toString().startsWith("Love "));
    }
}
