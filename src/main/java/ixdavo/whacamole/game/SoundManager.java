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
        // Up to 30 streams at once.
        this.soundPool = new SoundPool(30, AudioManager.STREAM_MUSIC, 0);
        this.soundIds = new HashMap();
        this.volume = ((AudioManager) Engine.getInstance().getContext().getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public final void play(int soundId) {
        if (!SoundManager.soundOn) {
            return;
        }
        this.volume = VolumeController.getScaledVolume();
        // soundId must have been loaded through loadSound; a missing key yields null, and unboxing it
        // throws NullPointerException.
        // SoundPool takes 0 to 1, so the stream units are divided by the stream's maximum.
        final float level = this.volume * 1.0f / ((AudioManager) Engine.getInstance().getContext().getSystemService("audio")).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.soundPool.play((Integer) this.soundIds.get(soundId), level, level, 1, 0, 1.0f);
    }

    // Loads the sound resource and stores its pool id under the given key
    public final void loadSound(int resId, int soundId) {
        this.soundIds.put(soundId, this.soundPool.load(Engine.getInstance().getContext(), resId, 1));
    }
}
