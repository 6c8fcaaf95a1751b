package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;

final class BloodBar extends Node {

    PlayScene scene;

    Bitmap frame;

    Bitmap fill;

    public BloodBar(PlayScene scene) {
        this.scene = scene;
    }

    @Override
    protected final void onStart() {
        super.onStart();
        frame = Engine.getInstance().bitmapManager.load(this, "gamerun/blooddi.png");
        fill = Engine.getInstance().bitmapManager.load(this, "gamerun/blood.png");
        // The node takes its size from the frame bitmap, so the frame must be loaded before these
        // calls.
        setWidth(frame.getWidth());
        setHeight(frame.getHeight());
        enableClip();
    }

    @Override
    protected final void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        // filled part of the bar is proportional to the current/maximum blood ratio
        float width = ((float) scene.enemySpawner.lives / scene.enemySpawner.initialLives)
                * fill.getWidth();
        // The clip starts at the fill's origin, 4 px inside the bar, and is width pixels wide, e.g.
        // blood 30 of 60 with a 200 px fill gives a 100 px clip. The clip is one frame tall.
        int clipX = (int) (drawState.screenX + 4);
        int clipY = (int) (drawState.screenY);
        // save/restore keeps the clip limited to the fill, so the frame below is drawn in full.
        canvas.save();
        canvas.clipRect(clipX, clipY, clipX + width,
                clipY + frame.getHeight());
        canvas.drawBitmap(fill, drawState.screenX + 4, drawState.screenY + 4, paint);
        canvas.restore();

        canvas.drawBitmap(frame, drawState.screenX, drawState.screenY, paint);
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        // Bitmaps are released with this node as owner, the same owner used when loading them in
        // onStart.
        Engine.getInstance().bitmapManager.release(this, frame);
        frame = null;
        Engine.getInstance().bitmapManager.release(this, fill);
        fill = null;
    }
}
