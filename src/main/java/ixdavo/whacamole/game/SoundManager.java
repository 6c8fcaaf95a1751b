package ixdavo.whacamole.game;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import org.aldatro.engine.Engine;

public final class SoundManager
{
    public static boolean musicOn;
    public static boolean soundOn;
    int volume;
    private SoundPool soundPool;
    private HashMap soundIds;

    static {
        SoundManager.musicOn = true;
        SoundManager.soundOn = true;
    }

    public final void init() {
        // Up to 30 streams at once, on stream type 3 (STREAM_MUSIC).
        this.soundPool = new SoundPool(30, 3, 0);
        this.soundIds = new HashMap();
        this.volume = ((AudioManager) Engine.getInstance().getContext().getSystemService("audio")).getStreamVolume(3);
    }

    public final void play(int n) {
        if (!SoundManager.soundOn) {
            return;
        }
        this.volume = VolumeController.getScaledVolume();
        // n must have been loaded through loadSound; a missing key yields null, and unboxing it
        // throws NullPointerException.
        // SoundPool takes 0 to 1, so the stream units are divided by the stream's maximum.
        final float level = this.volume * 1.0f / ((AudioManager) Engine.getInstance().getContext().getSystemService("audio")).getStreamMaxVolume(3);
        this.soundPool.play((Integer) this.soundIds.get(n), level, level, 1, 0, 1.0f);
    }

    // Loads the sound resource and stores its pool id under the given key
    public final void loadSound(int n, int n2) {
        this.soundIds.put(n2, this.soundPool.load(Engine.getInstance().getContext(), n, 1));
    }
}
