/*
 * Loading listener that tears down each scene, effect and level image held in GameApp's static
 * fields, then builds the scenes for its id and hands the chosen one to the engine behind a
 * zoom-out transition. onStart does the teardown and setup, and onFinish reads the field for
 * sceneId, so it relies on onStart having filled that field. Ids 0 to 2 rebuild the whole menu
 * family and keep menu music going, 3 creates a fresh play scene wired to its own observers, and 4
 * a test scene.
 */
package ixdavo.whacamole.game;

import ixdavo.whacamole.effect.Effect;
import org.aldatro.engine.Engine;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.ZoomOutScene;

public final class SceneSwitcher implements LoadingListener {
	
	int sceneId;
	final GameApp app;
	
	public SceneSwitcher(GameApp owner, int id) {
		app = owner;
		sceneId = id;
	}

	@Override
	public void onStart() {
		
		if(GameApp.levelImage != null) {
			Engine.getInstance().bitmapManager.release(GameApp.instance, GameApp.levelImage);
			GameApp.levelImage = null;
		}

		if (app.logoScene!= null) {
			app.logoScene.scheduleDestroy();
			app.logoScene= null;
		}
		
		// Each scene gets onFinish before scheduleDestroy so it frees its resources, and the field
		// is nulled so the setup below builds fresh instances.
		if(GameApp.menuScene!=null) {
			GameApp.menuScene.onFinish();
			GameApp.menuScene.scheduleDestroy();
			GameApp.menuScene=null;
		}
		if(GameApp.helpScene!=null) {
			GameApp.helpScene.onFinish();
			GameApp.helpScene.scheduleDestroy();
			GameApp.helpScene=null;
		}
		
		if(GameApp.scoreScene != null) {
			GameApp.scoreScene.onFinish();
			GameApp.scoreScene.scheduleDestroy();
			GameApp.scoreScene = null;
		}
		
		if(GameApp.aboutScene != null) {
			GameApp.aboutScene.onFinish();
			GameApp.aboutScene.scheduleDestroy();
			GameApp.aboutScene = null;
		}
		if(GameApp.worldSelectScene != null) {
			GameApp.worldSelectScene.onFinish();
			GameApp.worldSelectScene.scheduleDestroy();
			GameApp.worldSelectScene = null;
		}
		if(GameApp.levelSelectScreen != null) {
			GameApp.levelSelectScreen.onFinish();
			GameApp.levelSelectScreen.scheduleDestroy();
			GameApp.levelSelectScreen = null;
		}
		if(GameApp.playScene!=null) {
			GameApp.playScene.onFinish();
			GameApp.playScene.scheduleDestroy();
			GameApp.playScene=null;
		}
		
		// Win music is only paused; the player stays in GameApp.winMusic.
		if(GameApp.winMusic != null) {
			if(GameApp.winMusic.isPlaying()) {
				GameApp.winMusic.pause();
			}
		}
		
		if(GameApp.testScene!=null) {
			GameApp.testScene.scheduleDestroy();
			GameApp.testScene=null;
		}
		
		Effect.releaseAll();
		
		// playBgMusic creates menuMusic only for id 0, so for ids 1 and 2 an earlier id-0 switch
		// must already have created it before the check below uses it.
		GameApp.playBgMusic(sceneId);
        switch (sceneId) {
            case 0:
            case 1:
            case 2:
                // menuScene was set to null above, so this branch always runs for ids 0 to 2.
                if (GameApp.menuScene == null) {
                    GameApp.initMenuScene();
                    GameApp.helpScene= new HelpScene2();
                    GameApp.initWorldSelectScene();
                    GameApp.initLevelSelectScreen();
                    GameApp.initScoreScene();
                    GameApp.initAboutScene();
                }
                if (!GameApp.menuMusic.isPlaying() && SoundManager.musicOn) {
                    GameApp.menuMusic.seekTo(0);
                    GameApp.menuMusic.start();
                }
                break;
            case 3:
                // The play scene listens to its own game-over, revive and level-pass observers.
                GameApp.playScene = new PlainScene();
                GameApp.playScene.gameOverObserver.addListener(GameApp.playScene);
                GameApp.playScene.reviveObserver.addListener(GameApp.playScene);
                GameApp.playScene.levelPassObserver.addListener(GameApp.playScene);
                break;
            case 4:
                GameApp.testScene = new TestScene();
                break;
        }

	}

	@Override
	public void onFinish() {
		GameScene _sceneObject = null;
		switch (sceneId) {
		case 0:
			_sceneObject = GameApp.menuScene;
			break;
		case 1:
			_sceneObject = GameApp.worldSelectScene;
			break;
		case 2:
			_sceneObject = GameApp.levelSelectScreen;
			break;
		case 3:
			_sceneObject = GameApp.playScene;
			break;
		case 4:
			_sceneObject = GameApp.testScene;
			break;
		default:
			break;
		}
		Engine.getInstance().setNextScene(new ZoomOutScene(_sceneObject));
		// Asks for a collection after the bulk teardown done in onStart.
		System.gc();
	}
}
