/*
 * Runs a nine-hole whack-a-mole board: onStart reads the current level's tables from LevelConfig,
 * loads sprites and places one hole image per slot, then onUpdate spawns moles into free holes as
 * the session timer advances. The moles array and holeFree flags together track slot occupancy;
 * each spawn path fills both, while releaseHole clears both and removes the mole. Mode 0 spawns a
 * weighted random number of random moles each phase interval; modes 1 and 2 run a staged cycle
 * through runStage, in which a boss sits in hole 4 and the other moles must be hit in spawnOrder.
 * Hits arrive through onMoleHit, and onFinish releases bitmaps, sprites and any remaining moles.
 */
package ixdavo.whacamole.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Vector;

import ixdavo.whacamole.effect.Effect;
import ixdavo.whacamole.layout.Positions;
import ixdavo.whacamole.scene.SceneManager;
import org.aldatro.engine.Engine;
import org.aldatro.core.widget.ImageNode;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.engine.anim.Sprite;
import org.aldatro.engine.anim.SpriteManager;
import org.aldatro.util.RandomUtil;

/**
 * 9个坑位的游戏
 */
public final class HoleGameScene extends AnimatedNode {

    public PlayScene session;
    /**
     * Level table row [0][0]; each entry selects the sprite set for one row of moleFrames, and
     * values 1, 8 and 9 also make onStart load the hurt or boss effect.
     */
    private int[] holeTypes;
    /**
     * Level table [1]; entry i's first value is the timer value at which phase i begins, compared
     * against timerBar.elapsed in updatePhase.
     */
    private int[][] phaseTimes;
    /**
     * Level table [4]: per phase, the stateDuration given to new moles for each speed level; the
     * last column is the one createMole uses.
     */
    private int[][] phaseDurations;
    /**
     * Level table [6]: per phase, the candidate numbers of moles to spawn in one wave.
     */
    private int[][] phaseSpawnCounts;
    /**
     * Level table [7]: per phase, weights matching phaseSpawnCounts, summed cumulatively and
     * compared with a random roll.
     */
    private int[][] phaseSpawnWeights;
    /**
     * Level table [2]: per phase, MouseType ordinals indexed by speed level.
     */
    private int[][] spawnRates;
    public int hitCount;
    /**
     * Level table [3]: per phase, weights that choose the speed level in createRandomMole.
     */
    private int[][] spawnRateRands;
    /**
     * Level table [5]: per phase, the wait between spawn waves, copied into phaseDuration.
     */
    private int[][] phaseIntervals;
    /**
     * Level table [8]: per phase, the sprite id prepared when updatePhase runs.
     */
    private int[][] phaseResourceIds;
    /**
     * One row per holeTypes entry with nine frames each; the row index doubles as the speed level
     * in createRandomMole, and createMole always takes the last row.
     */
    Sprite[][] moleFrames;
    public Mouse[] moles;// 9个坑
    public ImageNode[] holeSprites;
    /**
     * Index into spawnOrder of the mole that must be hit next in modes 1 and 2; a wrong hit sets
     * it back to 0.
     */
    public int sequenceIndex;
    /**
     * Starts empty so the loops over it in runStage and drawOverlay do nothing before the first
     * stage is set up.
     */
    public int[] spawnOrder = new int[0];
    boolean moleReleased;
    public boolean inputEnabled;
    public int activeMoleCount;
    public int spawnBatchSize;
    /**
     * Counts consecutive spawn rolls below 60 in updatePhase; it resets on any roll of 60 or more
     * and when the fifth low roll forces 90.
     */
    public int idleRoundCount;
    public boolean firstRun;
    private Bitmap holeBitmap;
    public int mode;
    /**
     * Mode 0 spawns only while occupied holes (9 minus free ones) stay below this; since a spawn
     * also needs a free hole, occupied is at most 8, so the value 9 never limits on its own.
     */
    public static int maxActiveMoles = 9;
    /**
     * Step of the staged cycle for modes 1 and 2: 0 picks holes and spawns the boss, 3 brings up
     * the sequence, 4 waits for it to clear; runStage ignores other values.
     */
    public int subState;
    public GameState state;
    public Sprite bottomBar;
    public Sprite hitEffect;
    public Sprite missEffect;
    /**
     * Timer value at which the current wait began; onUpdate acts once elapsed minus this exceeds
     * phaseDuration.
     */
    private long phaseStartTime;
    private long phaseDuration;
    private int phaseIndex;
    /**
     * Static, so the last value chosen by any instance stays; mode 0 tries to spawn this many
     * moles per wave.
     */
    public static int spawnCount = 2;
    public Sprite hurtEffect;
    public Sprite bossEffect;
    public GameState lastState;
    /**
     * In modes 1 and 2 counts remaining rounds: one is lost when the last hole of spawnOrder is
     * hit, and at 0 the level finishes once the board and boss are gone.
     */
    public int lives;
    public int initialLives;
    /**
     * A hole can be marked not free while moles[i] is null, as hurtNeighbors does for empty holes,
     * so every spawner checks both before using a slot.
     */
    public boolean[] holeFree;
    Rect touchRect = new Rect();
    Rect dirtyRect = new Rect();
    /**
     * Only records the session and mode; level data and sprites load later in onStart from
     * PlayScene's static world and level indexes.
     */
    public HoleGameScene(PlayScene playScene, int modeIndex) {
        state = GameState.Unstart;
        firstRun = true;
        spawnBatchSize = 3;
        inputEnabled = true;
        moleReleased = true;
        session = playScene;
        mode = modeIndex;
    }

