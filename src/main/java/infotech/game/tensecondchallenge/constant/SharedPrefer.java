/*
 * Wraps one private SharedPreferences file, named by ConstantMethod.PREFS_NAME, for setting flags,
 * ad unit keys, the ad-free purchase flag, per-player scores and two JSON lists. Every getter and
 * setter goes through the single handle that the constructor opens. Player and challenge lists are
 * stored as Gson JSON under fixed keys, and an empty string is written when a list is null or
 * empty. Readers must handle that empty case: getPlayerList substitutes two default players, while
 * getChallengeQuestionList returns null.
 */
package infotech.game.tensecondchallenge.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import infotech.game.tensecondchallenge.model.Option;
import infotech.game.tensecondchallenge.model.Player;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefer {


    public static final String PREF_SELECTED_CATEGORY="pref_selected_category";

    //prefrences for vibrate status
    public static final String PREF_IS_VIBRATE = "pref_is_vibrate";

    //pref for sound on off
    public static final String PREF_IS_SOUND = "pref_is_sound";

    //pref for timer
    public static final String PREF_IS_TIMER = "pref_is_timer";

    // pref if User purchases Adfree from Google
    public static final String PREF_AD_FREE = "pref_ad_free";
    private Context context;
    private SharedPreferences sharedPreferences;

    // These functions are used to write and read data of different types and key in the file

    //prefrences key for ads
    public static final String PREF_app_id = "pref_app_id";

    public static final String PREF_banner_id = "pref_banner_id";

    public static final String PREF_interstitial_id = "pref_interstitial_id";

    public static final String PREF_nativeAdvanced_id = "pref_native_advanced_id";

    public static final String PREF_rewarded_id = "pref_rewarded_id";

    public static final String PREF_appOpen_id = "pref_app_open_id";

    public static final String PREF_rewarded_interstitial_id = "pref_rewarded_interstitial_id";


    //prefrence fro player details
    public static final String PREF_PLAYER_LIST = "pref_player_list";

    //prefrences of challenge Question
    public static final String PREF_CHALLENGE_QUESTIONS_LIST = "pref_challenge_questions";

    public SharedPrefer(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(ConstantMethod.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This is the only setter that uses commit, so it writes synchronously and can report the
     * outcome. It returns false when value is null, in which case nothing is written, and also
     * when the write fails or throws. The ctx argument is not used; the handle from the
     * constructor is used instead.
     */
    public boolean setStringPreference(Context ctx, String value, String key) {
        boolean isSaved = false;
        if (value != null) {
            try {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                isSaved = editor.commit();
            } catch (Exception e) {
                isSaved = false;
            }
        }
        return isSaved;
    }

    public void setIntegerPreference(Context ctx, int value, String key) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            // apply queues the disk write and returns nothing, so the caller cannot learn of a
            // failure, and any exception is swallowed.
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * value must be non-null, because it is unboxed for putBoolean and there is no try block here.
     */
    public void setBooleanPreference(Context ctx, Boolean value, String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public Boolean getBooleanPreferenceWithDefaultVal(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Reads exactly as getBooleanPreferenceWithDefaultVal does: the stored boolean for key, or
     * defaultValue when the key is absent.
     */
    public Boolean isFree(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getStringPreference(Context ctx, String key) {
        // A missing key yields an empty string rather than null.
        return sharedPreferences.getString(key, "");
    }

    public int getIntegerPreference(Context ctx, String key) {
        // A missing key yields 0.
        return sharedPreferences.getInt(key, 0);
    }

    /*==============================================================================================*/

    /*
     * Method to get that if user purchased Adfree from Google
     * */
    public boolean isPrefAdFree() {
        // Stays false until setPrefAdFree stores true; nothing in this class clears it.
        return sharedPreferences.getBoolean(PREF_AD_FREE, false);
    }


    /*
     * Method to set adfree when user purchased
     * */
    public void setPrefAdFree() {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(PREF_AD_FREE, true);
            editor.apply();
        } catch (Exception e) {
        }
    }



    //set player details in list as a pref list
    public void setPlayerList(ArrayList<Player> playerList){
        Gson gson = new Gson();
        String json;
        // A null or empty list is saved as an empty string, which getPlayerList reads back as null
        // and replaces with defaults.
        if (playerList!=null && !playerList.isEmpty()) {
            json = gson.toJson(playerList);
        }else {
            json="";
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_PLAYER_LIST, json);
        editor.apply();
    }

    //get player details list
    public  ArrayList<Player> getPlayerList(){
        String json = sharedPreferences.getString(PREF_PLAYER_LIST, "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Player>>() {}.getType();
        // Gson returns null for the empty string stored when nothing was saved.
        ArrayList<Player> playerList = gson.fromJson(json, type);

        ////adding default player details if not availabe
        if(playerList==null){
            // When nothing usable is stored, two default players with ids 1 and 2 are created and
            // saved. For example, saving an empty list and then calling this method yields Player
            // 1 and Player 2 again.
            playerList = new ArrayList<>();
            playerList.add(new Player(1,"Player 1"));
            playerList.add(new Player(2,"Player 2"));

            setPlayerList(playerList);
        }
        return playerList;
    }


    //set score of particular player index
    public void addScoreResult(int playerIndex){
        // Each score lives under "player" plus the index, so index 3 uses key player3. A missing
        // key starts at 0, so the first call stores 1 and the second stores 2.
        int score = sharedPreferences.getInt("player"+playerIndex,0);
        score++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("player"+playerIndex, score);
        editor.apply();
    }


    //getting challenge question list from shared prefrences or null if not available
    public List<Option> getChallengeQuestionList(){
        // The Gson result replaces this initial empty list, so the method returns null when
        // nothing, or an empty list, was saved.
        List<Option> challengeList = new ArrayList<>();
        String json = sharedPreferences.getString(PREF_CHALLENGE_QUESTIONS_LIST, "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Option>>() {}.getType();
        challengeList = gson.fromJson(json, type);
        return challengeList;
    }

    //setting challenge question list
    public void setChallengeQuestionList(List<Option> optionList){
        Gson gson = new Gson();
        String json;
        // A null or empty list is written as an empty string, which getChallengeQuestionList reads
        // back as null, not as an empty list.
        if (optionList!=null && !optionList.isEmpty()) {
            json = gson.toJson(optionList);
        }else {
            json="";
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CHALLENGE_QUESTIONS_LIST, json);
        editor.apply();
    }

}
