/*
 * Robolectric tests of the category screen. Each test builds the screen through Screens helpers.
 * The tests check the rendered rows, a tap on a locked row with no network, and the confirmation
 * dialog that an unlocked adult category shows before the player screen. State reaches the screen
 * through SharedPrefer, so a test that wants a category unlocked writes the preference before the
 * screen is created.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.SharedPrefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Adapter position of the "Gf/Bf" row, the fifth of the five names checked below.
     */
    private static final int GF_BF = 4;

    @Test
    public void listShowsTheFiveCategoriesWithTheLastThreeLocked() {
        RecyclerView list = Screens.list(Screens.categories());

        String[] names = {"Kids", "Funny", "Adult", "Love", "Gf/Bf"};
        // The count is checked first, so a list with extra or missing rows fails here rather than
        // at a row lookup.
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View row = Screens.row(list, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.row_item_txt_name)).getText().toString());
            // Positions 0 and 1 must hide the lock icon, and positions 2 to 4 must show it.
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, row.findViewById(R.id.row_item_image_lock).getVisibility());
        }
    }

    @Test
    public void offlineALockedTapSaysNoInternetAndUnlocksNothing() {
        CategoryActivity categories = Screens.categories();
        ConnectivityManager connectivity = (ConnectivityManager) categories.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the screen sees no connection, which the tap below must
        // report with a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Screens.tapCategory(Screens.list(categories), GF_BF);

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // isFree is read with false as its default, so this passes only if nothing wrote true for
        // "Gf/Bf".
        assertFalse(new SharedPrefer(categories).isFree("Gf/Bf", false));
    }

    @Test
    public void anUnlockedAdultCategoryAsksFirst() {
        // The unlock is written before the screen is created, so it is already stored when the
        // rows are built.
        new SharedPrefer(Screens.context()).setBooleanPreference(Screens.context(), true, "Gf/Bf");
        CategoryActivity categories = Screens.categories();

        Screens.tapCategory(Screens.list(categories), GF_BF);
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView message = ask.findViewById(R.id.txtMessage);
        assertEquals("Gf/Bf " + categories.getString(R.string.lbl_adult_confirmation), message.getText().toString());
        // Answering No must close the question without starting any activity.
        ask.findViewById(R.id.txtNo).performClick();
        assertNull(shadowOf(categories).getNextStartedActivity());

        // The second tap opens a fresh dialog, and answering Yes on it must move on to
        // AddPlayerActivity.
        Screens.tapCategory(Screens.list(categories), GF_BF);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();
        Screens.next(categories, AddPlayerActivity.class);
        // The stored selection is the key "gfbf", not the row's display name "Gf/Bf".
        assertEquals("gfbf", new SharedPrefer(categories).getStringPreference(categories, SharedPrefer.PREF_SELECTED_CATEGORY));
    }
}
