/*
 * Draws the level's time bar and ends the round when time runs out. A frame bitmap sets the node's
 * size, and a fill bitmap inside it is clipped to the share of limit still left. onUpdate reads
 * the node's clock into elapsed, which drawContent then uses. When time is up, or item slot 3 is
 * used, every mole is sent down, and finishLevel runs once no hole holds a mole. The clock is
 * created in onStart, so start must be called after it.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;

final class TimeSlot extends Node {
    Bitmap timeFrame;
    Bitmap timeFill;
    public long elapsed;
    public Clock clock;
    /**
     * Time limit in milliseconds; it is 45000 until start or setLimit replaces it.
     */
    private long limit;
    PlayScene game;

    public TimeSlot(final PlayScene game) {
        limit = 45000L;
        this.game = game;
    }

    @Override
    protected void onStart() {
        super.onStart();
        timeFrame = Engine.getInstance().bitmapManager.load(this, "gamerun/time1.png");
        timeFill = Engine.getInstance().bitmapManager.load(this, "gamerun/time2.png");
        setWidth(timeFrame.getWidth());
        setHeight(timeFrame.getHeight());
        enableClip();
        clock = Clock.create();
    }

    /**
     * Restarts timing from zero with a new limit; the clock from onStart must already exist.
     */
    public void start(final long limit) {
        clock.start();
        this.limit = limit;
        elapsed = 0L;
    }

    @Override
    protected void drawContent(final Canvas canvas) {
        super.drawContent(canvas);
        // the fill is clipped to the share of time that is left
        float clipWidth = limit - elapsed;
        // For example, limit 45000 and elapsed 15000 leave 30000, so two thirds of the fill width
        // stays visible.
        clipWidth = clipWidth / limit * timeFill.getWidth();
        final int dx = (int)(drawState.x + 53.0f);
        final int dy = (int)(drawState.y + 34.0f);
        canvas.save();
        // The fill sits 53 px right and 34 px down from the node. The frame is drawn after it, so
        // the frame lies on top.
        canvas.clipRect(dx, dy, clipWidth + dx, timeFill.getHeight() + dy);
        canvas.drawBitmap(timeFill, drawState.x + 53.0f, drawState.y + 34.0f, paint);
        canvas.restore();
        canvas.drawBitmap(timeFrame, drawState.x, drawState.y, paint);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, timeFrame);
        Engine.getInstance().bitmapManager.release(this, timeFill);
        clock.release();
        clock = null;
        timeFrame = null;
        timeFill = null;
    }

    public void setLimit(final long limit) {
        if (limit < 0L) {
            throw new IllegalArgumentException("TimeSlot.setMaxTime():num不能为负值");
        }
        this.limit = limit;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resumes the clock only while the main scene takes no input.
        if (!game.mainScene.isInputEnabled()) {
            clock.resume();
        }
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        elapsed = clock.getLapseTime();
        // The revived flag is cleared once more than 5000 ms have passed since the revive.
        if (elapsed - game.reviveDialog.reviveTime > 5000L) {
            game.reviveDialog.revived = false;
        }
        // time is up: send every mole down and finish once no hole is occupied
        if ((elapsed >= limit && game.stageMode == 0) || game.hudText.itemUsed[3]) {
            // Clamping elapsed to limit keeps the bar empty while the moles go down.
            elapsed = limit;
            // allDown stays true only if all nine slots are null. A mole that is already down
            // still blocks the finish, so finishLevel waits until the spawner has cleared every
            // slot.
            boolean allDown = true;
            for (int index = 0; index < 9; ++index) {
                if (game.enemySpawner.moles[index] != null) {
                    if (game.enemySpawner.moles[index].state != MouseState.down) {
                        game.enemySpawner.moles[index].setState(MouseState.down);
                    }
                    allDown = false;
                }
            }
            if (allDown) {
                game.finishLevel();
                setInputEnabled(false);
            }
            return;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Pauses the clock; onPause resumes it under its own condition.
        clock.pause();
    }

    public void reset() {
        // Setting elapsed to limit empties the bar until the next onUpdate reads the clock again.
        elapsed = limit;
    }
}
