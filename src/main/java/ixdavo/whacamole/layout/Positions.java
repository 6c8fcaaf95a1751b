/*
 * Static tables of {x, y} coordinate pairs: nine hole positions in a 3 by 3 grid, sixteen grid
 * cells in a 4 by 4 grid, three star slots, three boss spots, and a 20 by 20 icon size.
 */
package ixdavo.whacamole.layout;

public final class Positions {
public static int[][] holePositions;
public static int[][] gridPositions;
public static int[][] starPositions;
public static int[][] bossPositions;
public static int[] iconSize;

static{
	// Holes are stored row by row, so index 3 is the first hole of the second row, at (83, 429).
	Positions.holePositions = new int[][] {
		new int[] {83, 278},
		new int[] {243, 278},
		new int[] {404, 278},
		new int[] {83, 429},
		new int[] {243, 429},
		new int[] {404, 429},
		new int[] {83, 579},
		new int[] {243, 579},
		new int[] {404, 579}
	};
	
	gridPositions = new int[][] {
		new int[] {74, 207},
		new int[] {184, 207},
		new int[] {297, 207},
		new int[] {409, 207},
		
		new int[] {74, 306},
		new int[] {184, 306},
		new int[] {297, 306},
		new int[] {409, 306},
		
		new int[] {74, 406},
		new int[] {184, 406},
		new int[] {297, 406},
		new int[] {409, 406},
		
		new int[] {74, 510},
		new int[] {184, 510},
		new int[] {297, 510},
		new int[] {409, 510},
	};
	
	starPositions = new int[][] {
		new int[] {70, 50},
		new int[] {110, 50},
		new int[] {160, 50},
	};
	
	bossPositions = new int[][] {
		new int[] {222, 403},
		new int[] {293, 357},
		new int[] {365, 393},
	};
	
	iconSize = new int[] {20, 20};
}
}
