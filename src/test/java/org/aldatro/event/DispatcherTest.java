/*
 * Checks Dispatcher delivery through L listeners, each of which appends its name, the source and
 * args[0] to heard and records its thread. The first test dispatches on the test thread; the
 * second starts the host activity and engine loop, posts, and polls heard.
 */
package org.aldatro.event;

import static org.junit.Assert.*;

import aldatro.activity.AldaTroActivity;
import ixdavo.whacamole.appydmm.Host;

import java.util.Vector;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Delivery order, propagate, disabled listeners, queued delivery on the engine loop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DispatcherTest {
	/**
	 * Vector and volatile because in the post test the engine thread writes these while the test
	 * thread reads them.
	 */
	final Vector<String> heard = new Vector<String>();
	volatile Thread thread;

	/** A node listening as the scenes do; "stop" sets propagate false. */
	class L extends Node implements EventListener {
		final String name;

		L(String name) {
			this.name = name;
		}

		public void onEvent(Dispatcher d) {
			heard.add(name + ":" + d.getSource() + ":" + d.args[0]);
			thread = Thread.currentThread();
			// Clearing propagate ends delivery here, so "late" is never heard.
			if (name.equals("stop"))
				d.propagate = false;
		}
	}

	Dispatcher dispatcher() {
		Dispatcher d = new Dispatcher(Engine.stringHash("test"));
		L off = new L("off"), a = new L("a");
		off.setInputEnabled(false);
		d.addListener(a);
		d.addListener(off);
		// This second add leaves the count at four, so a is heard only once.
		d.addListener(a);
		d.addListener(new L("stop"));
		d.addListener(new L("late"));
		d.args[0] = "x";
		return d;
	}

	@Test
	public void dispatchKeepsOrderSkipsDisabledAndStops() {
		Dispatcher d = dispatcher();
		assertEquals(4, d.getItems().size());
		d.dispatch("src");
		assertEquals("[a:src:x, stop:src:x]", heard.toString());
		assertSame(Thread.currentThread(), thread);
		// propagate is true again after dispatch, so the second dispatch still reaches a and stop.
		assertTrue(d.propagate);
		heard.clear();
		d.dispatch("again");
		assertEquals("[a:again:x, stop:again:x]", heard.toString());
	}

	@Test
	public void postIsDeliveredOnTheEngineLoop() throws Exception {
		Host.start(AldaTroActivity.class);
		Engine.getInstance().toggleRun();
		Dispatcher d = dispatcher();
		d.post("src");
		// Polls for up to 20 seconds until two entries arrive; the extra 200 ms lets a stray third
		// delivery show in the assertion.
		for (long end = System.currentTimeMillis() + 20000; heard.size() < 2
				&& System.currentTimeMillis() < end;)
			Thread.sleep(20);
		Thread.sleep(200);
		assertEquals("[a:src:x, stop:src:x]", heard.toString());
		assertSame(Engine.getInstance().thread, thread);
	}
}
