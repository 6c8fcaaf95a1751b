/*
 * Keeps a fixed pool of 50 reusable animated effects that the play scene spawns and draws each
 * frame. spawn claims a free slot, resets its animator and precomputes a cubic path of points from
 * source to target. drawAll advances every active effect according to its mode and, when one ends,
 * calls back into the last PlayScene passed to spawn. All state is static, so effects share one
 * clock, one Paint and one scene reference.
 */
package ixdavo.whacamole.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import ixdavo.whacamole.game.PlayScene;

import org.aldatro.engine.Clock;
import org.aldatro.engine.effect.ScreenFade;
import org.aldatro.engine.anim.Animator;
import org.aldatro.engine.anim.Sprite;

public final class Effect {
static Paint paint = new Paint();
static Clock clock;
static boolean paused;
public int step;
public static int MODE_MOVE;
public static int MODE_FADE;
public static int MODE_HIT;
public static int MODE_BLOCK;
public static int MODE_KILL;
Animator drawable;
boolean active;
boolean started;
float x;
float y;
float targetX;
float targetY;
float velocityX;
float velocityY;
int pathLength;
int position;
Point[] path;
int spawnSlot;
int hitSlot;
int special;
int bonusType;
int mode;
long startTime;
public long pausedTime;
int alpha;
boolean locked;
static Effect[] pool;
static PlayScene playScene;

static {
	
	clock = Clock.create();
	clock.start();
	
	// Effect modes
	MODE_MOVE = 0;
	MODE_FADE = 1;
	MODE_HIT = 2;
	MODE_BLOCK = 3;
	MODE_KILL = 4;
	
	pool = new Effect[50];
	for(int i = 0; i < pool.length; i++){
		pool[i]= new Effect();
	}
}

private Effect(){
	this.spawnSlot = -1;
	this.hitSlot = -1;
	this.special = -1;
	this.bonusType = -1;
	
	drawable = new Animator();
	
}


public static void releaseAll(){
	for(int i = 0; i < pool.length; i++){
		if(pool[i]!=null){
			pool[i].active = false;
		}
	}
}

public static void drawAll(Canvas canvas){
	if(paused){
		return;
	}
	
	for(int i = 0; i < pool.length; i++){
		if(!pool[i].active)
			continue;
		Effect effect = pool[i];
		
		if(effect.mode == Effect.MODE_MOVE){
			// A move effect waits until the first play-once run of its animation finishes, then
			// switches the animation to looping and starts walking the path.
			if(effect.drawable.isFinished() && !effect.started){
				effect.started = true;
				effect.drawable.setPlayOnce(false);
			}
			
			if(effect.started){
					// step is incremented before use, so path[0], the source point already in x
					// and y, is never reread; for example, pathLength 4 shows path[1] to path[3]
					// over three frames and ends on the fourth.
					effect.step++;
					if(effect.step < effect.pathLength){
						effect.x = effect.path[effect.step].x;
						effect.y = effect.path[effect.step].y;	
					}else{
						effect.active = false;
						effect.step = 0;
					}
				
				
				if(!effect.active && playScene!=null){
					playScene.addStars(effect.position);
					if(effect.special == 1){
						ScreenFade.setup();
					}
				}
			}

			
			paint.reset();
		}
		else if(effect.mode == Effect.MODE_FADE){
			// delta is measured from spawn, not from the last frame, so the amount subtracted
			// grows every frame; at delta 750 ms a frame subtracts 32. The effect ends after one
			// second or once alpha reaches 0.
			long delta = clock.getLapseTime()-effect.startTime;
			if(delta > 1000){
				effect.active = false;
			}
			
			effect.alpha = (int)(effect.alpha - delta*64f/1500f);
			effect.drawable.setAlpha(effect.alpha);
			
			paint.reset();
			if(effect.alpha<=0){
				effect.active = false;
			}
		}
		else if(effect.mode == Effect.MODE_HIT){
			// Hit, block and kill effects last one play of their animation, then hand the position
			// back to the scene, which frees the hole, reveals a star or spawns the next mole.
			if(effect.drawable.isFinished()){
				effect.active = false;
				playScene.setHoleFree(effect.position);
			}
		}
		else if(effect.mode == Effect.MODE_BLOCK){
			if(effect.drawable.isFinished()){
				effect.active = false;
				playScene.revealStar(effect.position);
			}
		}
		else if(effect.mode == Effect.MODE_KILL){
			if(effect.drawable.isFinished()){
				effect.active = false;
				playScene.spawnNextMole(effect.position);
			}
		}
		else{
			// unknown modes are not drawn
			continue;
		}
		
		// This is reached for every known mode, so an effect is still drawn on the frame in which
		// it becomes inactive.
		effect.drawable.draw(canvas, paint, effect.x, effect.y);
	}
}

public static void spawn(Sprite drawable, int mode, int position, int sourceX, int sourceY, int targetX, int targetY, int speed, PlayScene scene){
	Effect effect = null;
	
	// The search starts at 1, so slot 0 is never handed out and at most 49 effects are active at
	// once; when all are busy, the spawn is silently dropped.
	for(int i = 1; i < pool.length; i++){
		if(!pool[i].active){
			effect = pool[i];
			break;
		}
	}
	
	if(effect != null){
		effect.drawable.setAlpha(255);
		effect.drawable.setSprite(drawable);
		effect.drawable.play();
		effect.drawable.setPlayOnce(true);
		effect.position = position;
		effect.mode = mode;
		effect.started = false;
		effect.step = 0;
			
		
		effect.x = sourceX;
		effect.y = sourceY;
		effect.targetX = targetX;
		effect.targetY = targetY;
		double angle = Math.atan2(effect.targetY - effect.y, effect.targetX - effect.x);
		
		effect.velocityX = (float) Math.cos(angle) * speed;
		effect.velocityY = (float) Math.sin(angle) * speed;
		
		
		effect.alpha = 255;
		effect.active = true;
		effect.startTime = clock.getLapseTime();	
		
		
		playScene = scene;
		
		


		Point pntA=new Point();

		Point pntC=new Point();
		Point pntD=new Point();
		Point pntE=new Point();
		pntA.x=sourceX;pntA.y=sourceY;

		pntC.x=(sourceX+targetX)/2;
		pntC.y=(sourceY+targetY)/2;
		pntD.x=(sourceX+targetX)/2;
		pntD.y=(sourceY+targetY)/2;
		pntE.x=targetX;pntE.y=targetY;
		
		

		Point[] pnts=new Point[] {pntA,pntC,pntD,pntE};
		// There is one path point per 15 pixels of straight distance; for example, (0,0) to
		// (30,40) is 50 pixels, giving 3 points. Results of 2 or fewer become 4, which also keeps
		// step-1 nonzero below.
		int distance= (int)Math.sqrt(Math.abs(sourceX-targetX)*Math.abs(sourceX-targetX)+Math.abs(sourceY-targetY)*Math.abs(sourceY-targetY));
		effect.pathLength = (int)(distance/15d);
		if(effect.pathLength <= 2){
			effect.pathLength = 4;
		}
		
		int step = effect.pathLength;
		Point[] pathPoints=new Point[step];

		float t,
		ax, bx, cx, ay, by, cy;
		// These are the coefficients of a·t + b·t² + c·t³. Because c absorbs the remainder, t = 1
		// lands exactly on the target in both axes.
		ax = 3.0f * (pnts[1].x - pnts[0].x);
		// unlike by, bx leaves out -ax, so x and y follow different curves
		bx = 3.0f * (pnts[2].x - pnts[1].x);
		cx = pnts[3].x - pnts[0].x-ax-bx;
		ay = 3.0f * (pnts[1].y - pnts[0].y);
		by = 3.0f *(pnts[2].y - pnts[1].y)  -ay;
		cy = pnts[3].y - pnts[0].y-ay-by;
		Point p=null;
		// Spacing t by 1/(step-1) puts the first point at t = 0, the source, and the last at t =
		// 1, the target.
		float tinterval= (float)(1d/(step-1));
		for (int i = 0; i < pathPoints.length; i++) {				
			t = i*tinterval;
			p = new Point();
			p.x = ax * t + bx * t * t + cx * t * t * t + pnts[0].x;// 计算样条曲线点的x坐标
			p.y = ay * t + by * t * t + cy * t * t * t + pnts[0].y;
			pathPoints[i] = p;// 将生成的控制点添加到数组中
		}

		effect.path = pathPoints;
		
		effect.pausedTime = 0;
		effect.locked = false;
	}
}
}
