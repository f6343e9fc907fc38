package infotech.game.tensecondchallenge.utility.Sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.constant.ConstantMethod;
import infotech.game.tensecondchallenge.constant.SharedPrefer;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns one SoundPool for four fixed sounds indexed 0 to 3; callers release it when done.
 */
public class PlaySound {

    private Context context;
    private SoundPool soundPool;
    private Map<Integer, Integer> tunesSoundMap = new HashMap<>();
    // Sound index to the stream id of its latest play, which is what stop needs
    private Map<Integer, Integer> tunesStreamMap = new HashMap<>();
    private int tunesAdd = 0;
    private SharedPrefer sharedPrefer;

    public PlaySound(Context context) {
        this.context = context;
        sharedPrefer = new SharedPrefer(context);

        // SoundPool.Builder is only available from API 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(5);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 1);
        }

        // Map sound index to loaded sound id
        tunesSoundMap.put(0, soundPool.load(context, R.raw.buttonsound, 1));
        tunesSoundMap.put(1, soundPool.load(context, R.raw.completed, 1));
        tunesSoundMap.put(2, soundPool.load(context, R.raw.forfeit, 1));
        tunesSoundMap.put(3, soundPool.load(context, R.raw.tiktok, 1));

    }

    // Plays the sound at the given index if enabled, and vibrates for every sound except the tick
    public boolean playSound(int positionOfSound) {
        if(sharedPrefer.getBooleanPreferenceWithDefaultVal("pref_is_sound",true)) {
            // An index outside 0 to 3 gives a null id, and unboxing it throws a
            // NullPointerException.
            tunesStreamMap.put(positionOfSound, soundPool.play(tunesSoundMap.get(positionOfSound), 1, 1, 0, 0, 1));
        }
        // Index 3 is the tick sound, which never vibrates; vibration is independent of the sound
        // setting.
        if (positionOfSound !=3){
            if(sharedPrefer.getBooleanPreferenceWithDefaultVal("pref_is_vibrate",true)) {
                ConstantMethod.runVibration(context);
            }
        }

        // Always returns false regardless of outcome.
        return false;
    }

    // Stops the latest play of the sound at the given index; a sound never played throws, and is logged
    public void cancelSound(int positionOfSound){
        try{
            soundPool.stop(tunesStreamMap.get(positionOfSound));
        }catch (Exception e){
            Log.e("TAG", "cancelSound: "+e );
        }

    }


    public void releaseSoundPool(){
        soundPool.release();
    }

}
