/*
 * Mole states; their order matches the sprite array Mouse.create reads.
 */
package ixdavo.whacamole.game;

public enum MouseState {
    stand,
    up,
    down,
    die,
    ready,
    hurt1,
    hurt2,
    skill1,
    skill2
}
