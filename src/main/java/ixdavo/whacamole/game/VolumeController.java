/*
 * Keeps static state that maps the music stream's volume onto a six-step scale. init must run
 * first, since it fetches the AudioManager and the stream's maximum that the other methods use.
 */
package ixdavo.whacamole.game;

import android.media.AudioManager;

import org.aldatro.engine.Engine;

public final class VolumeController {

    private static AudioManager audioManager;
    private static int volumeStep;
    private static int scaleMax;
    private static int scaledVolume;
    private static int scaleCount;
    private static int maxVolume;
    private static int currentVolume;

    public static void init() {
        VolumeController.scaleMax = 6;
        VolumeController.scaleCount = 6;
        // "audio" is Context.AUDIO_SERVICE.
        VolumeController.maxVolume = (VolumeController.audioManager = (AudioManager)Engine.getInstance().getContext().getSystemService("audio")).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        VolumeController.currentVolume = VolumeController.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The step starts at the middle of the scale, 3 of 6.
        VolumeController.volumeStep = VolumeController.scaleCount / 2;
        // map the music stream volume onto the 0..scaleMax scale, at least 1 when not muted
        VolumeController.scaledVolume = (int)(VolumeController.currentVolume * 1.0f / VolumeController.maxVolume * VolumeController.scaleMax);
        // For example, max 15 and current 2 give 2 / 15 * 6 = 0.8, which truncates to 0 and is
        // then raised to 1.
        if (VolumeController.scaledVolume == 0 && VolumeController.currentVolume > 0) {
            VolumeController.scaledVolume = 1;
        }
    }

    public static void setVolumeStep(final int volumeStep) {
        // With scaleCount 6 the test is false, so the argument is stored unchanged.
        VolumeController.volumeStep = ((2 > VolumeController.scaleCount) ? VolumeController.scaleCount : volumeStep);
    }

    public static int getScaledVolume() {
        // Converts the step back into stream volume units. For example, step 3 of 6 with max 15
        // gives 7.5, which truncates to 7.
        return (int)(VolumeController.volumeStep * 1.0f / VolumeController.scaleCount * VolumeController.maxVolume);
    }
}
