/*
 * Builds small node trees on a fresh MenuScene and draws them into a 480 by 800 bitmap to check
 * the widget rules. These are anchored and auto-sized images, button press, slide-off and tap, and
 * auto-size that follows its children. It also checks a two-frame tween on a fixed-step clock and
 * an effect layer that fades its target in and puts it in place. Events are recorded in heard by
 * their source, so an assertion on heard's string checks both which listeners fired and in what
 * order.
 */
package org.aldatro.core.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Vector;

import org.aldatro.core.tween.AniPosition;
import org.aldatro.core.tween.Tween;
import org.aldatro.engine.Clock;
import org.aldatro.engine.Engine;
import org.aldatro.engine.effect.EffectLayer;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.scene.MenuScene;
import org.aldatro.scene.Node;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Buttons, auto-sized images, tweens and the effect layer, as the scenes build them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetRulesTest {
	/**
	 * Sources of the events heard, in the order they fired.
	 */
	final Vector<Object> heard = new Vector<Object>();
	final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	/**
	 * Replaced in engine() before each test, so no test sees another's nodes.
	 */
	MenuScene root;

	@Before
	public void engine() {
		// The engine is created only if none exists yet; the design size is set before every test.
		if (Engine.getInstance() == null)
			Engine.create(Robolectric.buildActivity(Activity.class).setup().get());
		Engine.getInstance().setDesignSize();
		root = new MenuScene();
	}

	static Bitmap solid(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/**
	 * Clears the screen and redraws the whole tree on each call, so the pixel reflects the current
	 * state.
	 */
	int pixel(int x, int y) {
		screen.eraseColor(0);
		root.draw(new Canvas(screen));
		return screen.getPixel(x, y);
	}

	/**
	 * Returns whether the tree consumed the touch.
	 */
	boolean touch(int action, int x, int y) {
		return root.dispatchTouch(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void imagesTakeTheirSizeAndButtonsPressAndTap() {
		// As the score screen's panel: centred on its point without auto-size.
		ImageNode score = new ImageNode();
		score.setImage(solid(100, 50, Color.YELLOW));
		score.setX(240);
		score.setY(100);
		// Anchor 3 centres the 100 by 50 image on 240,100, so it covers x 190 to 289 and y 75 to
		// 124. That puts 195,80 inside and 285,130 below the image.
		score.setAnchor(3);
		root.addChild(score);
		assertEquals(Color.YELLOW, pixel(195, 80));
		assertEquals(0, pixel(285, 130));
		// As MenuLayer's tip with its sure button.
		ImageNode tip = new ImageNode();
		tip.setImage(solid(200, 100, Color.GREEN));
		tip.enableAutoSize();
		assertEquals(200, tip.getWidth2(), 0);
		assertEquals(100, tip.getHeight2(), 0);
		ImageButton sure = new ImageButton();
		sure.setImage(solid(40, 20, Color.RED));
		sure.setPressedImage(solid(40, 20, Color.BLUE));
		sure.enableAutoSize();
		sure.setX(180);
		sure.setY(110);
		sure.setAnchor(3);
		tip.addChild(sure);
		// Sure, centred on 180,110 and 40 by 20, reaches y 120, so the auto-sized tip grows from
		// 100 to 120. Its width stays 200 because sure ends at x 200.
		assertEquals(120, tip.getHeight2(), 0);
		tip.setX(240);
		tip.setY(400);
		tip.setAnchor(3);
		root.addChild(tip);
		sure.touchUpDispatcher.addListener(d -> heard.add(d.getSource()));
		tip.touchUpDispatcher.addListener(d -> heard.add(d.getSource()));
		// The tip is 200 by 120 centred on 240,400, so x 140 to 339 and y 340 to 459. Sure then
		// lies at screen x 300 to 339 and y 440 to 459, which contains 305,445.
		assertEquals(Color.GREEN, pixel(150, 350));
		assertEquals(Color.RED, pixel(305, 445));

		// A down on the button is consumed and shows the pressed image, but fires no tap yet.
		assertTrue(touch(MotionEvent.ACTION_DOWN, 305, 445));
		assertEquals(Color.BLUE, pixel(305, 445));
		assertTrue(heard.isEmpty());
		assertTrue(touch(MotionEvent.ACTION_UP, 305, 445));
		assertEquals(Color.RED, pixel(305, 445));
		// The up fires the tap on sure only; the tip under it hears nothing.
		assertEquals("[" + sure + "]", heard.toString());
		// A press that slides off is let go without a tap.
		touch(MotionEvent.ACTION_DOWN, 305, 445);
		touch(MotionEvent.ACTION_MOVE, 100, 700);
		assertEquals(Color.RED, pixel(305, 445));
		touch(MotionEvent.ACTION_UP, 100, 700);
		assertEquals(1, heard.size());
		// The panel under the button hears a tap beside the button, but doesn't consume it.
		assertFalse(touch(MotionEvent.ACTION_DOWN, 150, 350) | touch(MotionEvent.ACTION_UP, 150, 350));
		assertEquals("[" + sure + ", " + tip + "]", heard.toString());
	}

	@Test
	public void autoSizeCoversJustTheChildren() {
		Node box = new Node(), wide = new Node(), tall = new Node();
		wide.setWidth(50);
		wide.setHeight(20);
		tall.setWidth(30);
		tall.setHeight(30);
		tall.setZOrder(-1);
		box.enableAutoSize();
		box.addChild(wide);
		box.addChild(tall); // goes in front of wide
		// Height is the tallest child, and removing that child recomputes it down to wide's 20.
		assertEquals(30, box.getHeight2(), 0);
		box.removeChild(tall);
		assertEquals(20, box.getHeight2(), 0);
	}

	@Test
	public void tweenReachesItsLastFrameAndFinishesOnce() {
		// As MenuLayer's showTween: jump above, then move down, on the engine clock.
		Clock clock = Engine.getInstance().clock;
		// With fixed steps, each tick advances the clock by exactly 70 ms, so the tween's progress
		// can be predicted.
		Clock.tick();
		clock.fixedStep = true;
		clock.fixedStepMillis = 70;
		clock.start();
		Node panel = new Node();
		panel.setY(50);
		root.addChild(panel);
		Tween show = new Tween(panel);
		AniPosition above = new AniPosition();
		above.setY(-100);
		above.setImmediate();
		AniPosition in = new AniPosition();
		in.moveToY(0);
		show.addFrame(above);
		show.addFrame(in);
		show.finishDispatcher.addListener(d -> heard.add(d.getSource()));
		root.addChild(show);
		// Before start, an update leaves the panel at its own y of 50.
		root.updateTree();
		assertEquals(50, panel.getY(), 0);
		show.start();
		root.updateTree();
		// The immediate first frame jumps to -100 at start.
		assertEquals(-100, panel.getY(), 0);
		for (int i = 0; i < 3; i++)
			Clock.tick();
		root.updateTree();
		// Three 70 ms ticks, 210 ms in all, move the panel from -100 to -47.5, part way to 0, and
		// finish hasn't fired yet.
		assertEquals(-47.5f, panel.getY(), 0.01);
		assertTrue(heard.isEmpty());
		for (int i = 0; i < 3; i++)
			Clock.tick();
		root.updateTree();
		// Two updates after the last ticks leave the panel at 0 with finish heard exactly once.
		root.updateTree();
		assertEquals(0, panel.getY(), 0);
		assertEquals("[" + show + "]", heard.toString());
	}

	@Test
	public void effectLayerFadesItsTargetInAndPutsItInPlace() throws Exception {
		// As PlayScene shows the pass panel through passPanelHelper.
		Node scene = new Node();
		scene.setWidth(480);
		scene.setHeight(800);
		root.addChild(scene);
		AnimatedNode panel = new AnimatedNode();
		scene.addChild(panel);
		ImageNode block = new ImageNode();
		block.setImage(solid(20, 20, Color.RED));
		block.setX(10);
		block.setY(10);
		panel.addChild(block);
		// Built hidden and without input, then shown by hand below, the same way the pass panel is
		// shown.
		EffectLayer layer = new EffectLayer(panel);
		layer.setPaint(new Paint());
		layer.setInputEnabled(false);
		layer.setVisible(false);
		layer.dispatcher.addListener(d -> heard.add(d.getSource()));
		scene.addChild(layer);

		layer.setInputEnabled(true);
		layer.setVisible(true);
		layer.startTime = layer.clock.getLapseTime();
		// The panel is parked off screen, so the block at 15,15 can only appear through the layer.
		panel.setX(-800);
		panel.setY(-800);
		root.updateTree();
		assertEquals(0, pixel(15, 15));
		assertTrue(heard.isEmpty());
		// The layer's timing follows real lapse time from startTime, so a real 600 ms sleep is
		// needed before it draws the block.
		Thread.sleep(600);
		Clock.tick();
		assertEquals(Color.RED, pixel(15, 15));
		root.updateTree();
		// After two updates, the panel is back at 0,0 and the layer has hidden itself and fired
		// once. The block still draws, now from the panel itself.
		root.updateTree();
		assertEquals(0, panel.getX(), 0);
		assertEquals(0, panel.getY(), 0);
		assertFalse(layer.isVisible());
		assertEquals("[" + layer + "]", heard.toString());
		assertEquals(Color.RED, pixel(15, 15));
	}
}
