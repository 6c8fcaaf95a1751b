/*
 * Singleton that runs the game loop on its own thread, routes input and draws frames onto the
 * activity's SurfaceView. The activity calls create and attachSurface, and toggleRun starts the
 * loop. Each pass of run ticks all clocks, swaps in a pending scene, updates the menuScene tree,
 * delivers queued dispatchers, then draws either the pause screen or the scene, cursor highlight
 * and screen fade. Touch and key events arrive on the UI thread and reach the scene tree through
 * menuScene, while scene changes take effect on the loop thread. Static fields hold screen
 * metrics, scaling and the state shared with other classes.
 */
package org.aldatro.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.aldatro.engine.effect.Effect;
import org.aldatro.engine.effect.ScreenFade;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.TransitionScene;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import org.aldatro.input.InputHelper;
import org.aldatro.cursor.Cursor;
import org.aldatro.graphics.BitmapManager;
import org.aldatro.graphics.Drawer;
import org.aldatro.graphics.OffscreenBuffer;
import org.aldatro.scene.MenuScene;
import org.aldatro.scene.Node;

public final class Engine implements View.OnKeyListener, View.OnTouchListener, Runnable {

	private static Engine instance;

	/**
	 * Physical display size in pixels, read once in create. The view size starts equal to it, and
	 * setDesignSize replaces only the view size.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private static int densityDpi;

	private static float density;

	/**
	 * Screen-to-design ratios set by setDesignSize: a 720x1280 screen with the 480x800 design
	 * gives 1.5 and 1.6.
	 */
	public static float scaleX;
	public static float scaleY;
	/**
	 * run translates the canvas by these, and onTouch shifts touches by their negation, so touch
	 * coordinates line up with drawing coordinates.
	 */
	public static int offsetX;
	public static int offsetY;

	public static byte mode = 2;
	/**
	 * True after setDesignSize. run then renders the scene into the offscreen buffer and stretches
	 * it to the screen, and the default pause screen spans the screen instead of the view.
	 */
	public static boolean scaled = false;

	/**
	 * Cursor position, eased toward targetX and targetY once per drawn frame while a cursor image
	 * and a focus node exist.
	 */
	public int cursorX;
	public int cursorY;

	public int targetX;
	public int targetY;

	protected static OffscreenBuffer offscreen;

	/**
	 * setState copies the old currentState here before switching.
	 */
	public static int previousState;

	public static int currentState;

	/**
	 * Event ids are hash codes of fixed strings, the same values stringHash returns.
	 */
	public static final int SCENE_CHANGE_EVENT = "engine.scenechangeevent"
			.hashCode();
	public static final int SET_SCENE_EVENT = "engine.setsceneevent".hashCode();

	public SurfaceView surfaceView;
	public Activity activity;
	public SurfaceHolder surfaceHolder;
	public Canvas canvas;
	/** 与界面相关的场景 */
	public GameScene currentScene;
	/** 下一个场景 */
	public GameScene nextScene;
	public boolean showFps;
	public Dispatcher keyDownDispatcher;
	public Dispatcher keyUpDispatcher;
	public Node focusNode;

	private Paint paint = new Paint();

	public int backgroundColor = 0xff000000;
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	/**
	 * Started by toggleRun; pauseEngine and resumeEngine pause and resume it.
	 */
	public Clock clock = Clock.create();

	public final BitmapManager bitmapManager = new BitmapManager();

	private MenuScene menuScene;
	private int viewWidth;
	private int viewHeight;
	private boolean running;
	private int blinkCount;

	private String debugText;

	/**
	 * frameCount counts drawn frames and is copied into fps once more than 1000 ms have passed
	 * since fpsWindowStart.
	 */
	private long fpsWindowStart;
	/**
	 * run sleeps for whatever part of this frame length the frame's work left over.
	 */
	private long frameMillis;
	private int fps;

	private int frameCount;
	/**
	 * queueDispatcher fills this from any thread and run drains it on the loop thread.
	 * ConcurrentLinkedQueue lets both sides use it without locks.
	 */
	private ConcurrentLinkedQueue pendingDispatchers = new ConcurrentLinkedQueue();
	private PaintFlagsDrawFilter drawFilter;

