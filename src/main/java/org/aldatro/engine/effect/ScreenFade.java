/*
 * Static, screen-wide animation state. draw eases an offset toward a target chosen by mode and
 * paints a black bar at the top and at the bottom of the screen. step shakes the engine's global
 * offsets back and forth. setup must be called before step does anything, because stepsLeft starts
 * at zero.
 */
package org.aldatro.engine.effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.aldatro.engine.Engine;

public final class ScreenFade {
	//变量
	private static int mode=0;//当前动画模式,0为静止
	private static int offset=0;
	
	private static int stepSize=0;
	private static int stepsLeft=0;
	private static int borderSteps=0;
	
	public static void setup() {
		stepSize=5;
		stepsLeft=8;
	}
	
	public static void draw(Canvas canvas,Paint paint){
		switch(mode){
			case 1:
				// Each frame closes half the remaining gap to 64. From 0 the offset goes 32, 48,
				// 56, 60, 62, 63; then (64-63)/2 is 0, so it snaps to 64 and mode returns to 0.
				offset=offset+(64-offset)/2;
				if(offset>=64||(64-offset)/2==0){
					mode=0;
					offset=64;
				}
				break;
			case -1:
				offset=offset-(offset)/2;
				if(offset<=0||offset/2==0){
					mode=0;
					offset=0;
				}
				break;
			case 2:
				// Eases toward half the screen height the same way, but closes a quarter of the
				// gap per frame.
				offset=offset+((Engine.getScreenHeight()/2)-offset)/4;
				if(offset>=Engine.getScreenHeight()/2||((Engine.getScreenHeight()/2)-offset)/4==0){
					mode=0;
					offset=Engine.getScreenHeight()/2;
				}
				break;
			case 3:
				offset=offset-(offset)/4;
				if(offset<=0||offset/4==0){
					mode=0;
					offset=0;
				}
				break;
			
		}
		
		// Nothing is painted once the offset has reached zero.
		if(offset <= 0) return;

		paint.setColor(0xff000000);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, Engine.getScreenWidth(), offset-20, paint);
		canvas.drawRect(0, Engine.getScreenHeight()-offset, Engine.getScreenWidth(), Engine.getScreenHeight(), paint);
	}

	public static void step() {
		if (stepsLeft <= 0) return;
		// Even counts add stepSize and odd counts subtract it. After setup's 8 steps of 5 the
		// moves are +5, -5, four times over, so the net displacement is zero.
		if ((stepsLeft & 0x01) == 0) {
			//x
			Engine.offsetX += stepSize;
			//y
			Engine.offsetY += stepSize;
		} else {
			Engine.offsetX -= stepSize;
			Engine.offsetY -= stepSize;
		}
		stepsLeft--;
	}

	public static void resetBorderSteps() {
		borderSteps = 4;
	}
}
