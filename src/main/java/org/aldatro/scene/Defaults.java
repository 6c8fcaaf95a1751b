/*
 * Declares the empty final class Defaults, which has no members.
 */
package org.aldatro.scene;

public final class Defaults
{
}
