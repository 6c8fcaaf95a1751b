package org.aldatro.input;

/**
 * Input state shared by the engine; nothing is kept in it yet.
 */
public final class InputHelper {
}
