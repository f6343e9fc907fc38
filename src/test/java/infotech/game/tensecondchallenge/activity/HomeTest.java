/*
 * Robolectric tests of the home screen's sound toggle, share button and back-press rating prompt.
 * The sound test uses reflection to reach HomeActivity's private playSound field and that object's
 * soundPool. It then checks, through Robolectric's SoundPool shadow, whether the button sound was
 * played, so it depends on those two field names. The back test depends on order: the first back
 * press shows a rating dialog and keeps the activity, and only the second press finishes it.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.widget.ImageView;
import android.widget.RatingBar;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reads a field declared on the owner's own runtime class, private or not. An inherited field
     * is not found by getDeclaredField, which throws NoSuchFieldException for it.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void volumeFlipsTheSoundAndItsIconAndMutedClicksAreSilent() throws Exception {
        HomeActivity home = Screens.home();
        ImageView volume = home.findViewById(R.id.imgVolume);
        PlaySound playSound = (PlaySound) field(home, "playSound");
        ShadowSoundPool sounds = shadowOf((SoundPool) field(playSound, "soundPool"));

        // The first click mutes: the preference, read with a default of true, turns false, the
        // icon becomes ic_mute, and no button sound is played for this click.
        Screens.click(home, R.id.imgVolume);
        assertFalse(new SharedPrefer(home).getBooleanPreferenceWithDefaultVal(SharedPrefer.PREF_IS_SOUND, true));
        assertEquals(R.drawable.ic_mute, shadowOf(volume.getDrawable()).getCreatedFromResId());
        assertFalse(sounds.wasResourcePlayed(R.raw.buttonsound));

        // The second click unmutes: the preference turns true again, the icon returns to
        // ic_unmute, and the button sound is played.
        Screens.click(home, R.id.imgVolume);
        assertTrue(new SharedPrefer(home).getBooleanPreferenceWithDefaultVal(SharedPrefer.PREF_IS_SOUND, true));
        assertEquals(R.drawable.ic_unmute, shadowOf(volume.getDrawable()).getCreatedFromResId());
        assertTrue(sounds.wasResourcePlayed(R.raw.buttonsound));
    }

    @Test
    public void shareOpensAChooserWithTheMessageAndStoreLink() {
        HomeActivity home = Screens.home();
        Screens.click(home, R.id.imgShare);

        // Sharing starts a chooser, and the text sits in the intent wrapped under EXTRA_INTENT
        // rather than on the chooser itself.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(home.getString(R.string.app_share_message)));
        assertTrue(text.endsWith("details?id=infotech.game.tensecondchallenge"));
    }

    @Test
    public void firstBackAsksForARatingAndTheSecondLeaves() {
        HomeActivity home = Screens.home();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        RatingBar ratingBar = ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar);

        // A low rating of 2 starts a chooser that wraps an ACTION_SENDTO intent.
        ratingBar.setRating(2);
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A rating of 5 instead starts an intent whose data is the market URI for this package,
        // read straight from the started intent.
        ratingBar.setRating(5);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=infotech.game.tensecondchallenge", store.getDataString());

        // Once the rating prompt has been shown, a further back press finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
