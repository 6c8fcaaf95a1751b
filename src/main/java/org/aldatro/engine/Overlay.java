package org.aldatro.engine;

/**
 * A custom pause screen. While Engine.overlay is null the engine draws its default one.
 */
public interface Overlay {
}
