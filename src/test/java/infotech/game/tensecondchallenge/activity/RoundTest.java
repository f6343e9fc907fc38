/*
 * Robolectric tests of a round in MainActivity and of the player screen that comes before it.
 * StreamSoundPool replaces Robolectric's SoundPool shadow for this class: each play returns a new
 * stream id and each stopped id is recorded, so a test can check which stream the round stops. A
 * turn passes through the score card. The round starts ScoreCardActivity for a result, and
 * scoreCardShows checks the scores, taps next and hands the result back. After that the round
 * shows the next player's turn.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoundTest.StreamSoundPool.class)
public class RoundTest {

    /** Robolectric's SoundPool, giving each play its own stream id and keeping the streams stopped. */
    @Implements(SoundPool.class)
    public static class StreamSoundPool extends ShadowSoundPool {
        /**
         * Static and never reset here, so ids keep rising across plays; the first play returns
         * 101.
         */
        static int lastPlayed = 100;
        /**
         * Stream ids passed to stop, in call order. The list is static, so a test clears it before
         * relying on its contents.
         */
        static final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            // The super call keeps the standard shadow's record of played sounds; only the
            // returned id is replaced.
            super._play(soundId, left, right, priority, loop, rate, playerId);
            return ++lastPlayed;
        }

        @Implementation
        protected void stop(int streamId) {
            // The id is recorded instead of being passed on to the base shadow.
            stopped.add(streamId);
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the score card that the round started for its result, checks the scores, and goes on. */
    private static void scoreCardShows(MainActivity round, String... scores) {
        // Read before Screens.next, so the request can be answered once the card closes.
        Intent request = shadowOf(round).peekNextStartedActivityForResult().intent;
        ScoreCardActivity card = Screens.next(round, ScoreCardActivity.class);
        RecyclerView list = Screens.list(card);
        for (int i = 0; i < scores.length; i++) {
            assertEquals(scores[i], text(Screens.row(list, i), R.id.row_item_txt_score));
        }
        Screens.click(card, R.id.btnNext);
        Screens.idle(100);
        // Tapping next must finish the card before its result is handed back to the round.
        assertTrue(card.isFinishing());
        Screens.returnResult(round, card, request);
    }

    @Test
    public void doneScoresAndForfeitDoesNotOnTheScoreCard() throws Exception {
        StreamSoundPool.stopped.clear();
        MainActivity round = Screens.round();
        String kids;
        // The challenge on screen must appear as a quoted string in the bundled kids.json asset.
        try (InputStream in = round.getAssets().open("kids.json")) {
            kids = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(kids.contains("\"" + text(round.getWindow().getDecorView(), R.id.txtChallenge) + "\""));
        assertEquals("Turn of Player 1", text(round.getWindow().getDecorView(), R.id.txtTurns));

        Screens.click(round, R.id.layoutReady);
        // Halfway, at 5000 ms after ready, the done and forfeit buttons are still hidden. By 10000
        // ms they show and the progress bar is gone.
        Screens.idle(5000);
        assertEquals(View.GONE, round.findViewById(R.id.layoutButton).getVisibility());
        Screens.idle(5000);
        assertEquals(View.VISIBLE, round.findViewById(R.id.layoutButton).getVisibility());
        assertEquals(View.GONE, round.findViewById(R.id.layoutProgressBar).getVisibility());
        assertEquals(List.of(StreamSoundPool.lastPlayed), StreamSoundPool.stopped); // the last tick's stream

        Screens.click(round, R.id.layoutDone);
        // Done gives player 1 a point, so the card reads 1 for player 1 and 0 for player 2.
        scoreCardShows(round, "1", "0");

        assertEquals("Turn of Player 2", text(round.getWindow().getDecorView(), R.id.txtTurns));
        Screens.click(round, R.id.layoutReady);
        Screens.idle(10000);
        // Player 2 forfeits after the time runs out, which adds no point, so the card still reads
        // 1 and 0.
        Screens.click(round, R.id.layoutForfeit);
        scoreCardShows(round, "1", "0");
    }

    @Test
    public void aSavedChallengeComesUpAndBackThenYesLeavesTheRound() {
        Option custom = new Option();
        custom.setChallenge("Whistle a song");
        new SharedPrefer(Screens.context()).setChallengeQuestionList(Collections.singletonList(custom));

        MainActivity round = Screens.round();
        // With a single saved challenge, the round shows exactly that text.
        assertEquals("Whistle a song", text(round.getWindow().getDecorView(), R.id.txtChallenge));

        // Back opens a confirmation dialog, and its yes button must end the round.
        round.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Screens.idle(100);
        assertTrue(round.isFinishing());
    }

    @Test
    public void anEmptyNameAndFewerThanTwoPlayersAreRefused() {
        CategoryActivity categories = Screens.categories();
        Screens.tapCategory(Screens.list(categories), 0);
        AddPlayerActivity players = Screens.next(categories, AddPlayerActivity.class);

        Screens.click(players, R.id.btnAddPlayer);
        assertEquals(players.getString(R.string.error_enter_player_name), ShadowToast.getTextOfLatestToast());
        // The empty name is refused with a toast, and the list keeps its two starting rows.
        assertEquals(2, Screens.list(players).getAdapter().getItemCount());

        ((EditText) players.findViewById(R.id.edtPlayer)).setText("Carol ");
        Screens.click(players, R.id.btnAddPlayer);
        RecyclerView list = Screens.list(players);
        // The trailing space of "Carol " is trimmed, and the new player is appended at position 2,
        // giving three stored players.
        assertEquals("Carol", text(Screens.row(list, 2), R.id.row_item_txt_name));
        assertEquals(3, new SharedPrefer(players).getPlayerList().size());

        View delete = Screens.row(list, 0).findViewById(R.id.row_item_img_delete);
        delete.performClick();
        delete.performClick(); // a second tap before the list is laid out again removes nothing
        assertEquals(2, new SharedPrefer(players).getPlayerList().size());
        // The row is looked up again after relayout, so this tap removes a second player and
        // leaves one.
        Screens.row(Screens.list(players), 0).findViewById(R.id.row_item_img_delete).performClick();
        assertEquals(1, new SharedPrefer(players).getPlayerList().size());

        Screens.click(players, R.id.btnLetStart);
        // With one player left, starting is refused with a toast and no activity is started.
        assertEquals(players.getString(R.string.error_minimum_2_plaer_required), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(players).getNextStartedActivity());
    }
}
