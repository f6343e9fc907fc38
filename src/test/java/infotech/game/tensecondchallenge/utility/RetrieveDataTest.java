/*
 * Robolectric tests of retrievedata's onPostExecute, which takes a JSON config of ad unit ids and
 * writes each one to SharedPrefer under its key. body builds that JSON from IDS and can leave out
 * one name. The tests then read every preference key back and compare it.
 */
package infotech.game.tensecondchallenge.utility;

import static org.junit.Assert.assertEquals;

import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.SharedPrefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrieveDataTest {

    /** The config's names, in the order they are read, and the preference key of each. */
    private static final String[][] IDS = {
            {"AppID", SharedPrefer.PREF_app_id},
            {"Banner", SharedPrefer.PREF_banner_id},
            {"Interstitial", SharedPrefer.PREF_interstitial_id},
            {"Rewarded", SharedPrefer.PREF_rewarded_id},
            {"NativeAdvanced", SharedPrefer.PREF_nativeAdvanced_id},
            {"AppOpen", SharedPrefer.PREF_appOpen_id},
            {"RewardedInterstitial", SharedPrefer.PREF_rewarded_interstitial_id},
    };

    /**
     * Maps every name in IDS to "unit-" plus the name, except the one named by missing; null
     * leaves none out. The final "extra":1 closes the object after the last comma and adds a key
     * that no preference uses. For example, body("Rewarded") has six unit entries and no Rewarded
     * entry.
     */
    private static String body(String missing) {
        StringBuilder json = new StringBuilder("{");
        for (String[] id : IDS) {
            if (!id[0].equals(missing)) {
                json.append('"').append(id[0]).append("\":\"unit-").append(id[0]).append("\",");
            }
        }
        return json.append("\"extra\":1}").toString();
    }

    @Test
    public void storesEachAdUnitIdUnderItsKey() {
        new retrievedata(Screens.context()).onPostExecute(body(null));

        SharedPrefer prefs = new SharedPrefer(Screens.context());
        for (String[] id : IDS) {
            assertEquals("unit-" + id[0], prefs.getStringPreference(Screens.context(), id[1]));
        }
    }

    @Test
    public void storesNoneFromAMissingKeyOn() {
        new retrievedata(Screens.context()).onPostExecute(body("Rewarded"));

        SharedPrefer prefs = new SharedPrefer(Screens.context());
        for (int i = 0; i < IDS.length; i++) {
            // Rewarded is at index 3, so the three names read before it are stored, while it and
            // every later key read back as the empty string.
            String expected = i < 3 ? "unit-" + IDS[i][0] : "";
            // The preference key is passed as the assertion message, so a failure names the key
            // that differs.
            assertEquals(IDS[i][1], expected, prefs.getStringPreference(Screens.context(), IDS[i][1]));
        }
    }
}
