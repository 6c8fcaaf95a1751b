/*
 * Mole kinds; Mouse.create loads up and down sprites by ordinal, so the order here selects
 * sprites.
 */
package ixdavo.whacamole.game;

public enum MouseType {
    MousePangqiu,
    MouseZIBAO,
    MouseDanji,
    Mouseshuangji,
    Mousefensheng,
    MouseDici,
    MouseDicibeiyong,
    MouseFenshengxiao,
    MouseBoss1,
    MouseBoss2,
    MousePangqiu2,
    MouseZIBAO2,
    MouseDanji2,
    Mouseshuangji2,
    Mousefensheng2,
    MouseDici2,
    MouseDicibeiyong2,
    MouseFenshengxiao2
}
