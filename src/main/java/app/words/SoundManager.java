/*
 * Plays short sound effects through one shared SoundPool. getInstance creates the instance on
 * first use, which loads three raw sounds under the keys "1", "2" and "3" and reads the music
 * stream's current and maximum volume. playClick plays only "1", and only while the "SOUND_SWITCH"
 * setting is true.
 */
package app.words;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.support.AppManager;
import app.res2.RawRes;
import app.util.base.tools.KeyValueStore;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {

    public float maxVolume;

    public float currentVolume;

    public Context context;

    public AudioManager audioManager = null;

    public static SoundManager instance;

    public SoundPool soundPool;

    public Map<String, Integer> soundIds;

    public SoundManager() {
        context = AppManager.application;

        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // Only one stream plays at a time, so a new sound can stop the one still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        soundIds = new HashMap<>();

        // Both volumes are read once here and are not updated when the device volume changes.
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        // SoundPool.load returns an id at once but loads in the background, so an early play may
        // be silent.
        soundIds.put("1", soundPool.load(context, RawRes.click, 1));

        soundIds.put("2", soundPool.load(context, RawRes.success, 1));

        soundIds.put("3", soundPool.load(context, RawRes.fail, 1));
    }

    /**
     * Lazy, unsynchronized creation; two threads calling at once could each build an instance.
     */
    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
        return instance;
    }

    public void playClick() {

        // The setting defaults to true, so sound is on until the switch is stored as false.
        boolean sound = (boolean) KeyValueStore.getInstance().get("SOUND_SWITCH", true);
        if(!sound)
            return;

        if(soundIds != null && soundIds.get("1") != null)
            soundPool.play(soundIds.get("1"), 1f, 1f, 0, 0, 1f);
    }
}
