/*
 * Runs one level. onStart reads LevelConfig for the static worldIndex and levelIndex, loads
 * bitmaps and sprites, and builds the node tree: a gameRoot holding the hole scene, timer,
 * optional blood bar, item panel, star indicator and item sprite, plus hidden overlays for pause,
 * level pass, game over, revive, buy-coins and shop. onEvent handles touch-ups from the buttons
 * this scene listens to and the game-over, revive and level-pass event types; it switches overlays
 * and pauses or resumes the hole scene, timer clock and SceneManager together. completeLevel and
 * handleGameOver write progress through SaveData to the "players" record, and onFinish releases
 * every bitmap loaded in onStart.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import java.util.Objects;

import org.aldatro.engine.Engine;
import org.aldatro.engine.effect.EffectLayer;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.engine.game.GameScene;
import org.aldatro.engine.game.transition.FadeOutScene;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.engine.anim.SpriteManager;
import org.aldatro.core.widget.ImageButton;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.scene.Node;
import org.aldatro.core.widget.SpriteNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;
import org.aldatro.storage.RecordStorage;
import ixdavo.whacamole.layout.Positions;
import ixdavo.whacamole.effect.Effect;
import ixdavo.whacamole.scene.MoleSprites;
import ixdavo.whacamole.scene.SceneManager;
import ixdavo.whacamole.billing.Shop;

public class PlayScene extends GameScene
  implements EventListener
{
  /**
   * The two indexes select the entry LevelConfig.levels[worldIndex][levelIndex], which onStart
   * reads, so they must hold the chosen level before the scene starts. levelIndex + 1 is the
   * number drawn on the pause overlay, and completeLevel clears the next level only while
   * levelIndex is below 15.
   */
  public static int worldIndex = 0;
  public static int levelIndex = 0;
  public static String levelLabel;
  public static String message;
  /**
   * Grows through addStars and is written as the total score by handleGameOver and completeLevel.
   * Because it is static, it keeps its value across scene instances.
   */
  public static int starCount = 0;

  /**
   * Event type ids that onEvent compares with dispatcher.getType(). Each one is paired with the
   * dispatcher of the same type declared below.
   */
  public static final int gameOverEvent = Engine.stringHash("game.play.gameover");
  public static final int reviveEvent = Engine.stringHash("game.play.gamefuhuo");
  public static final int levelPassEvent = Engine.stringHash("game.play.levelpass");
  /**
   * Replaced in onStart by the level's own value, then passed to timerBar.setLimit and
   * timerBar.start.
   */
  public static long timeLimit = 35000L;

  /**
   * Posted with this scene as the argument by handleGameOver, requestRevive and completeLevel.
   */
  public final Dispatcher gameOverObserver = new Dispatcher(gameOverEvent);
  public final Dispatcher reviveObserver = new Dispatcher(reviveEvent);
  public final Dispatcher levelPassObserver = new Dispatcher(levelPassEvent);
  public int lives = 3;

  ImageButton pauseToggle;
  ImageButton restartButton;
  ImageButton menuButton;
  ImageButton nextButton;
  ImageButton reviveButton;
  ImageButton menuOverButton;
  ImageButton shopButton;
  ImageButton restartPauseButton;
  ImageButton menuPauseButton;
  ImageButton resumePauseButton;
  ImageNode passBlockView;
  ImageNode pausePanel;
  ImageNode gameOverPanel;
  ImageNode soundToggle;
  public SpriteNode itemSprite;
  EffectLayer passPanelHelper;
  EffectLayer gameOverHelper;
  Sprite effectSprite;
  public Sprite[] effectFrames;
  protected TimeSlot timerBar;
  protected BloodBar bloodBar;
  protected StarIndicator progressBar;
  protected ItemPanel hudText;
  HoleGameScene enemySpawner;
  LevelScene cellGrid;
  ItemLoopSprite bonusBoard;
  Bitmap[] fogFrames;
  AnimatedNode mainScene;
  public PlayScene playScene;
  HelpScene blackoutOverlay;
  ReviveDialog reviveDialog;
  /**
   * After onStart this holds the last stage id in the level's list, or 0 when the level has none.
   * It indexes effectFrames for itemSprite, so it must stay in the range 0 to 5.
   */
  public int currentItemId;
  /**
   * Read from the level entry. A nonzero value adds the blood bar and hides the timer bar. It is
   * also passed to the hole scene.
   */
  public int stageMode;
  AnimatedNode gameRoot;
  MainMenuScene shopPanel;
  BuyCoinsDialog buyCoinsDialog;
  Bitmap shopImage;
  Bitmap shopsImage;
  public Bitmap groundImage;
  Node passPanel;
  int comboCount;
  long elapsedTime;
  /**
   * Makes sure onUpdate starts the shop purchase only once for each scene instance.
   */
  boolean tutorialShown;
  AnimatedNode gameOverScene;
  AnimatedNode passScene;
  AnimatedNode gameOverRoot;
  /**
   * onUpdate starts the spawner and the clock only while this is false. onStart sets it to true
   * when the help overlay is shown, so that start is skipped.
   */
  boolean timerStarted;
  boolean gameOverFlag;
  /**
   * Set by pauseGame and by the revive event, and cleared only by resumeGame. It gates effect
   * drawing and the pause and resume buttons.
   */
  boolean paused;
  Bitmap backgroundImage;
  Bitmap passBlockImage;
  Bitmap pauseBlockImage;
  Bitmap gameOverImage;
  Bitmap restartImage;
  Bitmap restartsImage;
  Bitmap pauseImage;
  Bitmap pausesImage;
  Bitmap menuImage;
  Bitmap menusImage;
  Bitmap mouseOpenImage;
  Bitmap mouseCloseImage;
  Bitmap nextImage;
  Bitmap nextsImage;
  Bitmap gamePauseImage;
  Bitmap gamePausesImage;

  @Override
  protected void onStart()
  {
    super.onStart();
    int i;

    // revealStar and onEvent reach the scene through this field.
    this.playScene = this;
    // Six frames from sprite set 29, indexes 0 to 5. itemSprite and applyEffect index into this
    // array, so item ids above 5 would go out of bounds.
    this.effectFrames = new Sprite[6];
    for (i = 0; i < this.effectFrames.length; i++) {
      this.effectFrames[i] = SpriteManager.load(29, i);
    }

    // Row 1 of section 0 lists stage ids, and each id is matched against the SceneManager
    // constants in list order. fogFrames is loaded only for MOLES, so MODE_EASY and MODE_HARD
    // receive the fog frames only when MOLES comes earlier in the same list.
    if (LevelConfig.levels[worldIndex][levelIndex][0].length >= 2) {
      int[] stages = LevelConfig.levels[worldIndex][levelIndex][0][1];
      for (i = 0; i < stages.length; i++) {
        // Overwritten on each pass, so the last id wins. For example, with stages {2, 5},
        // currentItemId ends as 5.
        this.currentItemId = stages[i];
        if (stages[i] == SceneManager.PAUSE)
          SceneManager.setScene(null, SceneManager.PAUSE);

        if (stages[i] == SceneManager.MOLES) {
          this.fogFrames = new Bitmap[2];
          for (int j = 0; j < 2; j++)
            this.fogFrames[j] = Engine.getInstance().bitmapManager.load(this, "effect/fog/wu" + j + ".png");

          MoleSprites.spawnAll(this.fogFrames);
        }
        if (stages[i] == SceneManager.MODE_EASY)
          SceneManager.setScene(this.fogFrames, SceneManager.MODE_EASY);

        if (stages[i] == SceneManager.MODE_HARD)
          SceneManager.setScene(this.fogFrames, SceneManager.MODE_HARD);

        if (stages[i] == SceneManager.CLEANUP) {
          SceneManager.setScene(null, SceneManager.CLEANUP);
        }
      }
    }
    // Takes column 0 of the last row in section 1. For example, if section 1 has three rows, the
    // limit comes from row 2.
    timeLimit = LevelConfig.levels[worldIndex][levelIndex][1][(LevelConfig.levels[worldIndex][levelIndex][1].length - 1)][0];

    this.effectSprite = SpriteManager.load(30, 5);
    this.backgroundImage = Engine.getInstance().bitmapManager.load(this, "gamerun/game_bg" + worldIndex + ".png");

    this.passBlockImage = Engine.getInstance().bitmapManager.load(this, "gamerun/gamepassblock.png");
    this.pauseBlockImage = Engine.getInstance().bitmapManager.load(this, "gamerun/pauseblock.png");
    this.gameOverImage = Engine.getInstance().bitmapManager.load(this, "gamerun/gameover.png");
    this.gamePauseImage = Engine.getInstance().bitmapManager.load(this, "gamerun/gamepause.png");
    this.gamePausesImage = Engine.getInstance().bitmapManager.load(this, "gamerun/gamepauses.png");
    this.mouseOpenImage = Engine.getInstance().bitmapManager.load(this, "gamerun/mouseopen.png");
    this.mouseCloseImage = Engine.getInstance().bitmapManager.load(this, "gamerun/mouseclose.png");
    this.restartImage = Engine.getInstance().bitmapManager.load(this, "gamerun/restart.png");
    this.restartsImage = Engine.getInstance().bitmapManager.load(this, "gamerun/restarts.png");
    this.pauseImage = Engine.getInstance().bitmapManager.load(this, "gamerun/pause.png");
    this.pausesImage = Engine.getInstance().bitmapManager.load(this, "gamerun/pauses.png");
    this.menuImage = Engine.getInstance().bitmapManager.load(this, "gamerun/menu.png");
    this.menusImage = Engine.getInstance().bitmapManager.load(this, "gamerun/menus.png");
    this.nextImage = Engine.getInstance().bitmapManager.load(this, "gamerun/next.png");
    this.nextsImage = Engine.getInstance().bitmapManager.load(this, "gamerun/nexts.png");
    this.groundImage = Engine.getInstance().bitmapManager.load(this, "item/tianqidi.png");
    this.shopImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/shop.png");
    this.shopsImage = Engine.getInstance().bitmapManager.load(this, "mainmenu/shops.png");

    this.gameRoot = new AnimatedNode();
    this.gameRoot.setAnchor(3);
    this.gameRoot.setWidth(800.0F);
    this.gameRoot.setHeight(480.0F);
    this.gameRoot.setX(400.0F);
    this.gameRoot.setY(240.0F);
    addChild(this.gameRoot);

    // Reads row 2 of section 0, so this line needs section 0 to have at least three rows.
    this.stageMode = LevelConfig.levels[worldIndex][levelIndex][0][2][0];

    this.enemySpawner = new HoleGameScene(this, this.stageMode);
    this.enemySpawner.setX(0.0F);
    this.enemySpawner.setY(0.0F);
    this.gameRoot.addChild(this.enemySpawner);

    this.timerBar = new TimeSlot(this);
    this.timerBar.setAnchor(24);
    // The timer, item panel and star indicator all use z-order 99. The blood bar below uses 77.
    this.timerBar.setZOrder(3 * 33);
    this.timerBar.setX(Engine.getInstance().getScreenWidth() - 20);
    this.timerBar.setY(20.0F);
    this.gameRoot.addChild(this.timerBar);
    this.timerBar.setLimit(timeLimit);

    // The timer bar still exists when it is hidden, because pause, revive and restart keep calling
    // it.
    if (this.stageMode != 0) {
      this.bloodBar = new BloodBar(this);
      this.bloodBar.setZOrder(77);
      this.bloodBar.setX(450.0F);
      this.bloodBar.setY(40.0F);
      this.bloodBar.setAnchor(24);
      this.gameRoot.addChild(this.bloodBar);
      this.timerBar.setVisible(false);
    }

    this.hudText = new ItemPanel(this);
    this.hudText.setAnchor(24);
    this.hudText.setZOrder(3 * 33);
    this.hudText.setX(Engine.getInstance().getScreenWidth() + 10);
    this.hudText.setY(90.0F);
    this.hudText.reset();
    this.gameRoot.addChild(this.hudText);

    this.progressBar = new StarIndicator(this);
    this.progressBar.setAnchor(20);
    this.progressBar.setZOrder(3 * 33);
    this.progressBar.setX(50.0F);
    this.progressBar.setY(40.0F);
    this.gameRoot.addChild(this.progressBar);

    // Shows the frame for the item chosen by the stage loop above.
    this.itemSprite = new SpriteNode();
    this.itemSprite.setSprite(this.effectFrames[this.currentItemId]);
    this.itemSprite.setX(60.0F);
    this.itemSprite.setY(132.0F);
    this.itemSprite.setAnchor(3);
    this.gameRoot.addChild(this.itemSprite);

    int bonusIndex = GameUtil.randomInt(0, 4);
    // Added to the scene itself rather than to gameRoot. finishLevel decides whether it is shown.
    this.bonusBoard = new ItemLoopSprite(this, this, bonusIndex);
    addChild(this.bonusBoard);

    // Pause overlay. It stays hidden with input off until pauseGame, and it holds passPanel, then
    // pausePanel, then the three pause buttons.
    this.mainScene = new AnimatedNode();
    this.mainScene.setBgColor(0);
    this.mainScene.setAlpha(128);
    this.mainScene.setInputEnabled(false);
    this.mainScene.setVisible(false);
    addChild(this.mainScene);

    // Sized from the pause block image and placed at (240, 400). Its only child is the pause
    // panel.
    this.passPanel = new Node();
    this.passPanel.setAnchor(3);
    this.passPanel.setWidth(this.pauseBlockImage.getWidth());
    this.passPanel.setHeight(this.pauseBlockImage.getHeight());
    this.passPanel.setX(240.0F);
    this.passPanel.setY(400.0F);
    this.mainScene.addChild(this.passPanel);

    this.pausePanel = new ImageNode();
    this.pausePanel.setImage(this.pauseBlockImage);
    this.pausePanel.enableAutoSize();
    this.pausePanel.setX(0.0F);
    this.pausePanel.setY(0.0F);
    this.pausePanel.setAnchor(20);
    this.passPanel.addChild(this.pausePanel);

    this.restartPauseButton = new ImageButton();
    this.restartPauseButton.setImage(this.restartImage);
    this.restartPauseButton.setPressedImage(this.restartsImage);
    this.restartPauseButton.enableAutoSize();
    this.restartPauseButton.setX(110.0F);
    this.restartPauseButton.setY(290.0F);
    this.restartPauseButton.setAnchor(3);
    this.pausePanel.addChild(this.restartPauseButton);

    this.resumePauseButton = new ImageButton();
    this.resumePauseButton.setImage(this.pauseImage);
    this.resumePauseButton.setPressedImage(this.pausesImage);
    this.resumePauseButton.enableAutoSize();
    this.resumePauseButton.setX(221.0F);
    this.resumePauseButton.setY(290.0F);
    this.resumePauseButton.setAnchor(3);
    this.pausePanel.addChild(this.resumePauseButton);

    this.menuPauseButton = new ImageButton();
    this.menuPauseButton.setImage(this.menuImage);
    this.menuPauseButton.setPressedImage(this.menusImage);
    this.menuPauseButton.enableAutoSize();
    this.menuPauseButton.setX(341.0F);
    this.menuPauseButton.setY(290.0F);
    this.menuPauseButton.setAnchor(3);
    this.pausePanel.addChild(this.menuPauseButton);

    // Registers this scene so that onEvent receives touch-ups from the three pause buttons.
    this.restartPauseButton.touchUpDispatcher.addListener(this);
    this.menuPauseButton.touchUpDispatcher.addListener(this);
    this.resumePauseButton.touchUpDispatcher.addListener(this);

    // Level-pass overlay. onEvent uses its visibility to tell whether the level has been passed.
    // revealStar and restartLevel use its stars array, which needs at least three entries.
    this.cellGrid = new LevelScene(this);
    this.cellGrid.setBgColor(0);
    this.cellGrid.setAlpha(128);
    addChild(this.cellGrid);

    // Game-over overlay. It stays hidden until showGameOverPanel, which also treats its input flag
    // as the "already shown" marker.
    this.gameOverScene = new AnimatedNode();
    this.gameOverScene.setBgColor(0);
    this.gameOverScene.setAlpha(128);
    this.gameOverScene.setInputEnabled(false);
    this.gameOverScene.setVisible(false);
    addChild(this.gameOverScene);

    this.gameOverRoot = new AnimatedNode();
    this.gameOverRoot.enableAutoSize();
    this.gameOverScene.addChild(this.gameOverRoot);

    this.gameOverPanel = new ImageNode();
    this.gameOverPanel.setImage(this.gameOverImage);
    this.gameOverPanel.enableAutoSize();
    this.gameOverPanel.setX(240.0F);
    this.gameOverPanel.setY(0.0F);
    this.gameOverPanel.setAnchor(17);
    this.gameOverRoot.addChild(this.gameOverPanel);

    // Uses the restart images, and onEvent handles it the same way as the pause-menu restart.
    this.reviveButton = new ImageButton();
    this.reviveButton.setImage(this.restartImage);
    this.reviveButton.setPressedImage(this.restartsImage);
    this.reviveButton.enableAutoSize();
    this.reviveButton.setX(113.0F);
    this.reviveButton.setY(598.0F);
    this.reviveButton.setAnchor(3);
    this.gameOverPanel.addChild(this.reviveButton);

    this.menuOverButton = new ImageButton();
    this.menuOverButton.setImage(this.menuImage);
    this.menuOverButton.setPressedImage(this.menusImage);
    this.menuOverButton.enableAutoSize();
    this.menuOverButton.setX(340.0F);
    this.menuOverButton.setY(598.0F);
    this.menuOverButton.setAnchor(3);
    this.gameOverPanel.addChild(this.menuOverButton);

    this.reviveButton.touchUpDispatcher.addListener(this);
    this.menuOverButton.touchUpDispatcher.addListener(this);

    // showGameOverPanel sets this layer's start time and shows it when the game-over overlay
    // opens.
    this.gameOverHelper = new EffectLayer(this.gameOverRoot);
    this.gameOverHelper.setPaint(this.paint);
    this.gameOverHelper.setInputEnabled(false);
    this.gameOverHelper.setVisible(false);
    addChild(this.gameOverHelper);

    this.pauseToggle = new ImageButton();
    this.pauseToggle.setImage(this.gamePauseImage);
    this.pauseToggle.setPressedImage(this.gamePausesImage);
    this.pauseToggle.enableAutoSize();
    this.pauseToggle.setX(412.0F);
    this.pauseToggle.setY(750.0F);
    this.pauseToggle.setAnchor(3);
    addChild(this.pauseToggle);
    this.pauseToggle.touchUpDispatcher.addListener(this);

    // The starting image follows SoundManager.musicOn. onEvent flips both the flag and the image
    // on each tap.
    this.soundToggle = new ImageNode();
    if (SoundManager.musicOn)
      this.soundToggle.setImage(this.mouseOpenImage);
    else {
      this.soundToggle.setImage(this.mouseCloseImage);
    }
    this.soundToggle.enableAutoSize();
    this.soundToggle.setX(335.0F);
    this.soundToggle.setY(750.0F);
    this.soundToggle.setAnchor(3);
    addChild(this.soundToggle);
    this.soundToggle.touchUpDispatcher.addListener(this);

    // first play of a level with a help page: show the help overlay and hold the game
    if ((LevelConfig.levels[worldIndex][levelIndex][0].length >= 6) &&
            (SaveData.getCurrent().getBestScore(worldIndex, levelIndex) == 0)) {
      // With timerStarted already true, onUpdate will not start the spawner or clock, and onAttach
      // will not start the music while this overlay exists.
      this.blackoutOverlay = new HelpScene(this);
      this.blackoutOverlay.setBgColor(-16777216);
      this.blackoutOverlay.setAlpha(128);
      addChild(this.blackoutOverlay);
      this.timerStarted = true;
      SceneManager.pause();
      this.pauseToggle.setVisible(false);
      this.pauseToggle.setInputEnabled(false);
      this.soundToggle.setVisible(false);
      this.soundToggle.setInputEnabled(false);
    }

    // Stays hidden until a revive event arrives in onEvent.
    this.reviveDialog = new ReviveDialog(this);
    this.reviveDialog.setInputEnabled(false);
    this.reviveDialog.setVisible(false);
    this.reviveDialog.setBgColor(-16777216);
    this.reviveDialog.setAlpha(128);
    this.reviveDialog.setX(240.0F);
    this.reviveDialog.setY(400.0F);
    this.reviveDialog.setAnchor(3);
    addChild(this.reviveDialog);

    this.buyCoinsDialog = new BuyCoinsDialog(this);

    this.buyCoinsDialog.setVisible(false);
    this.buyCoinsDialog.setInputEnabled(false);
    this.buyCoinsDialog.setAnchor(3);
    addChild(this.buyCoinsDialog);

    // The shop button is handled in onEvent before the overlay checks, so it works even while the
    // help overlay or shop is visible.
    this.shopButton = new ImageButton();
    this.shopButton.setImage(this.shopImage);
    this.shopButton.setPressedImage(this.shopsImage);
    this.shopButton.enableAutoSize();
    this.shopButton.setX(0.0F);
    this.shopButton.setY(625.0F);
    this.shopButton.setAnchor(20);
    addChild(this.shopButton);
    this.shopButton.touchUpDispatcher.addListener(this);

    // While this panel is visible, onEvent ignores every touch-up except the shop button.
    this.shopPanel = new MainMenuScene();
    this.shopPanel.setInputEnabled(false);
    this.shopPanel.setVisible(false);
    addChild(this.shopPanel);
  }

  /**
   * Shows the pause overlay, hides the pause toggle and halts play. The revive event repeats the
   * three halting calls (spawner pause, timerBar.onCreate, SceneManager.pause), and resumeGame
   * reverses them.
   */
  final void pauseGame()
  {
    this.mainScene.setInputEnabled(true);
    this.mainScene.setVisible(true);
    this.pauseToggle.setInputEnabled(false);
    this.pauseToggle.setVisible(false);
    this.paused = true;
    this.enemySpawner.pause();
    this.timerBar.onCreate();
    SceneManager.pause();
  }

  /**
   * Hides the pause, level-pass and game-over overlays all at once, so this is the common exit
   * from each of them. It also clears paused and gameOverFlag.
   */
  final void resumeGame()
  {
    this.mainScene.setInputEnabled(false);
    this.mainScene.setVisible(false);
    this.cellGrid.setInputEnabled(false);
    this.cellGrid.setVisible(false);
    this.gameOverScene.setInputEnabled(false);
    this.gameOverScene.setVisible(false);
    this.pauseToggle.setInputEnabled(true);
    this.pauseToggle.setVisible(true);
    this.paused = false;
    this.gameOverFlag = false;
    this.enemySpawner.resume();
    this.timerBar.clock.resume();
    SceneManager.resume();
  }

  /**
   * No bounds check, so a negative count lowers the total.
   */
  public static void addStars(int count)
  {
    starCount += count;
  }

  @Override
  protected final void drawContent(Canvas paramCanvas)
  {
    super.drawContent(paramCanvas);
  }

  @Override
  protected void drawOverlay(Canvas paramCanvas)
  {
    super.drawOverlay(paramCanvas);
    // Effects are skipped entirely while paused, not only frozen.
    if (!this.paused)
      Effect.drawAll(paramCanvas);
    // Draws the level number on the pause overlay unless the shop is taking input. For example,
    // levelIndex 0 draws "1" at x 234, y 211.
    if ((this.mainScene.isVisible()) && (!this.shopPanel.isInputEnabled()))
      NumberRenderer.drawNumber(paramCanvas, this.paint, NumberRenderer.normalNumberSheet, String.valueOf(levelIndex + 1), 6 * 39, 211.0F, 3);
    FloatingText.drawAll(paramCanvas);
  }

  @Override
  protected void drawBackground(Canvas paramCanvas)
  {
    super.drawBackground(paramCanvas);
    // The null checks matter because onFinish nulls these fields.
    if (this.backgroundImage != null)
      paramCanvas.drawBitmap(this.backgroundImage, 0.0F, 0.0F, this.paint);
    if (this.groundImage != null)
      paramCanvas.drawBitmap(this.groundImage, 0.0F, 81.0F, this.paint);
  }

  @Override
  public final void onEvent(Dispatcher dispatcher) {
    if (dispatcher.getType() == TOUCH_UP_EVENT) {
      // The shop panel is shown in both branches. The check only decides whether the game is also
      // paused.
      if (dispatcher.getSource() == this.shopButton) {
        dispatcher.propagate = false;
        this.shopPanel.setVisible(true);
        this.shopPanel.setInputEnabled(true);
        // Reading stars[starsLeft - 1] needs starsLeft to be at least 1 whenever the level-pass
        // overlay is visible. For example, if the overlay is visible, starsLeft is 2 and stars[1]
        // is hidden, the shop opens and the game is not paused.
        if ((this.cellGrid.isVisible()) && (!this.playScene.cellGrid.stars[(this.progressBar.starsLeft - 1)].isVisible())) {
          dispatcher.propagate = false;
        } else {
          // Pauses only a running game with no level-pass overlay, and only when there is no help
          // overlay or it is hidden.
          if ((!this.paused) && (!this.cellGrid.isVisible())) {
            if (this.blackoutOverlay == null) {
              pauseGame();
            } else if ((this.blackoutOverlay != null) && (!this.blackoutOverlay.isVisible())) {
              pauseGame();
            }
          }
          this.shopPanel.setVisible(true);
          this.shopPanel.setInputEnabled(true);
        }
      }
      else if (((this.blackoutOverlay == null) || (!this.blackoutOverlay.isVisible())) && ((this.shopPanel == null) || (!this.shopPanel.isVisible())))
      {
        if (dispatcher.getSource() == this.pauseToggle) {
          dispatcher.propagate = false;
          if (!this.paused)
            pauseGame();
        }
        else if (dispatcher.getSource() == this.resumePauseButton) {
          dispatcher.propagate = false;
          if (this.paused)
            resumeGame();
        }
        else if (dispatcher.getSource() == this.restartPauseButton) {
          dispatcher.propagate = false;
          // restartLevel resets timers, stars and the spawner, then resumes play.
          restartLevel();
          resumeGame();
        }
        else if (dispatcher.getSource() == this.menuPauseButton) {
          dispatcher.propagate = false;
          // Both menu buttons release SceneManager first and then fade to the loading scene, whose
          // listener switches with argument 2.
          SceneManager.release();
          GameApp.loadingScene.setListener(new SceneSwitcher(Objects.requireNonNull(GameApp.instance), 2));
          Engine.getInstance().setNextScene(new FadeOutScene(GameApp.loadingScene));
        } else if (dispatcher.getSource() == this.menuOverButton) {
          dispatcher.propagate = false;
          SceneManager.release();
          GameApp.loadingScene.setListener(new SceneSwitcher(Objects.requireNonNull(GameApp.instance), 2));
          Engine.getInstance().setNextScene(new FadeOutScene(GameApp.loadingScene));
        } else if (dispatcher.getSource() == this.reviveButton) {
          dispatcher.propagate = false;
          restartLevel();
          resumeGame();
        }
        else if (dispatcher.getSource() == this.soundToggle)
        {
          // Music and sound effects are switched together. winMusic is paused or started to match
          // the new setting.
          if (SoundManager.musicOn) {
            SoundManager.musicOn = false;
            SoundManager.soundOn = false;
            this.soundToggle.setImage(this.mouseCloseImage);
            if (GameApp.winMusic.isPlaying()) {
              GameApp.winMusic.pause();
              SoundManager.musicOn = false;
            }
          }
          else {
            SoundManager.musicOn = true;
            SoundManager.soundOn = true;
            this.soundToggle.setImage(this.mouseOpenImage);
            if (!GameApp.winMusic.isPlaying()) {
              GameApp.winMusic.start();
              SoundManager.musicOn = true;
            }
          }
        }
      }
    } else if (dispatcher.getType() == gameOverEvent) {
      dispatcher.propagate = false;
      // Shows the game-over panel. That method returns early if the panel is already up.
      showGameOverPanel();
    } else if (dispatcher.getType() == levelPassEvent) {
      dispatcher.propagate = false;
      // Only the first level-pass event acts while the overlay is hidden, so the win sound and
      // pause are not repeated.
      if (!this.cellGrid.isVisible()) {
        GameApp.soundManager.play(SoundId.WIN);
        if (GameApp.winMusic.isPlaying())
          GameApp.winMusic.pause();
        this.passPanelHelper.setInputEnabled(true);
        this.passPanelHelper.setVisible(true);
        // Starts the helper's timing from the current clock lapse and moves the pass scene to
        // (-800, -800) before the overlay is shown.
        this.passPanelHelper.startTime = this.passPanelHelper.clock.getLapseTime();
        this.passScene.setX(-800.0F);
        this.passScene.setY(-800.0F);
        this.cellGrid.setInputEnabled(true);
        this.cellGrid.setVisible(true);
        this.pauseToggle.setInputEnabled(false);
        this.pauseToggle.setVisible(false);
        this.enemySpawner.pause();
        SceneManager.pause();
      }
    } else if (dispatcher.getType() == reviveEvent) {
      dispatcher.propagate = false;
      // Halts play the same way pauseGame does, but shows the revive dialog instead of the pause
      // overlay.
      this.paused = true;
      this.enemySpawner.pause();
      this.timerBar.onCreate();
      SceneManager.pause();
      this.reviveDialog.setInputEnabled(true);
      this.reviveDialog.setVisible(true);
    }
  }

  @Override
  protected void onFinish()
  {
    super.onFinish();
    if (this.blackoutOverlay != null)
      this.blackoutOverlay.onFinish();
    // Each bitmap is released with this scene as owner and its field is set to null, so the null
    // checks in drawBackground skip it afterwards.
    Engine.getInstance().bitmapManager.release(this, this.groundImage);
    this.groundImage = null;
    Engine.getInstance().bitmapManager.release(this, this.backgroundImage);
    this.backgroundImage = null;
    Engine.getInstance().bitmapManager.release(this, this.passBlockImage);
    this.passBlockImage = null;
    Engine.getInstance().bitmapManager.release(this, this.pauseBlockImage);
    this.pauseBlockImage = null;
    Engine.getInstance().bitmapManager.release(this, this.gameOverImage);
    this.gameOverImage = null;
    Engine.getInstance().bitmapManager.release(this, this.restartImage);
    this.restartImage = null;
    Engine.getInstance().bitmapManager.release(this, this.restartsImage);
    this.restartsImage = null;
    Engine.getInstance().bitmapManager.release(this, this.pauseImage);
    this.pauseImage = null;
    Engine.getInstance().bitmapManager.release(this, this.pausesImage);
    this.pausesImage = null;
    Engine.getInstance().bitmapManager.release(this, this.menuImage);
    this.menuImage = null;
    Engine.getInstance().bitmapManager.release(this, this.menusImage);
    this.menusImage = null;
    Engine.getInstance().bitmapManager.release(this, this.nextImage);
    this.nextImage = null;
    Engine.getInstance().bitmapManager.release(this, this.nextsImage);
    this.nextsImage = null;
    Engine.getInstance().bitmapManager.release(this, this.gamePauseImage);
    this.gamePauseImage = null;
    Engine.getInstance().bitmapManager.release(this, this.gamePausesImage);
    this.gamePausesImage = null;
    Engine.getInstance().bitmapManager.release(this, this.mouseOpenImage);
    this.mouseOpenImage = null;
    Engine.getInstance().bitmapManager.release(this, this.mouseCloseImage);
    this.mouseCloseImage = null;
    Engine.getInstance().bitmapManager.release(this, this.shopImage);
    this.shopImage = null;
    Engine.getInstance().bitmapManager.release(this, this.shopsImage);
    this.shopsImage = null;
    // Sprites are destroyed rather than released through the bitmap manager.
    for (int i = 0; i < this.effectFrames.length; i++)
      if (this.effectFrames[i] != null) {
        this.effectFrames[i].destroy();
        this.effectFrames[i] = null;
      }
    this.effectFrames = null;
    // fogFrames exists only if a MOLES stage or effect loaded it.
    if (this.fogFrames != null) {
      for (int i = 0; i < this.fogFrames.length; i++) {
        Engine.getInstance().bitmapManager.release(this, this.fogFrames[i]);
        this.fogFrames[i] = null;
      }
      this.fogFrames = null;
    }
    // Child nodes are scheduled for destruction, not destroyed during this call.
    this.cellGrid.scheduleDestroy();
    this.gameRoot.scheduleDestroy();
    this.reviveDialog.scheduleDestroy();
    this.shopPanel.scheduleDestroy();
    this.buyCoinsDialog.scheduleDestroy();
    SceneManager.release();
  }

  @Override
  protected final void onPause()
  {
    super.onPause();
    // Starts winMusic again only when music is enabled and it is not already playing.
    if ((!GameApp.winMusic.isPlaying()) && (SoundManager.musicOn))
      GameApp.winMusic.start();
  }

  @Override
  protected final void onCreate()
  {
    super.onCreate();
    // Pauses winMusic if it is playing.
    if (GameApp.winMusic.isPlaying())
      GameApp.winMusic.pause();
  }

  public final void setHoleFree(int holeIndex)
  {
    // holeIndex must lie within the hole scene's holeFree array.
    this.enemySpawner.holeFree[holeIndex] = true;
  }

  public final void spawnNextMole(int slotIndex) {
    this.enemySpawner.spawnNextMole(slotIndex);
  }

  /**
   * Nothing changes once item slot 4 is marked used. effectId indexes effectFrames, so it must be
   * 0 to 5.
   */
  public final void applyEffect(int effectId)
  {
    if (this.hudText.itemUsed[4] == false) {
      this.itemSprite.setSprite(this.effectFrames[effectId]);
      // Fog is loaded and the moles are spawned only on the first MOLES effect. For example, a
      // second MOLES call finds fogFrames set and goes to setScene(fogFrames, MOLES).
      if ((effectId == SceneManager.MOLES) && (this.fogFrames == null)) {
        this.fogFrames = new Bitmap[2];
        for (int j = 0; j < 2; j++)
          this.fogFrames[j] = Engine.getInstance().bitmapManager.load(this, "effect/fog/wu" + j + ".png");

        MoleSprites.spawnAll(this.fogFrames);
      }
      else {
        SceneManager.setScene(this.fogFrames, effectId);
      }
    }
  }

  public void handleGameOver()
  {
    // Hides the pause overlay before posting, so the game-over panel does not open underneath it.
    this.mainScene.setVisible(false);
    this.mainScene.setInputEnabled(false);
    this.gameOverObserver.post(this);
    // The total stars and the item counts are saved after the event is posted.
    SaveData.getCurrent().setTotalScore(starCount);
    SaveData.getCurrent().setCoins(this.hudText.itemCounts);
    SaveData.save(RecordStorage.openOutput("players"));
  }

  public final void handleStageEvent(int itemIndex)
  {
    switch (itemIndex) {
    // Item 3 clears effects and resets the timer and star indicator. Item 4 releases SceneManager.
    // Other ids do nothing.
    case 3:
      Effect.releaseAll();
      this.timerBar.reset();
      this.progressBar.reset();
      break;
    case 4:
      SceneManager.release();
      break;
    default:
      break;
    }
  }

  public final void completeLevel()
  {
    // Posts level-pass before saving, so the pass overlay reacts to the current state.
    this.levelPassObserver.post(this);
    // Uses <=, so an equal score is rewritten. For example, a stored 2 with 3 stars left becomes
    // 3.
    if (SaveData.getCurrent().getBestScore(worldIndex, levelIndex) <= this.progressBar.starsLeft)
      SaveData.getCurrent().setBestScore(worldIndex, levelIndex, this.progressBar.starsLeft);

    // Level index 15 is treated as the last level, so it clears no next level.
    if (levelIndex < 15)
      SaveData.getCurrent().setCleared(worldIndex, levelIndex + 1);

    int[] s1bestscores = SaveData.getCurrent().getBestScores(0);
    int[] s2bestscores = SaveData.getCurrent().getBestScores(1);
    int[] s3bestscores = SaveData.getCurrent().getBestScores(2);

    int s1totalscores = 0;
    for (int j = 0; j < s1bestscores.length; j++) {
      s1totalscores += s1bestscores[j];
    }
    int s2totalscores = 0;
    for (int j = 0; j < s2bestscores.length; j++)
      s2totalscores += s2bestscores[j];
    // The totals add up across worlds: world 2's total includes world 1's, and world 3's includes
    // both.
    s2totalscores += s1totalscores;

    int s3totalscores = 0;
    for (int j = 0; j < s3bestscores.length; j++)
      s3totalscores += s3bestscores[j];
    s3totalscores += s2totalscores;

    // Thresholds are 40, 85 and 125 stars. For example, world sums of 42 and 45 give totals of 42
    // and 87, which unlock levels 1 and 2 but not 3.
    if ((!SaveData.getCurrent().isUnlocked(1)) && (s1totalscores >= 40))
      SaveData.getCurrent().unlockLevel(1);

    if ((!SaveData.getCurrent().isUnlocked(2)) && (s2totalscores >= 85))
      SaveData.getCurrent().unlockLevel(2);

    if ((!SaveData.getCurrent().isUnlocked(3)) && (s3totalscores >= 125))
      SaveData.getCurrent().unlockLevel(3);

    SaveData.getCurrent().setTotalScore(starCount);
    SaveData.getCurrent().setCoins(this.hudText.itemCounts);
    SaveData.save(RecordStorage.openOutput("players"));
  }

  public final void restartLevel()
  {
    // Music restarts from the beginning only when it is enabled and currently stopped.
    if ((SoundManager.musicOn) && (!GameApp.winMusic.isPlaying())) {
      GameApp.winMusic.seekTo(0);
      GameApp.winMusic.start();
    }
    Effect.releaseAll();
    this.hudText.reset();
    // Hides all three pass stars, so cellGrid.stars needs at least three entries.
    for (int j = 0; j < 3; j++)
      this.cellGrid.stars[j].setVisible(false);
    this.enemySpawner.resetLevel();
    this.timerBar.setInputEnabled(true);
    // The timer is restarted with the level's limit, and its clock is both started and resumed so
    // it runs even if it was paused.
    this.timerBar.start(timeLimit);
    this.timerBar.clock.start();
    this.timerBar.clock.resume();
    this.elapsedTime = 0L;
    this.progressBar.setInputEnabled(true);
    this.progressBar.reset();
    this.comboCount = 0;
    resumeGame();
    // Stage scenes are released before only the first stage id from the level list is applied
    // again. That happens only while item slot 4 is unused.
    SceneManager.release();
    if (!this.hudText.itemUsed[4])
      SceneManager.setScene(this.fogFrames, LevelConfig.levels[worldIndex][levelIndex][0][1][0]);
  }

  public final void requestRevive()
  {
    this.reviveObserver.post(this);
  }

  public final void finishLevel()
  {
    // Levels 0 to 2 always show the bonus board on the first clear, that is, when the best score
    // is 0. Otherwise the board needs three stars and GameUtil.isWithinLimit(roll). Every other
    // case calls completeLevel directly.
    int roll = GameUtil.randomInt(0, 100);
    if (this.bonusBoard == null) {
      completeLevel();
    }
    else {
      if ((levelIndex == 0) || (levelIndex == 1) || (levelIndex == 2)) {
        if ((this.bonusBoard != null) && (SaveData.getCurrent().getBestScore(worldIndex, levelIndex) == 0))
          this.bonusBoard.show();
        else if ((this.progressBar.starsLeft == 3) && (GameUtil.isWithinLimit(roll)) && (this.bonusBoard != null)) {
          this.bonusBoard.show();
        }
        else
          completeLevel();
      }
      else if ((this.progressBar.starsLeft == 3) && (GameUtil.isWithinLimit(roll)) && (this.bonusBoard != null)) {
        this.bonusBoard.show();
      }
      else
        completeLevel();
    }
  }

  public final void revealStar(int starIndex)
  {
    this.cellGrid.stars[starIndex].setVisible(true);
    // Spawns the effect at the next boss position, with starIndex + 1, only below starsLeft - 1.
    // For example, with starsLeft 3, star 0 spawns at position 1, star 1 at position 2, and star 2
    // spawns nothing.
    if (starIndex < this.progressBar.starsLeft - 1)
      Effect.spawn(this.effectSprite, Effect.MODE_BLOCK, starIndex + 1, Positions.bossPositions[(starIndex + 1)][0],
          Positions.bossPositions[(starIndex + 1)][1], 100, 200, 255, this.playScene);
  }

  public final void showGameOverPanel()
  {
    // The overlay's input flag stays on until resumeGame clears it, so repeated calls do nothing
    // in the meantime.
    if (!this.gameOverScene.isInputEnabled()) {
      GameApp.soundManager.play(SoundId.LOSE);
      if (GameApp.winMusic.isPlaying())
        GameApp.winMusic.pause();
      this.gameOverHelper.setInputEnabled(true);
      this.gameOverHelper.setVisible(true);
      // Starts the helper's timing from the current clock lapse and moves the game-over root to
      // (-800, -800) before the overlay is shown.
      this.gameOverHelper.startTime = this.gameOverHelper.clock.getLapseTime();
      this.gameOverRoot.setX(-800.0F);
      this.gameOverRoot.setY(-800.0F);
      this.gameOverScene.setInputEnabled(true);
      this.gameOverScene.setVisible(true);
      this.pauseToggle.setInputEnabled(false);
      this.pauseToggle.setVisible(false);
      this.enemySpawner.pause();
    }
  }

  @Override
  protected void onAttach()
  {
    super.onAttach();

    if (GameApp.menuMusic.isPlaying())
      GameApp.menuMusic.pause();

    // winMusic is created once and set to loop. Later attaches reuse the same player.
    if (GameApp.winMusic == null) {
      GameApp.winMusic = MediaPlayer.create(Engine.getInstance().getContext(), ixdavo.whacamole.appydmm.R.raw.gamescene);
      GameApp.winMusic.setLooping(true);
    }
    // Music is held back while a help overlay exists. The help overlay's handling decides when
    // play begins.
    if ((!GameApp.winMusic.isPlaying()) && (SoundManager.musicOn) && (this.blackoutOverlay == null)) {
      GameApp.winMusic.seekTo(0);
      GameApp.winMusic.start();
    }
  }

  @Override
  protected void onUpdate()
  {
    super.onUpdate();

    // world 0, level 4 offers the shop once unless the card was already bought
    if ((Shop.hardCardBought || (levelIndex != 3) || (worldIndex != 0) || (this.tutorialShown))) {
      // Runs once per scene: it resumes SceneManager, restarts the spawner, reapplies the time
      // limit and starts the clock.
      if (!this.timerStarted) {
        SceneManager.resume();
        this.enemySpawner.restart();
        this.timerBar.setLimit(timeLimit);
        this.timerStarted = true;
        this.timerBar.clock.start();
      }
      // Latches the game-over state so it is recorded only once, until resumeGame clears it.
      if ((this.enemySpawner.getState() == GameState.GameOver) && (!this.gameOverFlag))
        this.gameOverFlag = true;
    } else {
      // The start block above then waits for the next update, when tutorialShown lets the
      // condition pass.
      this.tutorialShown = true;
      Shop.startPurchase(4);
    }
  }
}
