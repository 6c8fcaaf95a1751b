/*
 * Steps a Sprite's frames over time and draws the current one, driven entirely by draw(): each
 * draw paints the frame, then update() reads the private Clock and advances frames once enough
 * time has passed. play() must run before anything advances, because it starts the clock, rewinds
 * to frame 0 and lets the first update seed lastTime. pause() and resume() stop and restart the
 * clock. release() frees the clock, after which draw, play, resume and release all throw. With
 * playOnce set, reaching the last frame raises FINISHED_EVENT through the events Dispatcher.
 */
package org.aldatro.engine.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.event.Dispatcher;

public final class Animator
{
    Sprite                 sprite;
    int                    frame;
    long                   lastTime;
    boolean                finished;
    boolean                playOnce;

    /**
     * Built with FINISHED_EVENT as its id. advanceFrame stores the sprite in args[0] and passes
     * this animator when it dispatches.
     */
    public final Dispatcher events                = new Dispatcher(FINISHED_EVENT);
    public static final int FINISHED_EVENT        = Engine
                                                          .stringHash("engine.animator.finished");

    private Clock          clock                  = Clock.create();
    private AnimMode       mode                   = AnimMode.Simulate;

    /**
     * Kept within 0..255 by setAlpha and applied to the caller's paint on every draw.
     */
    private int            alpha                  = 255;

    public final Sprite getSprite()
    {
        return sprite;
    }

    public final void setAlpha(int alpha)
    {
        this.alpha = alpha;
        // Out-of-range values are clamped, not rejected: 300 becomes 255 and -5 becomes 0.
        if (this.alpha < 0)
        {
            this.alpha = 0;
        }
        else if (this.alpha >= 256)
        {
            this.alpha = 255;
        }
    }

    AnimState              state                  = AnimState.Init;

    private void update()
    {
        long daltaTime;
        long now;
        if (state == AnimState.Released)
        {
            throw new RuntimeException("Animator have been released!");
        }
        // In Init and Pause the frame is still drawn but never advances.
        if (state != AnimState.Playing)
        {
            return;
        }

        now = clock.getLapseTime();
        // play() sets lastTime to -1, so the first update after it starts timing from now rather
        // than from an earlier moment.
        if (lastTime < 0)
        {
            lastTime = now;
        }
        daltaTime = now - lastTime;
        // A duration is the sprite's stored value times its speed, so nothing moves until the
        // current frame's full duration has passed.
        if (daltaTime < sprite.getFrameDuration(frame))
        {
            return;
        }

        // RealTime catches up: with 100-unit frames and 250 elapsed, two frames advance, lastTime
        // moves on by 200, and the remaining 50 counts toward the next frame. Simulate advances
        // one frame and resets lastTime to now, dropping the extra 150, so late draws slow
        // playback rather than skipping frames.
        if (mode == AnimMode.RealTime)
        {
            // step through every frame whose duration has fully elapsed
            while (daltaTime > 0)
            {
                if (daltaTime < sprite.getFrameDuration(frame))
                {
                    break;
                }
                daltaTime -= sprite.getFrameDuration(frame);
                lastTime += sprite.getFrameDuration(frame);
                advanceFrame();
            }
        }
        else
        {
            advanceFrame();
            lastTime = now;
        }
    }

    private void advanceFrame()
    {
        int nextFrame;
        nextFrame = frame + 1;
        // With playOnce set, playback holds on the last frame and reports finished; otherwise it
        // wraps to frame 0 and never finishes.
        if (nextFrame >= sprite.frameCount)
        {
            if (playOnce)
            {
                nextFrame = sprite.frameCount - 1;
                // FINISHED_EVENT is dispatched once, until play(), setSprite() or setPlayOnce()
                // clears finished.
                if (!finished)
                {
                    finished = true;
                    events.args[0] = sprite;
                    events.dispatch(this);
                }
            }
            else
            {
                // Looping wraps to frame 0 without raising any event.
                nextFrame = 0;
            }
        }
        frame = nextFrame;
    }

    public final void draw(Canvas canvas, Paint paint, float x, float y)
    {
        if (state == AnimState.Released)
        {
            throw new RuntimeException("Animator have been released!");
        }
        if (sprite == null)
        {
            Log.w("J2Engine", "J2Animator.draw():sprite is null!");
            return;
        }
        // The alpha stays set on the caller's paint after this call returns.
        paint.setAlpha(alpha);
        sprite.drawFrame(canvas, paint, frame, x, y);
        // Updating after drawing means a frame change shows on the next draw, not this one.
        update();
    }

    public final void setMode(AnimMode mode)
    {
        this.mode = mode;
    }

    public final void setSprite(Sprite sprite)
    {
        this.sprite = sprite;
        frame = 0;
        // Timing restarts from the current lapse time, so the new sprite's first frame gets its
        // full duration.
        lastTime = clock.getLapseTime();
        finished = false;
    }

    public final void setPlayOnce(boolean playOnce)
    {
        this.playOnce = playOnce;
        finished = false;
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public final AnimState getState()
    {
        return state;
    }

    public final void play()
    {
        if (state == AnimState.Released)
        {
            throw new RuntimeException("Animator have been released!");
        }

        state = AnimState.Playing;
        clock.start();
        lastTime = -1;
        frame = 0;
        finished = false;
    }

    public final void pause()
    {
        // Only a playing animator can pause, so pausing in Init, Pause or Released throws.
        if (state != AnimState.Playing)
        {
            throw new RuntimeException(
                    "J2Animator.pause():pause can only be done in the play state!");
        }
        state = AnimState.Pause;
        clock.pause();
    }

    public final void resume()
    {
        if (state == AnimState.Released)
        {
            throw new RuntimeException("Animator have been released!");
        }
        if (state != AnimState.Pause)
        {
            throw new RuntimeException(
                    "J2Animator.resume():resume can only be done in the pause state!");
        }
        state = AnimState.Playing;
        clock.resume();
    }

    @Override
    protected final void finalize() throws Throwable
    {
        super.finalize();
        // The clock is released here only if release() has not already nulled it.
        if (clock != null)
        {
            clock.release();
            clock = null;
        }
    }

    public final void release()
    {
        if (state == AnimState.Released)
        {
            throw new RuntimeException("Animator have been released!");
        }
        state = AnimState.Released;
        // Nulling the clock keeps finalize from releasing it a second time.
        clock.release();
        clock = null;
    }
}
