/*
 * Robolectric tests of the custom challenge flow, reached from the home screen's add-truth tile.
 * They cover adding a challenge in AddChallengeActivity, deleting one from ViewChallengeActivity's
 * list, and moving on to the categories. Saved challenges live in SharedPrefer's challenge list,
 * and an added one is also expected under the database's "challenge" child. The list screen shows
 * a new entry only after Screens.returnResult hands back the result of the add screen it started.
 */
package infotech.game.tensecondchallenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.Screens;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Challenge;
import infotech.game.tensecondchallenge.model.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomChallengeTest {

    /**
     * Opens the challenge list the way a user does, through the home tile, and returns the
     * activity that tile starts.
     */
    private static ViewChallengeActivity challenges() {
        HomeActivity home = Screens.home();
        Screens.click(home, R.id.layoutAddTruth);
        return Screens.next(home, ViewChallengeActivity.class);
    }

    /**
     * Reads the name text of the row at the given adapter position.
     */
    private static String rowText(RecyclerView list, int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.row_item_txt_name)).getText().toString();
    }

    @Test
    public void anAddedChallengeIsSavedWrittenAndListedAndAnEmptyOneRefused() {
        ViewChallengeActivity challenges = challenges();
        Screens.click(challenges, R.id.txtAdd);
        // The request is kept so the add screen's result can later be handed back to this list
        // screen.
        Intent request = shadowOf(challenges).peekNextStartedActivityForResult().intent;
        AddChallengeActivity add = Screens.next(challenges, AddChallengeActivity.class);

        Screens.click(add, R.id.btnChallenge);
        assertEquals(add.getString(R.string.lbl_enter_your_challange), ShadowToast.getTextOfLatestToast());
        // An empty entry must be refused with a toast and save nothing, so the stored list is
        // still null rather than empty.
        assertNull(new SharedPrefer(add).getChallengeQuestionList());

        ((EditText) add.findViewById(R.id.edtChallenge)).setText("Touch your toes");
        Screens.click(add, R.id.btnChallenge);
        Screens.idle(100);

        List<Option> saved = new SharedPrefer(add).getChallengeQuestionList();
        assertEquals("Touch your toes", saved.get(0).getChallenge());
        // The value read back at the "challenge" child is cast to Challenge, so the write must
        // have stored a Challenge object carrying the entered text.
        Object written = FirebaseDatabase.getInstance().getReference().child("challenge").getValue();
        assertEquals("Touch your toes", ((Challenge) written).getChallenge());

        // Only after the add screen's result is delivered does the list show the new challenge at
        // position 0.
        Screens.returnResult(challenges, add, request);
        assertEquals("Touch your toes", rowText(Screens.list(challenges), 0));
    }

    @Test
    public void deleteRemovesAChallengeFromTheListAndPreferences() {
        Option first = new Option();
        first.setChallenge("Hop");
        Option second = new Option();
        second.setChallenge("Skip");
        // List.of gives a list that cannot be changed, so it is copied into an ArrayList before
        // being stored as the two seeded challenges.
        new SharedPrefer(Screens.context()).setChallengeQuestionList(new java.util.ArrayList<>(List.of(first, second)));
        ViewChallengeActivity challenges = challenges();

        View delete = Screens.row(Screens.list(challenges), 0).findViewById(R.id.row_item_img_delete);
        delete.performClick();
        delete.performClick(); // a second tap before the list is laid out again removes nothing

        RecyclerView list = Screens.list(challenges);
        // The repeated tap removed exactly one row: "Hop" is gone and "Skip" moved up to position
        // 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Skip", rowText(list, 0));
        // The stored list shrinks along with the shown one.
        assertEquals(1, new SharedPrefer(challenges).getChallengeQuestionList().size());
    }

    @Test
    public void letStartOpensTheCategories() {
        ViewChallengeActivity challenges = challenges();
        Screens.click(challenges, R.id.btnLetStart);
        Screens.next(challenges, CategoryActivity.class);
    }
}
