/*
 * Loading callbacks for entering the main menu. On first entry, onStart loads the player save, the
 * animation data and the sounds. Otherwise it finishes and drops every existing scene. In both
 * cases it then releases effects and builds the menu, help, about, world select, level select and
 * score scenes. onFinish then switches the engine to the menu behind a zoom-out transition and
 * starts the looping menu music if music is on.
 */
package ixdavo.whacamole.game;

import android.media.MediaPlayer;

import ixdavo.whacamole.appydmm.R;
import ixdavo.whacamole.effect.Effect;

import org.aldatro.engine.Engine;

/**
 * 	进入主菜单时的载入监听
 */
public final class MusicScreenState implements LoadingListener {

	/**
	 * 	游戏主程序
	 */
	final GameApp owner;
	
	/**
	 * 为true时读取存档与资源，否则释放已有界面
	 */
	boolean firstLoad;
	
	/**
	 * firstLoad true loads the save profile, animations and sounds. False releases every existing
	 * scene before the scenes are rebuilt below.
	 */
	public MusicScreenState(GameApp gameApp, boolean firstLoad) {
		owner = gameApp;
		this.firstLoad = firstLoad;
	}
	
	@Override
	public final void onStart() {
		if(firstLoad) {
			//如果存有玩家数据则读取该存档
			if(org.aldatro.storage.RecordStorage.exists("players")) {
				// A stored save is loaded first, and a new profile is created only if getCurrent()
				// is still null after that.
				SaveData.load(org.aldatro.storage.RecordStorage.openInput("players"));
			}
			if(SaveData.getCurrent() == null) {
				SaveData.createProfile("玩家成就");
			}
			
			//读取动画图片
			org.aldatro.engine.anim.SpriteManager.loadData("anim/data.bin",  //$NON-NLS-1$
			"anim/pic.bin"); //$NON-NLS-1$
			
			//读取所有游戏音效
			GameApp.loadSounds();
		} else {
			//结束载入器
			if(owner.logoScene != null) {
				// The logo scene and the test scene are only scheduled for destruction, without
				// the onFinish call the other scenes get.
				owner.logoScene.scheduleDestroy();
				owner.logoScene = null;
			}
			//结束主菜单界面
			if(GameApp.menuScene != null) {
				// Each scene gets onFinish before scheduleDestroy so it frees what it loaded, and
				// its static field is cleared so the init calls below build a fresh one.
				GameApp.menuScene.onFinish();
				GameApp.menuScene.scheduleDestroy();
				GameApp.menuScene = null;
			}
			//结束帮助界面
			if(GameApp.helpScene != null) {
				GameApp.helpScene.onFinish();
				GameApp.helpScene.scheduleDestroy();
				GameApp.helpScene = null;
			}
			//结束得分界面
			if(GameApp.scoreScene != null) {
				GameApp.scoreScene.onFinish();
				GameApp.scoreScene.scheduleDestroy();
				GameApp.scoreScene = null;
			}
			//结束关于界面
			if(GameApp.aboutScene != null) {
				GameApp.aboutScene.onFinish();
				GameApp.aboutScene.scheduleDestroy();
				GameApp.aboutScene = null;
			}
			//结束世界选择界面
			if(GameApp.worldSelectScene != null) {
				GameApp.worldSelectScene.onFinish();
				GameApp.worldSelectScene.scheduleDestroy();
				GameApp.worldSelectScene = null;
			}
			//结束关卡选择界面
			if(GameApp.levelSelectScreen != null) {
				GameApp.levelSelectScreen.onFinish();
				GameApp.levelSelectScreen.scheduleDestroy();
				GameApp.levelSelectScreen = null;
			}
			//结束游戏场景
			if(GameApp.playScene != null) {
				GameApp.playScene.onFinish();
				GameApp.playScene.scheduleDestroy();
				GameApp.playScene = null;
			}
			//暂停得胜音乐
			if(GameApp.winMusic != null && GameApp.winMusic.isPlaying()) {
				// The win music is only paused, not released.
				GameApp.winMusic.pause();
			}
			//结束测试界面
			if(GameApp.testScene != null) {
				GameApp.testScene.scheduleDestroy();
				GameApp.testScene = null;
			}
		}
		
		//释放所有音效
		Effect.releaseAll();
		
		//构造所有界面
		owner.initMenuScene();
		// Scenes are rebuilt after the old ones are cleared; onFinish relies on GameApp.menuScene
		// being set here.
		GameApp.helpScene = new HelpScene2();
		owner.initAboutScene();
		owner.initWorldSelectScene();
		owner.initLevelSelectScreen();
		owner.initScoreScene();
	}

	@Override
	public final void onFinish() {
		//切换到主菜单界面
		Engine.getInstance().setNextScene(new org.aldatro.engine.game.transition.ZoomOutScene(GameApp.menuScene));
		//释放所有音效
		Effect.releaseAll();
		//播放主菜单背景音乐
		if(firstLoad) {
			if(GameApp.menuMusic == null) {
				GameApp.menuMusic = MediaPlayer.create(Engine.getInstance().getContext(),
						R.raw.gamemenu);
			}
			GameApp.menuMusic.setLooping(true);
			if(!GameApp.menuMusic.isPlaying() && SoundManager.musicOn) {
				// Music restarts from the beginning only when it is not already playing and
				// SoundManager.musicOn is true.
				GameApp.menuMusic.seekTo(0);
				GameApp.menuMusic.start();
			}
		} else {
			//播放主菜单背景音乐
			if(GameApp.menuMusic == null) {
				GameApp.menuMusic = MediaPlayer.create(Engine.getInstance().getContext(),
						R.raw.gamemenu);
				GameApp.menuMusic.setLooping(true);
			}
			if(!GameApp.menuMusic.isPlaying() && SoundManager.musicOn) {
				GameApp.menuMusic.seekTo(0);
				GameApp.menuMusic.start();
			}
		}
		
		System.gc();
	}
	
}
