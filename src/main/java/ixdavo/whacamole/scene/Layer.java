/*
 * Holds a static Animator beside update, pause and resume hooks with empty bodies.
 */
package ixdavo.whacamole.scene;

import org.aldatro.engine.anim.Animator;

public final class Layer {

	static Animator engine = new Animator();

	public static void update() {
	}

	public static void pause() {

	}

	public static void resume() {

	}

}
