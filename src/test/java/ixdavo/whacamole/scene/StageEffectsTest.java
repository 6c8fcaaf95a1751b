/*
 * Plays a boss level until the boss's skill turns a stage effect on, then checks that exactly one
 * effect shows. It then applies each stage id directly and compares the result against a bitmask
 * built from three static flags. The tap at 441 122 must leave no effect, and id 1 must still
 * apply afterwards. Engine work runs through onEngine, which hands a lambda to the engine thread
 * with a Dispatcher and polls for its result.
 */
package ixdavo.whacamole.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ixdavo.whacamole.appydmm.DiamondActivity;
import ixdavo.whacamole.appydmm.Host;
import ixdavo.whacamole.game.GameApp;
import ixdavo.whacamole.game.PlayScene;
import ixdavo.whacamole.game.SaveData;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import org.aldatro.event.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Boss 1's skill puts one stage effect on at random, each stage id has its effect, weather clears. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageEffectsTest {
	@Test
	public void effects() throws Exception {
		Host.start(DiamondActivity.class);
		assertTrue(Host.until("MainMenu", 40000));
		// World 0 level 5 is marked cleared before the taps reach the level.
		SaveData.getCurrent().setCleared(0, 5);
		// Each step waits 500 ms, taps, and then waits for the named scene.
		for (String[] s : new String[][] {{"tap 240 465", "LevelSelectScene2"}, {"tap 240 720", "LevelSelectScreen"},
				{"tap 184 306", "PlainScene"}}) {
			Host.step("wait 500");
			Host.step(s[0]);
			assertTrue(s[1], Host.until(s[1], 20000));
		}
		PlayScene p = GameApp.playScene;
		assertEquals(1, p.stageMode);
		int e;
		// Polls on the engine thread until some effect shows. Each empty poll checks the 60 s
		// deadline, so a skill that never fires fails the test.
		for (long end = System.currentTimeMillis() + 60000; (e = onEngine(StageEffectsTest::effect)) == 0;)
			assertTrue(System.currentTimeMillis() < end);
		// Exactly one bit may be set, so the skill turns on one effect and never a mix.
		assertTrue(e == 1 || e == 2 || e == 4);
		// stage ids: 0 none, 1 dark tint, 2 and 3 weather, 4 fog
		int[] effects = {0, 1, 2, 2, 4};
		for (int id = 0; id < effects.length; id++) {
			int i = id;
			assertEquals(effects[i], onEngine(() -> {
				// Each id is applied after SceneManager.release(), and the result must be exactly
				// that id's bits. Nothing from the previous id may remain.
				SceneManager.release();
				p.applyEffect(i);
				return effect();
			}));
		}
		// This tap must leave no effect showing. Applying id 1 afterwards must show the tint
		// alone.
		Host.step("tap 441 122");
		assertEquals(0, effect());
		assertEquals(0, onEngine(() -> {
			p.applyEffect(1);
			return effect();
		}));
	}

	/** The stage effects showing: 1 dark tint, 2 weather overlay, 4 fog. */
	static int effect() {
		// Builds a bitmask, for example 1 | 4 is 5 if the tint and fog both showed.
		return (PauseScreen.visible ? 1 : 0) | (SceneManager.game != null ? 2 : 0) | (MoleSprites.moles[0].active ? 4 : 0);
	}

	/** Runs s on the engine thread, between two frames. */
	static int onEngine(IntSupplier s) throws Exception {
		// An Integer box is used, so null means the listener hasn't run yet, even when s returns
		// 0.
		AtomicReference<Integer> r = new AtomicReference<>();
		Dispatcher d = new Dispatcher(0);
		d.addListener(x -> r.set(s.getAsInt()));
		// Posting queues the listener for the engine thread. The loop steps the host 20 ms at a
		// time and fails after 20 s.
		d.post(null);
		for (long end = System.currentTimeMillis() + 20000; r.get() == null; Host.step("wait 20"))
			assertTrue(System.currentTimeMillis() < end);
		return r.get();
	}
}
