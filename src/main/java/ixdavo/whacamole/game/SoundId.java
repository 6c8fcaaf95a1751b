/*
 * Numbers the game's sound effects with fixed int keys from 0 to 11 without gaps, so an array of
 * twelve slots indexed by key holds one entry per sound, and a new sound takes the next free
 * number.
 */
package ixdavo.whacamole.game;

/**
 * Keys of the sound effects; GameApp.loadSounds registers each with its raw resource, and
 * SoundManager.play takes only these.
 */
public final class SoundId {
	public static final int PICK_MONEY = 0;
	public static final int MISS = 1;
	public static final int MONS_SHOW = 2;
	public static final int MONS_DIVIDE = 3;
	public static final int SCENE_SWIPE = 4;
	public static final int GULU_JUMP = 5;
	public static final int BAOZHA = 6;
	public static final int LOSE = 7;
	public static final int WIN = 8;
	public static final int RAIN = 9;
	public static final int BUTTON_CLICK_MENU = 10;
	public static final int ZHAOHUAN = 11;
}