	/**
	 * pauseEngine sets both flags, and a touch release in onTouch clears them. While both are
	 * true, run draws the pause screen instead of the scene.
	 */
	boolean paused;
	boolean pauseShown;

	public InputHelper inputHelper = new InputHelper();

	Overlay overlay;
	public final Dispatcher sceneChangeDispatcher = new Dispatcher(
			SCENE_CHANGE_EVENT);
	public final Dispatcher setSceneDispatcher = new Dispatcher(SET_SCENE_EVENT);
	public Thread thread = new Thread(this);

	/**
	 * Leaving state 2 pauses Cursor and entering it resumes Cursor. Setting 2 while already in 2
	 * does both, in that order, and other values only change the state fields.
	 */
	public static void setState(int state) {
		previousState = currentState;
		switch (currentState) {
		case 2:
			Cursor.pause();
			break;
		default:
			break;
		}

		currentState = state;
		switch (currentState) {
		case 2:
			Cursor.resume();
			break;
		default:
			break;
		}
	}

	private Engine() {
	}

	public static int getOffsetX() {
		return -offsetX;
	}

	public static final int stringHash(String s) {
		return s.hashCode();
	}

	public static int getOffsetY() {
		return -offsetY;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * Only the first call builds the instance; later calls log and keep it. The view size starts
	 * at the screen size, and key dispatch reuses menuScene's dispatchers.
	 */
	public static void create(Activity activity) {
		if (instance != null) {
			Log.e("aldatro", "J2Engine.create():already has a instance of j2engine!");
		} else {
			instance = new Engine();
			instance.activity = activity;

			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			density = metrics.density;
			densityDpi = metrics.densityDpi;
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;

			instance.viewWidth = screenWidth;
			instance.viewHeight = screenHeight;

			instance.menuScene = new MenuScene();
			instance.keyUpDispatcher = instance.menuScene.keyUpDispatcher;
			instance.keyDownDispatcher = instance.menuScene.keyDownDispatcher;

			Dispatcher.init();
			Effect.initBuffers();
		}
	}

	public static Engine getInstance() {
		return instance;
	}

	/**
	 * For low, medium, high and xhigh density the first try is that density's folder. If an open
	 * throws, it tries common/ and then the bare path, and returns null with a log line when all
	 * three fail.
	 */
	public final InputStream openAsset(String path) {
		InputStream is = null;

		try {
			try {
				try {
					String p = "";
					switch (densityDpi) {
					case DisplayMetrics.DENSITY_LOW:
						p = "small/" + path;
						break;
					case DisplayMetrics.DENSITY_MEDIUM:
						p = "normal/" + path;
						break;
					case DisplayMetrics.DENSITY_HIGH:
						p = "large/" + path;
						break;
					case DisplayMetrics.DENSITY_XHIGH:
						p = "xlarge/" + path;
						break;
					default:
						break;
					}

					is = activity.getAssets().open(p);

				} catch (IOException ex) {
					is = activity.getAssets().open("common/" + path);
				}
			} catch (IOException ex) {
				is = activity.getAssets().open(path);
			}
		} catch (IOException e) {
			Log.v("aldatro", "J2Engine.getAssetsStream()-File not found! Path="
					+ path);
		}

		return is;
	}

	/**
	 * Fixes the view at a 480x800 design size, sizes menuScene to match and builds an offscreen
	 * buffer of that size.
	 */
	public final void setDesignSize() {
		Engine.getInstance().viewWidth = 480;
		Engine.getInstance().viewHeight = 800;

		menuScene.setWidth(480);
		menuScene.setHeight(800);

		scaleX = 1;
		scaleY = 1;

		scaled = true;

		// Example: a 1080x1920 screen gives scaleX 2.25 and scaleY 2.4.
		scaleX = (float) Engine.getScreenWidth()
				/ Engine.getInstance().viewWidth;
		scaleY = (float) Engine.getScreenHeight()
				/ Engine.getInstance().viewHeight;

		offscreen = new OffscreenBuffer(Engine.getInstance().viewWidth,
				Engine.getInstance().viewHeight);
	}

	/**
	 * onTouch and onKey drop events from any view other than the one attached here.
	 */
	public final void attachSurface(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
		this.surfaceView.setOnTouchListener(this);
		this.surfaceView.setOnKeyListener(this);
	}

	/**
	 * A null scene or the current one is ignored, and a later call replaces an earlier pending
	 * one. The swap itself happens at the start of the next loop pass.
	 */
	public final void setNextScene(GameScene scene) {
		if (scene != null && currentScene != scene) {
			nextScene = scene;
		}
	}

	/**
	 * Queued dispatchers are delivered on the engine thread during the next frame. Null is
	 * ignored. Any thread may queue.
	 */
	public final void queueDispatcher(Dispatcher dispatcher) {
		if (dispatcher != null) {
			pendingDispatchers.offer(dispatcher);
		}
	}

	/**
	 * Calling this while the thread is alive clears running, so the current pass finishes and run
	 * then kills the process. Otherwise it starts the clock and the loop thread.
	 */
	public final void toggleRun() {
		if (this.thread.isAlive()) {
			this.running = false;
		} else {
			this.running = true;

			// The clock follows real elapsed time; fixedStepMillis only counts if fixedStep is
			// turned on.
			this.clock.fixedStep = false;
			this.clock.fixedStepMillis = 70;

			this.clock.start();
			this.thread.start();
		}
	}

	/**
	 * Pauses the engine clock and sets paused and pauseShown, so run shows the pause screen until
	 * a touch release clears them. It also calls menuScene.create.
	 */
	public final void pauseEngine() {

		paused = true;
		clock.pause();
		pauseShown = true;

		clock.pause();

		if (menuScene != null)
			menuScene.create();

		if (menuScene != null)
			menuScene.create();
	}

	/**
	 * Resumes only the clock; paused stays set until the player's next touch release.
	 */
	public final void resumeEngine() {
		clock.resume();
	}

	public final SurfaceView getSurfaceView() {
		return this.surfaceView;
	}

	public final Context getContext() {
		return activity;
	}

	public final int getViewWidth() {
		return viewWidth;
	}

	public final int getViewHeight() {
		return this.viewHeight;
	}

	public final GameScene getCurrentScene() {
		return currentScene;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (v != surfaceView)
			return false;

		// menuScene gets each key first, and a key it consumes stops here.
		if (menuScene.dispatchKey(event)) {
			return true;
		} else {
			// Back key-down is consumed with no action.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					&& event.getAction() == KeyEvent.ACTION_DOWN) {

				// Volume keys adjust the music stream directly, showing the system volume UI and
				// playing a sound.
				AudioManager audioManager = (AudioManager) this.activity
						.getSystemService(Context.AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER,
						AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				AudioManager audioManager = (AudioManager) this.activity
						.getSystemService(Context.AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE,
						AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
				return true;
			}

			// Every other key is reported as handled as well.
			return true;
		}
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (v != surfaceView)
			return false;

		// Undoes the canvas translation used in run, so touch coordinates match what was drawn.
		event.offsetLocation(-offsetX, -offsetY);

		// While paused, only a release counts: it ends the pause, hides the pause screen and stops
		// menuScene. Other touches are consumed and dropped.
		if (paused) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				paused = false;
				pauseShown = false;

				if (menuScene != null)
					menuScene.stop();
			}
		} else {
			// With a focus node set, only touches inside its anchor-offset rectangle reach
			// menuScene; touches outside return false.
			if (focusNode != null) {
				float x = event.getX();
				float y = event.getY();
				if (x < focusNode.getAnchorOffsetX()
						|| x > focusNode.getAnchorOffsetX()
								+ focusNode.getWidth2()
						|| y < focusNode.getAnchorOffsetY()
						|| y > focusNode.getAnchorOffsetY()
								+ focusNode.getHeight2()) {
					// touches outside the focused node are not consumed
					return false;
				} else {
					menuScene.dispatchTouch(event);
				}
			} else {
				menuScene.dispatchTouch(event);
			}
		}

		return true;
	}

