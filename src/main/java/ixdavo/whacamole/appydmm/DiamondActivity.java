/*
 * Hosts the game in one SurfaceView set as the whole content view. onCreate links the shared
 * context, sprite manager and engine to that view, builds GameApp and queues its logo scene, then
 * starts the engine loop. The back key and showExitDialog both open an exit confirmation; its
 * confirm button saves player data and ends the process. onPause and onResume pause and resume the
 * game music and the engine together. The static instance and handler let other code reach the
 * activity, and MainHandler turns message 1 into showExitDialog on the main thread.
 */
package ixdavo.whacamole.appydmm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ixdavo.whacamole.billing.PurchaseManager;
import ixdavo.whacamole.game.GameApp;
import ixdavo.whacamole.game.SaveData;
import ixdavo.whacamole.game.SoundManager;

import org.aldatro.engine.Engine;
import org.aldatro.engine.anim.SpriteManager;
import org.aldatro.storage.RecordStorage;
import org.aldatro.util.ContextHolder;

public class DiamondActivity extends Activity implements DialogInterface.OnClickListener,
		SurfaceHolder.Callback {
	/**
	 * 主Activity.
	 */
	private static DiamondActivity instance;
	/**
	 * 启动画面.
	 */
	private GameApp startScreen;
	/**
	 * 应用内购买控制器.
	 */
	private static PurchaseManager gameController;
	public SurfaceHolder surfaceHolder;
	public SurfaceView surfaceView;
	private ProgressDialog progressDialog;

	/**
	 * 异步消息处理器.
	 */
	public static Handler handler;

	/**
	 * 显示确认退出的对话框.
	 */
	public static void showExitDialog() {
		// Uses the static instance as both the dialog context and the button listener, so onCreate
		// must already have run; button taps arrive in onClick.
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setTitle(Engine.getInstance().getContext()
				.getString(R.string.exit));
		builder.setMessage(Engine.getInstance().getContext()
				.getString(R.string.exit_game_ask));
		builder.setPositiveButton(Engine.getInstance().getContext()
				.getString(R.string.confirm), instance);
		builder.setNegativeButton(Engine.getInstance().getContext()
				.getString(R.string.cancel), instance);
		builder.create().show();
	}

	/**
	 * Dismisses only when a dialog exists and is on screen, so calling it again, or before any
	 * dialog was shown, does nothing.
	 */
	public final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The save to the "players" record must come before killProcess, because nothing runs
		// after the process ends.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			SaveData.save(RecordStorage
					.openOutput("players"));
			dialog.cancel();
			Process.killProcess(Process.myPid());
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.cancel();
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context holder, the static instance and the handler are set before the engine
		// exists, so engine code and showExitDialog can reach this activity.
		ContextHolder.getInstance().attach(this);
		instance = this;
		handler = new MainHandler(this);
		

		// 初始化自定义Sprite类.
		SpriteManager
				.init(70);

		// Create our Engine.
		Engine.create(this);
		surfaceView = new SurfaceView(this);

		setContentView(surfaceView);
		// The view becomes the content and is attached to the engine before any scene is queued,
		// and its holder also reports surface events to this activity.
		Engine.getInstance().attachSurface(surfaceView);

		 Engine.getInstance().surfaceHolder = surfaceView.getHolder();
		surfaceHolder = this.surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		if (startScreen == null) {
			// The design size is set before GameApp is built, then its logo scene is queued as the
			// first scene.
			Engine.getInstance().setDesignSize();
			startScreen = new GameApp();
			Engine.getInstance().setNextScene(startScreen.logoScene);
			// Start our engine.
			Engine.getInstance().toggleRun();
			Engine.getInstance().showFps =false;
		}

		gameController = new PurchaseManager(this);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled;
		// Each key handled here returns true so the system does nothing more. Both volume keys
		// move the music stream one step and show the system volume UI; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(Engine.getInstance().getContext()
					.getString(R.string.exit));
			builder.setMessage(Engine.getInstance().getContext()
					.getString(R.string.exit_game_ask));
			builder.setPositiveButton(
					Engine.getInstance().getContext().getString(
							R.string.confirm), this);
			builder.setNegativeButton(
					Engine.getInstance().getContext().getString(
							R.string.cancel), this);
			builder.create().show();
			handled = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				final AudioManager audiomanager = (AudioManager) getBaseContext()
						.getSystemService("audio");
				audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
						AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				handled = true;
			} else {
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					final AudioManager audioManager = (AudioManager) getBaseContext()
							.getSystemService("audio");
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
							AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					handled = true;
				} else {
					handled = super.onKeyDown(keyCode, event);
				}
			}
		}
		return handled;
	}

	/**
	 * 暂停音乐和引擎.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (GameApp.gameMusic != null) {
			if (GameApp.gameMusic.isPlaying()) {
				GameApp.gameMusic.pause();
			}
		}
		Engine.getInstance().pauseEngine();

	}

	/**
	 * 恢复音乐和引擎.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Game music restarts only if the music setting is on, while onPause pauses it whatever
		// the setting.
		if (GameApp.gameMusic != null
				&& !GameApp.gameMusic
						.isPlaying() && SoundManager.musicOn) {
			GameApp.gameMusic.start();
		}
		Engine.getInstance().resumeEngine();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Locks and posts the surface when it appears, then fills the engine's canvas field with a
		// lock and post on the engine's holder.
		Canvas canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		holder.lockCanvas(new Rect(0, 0, 0, 0));
		holder.unlockCanvasAndPost(canvas);
		Engine.getInstance().canvas = Engine.getInstance().surfaceHolder.lockCanvas();
		Engine.getInstance().surfaceHolder.unlockCanvasAndPost(Engine.getInstance().canvas);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
