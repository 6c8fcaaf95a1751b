/*
 * A mutable float x, y pair holding one effect path point.
 */
package ixdavo.whacamole.effect;

public final class Point {
float x;
float y;

public Point(){}
}
