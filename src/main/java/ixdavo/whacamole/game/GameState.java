/*
 * States a hole game scene's update loop switches on, pause included.
 */
package ixdavo.whacamole.game;

public enum GameState {
    Unstart, Begin, Playing, Blast, Fail, Pass, Pause, GameOver,
}
