/*
 * Keeps one static sound pool and a map from raw resource ids to the pool's sound ids; load must
 * run before play can sound anything.
 */
package birds.sounds.puzzle.wallpaper.Sounds.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

    static SoundPool soundPool;
    @SuppressLint("UseSparseArrays")
    static HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
    static float volume = 1f;

    public static boolean enabled = true;

    public static void play(int val) {
        if (enabled) {
            try {
                // A resource not in the map, or no pool yet, throws inside the try and plays
                // nothing.
                soundPool.play(soundIds.get(val), volume, volume, 1, 0, 1f);
            } catch (Exception ex) {
            }
        }
    }

    public static void load(Context context, int... list) {
        soundIds.clear();
        int length = list.length;
        int i = 0;

        // A new pool of up to four concurrent streams replaces any previous pool, which is freed
        // along with its ids.
        if (soundPool != null)
            soundPool.release();
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        for (i = 0; i < length; i++) {
            int val = list[i];
            // Priority 1; the returned sound id is what play looks up.
            soundIds.put(val, soundPool.load(context, val, 1));
        }
    }

    /**
     * True as soon as load has listed the id, not when the pool finishes decoding it.
     */
    public static Boolean isLoaded(int id){
        if(soundIds.get(id) == null)
            return false;
        else
            return true;
    }
}
