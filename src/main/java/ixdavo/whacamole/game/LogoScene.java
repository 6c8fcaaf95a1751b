/*
 * Plays a two-logo splash. Each logo is shown between fades of a covering FadeTween, with a
 * two-second hold in between, and splashEvent is dispatched once at the end. A phase number from 0
 * to 5 steps through the sequence. The steps are advanced inside drawBackground, so the sequence
 * moves on only while the scene is drawn and a logo is loaded. onAttach rewinds the sequence and
 * builds a fresh tween, while onStart and onFinish load and release the two bitmaps.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import org.aldatro.engine.Engine;
import org.aldatro.engine.tween.FadeTween;
import org.aldatro.engine.tween.FadeType;
import org.aldatro.engine.game.GameScene;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

public final class LogoScene extends GameScene implements EventListener {

    /**
     * Event type id hashed from a fixed string. Dispatches from splashEvent carry this type.
     */
    public static final int splashOverEvent = Engine.stringHash("diamond.splashScene.splashover");
    private Bitmap logoFirst;
    private Bitmap logoSecond;
    private Bitmap logoCurrent;
    private long phaseTimestamp;
    private byte phase;
    private FadeTween fadeAction;
    private boolean eventSent;

    public final Dispatcher splashEvent;

    public LogoScene() {
        // splashEvent is created once here, so the same dispatcher is reused across attaches.
        this.splashEvent = new Dispatcher(LogoScene.splashOverEvent);
        this.setBgColor(0xFFFFFF);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.logoFirst = Engine.getInstance().bitmapManager.load(this, "logo/logo1.png");
        this.logoSecond = Engine.getInstance().bitmapManager.load(this, "logo/logo2.png");
        this.logoCurrent = this.logoFirst;
    }

    @Override
    public void onEvent(final Dispatcher dispatcher) {
        // The scene's own listener only marks the event so it goes no further.
        dispatcher.propagate = false;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (this.logoCurrent != null) {
            Engine.getInstance().bitmapManager.release(this, this.logoCurrent);
            this.logoCurrent = null;
        }
        if (this.logoFirst != null) {
            Engine.getInstance().bitmapManager.release(this, this.logoFirst);
        }
        this.logoFirst = null;
        if (this.logoSecond != null) {
            Engine.getInstance().bitmapManager.release(this, this.logoSecond);
        }
        this.logoSecond = null;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Resets the sequence so a repeat attach starts again from the first logo.
        this.eventSent = false;
        this.phase = 0;
        this.logoCurrent = this.logoFirst;
        // Removing all children drops any tween left from an earlier attach before the new one is
        // added.
        this.removeAllChildren();
        (this.fadeAction = new FadeTween(FadeType.FadeOut)).setBgColor(0xFFFFFF);
        // The tween starts fully opaque in the scene's white and is placed above other children
        // with z order 100. resetTime restarts its timing for phase 0.
        this.fadeAction.setAlpha(255);
        this.fadeAction.setZOrder(100);
        this.addChild(this.fadeAction);
        this.fadeAction.resetTime();
        this.phaseTimestamp = Engine.getInstance().clock.getLapseTime();
        // The scene listens to its own splashEvent, which fires once at the end of phase 5.
        this.splashEvent.addListener(this);
        Log.d("debug", "游戏启动进入logo");
    }

    @Override
    public void drawBackground(final Canvas canvas) {
        super.drawBackground(canvas);
        if (this.logoCurrent != null) {
            // fade in logo 1, hold, fade out, then the same for logo 2
            switch (this.phase) {
                case 0:
                    if (this.fadeAction.isFinished()) {
                        this.phase = 1;
                        this.phaseTimestamp = Engine.getInstance().clock.getLapseTime();
                        break;
                    }
                    break;
                case 1:
                    // Phases 1 and 4 measure the hold from phaseTimestamp, which was set when the
                    // preceding fade finished. 2000 ms must pass before the next fade starts.
                    if (Engine.getInstance().clock.getLapseTime() - this.phaseTimestamp > 2000L) {
                        this.phase = 2;
                        this.fadeAction.setFadeType(FadeType.FadeIn);
                        break;
                    }
                    break;
                case 2:
                    if (this.fadeAction.isFinished()) {
                        this.phase = 3;
                        // The logo is swapped only after that fade has finished, and the tween is
                        // then switched back for the second logo.
                        this.logoCurrent = this.logoSecond;
                        this.fadeAction.setFadeType(FadeType.FadeOut);
                        break;
                    }
                    break;
                case 3:
                    if (this.fadeAction.isFinished()) {
                        this.phase = 4;
                        this.phaseTimestamp = Engine.getInstance().clock.getLapseTime();
                        break;
                    }
                    break;
                case 4:
                    if (Engine.getInstance().clock.getLapseTime() - this.phaseTimestamp > 2000L) {
                        this.phase = 5;
                        this.fadeAction.setFadeType(FadeType.FadeIn);
                        break;
                    }
                    break;
                case 5:
                    // eventSent keeps phase 5 from dispatching again on later frames, since the
                    // phase never advances past 5.
                    if (this.fadeAction.isFinished() && !this.eventSent) {
                        this.splashEvent.dispatch(this);
                        this.eventSent = true;
                        break;
                    }
                    break;
            }
            // Phases 3 to 5 use one fill colour and phases 0 to 2 another. The fill is painted
            // over the whole screen before the logo.
            if (this.phase == 3 || this.phase == 4 || this.phase == 5) {
                this.paint.setColor(-16767430);
            }
            else {
                this.paint.setColor(-1);
            }
            canvas.drawRect(0.0f, 0.0f, Engine.getInstance().getScreenWidth(), Engine.getInstance().getScreenHeight(), this.paint);
            // Centres the logo: half the scene size minus half the bitmap size on each axis.
            canvas.drawBitmap(this.logoCurrent, this.getWidth2() / 2.0f - this.logoCurrent.getWidth() / 2, this.getHeight2() / 2.0f - this.logoCurrent.getHeight() / 2, this.paint);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }
}
