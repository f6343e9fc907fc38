/*
 * Lets the user type a new challenge, appends it to the challenge list saved through SharedPrefer,
 * writes it to the Firebase database and then closes the screen with a result. onCreate sets the
 * status bar and then runs findViewById, which creates the database handle, the preference wrapper
 * and the sound player and loads the saved list; onClick and addChallenge need all of these. A
 * successful add sets isAddQuestion, and onBackPressed turns that flag into RESULT_OK instead of
 * RESULT_CANCELED for the calling screen.
 */
package infotech.game.tensecondchallenge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.constant.SharedPrefer;
import infotech.game.tensecondchallenge.model.Challenge;
import infotech.game.tensecondchallenge.model.Option;
import infotech.game.tensecondchallenge.utility.Sound.PlaySound;

import java.util.ArrayList;
import java.util.List;

public class AddChallengeActivity extends AppCompatActivity {
    private static final String TAG = AddChallengeActivity.class.getName();

    private EditText edtChallenge;

    /**
     * Replaced in findViewById by the saved list, which can come back null; addChallenge creates a
     * fresh list in that case before adding.
     */
    private List<Option> challengeArrayList = new ArrayList<>();
    /**
     * Becomes true only after addChallenge has saved locally and sent to Firebase; onBackPressed
     * reads it to pick the result code.
     */
    private boolean isAddQuestion=false;
    private SharedPrefer sharedPrefer;

    private FirebaseDatabase database=null;

    private PlaySound playSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_challenge);
        changeStatusBarColor();
        findViewById();
        loadFullscreenAd();
    }

    /*---Change Status Bar Color---*/
    private void changeStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    /**
     * Runs from onCreate and builds the helpers as well as the view lookup; addChallenge and
     * onClick depend on every field set here.
     */
    private void findViewById() {
        database=FirebaseDatabase.getInstance();
        sharedPrefer = new SharedPrefer(this);
        playSound = new PlaySound(this);

        edtChallenge = findViewById(R.id.edtChallenge);
        challengeArrayList=sharedPrefer.getChallengeQuestionList();
    }

    private void loadFullscreenAd() {
        sharedPrefer.isPrefAdFree();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** Returns to the previous screen after a short delay, reporting whether a challenge was added. */
    @Override
    public void onBackPressed() {
        // Both branches finish the activity 100 ms after the press on the main thread and differ
        // only in the result code they set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent returnIntent = new Intent();
                if (isAddQuestion){
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    Animatoo.animateSlideDown(AddChallengeActivity.this);

                }else{
                    setResult(RESULT_CANCELED, returnIntent);
                    finish();
                    Animatoo.animateSlideDown(AddChallengeActivity.this);

                }

            }
        }, 100);
    }

    public void onClick(View view) {
        // Sound 0 plays on every click, before the view id is checked.
        playSound.playSound(0);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnChallenge:
                // A field that is empty once trimmed, as addChallenge stores it, is rejected.
                if (!edtChallenge.getText().toString().trim().isEmpty()) {
                    addChallenge();
                } else {
                    Toast.makeText(this, getString(R.string.lbl_enter_your_challange), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * The trimmed text goes into two objects, an Option for the local list and a Challenge for
     * Firebase; if any step throws, the exception is only logged and the later steps, including
     * setting the flag and leaving, are skipped.
     */
    private void addChallenge() {
        try {

            Option ch = new Option();
            Challenge challenge=new Challenge();
            if (challengeArrayList == null)
                challengeArrayList = new ArrayList<>();
            ch.setChallenge(edtChallenge.getText().toString().trim());
            challenge.setChallenge(edtChallenge.getText().toString().trim());
            challengeArrayList.add(ch);

            // The whole list is written back, so earlier saved challenges stay alongside the new
            // one.
            sharedPrefer.setChallengeQuestionList(challengeArrayList);
            Toast.makeText(this, getString(R.string.add_challenge_successfully), Toast.LENGTH_SHORT).show();
            edtChallenge.setText("");

            addChallengeQuestionFirebase(challenge);
            // Set before onBackPressed because its delayed runnable reads the flag to return
            // RESULT_OK.
            isAddQuestion=true;
            onBackPressed();
        } catch (Exception e) {
            Log.e(TAG, "addChallenge: "+e );
        }
    }
    @Override
    protected void onDestroy() {
        // On Destroy release the Sound Pool.
        playSound.releaseSoundPool();
        super.onDestroy();
    }


    public void addChallengeQuestionFirebase(Challenge challenge){
        DatabaseReference myRef = database.getReference();
        // setValue replaces whatever sits under the single "challenge" key, so the database keeps
        // only the latest challenge while the local list keeps growing.
        myRef.child("challenge")
                .setValue(challenge);
    }

}
