/*
 * Specializes PlayScene without changing its behaviour: every override here only calls the
 * PlayScene version. Start, finish, attach, update and both draw passes therefore run exactly as
 * in PlayScene.
 */
package ixdavo.whacamole.game;

import android.graphics.Canvas;

import org.aldatro.event.EventListener;

public final class PlainScene extends PlayScene implements EventListener {

	@Override
	protected final void onStart() {
		super.onStart();

	}

	@Override
	protected final void onFinish() {
		super.onFinish();
	}

	@Override
	protected final void drawOverlay(Canvas canvas) {
		super.drawOverlay(canvas);
	}

	@Override
	protected final void onAttach() {
		super.onAttach();
	}

	@Override
	protected final void drawBackground(Canvas canvas) {
		super.drawBackground(canvas);
	}

	@Override
	protected final void onUpdate() {
		super.onUpdate();
	}
}
