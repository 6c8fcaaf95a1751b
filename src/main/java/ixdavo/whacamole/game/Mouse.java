/*
 * One mole on the board: a sprite node whose animator plays the sprite for its current MouseState,
 * with a private clock timing each state. onUpdate advances a state machine, either by setState or
 * by calling back into the parent, which must be a HoleGameScene: releaseHole, hurtNeighbors,
 * spawnFollowers and, for bosses, the skill effects. Touches reach the parent through onMoleHit
 * and onMoleDismissed. The static pendingSkill flag links ordinary moles to bosses across
 * instances. Instances come from create, and onAttach must run before updates so the clock and
 * animator are started.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ixdavo.whacamole.effect.Effect;
import ixdavo.whacamole.scene.SceneManager;
import org.aldatro.engine.Clock;
import org.aldatro.engine.anim.AnimMode;
import org.aldatro.engine.anim.AnimState;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.engine.anim.SpriteManager;
import org.aldatro.core.widget.SpriteNode;
import org.aldatro.event.EventListener;
import org.aldatro.event.Dispatcher;

public final class Mouse extends SpriteNode implements EventListener
{
    /**
     * Set when a mole other than a boss or ZIBAO type leaves stand for down while the parent's
     * mode is nonzero; a boss entering skill1 clears it and adds one to the session progress bar's
     * missCount.
     */
    public static boolean pendingSkill;
    Clock clock;
    Sprite standAnim;
    Sprite upAnim;
    Sprite downAnim;
    Sprite dieAnim;
    Sprite readyAnim;
    Sprite hurt1Anim;
    Sprite hurt2Anim;
    Sprite skill1Anim;
    Sprite skill2Anim;
    /**
     * Clock lapse time at the last setState, moved forward by stateDuration when slowed; onUpdate
     * measures time in state from it.
     */
    long stateStartTime;
    MouseState state;
    MouseType mouseType;
    /**
     * Limit that time in state must pass before stand, and hurt2 for non-fensheng types, moves on;
     * also the delay added when slowed.
     */
    long stateDuration;
    /**
     * Hole index handed back to the parent's releaseHole.
     */
    int slot;
    public boolean slowed;
    boolean active;

    /**
     * The clock is created here but only started in onAttach.
     */
    private Mouse() {
        this.clock = Clock.create();
        this.state = MouseState.up;
        this.animator.setMode(AnimMode.Simulate);
    }

    /**
     * array must hold at least nine sprites in MouseState order, stand first and skill2 last. Its
     * up and down entries are then replaced by sprites loaded for this type's ordinal, and
     * onFinish destroys only those two.
     */
    public static Mouse create(final MouseType mouseType, final Sprite[] array) {
        final Mouse mouse = new Mouse();
        mouse.mouseType = mouseType;
        mouse.standAnim = array[0];
        mouse.upAnim = array[1];
        mouse.downAnim = array[2];
        mouse.dieAnim = array[3];
        mouse.readyAnim = array[4];
        mouse.hurt1Anim = array[5];
        mouse.hurt2Anim = array[6];
        mouse.skill1Anim = array[7];
        mouse.skill2Anim = array[8];
        mouse.upAnim = SpriteManager.load(mouseType.ordinal(), 1);
        mouse.downAnim = SpriteManager.load(mouseType.ordinal(), 2);
        mouse.setState(MouseState.up);
        mouse.setWidth(130.0f);
        mouse.setHeight(150.0f);
        return mouse;
    }

    @Override
    protected final void drawContent(final Canvas canvas) {
        super.drawContent(canvas);
    }

    /**
     * Stand loops; every other state plays once, so onUpdate can wait for the animator to finish
     * before moving on.
     */
    public final void setState(final MouseState state) {
        this.state = state;
        this.stateStartTime = this.clock.getLapseTime();
        switch (state) {
            case stand: {
                this.animator.setSprite(this.standAnim);
                this.animator.setPlayOnce(false);
                break;
            }
            case up: {
                this.animator.setSprite(this.upAnim);
                this.animator.setPlayOnce(true);
                break;
            }
            case down: {
                this.animator.setSprite(this.downAnim);
                this.animator.setPlayOnce(true);
                break;
            }
            case die: {
                this.animator.setSprite(this.dieAnim);
                this.animator.setPlayOnce(true);
                break;
            }
            case ready: {
                this.animator.setSprite(this.readyAnim);
                this.animator.setPlayOnce(true);
                break;
            }
            case hurt1: {
                this.animator.setSprite(this.hurt1Anim);
                this.animator.setPlayOnce(true);
                break;
            }
            case hurt2: {
                this.animator.setSprite(this.hurt2Anim);
                this.animator.setPlayOnce(true);
                break;
            }
            case skill1: {
                this.animator.setSprite(this.skill1Anim);
                this.animator.setPlayOnce(true);
                break;
            }
            case skill2: {
                this.animator.setSprite(this.skill2Anim);
                this.animator.setPlayOnce(true);
                break;
            }
        }
        // With slowed set, the state is stamped stateDuration later, so timed states last twice
        // as long.
        if (this.slowed) {
            this.stateStartTime += this.stateDuration;
        }
    }

    @Override
    public final void onEvent(final Dispatcher dispatcher) {
    }

    @Override
    protected final boolean onTouchDown(final MotionEvent motionEvent) {
        super.onTouchDown(motionEvent);
        // Counts as a hit only while up or standing, or in hurt2 for the two shuangji types; any
        // other state ignores the touch.
        if (this.state == MouseState.up || this.state == MouseState.stand || ((this.mouseType == MouseType.Mouseshuangji || this.mouseType == MouseType.Mouseshuangji2) && this.state == MouseState.hurt2)) {
            ((HoleGameScene)this.getParent()).onMoleHit(this);
        }
        return false;
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        if (this.animator != null) {
            this.animator.release();
        }
        this.animator = null;
        if (this.clock != null) {
            this.clock.release();
        }
        this.clock = null;
        // upAnim and downAnim are destroyed without a null check, so they must still be set when
        // onFinish runs.
        this.upAnim.destroy();
        this.upAnim = null;
        this.downAnim.destroy();
        this.downAnim = null;
    }

    @Override
    protected final boolean onTouchMove(final MotionEvent motionEvent) {
        super.onTouchMove(motionEvent);
        return false;
    }

    @Override
    protected final void onAttach() {
        super.onAttach();
        // Starts playback and the state clock; time in state counts from this clock's start.
        this.animator.play();
        this.animator.setPlayOnce(true);
        this.clock.start();
    }

    @Override
    protected final boolean onTouchRelease(final MotionEvent motionEvent) {
        // Every release reaches the parent's onMoleDismissed, whatever the state.
        super.onTouchRelease(motionEvent);
        ((HoleGameScene)this.getParent()).onMoleDismissed(this);
        return false;
    }

    @Override
    protected final void onUpdate() {
        super.onUpdate();
        // Parent callbacks below repeat on every update for as long as the state is unchanged and
        // the animator stays finished.
        final long timeInState = this.clock.getLapseTime() - this.stateStartTime;
        switch (this.state) {
            case stand: {
                // A boss leaves stand only once stateDuration has passed and the parent's subState
                // is 1; it sets subState to 2 and starts skill1, otherwise it keeps standing.
                if (this.mouseType == MouseType.MouseBoss1 || this.mouseType == MouseType.MouseBoss2) {
                    if (timeInState > this.stateDuration && ((HoleGameScene)this.getParent()).subState == 1) {
                        ((HoleGameScene)this.getParent()).subState = 2;
                        this.setState(MouseState.skill1);
                        // Consumes a skill left pending by an ordinary mole that went down: the
                        // flag is cleared and one miss is counted.
                        if (Mouse.pendingSkill) {
                            Mouse.pendingSkill = false;
                            ++((HoleGameScene)this.getParent()).session.progressBar.missCount;
                        }
                        break;
                    }
                }
                else if (timeInState > this.stateDuration) {
                    // ZIBAO types go to ready instead of down; when the ready animation ends, the
                    // parent hurts this mole's row of holes.
                    if (this.mouseType != MouseType.MouseZIBAO && this.mouseType != MouseType.MouseZIBAO2) {
                        this.setState(MouseState.down);
                        // In mode 0 no pending skill is recorded.
                        if (((HoleGameScene)this.getParent()).mode != 0) {
                            Mouse.pendingSkill = true;
                        }
                    }
                    else {
                        this.setState(MouseState.ready);
                    }
                    break;
                }
                break;
            }
            case up: {
                // After the up animation ends the mole stands, which restarts its time in state.
                if (this.animator.isFinished()) {
                    this.setState(MouseState.stand);
                    break;
                }
                break;
            }
            case down: {
                if (!this.animator.isFinished()) {
                    break;
                }
                // Dici types and bosses release their hole with false, all others with true; die
                // always passes false and hurt1 always true.
                if (this.mouseType == MouseType.MouseDici || this.mouseType == MouseType.MouseDici2 || this.mouseType == MouseType.MouseBoss1 || this.mouseType == MouseType.MouseBoss2) {
                    ((HoleGameScene)this.getParent()).releaseHole(this.slot, false);
                    break;
                }
                ((HoleGameScene)this.getParent()).releaseHole(this.slot, true);
                break;
            }
            case die: {
                if (this.animator.isFinished()) {
                    ((HoleGameScene)this.getParent()).releaseHole(this.slot, false);
                    break;
                }
                break;
            }
            case ready: {
                if (this.animator.isFinished()) {
                    ((HoleGameScene)this.getParent()).hurtNeighbors(this);
                    break;
                }
                break;
            }
            case hurt1: {
                if (this.animator.isFinished()) {
                    ((HoleGameScene)this.getParent()).releaseHole(this.slot, true);
                    break;
                }
                break;
            }
            case hurt2: {
                // Non-fensheng types go down once stateDuration has passed; fensheng types call
                // spawnFollowers when the hurt animation ends.
                if (this.mouseType != MouseType.Mousefensheng && this.mouseType != MouseType.Mousefensheng2) {
                    if (timeInState > this.stateDuration) {
                        this.setState(MouseState.down);
                        break;
                    }
                    break;
                }
                else {
                    if (this.animator.isFinished()) {
                        ((HoleGameScene)this.getParent()).spawnFollowers(this);
                        break;
                    }
                    break;
                }
            }
            case skill1: {
                // Back to stand, then a kill-mode boss effect at the hole at spawnOrder[0] and the
                // ZHAOHUAN sound; only MouseBoss1 also calls SceneManager.release and applies a
                // random effect from GameUtil.randomInt between SceneManager.NONE and
                // SceneManager.MOLES.
                if (this.animator.isFinished()) {
                    this.setState(MouseState.stand);
                    Effect.spawn(((HoleGameScene)this.getParent()).bossEffect, Effect.MODE_KILL, 0, (int)((HoleGameScene)this.getParent()).holeSprites[((HoleGameScene)this.getParent()).spawnOrder[0]].getX(), (int)((HoleGameScene)this.getParent()).holeSprites[((HoleGameScene)this.getParent()).spawnOrder[0]].getY(), 0, 0, 0, ((HoleGameScene)this.getParent()).session);
                    GameApp.soundManager.play(SoundId.ZHAOHUAN);
                    if (this.mouseType == MouseType.MouseBoss1) {
                        SceneManager.release();
                        ((HoleGameScene)this.getParent()).applyEffect(GameUtil.randomInt(SceneManager.NONE, SceneManager.MOLES));
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case skill2: {
                // Same as skill1 without the sound or the random effect.
                if (this.animator.isFinished()) {
                    this.setState(MouseState.stand);
                    Effect.spawn(((HoleGameScene)this.getParent()).bossEffect, Effect.MODE_KILL, 0, (int)((HoleGameScene)this.getParent()).holeSprites[((HoleGameScene)this.getParent()).spawnOrder[0]].getX(), (int)((HoleGameScene)this.getParent()).holeSprites[((HoleGameScene)this.getParent()).spawnOrder[0]].getY(), 0, 0, 0, ((HoleGameScene)this.getParent()).session);
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected final boolean onTouchLeave(final MotionEvent motionEvent) {
        super.onTouchLeave(motionEvent);
        return false;
    }

    @Override
    protected final boolean onTouchEnter(final MotionEvent motionEvent) {
        super.onTouchEnter(motionEvent);
        return false;
    }

    public final MouseType getMouseType() {
        return this.mouseType;
    }

    public final void pause() {
        // Pauses only a playing animator; resume is called without a state check.
        if (this.animator.getState() == AnimState.Playing) {
            this.animator.pause();
        }
    }

    public final void resume() {
        this.animator.resume();
    }
}
