/*
 * Implementers read source, args and propagate from the Dispatcher passed in.
 */
package org.aldatro.event;

/**
 * Receives the events of every Dispatcher it is added to.
 */
public interface EventListener {
	void onEvent(Dispatcher dispatcher);
}
