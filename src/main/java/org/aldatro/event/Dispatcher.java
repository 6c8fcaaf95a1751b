/*
 * Keeps one event type, its listener list, and the source and args of the event being delivered.
 * Callers fill args and then call dispatch, and each listener reads them back through the
 * dispatcher it receives.
 */
package org.aldatro.event;

import java.util.Enumeration;
import java.util.Vector;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;

/**
 * One event type with its ordered listeners. dispatch delivers at once on the calling thread;
 * post queues the delivery for the engine thread's next frame. A listener that sets propagate to
 * false stops the delivery to the listeners after it.
 */
public class Dispatcher {

	public static void init() {
	}

	private final int type;
	private Object source;
	private Vector items;

	public boolean propagate = true;
	public Object[] args = new Object[2];

	public Dispatcher(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	public final Object getSource() {
		return source;
	}

	/**
	 * Null if no listener was ever added.
	 */
	public final Vector getItems() {
		return items;
	}

	/**
	 * A listener already in the list is not added again.
	 */
	public final void addListener(EventListener listener) {
		if (items == null)
			items = new Vector();

		// contains compares with equals, so a listener equal to one already listed is also kept
		// out.
		if (!items.contains(listener))
			items.addElement(listener);
	}

	public final void dispatch(Object source) {
		this.source = source;
		propagate = true;

		if (items != null) {
			for (Enumeration e = items.elements(); e.hasMoreElements();) {
				EventListener listener = (EventListener) e.nextElement();

				// Listeners that are Nodes with input disabled are skipped, so disabling a node's
				// input also mutes its events.
				if (listener instanceof Node
						&& !((Node) listener).isInputEnabled()) {
					continue;
				}

				listener.onEvent(this);
				if (!propagate) {
					break;
				}
			}
		}

		finish();
	}

	public final void post(Object source) {
		// The source sits in one field, so a later dispatch or post made before the queued
		// delivery replaces it.
		this.source = source;
		Engine.getInstance().queueDispatcher(this);
	}

	/**
	 * Called after every delivery, so the next one starts with propagate set.
	 */
	public final void finish() {
		propagate = true;
	}
}
