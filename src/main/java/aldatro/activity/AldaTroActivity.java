/*
 * Hosts the game on Android. onCreate sets up the sprite pool and the Engine singleton, installs a
 * full-screen SurfaceView, hands the engine its holder and registers itself for surface callbacks.
 * Key events and the pause and resume lifecycle calls go straight to the engine, while the exit
 * dialog's answers are handled here. The static instance and handler are set in onCreate, so
 * showExitDialog needs onCreate to have run first.
 */
package aldatro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.aldatro.engine.Engine;
import org.aldatro.engine.anim.SpriteManager;

public class AldaTroActivity extends Activity implements DialogInterface.OnClickListener,
		SurfaceHolder.Callback {
	public SurfaceView surfaceView;
	public SurfaceHolder surfaceHolder;
	/**
	 * Set in onCreate; showExitDialog builds its dialog on this activity and uses it as the click
	 * listener for both buttons.
	 */
	static AldaTroActivity instance;

	public static Handler handler;

	// asks the player whether to quit the game
	static void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setTitle("退出");
		builder.setMessage("退出游戏?");
		builder.setPositiveButton("确定", instance);
		builder.setNegativeButton("取消", instance);
		builder.create().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// BUTTON1 is the positive button set in showExitDialog; it ends the whole process instead
		// of finishing the activity.
		if (which == AlertDialog.BUTTON1) {
			dialog.cancel();
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (which == AlertDialog.BUTTON2) {
			dialog.cancel();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		instance = this;

		handler = new ActivityHandler(this);

		SpriteManager.init(70);
		// Engine.create has to run before the getInstance calls below, which would otherwise
		// return null.
		Engine.create(this);

		surfaceView = new SurfaceView(this);
		setContentView(surfaceView);

		// From here the view's touches and keys are routed to the engine's onTouch and onKey.
		Engine.getInstance().attachSurface(surfaceView);

		Engine.getInstance().surfaceHolder = surfaceView.getHolder();
		this.surfaceHolder = surfaceView.getHolder();
		this.surfaceHolder.addCallback(this);

		// lockCanvas returns null if the surface is not created yet. surfaceCreated stores a real
		// canvas later, and the engine loop draws only once this field is non-null.
		Engine.getInstance().canvas = Engine.getInstance().surfaceHolder
				.lockCanvas(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passes the engine's own view so the view check in onKey accepts the event. Returning
		// true keeps every key, back included, from the system.
		Engine.getInstance().onKey(Engine.getInstance().getSurfaceView(),
				event.getKeyCode(), event);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Engine.getInstance().onKey(Engine.getInstance().getSurfaceView(),
				event.getKeyCode(), event);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Engine.getInstance().pauseEngine();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Engine.getInstance().resumeEngine();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Locks and posts the surface twice, first whole and then with an empty dirty rect. This
		// is done once through the callback holder and again through the engine's holder, which is
		// the same view's holder.
		Canvas canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		holder.lockCanvas(new Rect(0, 0, 0, 0));
		holder.unlockCanvasAndPost(canvas);

		// Leaves a locked-and-posted canvas in Engine.canvas, making the field non-null so the
		// engine loop starts drawing frames.
		Engine.getInstance().canvas = Engine.getInstance().surfaceHolder
				.lockCanvas();
		Engine.getInstance().surfaceHolder
				.unlockCanvasAndPost(Engine.getInstance().canvas);
		Engine.getInstance().surfaceHolder.lockCanvas(new Rect(0, 0, 0, 0));
		Engine.getInstance().surfaceHolder
				.unlockCanvasAndPost(Engine.getInstance().canvas);

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