    /**
     * Advances the staged cycle of modes 1 and 2 by one step each time onUpdate finds the current
     * wait expired.
     */
    private void runStage() {
        int minHoles;
        switch (subState) {
            default:
                break;

            case 0:
                firstRun = false;
                // Entry [0][4] gives the minimum and maximum number of non-boss holes used in one
                // round.
                minHoles = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][0][4][0];
                int maxHoles = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][0][4][1];
                // 除中间的4号坑(boss位)外的所有坑位
                int[] nonBossHoles = new int[] { 0, 1, 2, 3, 5, 6, 7, 8 };
                // Takes a random count between the two limits of the eight outer holes and
                // shuffles them; the result is the order in which they must be hit.
                int[] pickedHoles = GameUtil.pickRandom(nonBossHoles, GameUtil
                        .randomInt(minHoles, maxHoles));
                spawnOrder = new int[pickedHoles.length];
                spawnOrder = GameUtil.shuffled(pickedHoles);
                // Entry [0][2][0] equal to 1 picks MouseBoss1; any other value picks MouseBoss2.
                if (LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][0][2][0] == 1) {
                    spawnBoss(MouseType.MouseBoss1);
                } else {
                    spawnBoss(MouseType.MouseBoss2);
                }
                // Step 1 has no case, so runStage idles until subState becomes 3, as spawnNextMole
                // sets it once its index passes the end of spawnOrder.
                subState = 1;
                break;
            case 3:
                // Sets phaseIndex first so createRandomMole and phaseDurations below read the
                // current phase.
                updatePhase();
                for (int i = 0; i < spawnOrder.length; i++) {
                    int holeIndex = spawnOrder[i];
                    Mouse mole = createRandomMole();

                    mole.setX(holeSprites[holeIndex].getX());
                    mole.setY(holeSprites[holeIndex].getY());
                    mole.setAnchor(3);
                    moles[holeIndex] = mole;
                    moles[holeIndex].setState(MouseState.up);
                    moles[holeIndex].slot = holeIndex;
                    // Replaces the per-speed duration set by createRandomMole with column 0 of the
                    // phase.
                    moles[holeIndex].stateDuration = phaseDurations[phaseIndex][0];
                    this.addChild(mole);
                    activeMoleCount++;
                    holeFree[holeIndex] = false;
                    GameApp.soundManager.play(SoundId.MONS_SHOW);
                    phaseStartTime = session.timerBar.elapsed;
                    {
                        int id = 70;
                        SpriteManager.prepare(id);
                    }
                }
                // With the whole sequence up, step 4 waits 2000 timer units before each check that
                // it has cleared.
                subState = 4;
                phaseStartTime = session.timerBar.elapsed;
                phaseDuration = 2000;
                break;

            case 4:
                // 检讨所有物体是否有除boss外全部已经隐藏
                boolean allMolesHidden = true;
                // Hole 4 is never in spawnOrder, so the boss does not keep this check from
                // passing.
                for (int i = 0; i < spawnOrder.length; i++) {
                    if (moles[spawnOrder[i]] != null) {
                        allMolesHidden = false;
                    }
                }

                if (allMolesHidden) {
                    // With no lives left the level ends only after the boss has gone too; until
                    // then the boss is sent down and, since phaseStartTime is not moved, this
                    // check repeats on each later update.
                    if (lives <= 0) {
                        if (moles[4] == null) {
                            session.finishLevel();
                            setInputEnabled(false);
                            return;
                        } else {
                            if (moles[4].state != MouseState.down) {
                                moles[4].setState(MouseState.down);
                            }
                            return;
                        }
                    } else {
                        // Lives remain: back to step 0 after 500 units for a new random sequence,
                        // while the surviving boss stays because spawnBoss only fills a free hole
                        // 4.
                        subState = 0;
                        phaseStartTime = session.timerBar.elapsed;
                        phaseDuration = 500;
                        sequenceIndex = 0;
                    }
                }
                break;
        }
    }

    private void updatePhase() {
        long elapsed = session.timerBar.elapsed;
        // Phase i-1 is chosen when elapsed lies in [phaseTimes[i-1][0], phaseTimes[i][0]); with
        // times 0, 10000, 20000 and elapsed 25000 nothing matches and phaseIndex keeps its
        // previous value.
        for (int i = 1; i < phaseTimes.length; i++) {
            if (elapsed >= phaseTimes[i - 1][0] && elapsed < phaseTimes[i][0]) {
                phaseIndex = i - 1;
            }
        }

        phaseDuration = phaseIntervals[phaseIndex][0];

        int[] spawnCounts = phaseSpawnCounts[phaseIndex];
        int[] spawnWeights = phaseSpawnWeights[phaseIndex];
        if (spawnCounts.length == 1) {
            spawnCount = spawnCounts[0];
        } else {
            int spawnRnd = GameUtil.randomInt(0, 100);
            // 连续5次低于60时强制取90
            if (spawnRnd < 60) {
                idleRoundCount++;
                if (idleRoundCount >= 5) {
                    spawnRnd = 90;
                    idleRoundCount = 0;
                }
            } else {
                idleRoundCount = 0;
            }

            // Cumulative pick: with counts {1,2,3} and weights {60,30,10}, a roll of 75 misses
            // [0,60) at i=0, then at i=1 lastSum=60, weightSum=90 and 75 falls inside, giving 2;
            // the forced roll of 90 lands in [90,100) and gives 3.
            int weightSum = 0;
            int lastSum = 0;
            for (int i = 0; i < spawnCounts.length; i++) {
                if (i > 0) {
                    lastSum += spawnWeights[i - 1];
                }
                weightSum += spawnWeights[i];
                if (spawnRnd >= lastSum && spawnRnd < weightSum) {
                    spawnCount = spawnCounts[i];
                    break;
                } else {
                    // On a miss spawnCount holds the previous entry, so a roll beyond the total
                    // weight ends on the second-to-last count.
                    if (i > 0) {
                        spawnCount = spawnCounts[i - 1];
                        continue;
                    }
                }
            }
        }
        {
            int id = phaseResourceIds[phaseIndex][0];
            SpriteManager.prepare(id);
        }
    }

    /**
     * Picks a speed level with spawnRateRands weights, maps it through spawnRates to a MouseType
     * ordinal, and builds the mole from that level's frame row and duration.
     */
    private Mouse createRandomMole() {
        int speedLevel = 0;
        {
            MouseType[] mouseTypeValues = MouseType.values();

            if (spawnRates[phaseIndex].length == 1) {
                speedLevel = 0;
            } else {
                int roll = GameUtil.randomInt(0, 100);
                int index = 0;
                int cumulativeSum = 0;
                for (int j = 0; j < spawnRates[phaseIndex].length; j++) {
                    if (j > 0) {
                        index += spawnRateRands[phaseIndex][j - 1];
                    }
                    cumulativeSum += spawnRateRands[phaseIndex][j];
                    if (roll >= index && roll < cumulativeSum) {
                        speedLevel = j;
                        break;
                    } else {
                        // A roll beyond every weight leaves the second-to-last level, the same way
                        // updatePhase picks its count.
                        speedLevel = j - 1;
                    }
                }
            }

            // speedLevel indexes both spawnRates and moleFrames, so it has to stay below
            // holeTypes.length for the frame lookup.
            MouseType mouseType = mouseTypeValues[spawnRates[phaseIndex][speedLevel]];
            Mouse mole = Mouse.create(mouseType, moleFrames[speedLevel]);
            mole.stateDuration = phaseDurations[phaseIndex][speedLevel];
            return mole;
        }

    }

    /**
     * Has to run before any spawn: it sizes holeFree, moles and moleFrames and caches level tables
     * [1] to [8] by the static world and level indexes.
     */
    @Override
    protected final void onStart() {
        super.onStart();

        holeFree = new boolean[] { true, true, true, true, true, true, true, true, true };

        // Entry [0][3][0] is the starting lives; initialLives keeps it for resetLevel.
        lives = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][0][3][0];
        initialLives = lives;
        holeTypes = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][0][0];

        this.phaseTimes = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][1];
        spawnRates = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][2];
        spawnRateRands = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][3];
        phaseDurations = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][4];
        phaseIntervals = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][5];
        phaseSpawnCounts = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][6];
        phaseSpawnWeights = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][7];
        phaseResourceIds = LevelConfig.levels[PlayScene.worldIndex][PlayScene.levelIndex][8];
        // -----------------地鼠------------------------
        moleFrames = new Sprite[holeTypes.length][9];
        for (int i = 0; i < moleFrames.length; i++) {
            for (int j = 0; j < moleFrames[i].length; j++) {

                moleFrames[i][j] = SpriteManager.load(holeTypes[i], j);
            }
        }

        holeBitmap = Engine.getInstance().bitmapManager.load(this, "gamerun/hole" + PlayScene.worldIndex + ".png");
        // ---------------------受伤--------------------
        for (int i = 0; i < holeTypes.length; i++) {
            if (holeTypes[i] == 1) {
                this.hurtEffect = SpriteManager.load(25, 0);
            }
        }
        // --------------------------------------
        // 被锤时的效果
        bottomBar = SpriteManager.load(23, 0);
        hitEffect = SpriteManager.load(23, 1);
        missEffect = SpriteManager.load(24, 0);
        // ---------------------boss--------------------
        for (int i = 0; i < holeTypes.length; i++) {
            if (holeTypes[i] == 9) {
                this.bossEffect = SpriteManager.load(27, 0);
            } else if (holeTypes[i] == 8) {
                this.bossEffect = SpriteManager.load(27, 0);
            }
        }
        // --------------------------------------

        moles = new Mouse[9];
        holeSprites = new ImageNode[9];

        // Hole i sits at Positions.holePositions[i] with anchor 3, the anchor every spawned mole
        // also uses so it lines up with its hole.
        for (int i = 0; i < 9; i++) {
            holeSprites[i] = new ImageNode();

            holeSprites[i].setImage(holeBitmap);
            holeSprites[i].enableAutoSize();
            holeSprites[i].setX(Positions.holePositions[i][0]);
            holeSprites[i].setY(Positions.holePositions[i][1]);
            holeSprites[i].setAnchor(3);

            addChild(holeSprites[i]);
        }
    }

    /**
     * Steps through the sequence holes one by one: while a next entry exists it plays the sound
     * and spawns bossEffect at that hole, passing slotIndex+1 on to the effect; past the end it
     * moves the stage to step 3 and stands the boss. With three holes, calls with 0 and 1 reach
     * spawnOrder[1] and [2], and a call with 2 switches to step 3.
     */
    public final void spawnNextMole(int slotIndex) {
        if ((slotIndex + 1) < spawnOrder.length) {
            GameApp.soundManager.play(SoundId.ZHAOHUAN);
            int x = (int) holeSprites[spawnOrder[slotIndex + 1]].getX();
            int y = (int) holeSprites[spawnOrder[slotIndex + 1]].getY();
            Effect.spawn(bossEffect, Effect.MODE_KILL, slotIndex + 1, x, y, 0, 0, 0, session);
        } else {
            subState = 3;
            if (moles[4] != null) {
                moles[4].setState(MouseState.stand);
            }
        }
    }

    /**
     * Needs moles[holeIndex] non-null. In mode 0 a miss adds to missCount unless the player has
     * revived, and any miss plays the sound and shows missEffect before the mole is removed,
     * destroyed and its slot freed.
     */
    public final void releaseHole(int holeIndex, boolean isMiss) {
        if (isMiss) {
            if (mode == 0) {
                if (!session.reviveDialog.revived) {
                    session.progressBar.missCount++;
                }
            }

            GameApp.soundManager.play(SoundId.MISS);

            // The position is read here because the slot is nulled further down.
            int x = (int) moles[holeIndex].getX();
            int y = (int) moles[holeIndex].getY();

            Effect.spawn(missEffect, Effect.MODE_FADE, -1, x, y, 50, 700, 500, GameApp.playScene);
        }
        holeFree[holeIndex] = true;
        this.removeChild(moles[holeIndex]);
        moles[holeIndex].scheduleDestroy();
        moles[holeIndex] = null;
        activeMoleCount--;
    }

    public final void onMoleHit(Mouse mole) {

        // Bosses ignore hits.
        if (mole.getMouseType() == MouseType.MouseBoss1 || mole.getMouseType() == MouseType.MouseBoss2) {
            return;
        }
        int slotIndex = mole.slot;
        {
            if (mode != 0) {
                // An out-of-order hit sends every sequence mole still up down, restarts the
                // sequence at 0 and counts a miss.
                if (mole.slot != spawnOrder[sequenceIndex]) {
                    for (int i = 0; i < spawnOrder.length; i++) {
                        if (moles[spawnOrder[i]] != null) {
                            if (moles[spawnOrder[i]].state != MouseState.down) {
                                moles[spawnOrder[i]].setState(MouseState.down);
                            }
                        }
                    }
                    sequenceIndex = 0;
                    session.progressBar.missCount++;
                    return;
                }

                sequenceIndex++;
                moles[slotIndex].setState(MouseState.die);
                GameApp.soundManager.play(SoundId.PICK_MONEY);

                // Hitting the final hole of the sequence costs a life; runStage then starts a new
                // round or ends the level.
                if (mole.slot == spawnOrder[spawnOrder.length - 1]) {
                    lives--;
                }

            } else {

                // While item 0 is not in use, Mousefensheng and Mouseshuangji types take a first
                // hit into hurt2 instead of dying; Dici types count as a miss unless item 2 is in
                // use.
                mole.active = true;
                if (!session.hudText.itemUsed[0]
                        && (this.moles[slotIndex].getMouseType() == MouseType.Mousefensheng || this.moles[slotIndex]
                                .getMouseType() == MouseType.Mousefensheng2)
                        && this.moles[slotIndex].state != MouseState.hurt2) {
                    GameApp.soundManager.play(SoundId.MONS_DIVIDE);
                    moles[slotIndex].setState(MouseState.hurt2);
                } else if (!session.hudText.itemUsed[0]
                        && (this.moles[slotIndex].getMouseType() == MouseType.Mouseshuangji || this.moles[slotIndex]
                                .getMouseType() == MouseType.Mouseshuangji2)
                        && moles[slotIndex].state != MouseState.hurt2) {
                    GameApp.soundManager.play(SoundId.MONS_DIVIDE);
                    moles[slotIndex].setState(MouseState.hurt2);
                } else if (this.moles[slotIndex].getMouseType() == MouseType.MouseDici
                        || this.moles[slotIndex].getMouseType() == MouseType.MouseDicibeiyong
                        || this.moles[slotIndex].getMouseType() == MouseType.MouseDici2) {
                    GameApp.soundManager.play(SoundId.MISS);
                    if (!session.hudText.itemUsed[2]) {
                        releaseHole(slotIndex, true);
                    } else {
                        releaseHole(slotIndex, false);
                    }
                } else {
                    // Only a plain kill raises hitCount.
                    hitCount++;
                    moles[slotIndex].setState(MouseState.die);
                    GameApp.soundManager.play(SoundId.PICK_MONEY);
                    if (this.moles[slotIndex].getMouseType() != MouseType.Mouseshuangji
                            && this.moles[slotIndex].getMouseType() != MouseType.Mouseshuangji2) {
                        int x = (int) moles[slotIndex].getX();
                        int y = (int) moles[slotIndex].getY();

                        Effect.spawn(hitEffect, Effect.MODE_MOVE, 1, x, y, 50, 750, 500,
                                GameApp.playScene);
                    } else {

                        // Mouseshuangji types get two hit effects, offset 10 to each side.
                        Effect.spawn(hitEffect, Effect.MODE_MOVE, 1, (int) moles[slotIndex]
                                .getX() - 10, (int) moles[slotIndex].getY(), 50, 750, 500,
                                GameApp.playScene);

                        Effect.spawn(hitEffect, Effect.MODE_MOVE, 1, (int) moles[slotIndex]
                                .getX() + 10, (int) moles[slotIndex].getY(), 50, 750, 500,
                                GameApp.playScene);
                    }
                }
            }
        }
    }

    @Override
    protected final boolean onTouchDown(MotionEvent event) {
        boolean mHandled = super.onTouchDown(event);
        if (mHandled) {
            return true;
        }
        return false;
    }

    /**
     * New arrays clear slot tracking and hitCount resets; Begin becomes Playing on the next
     * update.
     */
    public final void restart() {
        moles = new Mouse[9];
        holeFree = new boolean[] { true, true, true, true, true, true, true, true, true };

        state = GameState.Begin;
        phaseStartTime = session.timerBar.elapsed;
        updatePhase();
        hitCount = 0;
    }

    /**
     * bottomBar, hitEffect and missEffect are always loaded by onStart, so they are destroyed
     * without null checks, unlike hurtEffect and bossEffect.
     */
    @Override
    protected final void onFinish() {
        super.onFinish();
        Engine.getInstance().bitmapManager.release(this, holeBitmap);
        holeBitmap = null;
        bottomBar.destroy();
        bottomBar = null;
        hitEffect.destroy();
        hitEffect = null;
        missEffect.destroy();
        missEffect = null;

        // ---------------------hurt--------------------
        if (hurtEffect != null) {
            hurtEffect.destroy();
            hurtEffect = null;
        }

        if (bossEffect != null) {
            bossEffect.destroy();
            bossEffect = null;
        }

        // --------------------------------------

        for (int i = 0; i < moleFrames.length; i++) {
            for (int j = 0; j < moleFrames[i].length; j++) {
                moleFrames[i][j].destroy();
                moleFrames[i][j] = null;
            }
            moleFrames[i] = null;
        }
        moleFrames = null;

        // Remaining moles go through releaseHole with isMiss false, so teardown neither counts nor
        // shows misses.
        for (int i = 0; i < 9; i++) {

            if (moles[i] != null) {
                releaseHole(i, false);
            }

            moles[i] = null;
        }
        moles = null;
    }

    public final void applyEffect(int effectId) {
        session.applyEffect(effectId);
    }

    /**
     * After the bottom bar and star count, with item 1 in use in modes 1 and 2, each sequence mole
     * still up is labelled with its 1-based hit order; spawnOrder {5,1,7} with sequenceIndex 1
     * puts 2 on hole 1 and 3 on hole 7.
     */
    @Override
    protected final void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);
        bottomBar.drawFrame(canvas, paint, 0, 50, 750);

        NumberRenderer
                .drawNumber(canvas, paint, NumberRenderer.normalNumberSheet,
                        String.valueOf(PlayScene.starCount), 80.0F, 735.0F, 0);
        if (session.hudText.itemUsed[1] && mode != 0) {
            for (int i = sequenceIndex; i < spawnOrder.length; i++) {
                if (moles[spawnOrder[i]] != null) {
                    NumberRenderer.drawNumber(canvas, paint, NumberRenderer.appNumberSheet,
                            String.valueOf(i + 1), moles[spawnOrder[i]].getX(), moles[spawnOrder[i]
                            ].getY(), 33);
                }
            }
        }
        SceneManager.draw(canvas, paint);
    }

    public final void onMoleDismissed(Mouse mole) {

        moleReleased = true;
        mole.active = false;
        inputEnabled = true;
    }

    @Override
    protected final boolean onTouchMove(MotionEvent event) {
        boolean mHandled = super.onTouchMove(event);
        if (mHandled) {
            return true;
        }
        return false;
    }

    /**
     * Releases each mole without counting misses, frees all holes and returns to Begin; modes 1
     * and 2 also get lives back and restart at step 0.
     */
    public final void resetLevel() {
        for (int i = 0; i < moles.length; i++) {

            if (moles[i] != null) {
                this.releaseHole(i, false);
            }
            holeFree[i] = true;
        }

        state = GameState.Begin;
        phaseStartTime = session.timerBar.elapsed;
        hitCount = 0;
        firstRun = false;
        // Ends at 0, overriding the assignment above, so the first wait runs out as soon as
        // elapsed exceeds phaseDuration.
        phaseStartTime = 0;
        if (mode != 0) {
            subState = 0;
            lives = initialLives;
        }
        setInputEnabled(true);
    }

    @Override
    protected final void onAttach() {
        super.onAttach();
    }

    /**
     * The parent's hole is still occupied while slots are picked, so a follower never lands on it;
     * with fewer than two free holes fewer followers appear, and the parent is released without a
     * miss afterwards.
     */
    public final void spawnFollowers(Mouse mole) {
        byte followers = 2;
        {
            int i = 0;
            while (i < followers) {
                Vector<Integer> freeSlots = new Vector<Integer>();
                {
                    for (int j = 0; j < 9; j++) {
                        if (moles[j] == null && holeFree[j]) {
                            freeSlots.add(j);
                        }
                    }
                }
                if (freeSlots.size() > 0) {
                    int slotIndex = freeSlots.elementAt(RandomUtil.nextInt(freeSlots.size()));
                    Mouse follower = createMole(MouseType.MouseFenshengxiao);

                    follower.setX(holeSprites[slotIndex].getX());
                    follower.setY(holeSprites[slotIndex].getY());
                    follower.setAnchor(3);
                    moles[slotIndex] = follower;
                    moles[slotIndex].setState(MouseState.up);
                    moles[slotIndex].slot = slotIndex;
                    this.addChild(follower);
                    activeMoleCount++;
                    holeFree[slotIndex] = false;
                    GameApp.soundManager.play(SoundId.MONS_SHOW);

                }
                i++;
            }

            releaseHole(mole.slot, false);
        }
    }

    /**
     * Used for bosses and followers: last frame row and last duration column of the current phase.
     */
    private Mouse createMole(MouseType mouseType) {
        Mouse mole = Mouse.create(mouseType, moleFrames[moleFrames.length - 1]);
        mole.stateDuration = phaseDurations[phaseIndex][phaseDurations[phaseIndex].length - 1];
        return mole;
    }

    @Override
    protected final boolean onTouchRelease(MotionEvent event) {
        inputEnabled = true;
        return false;
    }

    @Override
    protected final void onUpdate() {

        super.onUpdate();
        // Keeps the state from before this update's changes.
        this.lastState = state;

        switch (state) {

            default:
                break;

            case Begin:
                state = GameState.Playing;

                break;
            case Playing:
                if (mode == 0) {
                    // Mode 0 wave: once the interval runs out, refresh the phase and try
                    // spawnCount times to fill a random free hole.
                    if (session.timerBar.elapsed - phaseStartTime > phaseDuration) {
                        updatePhase();

                        for (int i = 0; i < spawnCount; i++) {

                            Vector<Integer> freeSlots = new Vector<Integer>();
                            {
                                for (int j = 0; j < 9; j++) {
                                    if (moles[j] == null && holeFree[j]) {
                                        freeSlots.add(j);
                                    }
                                }
                            }
                            if (freeSlots.size() > 0
                                    && (9 - freeSlots.size()) < maxActiveMoles) {

                                int slotIndex = freeSlots.elementAt(RandomUtil
                                        .nextInt(freeSlots.size()));
                                Mouse mole = createRandomMole();

                                mole.setX(holeSprites[slotIndex].getX());
                                mole.setY(holeSprites[slotIndex].getY());
                                mole.setAnchor(3);
                                moles[slotIndex] = mole;
                                moles[slotIndex].setState(MouseState.up);
                                moles[slotIndex].slot = slotIndex;
                                this.addChild(mole);
                                activeMoleCount++;
                                holeFree[slotIndex] = false;

                                GameApp.soundManager.play(SoundId.MONS_SHOW);
                            }
                        }
                        // The next interval starts after every spawn of this wave.
                        phaseStartTime = session.timerBar.elapsed;
                        {
                            int id = 70;
                            SpriteManager.prepare(id);
                        }
                    }
                } else if (mode == 2 || mode == 1) {
                    if (session.timerBar.elapsed - phaseStartTime > phaseDuration) {
                        runStage();
                    }
                }
                break;
        }
    }

    /**
     * 波及被击中坑位所在的三个一组的坑位
     */
    public final void hurtNeighbors(Mouse hurtMole) {
        int slot = hurtMole.slot;
        // Empty holes in the hit group get hurtEffect and stay not free with no mole, which keeps
        // spawners off them; the explosion sound plays once per hole, three times per group, and
        // slots outside 0 to 8 do nothing.
        if (slot >= 0 && slot <= 2) {
            for (int j = 0; j <= 2; j++) {
                GameApp.soundManager.play(SoundId.BAOZHA);
                if (moles[j] != null) {
                    moles[j].setState(MouseState.hurt1);
                } else {
                    holeFree[j] = false;

                    int x = Positions.holePositions[j][0];
                    int y = Positions.holePositions[j][1];

                    Effect.spawn(hurtEffect, Effect.MODE_HIT, j, x, y, 0, 0, 220,
                            GameApp.playScene);

                }
            }
        }
        if (slot >= 3 && slot <= 5) {
            for (int j = 3; j <= 5; j++) {
                GameApp.soundManager.play(SoundId.BAOZHA);
                if (moles[j] != null) {
                    moles[j].setState(MouseState.hurt1);
                } else {
                    holeFree[j] = false;

                    int x = Positions.holePositions[j][0];
                    int y = Positions.holePositions[j][1];

                    Effect.spawn(hurtEffect, Effect.MODE_HIT, j, x, y, 0, 0, 220,
                            GameApp.playScene);

                }
            }
        }
        if (slot >= 6 && slot <= 8) {

            for (int j = 6; j <= 8; j++) {
                GameApp.soundManager.play(SoundId.BAOZHA);
                if (moles[j] != null) {

                    moles[j].setState(MouseState.hurt1);
                } else {
                    holeFree[j] = false;

                    int x = Positions.holePositions[j][0];
                    int y = Positions.holePositions[j][1];

                    Effect.spawn(hurtEffect, Effect.MODE_HIT, j, x, y, 0, 0, 220,
                            GameApp.playScene);
                }
            }

        }
    }

    public final GameState getState() {
        return state;
    }

    public final void pause() {
        for (int i = 0; i < moles.length; i++) {
            if (moles[i] != null) {
                moles[i].pause();
            }
        }

        state = GameState.Pause;
    }

    public final void resume() {
        for (int i = 0; i < moles.length; i++) {
            if (moles[i] != null) {
                moles[i].resume();
            }
        }
        state = GameState.Playing;
        // The next wave waits a full phaseDuration counted from the resume.
        phaseStartTime = session.timerBar.elapsed;
    }

    private void spawnBoss(MouseType mouseType) {
        // A taken hole 4 keeps its current boss; a new boss's stateDuration is fixed at 1000
        // whatever the level table says.
        if (holeFree[4]) {
            holeFree[4] = false;
            Mouse mole = createMole(mouseType);

            mole.setX(holeSprites[4].getX());
            mole.setY(holeSprites[4].getY());
            mole.setAnchor(3);
            moles[4] = mole;
            moles[4].setState(MouseState.up);
            moles[4].slot = 4;
            mole.stateDuration = 1000;
            this.addChild(mole);

            GameApp.soundManager.play(SoundId.MONS_SHOW);
        }

    }
}