	@Override
	public final void run() {
		while (this.running) {
			long startMillis = java.lang.System.currentTimeMillis();

			// Advances every registered clock once, before anything this pass reads them.
			Clock.tick();

			if (Engine.getInstance().nextScene != null) {
				// A transition scene comes in while the current scene is only taken out of the
				// tree, not scheduled for destruction.
				if (Engine.getInstance().nextScene instanceof TransitionScene) {
					menuScene.removeChild(currentScene);
				} else {

					if (Engine.getInstance().currentScene != null) {

						menuScene.removeChild(Engine.getInstance().currentScene);

						// A scene that is not ready yet is removed without being scheduled for
						// destruction.
						if (Engine.getInstance().currentScene.isReady()) {
							Engine.getInstance().currentScene.scheduleDestroy();
						}
					}

					// The incoming scene's release runs unless the outgoing scene is a transition.
					if (!(Engine.getInstance().currentScene instanceof TransitionScene))
						Engine.getInstance().nextScene.release();
				}

				// The new scene is added to menuScene and attached, and clearing nextScene makes
				// the swap run once per request.
				Engine.getInstance().currentScene = Engine.getInstance().nextScene;
				menuScene.addChild(currentScene);
				Engine.getInstance().currentScene.attach();
				Engine.getInstance().nextScene = null;
			}

			// State 2 is the only state in which Cursor updates each pass.
			switch (currentState) {
			case 2:
				Cursor.update();
				break;
			default:
				break;
			}

			menuScene.updateTree();

			// Delivers every queued dispatcher to its items in order, after the tree update.
			while (pendingDispatchers.size() > 0) {
				Dispatcher dispatcher = (Dispatcher) pendingDispatchers.poll();

				if (dispatcher.getItems() != null) {
					for (Enumeration e = dispatcher.getItems().elements(); e
							.hasMoreElements();) {
						EventListener listener = (EventListener) e
								.nextElement();

						// Nodes with input disabled are skipped without stopping delivery to later
						// listeners.
						if (listener instanceof Node
								&& !((Node) listener).isInputEnabled()) {
							continue;
						}

						listener.onEvent(dispatcher);
						// A listener that clears propagate keeps later listeners from seeing the
						// event.
						if (!dispatcher.propagate) {
							break;
						}
					}
				}

				// finish runs even when the dispatcher has no items.
				dispatcher.finish();
			}

			// No frame is drawn until the canvas field is non-null. After that, each pass locks a
			// fresh canvas.
			if (this.canvas == null) {
			} else {
				this.canvas = this.surfaceHolder.lockCanvas();

				// lockCanvas returns null when the surface is unavailable; that frame is skipped
				// but the loop keeps running.
				if (this.canvas != null) {

					this.canvas.setDrawFilter(drawFilter);

					this.paint.reset();
					// Clears the whole surface before the offset translation is applied.
					this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

					this.canvas.translate(offsetX, offsetY);

					if (paused && pauseShown) {

						if (overlay == null) {
							// draw default pause screen
							int width = scaled ? Engine.getScreenWidth()
									: Engine.getInstance().viewWidth;
							int height = scaled ? Engine.getScreenHeight()
									: Engine.getInstance().viewHeight;

							paint.setColor(0xffffffff);
							canvas.drawRect(0, 0, width, height, paint);

							paint.setColor(0xff000000);
							paint.setAntiAlias(true);
							paint.setTextSize(32);
							paint.setTextAlign(Paint.Align.CENTER);
							canvas.drawText("游戏暂停", width / 2, height / 2, paint);

							paint.setTextSize(22);
							canvas.drawText("点击屏幕继续", width / 2, height / 2 + 50,
									paint);
						}
					} else {
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(0xff000000);
						// Black backdrop over the full screen before the scene draws.
						this.canvas.drawRect(0, 0, Engine.getInstance().screenWidth,  Engine.getInstance().screenHeight, paint);
						
						if (currentScene != null) {
							// When scaled, only currentScene draws, into the design-size buffer,
							// which is then stretched from view size to screen size. For a 480x800
							// view on a 720x1280 screen each design pixel covers 1.5 by 1.6 screen
							// pixels. Otherwise the whole menuScene tree draws straight onto the
							// canvas.
							if (Engine.scaled) {
								
								offscreen.clear();
								paint.reset();
		
								currentScene.draw(offscreen.getCanvas());
		
								Bitmap bitmap = offscreen.getBitmap();
		
								srcRect.left = 0;
								srcRect.top = 0;
								srcRect.right = Engine.getInstance().viewWidth;
								srcRect.bottom = Engine.getInstance().viewHeight;
		
								dstRect.top = 0;
								dstRect.left = 0;
								dstRect.right = Engine.getInstance().screenWidth;
								dstRect.bottom = Engine.getInstance().screenHeight;
		
								canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
							} else {
								menuScene.drawTree(canvas);
							}
						}

						switch (currentState) {
						case 2:
							if (currentState == 2) {
								String label = Cursor.label;
							}
							break;
						default:
							break;
						}

						// Four rects at alpha 80 of 255 shade everything except the focus node,
						// with their outer edge at the view's size. A stroked outline then marks the
						// node.
						if (Cursor.image != null && focusNode != null) {
							paint.setColor(0xff000000);
							paint.setAlpha(80);

							canvas.drawRect(0, 0, viewWidth,
									focusNode.getAnchorOffsetY(), paint);
							canvas.drawRect(
									0,
									focusNode.getAnchorOffsetY()
											+ focusNode.getHeight2(), viewWidth, viewHeight,
									paint);
							canvas.drawRect(0, focusNode.getAnchorOffsetY(),
									focusNode.getAnchorOffsetX(),
									focusNode.getAnchorOffsetY()
											+ focusNode.getHeight2(), paint);
							canvas.drawRect(focusNode.getAnchorOffsetX()
									+ focusNode.getWidth2(),
									focusNode.getAnchorOffsetY(), viewWidth,
									focusNode.getAnchorOffsetY()
											+ focusNode.getHeight2(), paint);

							paint.setStyle(Paint.Style.STROKE);
							paint.setColor(0xffcdad17);
							canvas.drawRect(focusNode.getAnchorOffsetX(),
									focusNode.getAnchorOffsetY(),
									focusNode.getAnchorOffsetX()
											+ focusNode.getWidth2(),
									focusNode.getAnchorOffsetY()
											+ focusNode.getHeight2(), paint);

							paint.reset();

							// move cursor in relaxed tempo towards target
							if (cursorX != targetX) {
								cursorX += cursorX < targetX ? (targetX
										- cursorX + 3 >> 2) : (targetX
										- cursorX - 3 >> 2);
							}
							if (cursorY != targetY) {
								cursorY += cursorY < targetY ? (targetY
										- cursorY + 3 >> 2) : (targetY
										- cursorY - 3 >> 2);
							}

							// Once the cursor reaches its target, blinkCount counts frames. Counts
							// 1 to 14 draw it in place, counts 15 to 25 draw it 10 pixels higher,
							// and 25 resets the count, giving a 25-frame bob.
							if (cursorX != targetX || cursorY != targetY) {
								Drawer.drawBitmap(Cursor.image, canvas, paint,
										cursorX, cursorY, 33);
							} else {
								if (++blinkCount >= 15) {
									Drawer.drawBitmap(Cursor.image, canvas, paint,
											cursorX, cursorY - 10, 33);
									if (blinkCount >= 25) {
										blinkCount = 0;
									}
								} else {
									Drawer.drawBitmap(Cursor.image, canvas, paint,
											cursorX, cursorY, 33);
								}
							}
						}

						// The fade steps and draws last, over the scene and cursor, and only
						// outside the pause screen.
						ScreenFade.step();
						ScreenFade.draw(this.canvas, this.paint);
					}

					// fps holds the frame count of the last window of just over a second and is
					// drawn in red at the top left.
					if (showFps) {

						frameCount++;

						if (java.lang.System.currentTimeMillis()
								- fpsWindowStart > 1000) {
							fps = frameCount;
							frameCount = 0;
							fpsWindowStart = java.lang.System
									.currentTimeMillis();
						}

						paint.setColor(0xffff0000);
						canvas.drawText("FPS:" + fps, 0, 20, paint);
					}

					// debugText is drawn at the same spot as the FPS text.
					if (this.debugText != null) {
						paint.setTextSize(12);
						paint.setColor(0xffff0000);
						this.canvas.drawText(this.debugText, 0, 20, paint);
					}

					// Posting shows the frame and releases the lock taken above.
					this.surfaceHolder.unlockCanvasAndPost(this.canvas);
				}
			}

			// Runs once per pass after drawing, even when no frame was drawn.
			Node.flushPending();

			// A pass that took frameMillis or longer starts the next one without sleeping.
			long costTime = java.lang.System.currentTimeMillis() - startMillis;
			if (costTime < frameMillis) {
				try {
					Thread.sleep(frameMillis - costTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		// Once running is cleared the loop ends, and the whole process is killed.
		Log.v("aldatro", "engine destroyed!");
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
