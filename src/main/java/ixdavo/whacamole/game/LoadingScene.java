/*
 * Shows a background while a PreloadThread started by onAttach calls the listener's onStart and
 * then sets loadDone once paused is false. onUpdate counts progress up by one per update, and
 * after loadDone it sets 100, calls the listener's onFinish and requests garbage collection.
 * onCreate pauses whichever of the three game tracks are playing and sets paused; onPause clears
 * paused and restarts the remembered track. loadDone and paused are shared with the preload
 * thread.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;

public final class LoadingScene extends GameScene
{
    private int progress;
    private byte flag;
    private Bitmap background;
    Clock clock;
    boolean loadDone;
    /**
     * While true, onUpdate does nothing and the preload thread waits before setting loadDone.
     */
    boolean paused;
    LoadingListener listener;
    /**
     * Only one track is kept: if several were playing, the last one checked wins and only it is
     * restarted.
     */
    MediaPlayer pausedMusic;
    
    @Override
    protected final void onStart() {
        super.onStart();
        this.background = Engine.getInstance().bitmapManager.load(this, "loading/background.png");
        this.clock = Clock.create();
    }
    
    @Override
    public final void drawContent(final Canvas canvas) {
        if (this.background != null) {
            canvas.drawBitmap(this.background, 0.0f, 0.0f, this.paint);
        }
    }
    
    public final void setListener(final LoadingListener listener) {
        this.listener = listener;
    }
    
    @Override
    protected final void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, this.background);
        this.background = null;
        this.clock.release();
        this.clock = null;
    }
    
    @Override
    public final void onAttach() {
        // Each attach starts a new thread that calls the listener and later sets loadDone on this
        // scene.
        new PreloadThread(this).start();
    }
    
    @Override
    protected final void onPause() {
        super.onPause();
        this.paused = false;
        if (this.pausedMusic != null) {
            this.pausedMusic.start();
        }
    }
    
    @Override
    public final void onUpdate() {
        if (!this.paused) {
            // Progress stops at 99 until loading is done
            for (this.progress = this.progress + 1; this.progress > 99; this.progress = 99) {}
            if (this.loadDone) {
                // At 99 the next update makes 100, the loop clamps it back to 99, and this line
                // sets 100 again.
                this.progress = 100;
            }
            if (this.loadDone) {
                if (this.listener != null) {
                    // Runs on every update while loadDone stays true, so the listener gets
                    // onFinish repeatedly until onRelease resets it.
                    this.listener.onFinish();
                }
                System.gc();
            }
        }
    }
    
    @Override
    protected final void onRelease() {
        super.onRelease();
        this.progress = 0;
        this.flag = 0;
        // clock is null after onFinish, so onRelease must not run after it.
        this.clock.start();
        this.loadDone = false;
        this.paused = false;
    }
    
    @Override
    protected final void onCreate() {
        super.onCreate();
        if (!this.paused) {
            this.paused = true;
            // Pause the playing music and remember it so it can be restarted
            this.pausedMusic = null;
            if (GameApp.gameMusic != null && GameApp.gameMusic.isPlaying()) {
                GameApp.gameMusic.pause();
                this.pausedMusic = GameApp.gameMusic;
            }
            if (GameApp.menuMusic != null && GameApp.menuMusic.isPlaying()) {
                GameApp.menuMusic.pause();
                this.pausedMusic = GameApp.menuMusic;
            }
            if (GameApp.winMusic != null && GameApp.winMusic.isPlaying()) {
                GameApp.winMusic.pause();
                this.pausedMusic = GameApp.winMusic;
            }
        }
    }
}
