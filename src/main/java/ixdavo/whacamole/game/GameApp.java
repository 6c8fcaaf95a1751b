/*
 * Holds the game's scenes, music players, level image and sound manager in static fields so other
 * classes can reach them, and drives the startup handoff from the logo scene to the loading scene.
 * The constructor registers itself on the logo scene's splash event, creates the loading scene and
 * publishes itself as instance. When the splash-over event arrives, onEvent destroys the logo
 * scene, gives the loading scene a listener and makes it the engine's next scene. The init methods
 * each build and store one scene, and loadSounds registers twelve raw sound resources under their
 * SoundId.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import ixdavo.whacamole.appydmm.R;

import org.aldatro.engine.Engine;
import org.aldatro.scene.Node;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

public final class GameApp implements EventListener {
    /**
     * Set by the constructor; SceneSwitcher uses it as the owner when releasing levelImage.
     */
    public static GameApp instance;
	public static PlayScene playScene;
	public static LevelSelectScene2 worldSelectScene;
	public static LevelSelectScreen levelSelectScreen;
	public static MainMenu menuScene;
    public static HelpScene2 helpScene;
    public static AboutScene aboutScene;
	public static TestScene testScene;
	public static LevelSelectScene scoreScene;
	
    public static SoundManager soundManager = new SoundManager();
	public static MediaPlayer menuMusic;
	public static MediaPlayer gameMusic;
	public static MediaPlayer winMusic;
	public static Bitmap levelImage;

    /**
     * Only id 0 acts: it creates the menu player on first use, keeps it looping and rewinds and
     * starts it only when it is idle and music is on; any other id leaves every player as it is.
     */
    public static void playBgMusic(int scene) {
        switch (scene) {
            case 0:
                if (menuMusic == null) {
                    menuMusic = MediaPlayer.create(Engine.getInstance().getContext(), R.raw.gamemenu);
                }
                menuMusic.setLooping(true);

                if (!menuMusic.isPlaying() && SoundManager.musicOn) {
                    menuMusic.seekTo(0);
                    menuMusic.start();
                }

                break;
            case 1:
                break;
            case 2:
                break;
        }
    }
	@Override
	public void onEvent(Dispatcher event) {
		// Only the splash-over event starts the handoff; touch-up events are accepted but do
		// nothing.
		if (event.getType() == LogoScene.splashOverEvent) {
			event.propagate = false;
			logoScene.scheduleDestroy();

			loadingScene.setListener(new MusicScreenState(this, true));
			Engine.getInstance().setNextScene(loadingScene);
		} else if (event.getType() == Node.TOUCH_UP_EVENT) {

		}
	}

    public LogoScene logoScene = new LogoScene();
    public static LoadingScene loadingScene;

    /**
     * loadingScene is created here, so it exists before the splash ends; 0x00000000 gives it a fully
     * transparent background.
     */
    public GameApp() {
		logoScene.setBgColor(0xffffffff);
		// This registration is what lets onEvent see the splash-over event.
		logoScene.splashEvent.addListener(this);
		loadingScene = new LoadingScene();
		loadingScene.setBgColor(0x00000000);

        VolumeController.init();
		instance = this;
	}

	public static void initWorldSelectScene() {
		worldSelectScene = new LevelSelectScene2();
	}

	public static void initLevelSelectScreen() {
		levelSelectScreen = new LevelSelectScreen();
	}

	public static void initMenuScene() {
		menuScene = new MainMenu();
	}

	public static void initAboutScene() {
        aboutScene = new AboutScene();
    }

	public static void initScoreScene() {
		scoreScene = new LevelSelectScene();
	}

    /**
     * The manager is initialised before any loadSound call; play calls elsewhere pass these same
     * ids.
     */
    public static void loadSounds() {
        soundManager.init();
        VolumeController.setVolumeStep(2);
        soundManager.loadSound(R.raw.pickmoney, SoundId.PICK_MONEY);
        soundManager.loadSound(R.raw.miss, SoundId.MISS);
        soundManager.loadSound(R.raw.mons_show, SoundId.MONS_SHOW);
        soundManager.loadSound(R.raw.mons_divide, SoundId.MONS_DIVIDE);
        soundManager.loadSound(R.raw.scene_swipe, SoundId.SCENE_SWIPE);
        soundManager.loadSound(R.raw.gulu_jump, SoundId.GULU_JUMP);
        soundManager.loadSound(R.raw.baozha, SoundId.BAOZHA);
        soundManager.loadSound(R.raw.lose, SoundId.LOSE);
        soundManager.loadSound(R.raw.win, SoundId.WIN);
        soundManager.loadSound(R.raw.rain, SoundId.RAIN);
        soundManager.loadSound(R.raw.button_click_menu, SoundId.BUTTON_CLICK_MENU);
        soundManager.loadSound(R.raw.zhaohuan, SoundId.ZHAOHUAN);
    }
}
