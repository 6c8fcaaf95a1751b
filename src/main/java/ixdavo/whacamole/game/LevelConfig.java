/*
 * Builds a fixed table of integer settings for four groups of sixteen stages each and stores it in
 * the public static levels array, which other code reads by index. The static block fills all 64
 * stage slots in order. It builds each stage either from one nested array literal or block by
 * block through local variables that are reused from stage to stage. Each stage is a jagged array
 * of nine or ten blocks whose rows have different lengths, so readers must check lengths rather
 * than assume a fixed shape. The class declares no methods, and the field is not final, so any
 * write through it changes what every later reader sees.
 */
package ixdavo.whacamole.game;

/**
 * Holds only static data and cannot be subclassed. Class initialization runs the static block
 * once, before the first read of levels, so every stage slot is filled by the time outside code
 * can index into it.
 */
public final class LevelConfig {

    // Stage settings, indexed as [group][stage][parameter][row][value]
    public static int[][][][][] levels;
    static {
        // Only the outer two dimensions are sized here: four groups by sixteen stage slots, each
        // slot null until a later statement assigns it. A group outside 0 to 3 or a stage outside
        // 0 to 15 throws ArrayIndexOutOfBoundsException. The inner levels are left unsized so each
        // stage can choose its own block count and row lengths. By the end of the block all 64
        // slots have been assigned, so none stays null.
        levels = new int[4][16][][][];
        // This stage has ten blocks, as do the next four. Every later stage has nine, so index 9
        // exists only for stages 0 to 4 of group 0, and any reader of that index must check the
        // block count first.
        int[][][] level1 = new int[10][][];
        int[][] level2 = new int[6][];
        // A new Java int array starts filled with zeros, so setting only index 1 leaves this row
        // as {0, 2}. The same idiom builds every hand-filled row below, and any slot that is not
        // assigned reads as 0.
        int[] level3 = new int[2];
        level3[1] = 2;
        level2[0] = level3;
        // new int[1] yields the one-value row {0}, so rows 1 to 5 of block 0 are single zeros
        // here. Block 0 of this stage therefore has six rows: the first holds two values and the
        // rest hold one each.
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];
        level2[5] = new int[1];

        // The finished block is stored by reference, not copied. level2 must get a new array
        // before the next stage fills it; otherwise writes meant for the next stage would land in
        // this one.
        level1[0] = level2;
        // Block 1 has seven one-value rows, one more than the six rows of blocks 2 to 8. The same
        // seven values 0, 4000, 7000, 4000, 36000, 40000, 45000 appear in every stage of all four
        // groups. Each stage still gets its own newly created arrays, because an array creation
        // expression builds fresh arrays each time it runs.
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        // Block 2 gets six rows, each a separate array even when the values match, so a later
        // change to one row cannot leak into another. Here all six rows are {0, 2}, repeating the
        // first row of block 0.
        int[][] s2 = new int[6][];
        int[] ixdavo2 = new int[2];
        ixdavo2[1] = 2;
        s2[0] = ixdavo2;
        int[] ixdavo3 = new int[2];
        ixdavo3[1] = 2;
        s2[1] = ixdavo3;
        int[] ixdavo4 = new int[2];
        ixdavo4[1] = 2;
        s2[2] = ixdavo4;
        int[] ixdavo5 = new int[2];
        ixdavo5[1] = 2;
        s2[3] = ixdavo5;
        int[] ixdavo6 = new int[2];
        ixdavo6[1] = 2;
        s2[4] = ixdavo6;
        int[] ixdavo7 = new int[2];
        ixdavo7[1] = 2;
        s2[5] = ixdavo7;
        // Unlike most later stages, row 5 of this block keeps the two-value list instead of a lone
        // zero, so a reader that walks all six rows sees {0, 2} six times.
        level1[2] = s2;
        // Block 3 rows line up with the block 2 lists: one number per list entry, adding up to
        // 100, here 80 + 20. Row 5 of block 3 is a single zero in every stage of the table.
        level1[3] = new int[][]{{80,20},{80,20},{80,20},{80,20},{80,20},{0}};
        // Block 4 also has one value per list entry. Here both columns fall from 3000 through 2500
        // and 2000 to 1500 across rows 0 to 3, rise back to 2000 in row 4, and row 5 is a single
        // zero.
        level1[4] = new int[][]{{3000,3000},{2500,2500},{2000,2000},{1500,1500},{2000,2000},{0}};
        // Block 5 holds one value per row, dropping 2000, 1500, 1000, 800, 700 and ending in 0.
        // Every stage in the table repeats these six values unchanged.
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        // Block 6 is {1, 2} in rows 0 to 4 only in this first stage; every other stage uses {1, 2,
        // 3}. Row 5 is a single zero in all of them.
        level1[6] = new int[][]{{1,2},{1,2},{1,2},{1,2},{1,2},{0}};
        // Block 7 rows also add up to 100, here 80 + 20, and in every stage they have as many
        // entries as the block 6 rows. Outside this stage and stage 3, the rows are 70 + 20 + 10.
        level1[7] = new int[][]{{80,20},{80,20},{80,20},{80,20},{80,20},{0}};
        // Block 8 holds one value per row: 75, 65, 55, 50, 60 and then 0. Every stage repeats
        // these values.
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        // The tenth block is a single one-value row. The five stages that have it hold 2, 1, 4, 0
        // and 3, in stage order.
        level1[9] = new int[][]{{2}};

        // Storing the stage only after all its blocks are built keeps each slot either null or
        // complete while the static block runs.
        levels[0][0] = level1;
        // 2
        level1 = new int[10][][];
        level2 = new int[6][];
        // A three-entry row with index 0 left at its default, giving {0, 2, 5}.
        level3 = new int[3];
        level3[1] = 2;
        level3[2] = 5;
        level2[0] = level3;
        // Unlike stage 0, rows 1 and 5 of block 0 hold 4 instead of 0; rows 2 to 4 stay single
        // zeros.
        level2[1] = new int[]{4};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];
        level2[5] = new int[]{4};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        // Rows 0 to 4 of block 2 each copy block 0's first row {0, 2, 5} into their own array,
        // while row 5 is a lone zero. This mirrored-list pattern recurs in most stages below.
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[1] = 2;ixdavo2[2] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[1] = 2;ixdavo3[2] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[1] = 2;ixdavo4[2] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[1] = 2;ixdavo5[2] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[1] = 2;ixdavo6[2] = 5;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        // One share per block 2 entry: 50 + 20 + 30 = 100.
        level1[3] = new int[][]{{50,20,30},{50,20,30},{50,20,30},{50,20,30},{50,20,30},{0}};
        // The first two columns follow the 3000-to-1500 fall of stage 0. The third starts lower at
        // 2000 and levels off at 1500 from row 2 on, including row 4.
        level1[4] = new int[][]{{3000,3000,2000},{2500,2500,2000},{2000,2000,1500},{1500,1500,1500},{2000,2000,1500},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        level1[9] = new int[][]{{1}};

        levels[0][1] = level1;
        // 3
        level1 = new int[10][][];
        level2 = new int[6][];
        level3 = new int[2];
        // The first row is {0, 9}, and the other rows of block 0 hold 2, 2, 10, the pair {3, 4}
        // and 6. Stages with a first row of {0, 8} or {0, 9} and a pair in row 4 recur in every
        // group, and in all of them blocks 3 and 4 hold a single 100 and 10000.
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[]{2};
        level2[2] = new int[]{2};
        level2[3] = new int[]{10};
        // Row 5 is written before row 4, but the two writes go to different slots, so their order
        // does not change the result.
        level2[5] = new int[]{6};
        level2[4] = new int[]{3,4};



        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        // Every block 2 row in this stage is a lone zero, so the block holds no list like the one
        // in stages 0 and 1.
        ixdavo2 = new int[1];
        s2[0] = ixdavo2;
        ixdavo3 = new int[1];
        s2[1] = ixdavo3;
        ixdavo4 = new int[1];
        s2[2] = ixdavo4;
        ixdavo5 = new int[1];
        s2[3] = ixdavo5;
        ixdavo6 = new int[1];
        s2[4] = ixdavo6;
        ixdavo7 = new int[1];
        s2[5] = ixdavo7;
        level1[2] = s2;

        // With one-entry rows, the single share carries the whole 100.
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        // In this layout block 4 holds 10000 in all six rows, including row 5, where the
        // multi-entry stages hold 0. A reader must not assume row 5 of block 4 is zero.
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        // The tenth-block value for this stage is 4.
        level1[9] = new int[][]{{4}};

        levels[0][2] = level1;
        // 4
        level1 = new int[10][][];
        level2 = new int[6][];
        level3 = new int[3];
        // The first row is {0, 3, 5}, and rows 1 and 5 of block 0 each hold 1.
        level3[1] = 3;
        level3[2] = 5;
        level2[0] = level3;
        level2[1] = new int[]{1};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];
        level2[5] = new int[]{1};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[1] = 3;ixdavo2[2] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[1] = 3;ixdavo3[2] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[1] = 3;ixdavo4[2] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[1] = 3;ixdavo5[2] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[1] = 3;ixdavo6[2] = 5;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        // The shares are 60 + 10 + 30 = 100. Block 7 below also departs from the usual 70 + 20 +
        // 10 and gives 80 + 10 + 10.
        level1[3] = new int[][]{{60,10,30},{60,10,30},{60,10,30},{60,10,30},{60,10,30},{0}};
        level1[4] = new int[][]{{3000,3000,2000},{2500,2500,2000},{2000,2000,1500},{1500,1500,1500},{2000,2000,1500},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{80,10,10},{80,10,10},{80,10,10},{80,10,10},{80,10,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        level1[9] = new int[][]{{0}};

        levels[0][3] = level1;

        //  5
        level1 = new int[][][]{{{2,1,5},{3},{0},{0},{0},{2}},{{0},{4000},{7000},{4000},{36000},{40000},{45000}},{{2,1,5},{2,1,5},{2,1,5},{2,1,5},
                {2,1,5},{0}},{{60,10,30},{60,10,30},{60,10,30},{60,10,30},{60,10,30},{0}},{{3000,3000,2000},{2500,2500,2000},{2000,2000,1500},{1500,1500,1500},
                {2000,2000,1500},{0}},{{2000},{1500},{1000},{800},{700},{0}},{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
                {{75},{65},{55},{50},{60},{0}},{{3}}};
        // This stage is built from one nested literal instead of step by step. Block 0 is {2, 1,
        // 5}, {3}, three zeros and {2}, six rows as in stages 0 to 3. Block 2 repeats {2, 1, 5} in
        // rows 0 to 4 before a lone zero. The literal gives the same jagged shape as the
        // assignment form, so either form works as long as row counts and lengths match.
        levels[0][4] = level1;
        // 6

        level1 = new int[9][][];

        // From here on a stage has nine blocks. In this one block 0 has only five rows, so reading
        // row 5 of block 0 throws ArrayIndexOutOfBoundsException.
        level2 = new int[5][];
        level3 = new int[2];
        level3[1] = 8;
        level2[0] = level3;
        // Rows 1 and 2 hold 0 and 1 here, against 2 and 2 in the {0, 9} stage above. Across the
        // table, a first row of {0, 8} always comes with row 2 = 1, and {0, 9} with row 2 = 2.
        level2[1] = new int[]{0};
        level2[2] = new int[]{1};
        level2[3] = new int[]{10};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        // Block 2 is written here as a literal of six single zeros, the same content stage 2 built
        // row by row.
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};

        levels[0][5] = level1;

        // 7
        level1 = new int[9][][];

        // Block 0 has five rows: the first is {0, 3, 5}, row 1 is 4, and the rest are zero.
        level2 = new int[5][];
        level3 = new int[3];
        level3[1] = 3;
        level3[2] = 5;
        level2[0] = level3;
        level2[1] = new int[]{4};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[1] = 3;ixdavo2[2] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[1] = 3;ixdavo3[2] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[1] = 3;ixdavo4[2] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[1] = 3;ixdavo5[2] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[1] = 3;ixdavo6[2] = 5;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        // 60 + 20 + 20 = 100, one share per block 2 entry.
        level1[3] = new int[][]{{60,20,20},{60,20,20},{60,20,20},{60,20,20},{60,20,20},{0}};
        level1[4] = new int[][]{{3000,3000,2000},{2500,2500,2000},{2000,2000,1500},{1500,1500,1500},{2000,2000,1500},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};

        levels[0][6] = level1;
        // 8

        level1 = new int[9][][];

        // Block 0 has six rows again, and row 5 holds {3}, even though the stage has only nine
        // blocks.
        level2 = new int[6][];
        level3 = new int[3];
        // The first row is {0, 4, 7}, three entries, yet block 2 below holds only {0, 4}. In every
        // stage with a multi-entry block 2, a first row ending in 7 (17 in group 3) is repeated
        // without that last entry; any other first row is repeated whole.
        level3[1] = 4;
        level3[2] = 7;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];
        level2[5] = new int[]{3};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[2];
        ixdavo2[1] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[2];
        ixdavo3[1] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[2];
        ixdavo4[1] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[2];
        ixdavo5[1] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[2];
        ixdavo6[1] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        // 90 + 10 = 100, two shares for the two-entry lists. Blocks 6 and 7 still have three
        // entries per row, so their length does not follow block 2.
        level1[3] = new int[][]{{90,10},{90,10},{90,10},{90,10},{90,10},{0}};
        level1[4] = new int[][]{{3000,3000},{2500,2500},{2000,2000},{1500,1500},{2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[0][7] = level1;

        // 9

        level1 = new int[9][][];
        level2 = new int[5][];
        // Four entries with index 1 left at 0 give {5, 0, 4, 7}, and block 2 below keeps {5, 0,
        // 4}.
        level3 = new int[4];
        level3[0] = 5;
        level3[2] = 4;
        level3[3] = 7;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[0] = 5;ixdavo2[2] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[0] = 5;ixdavo3[2] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[0] = 5;ixdavo4[2] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[0] = 5;ixdavo5[2] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[0] = 5;ixdavo6[2] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        // 20 + 70 + 10 = 100.
        level1[3] = new int[][]{{20,70,10},{20,70,10},{20,70,10},{20,70,10},{20,70,10},{0}};
        // Here the first column is the lowest, falling from 2000 to 1000. Columns 2 and 3 follow
        // the 3000-to-1500 fall, and row 4 rises again in every column.
        level1[4] = new int[][]{{2000,3000,3000},{2000,2500,2500},{1500,2000,2000},{1000,1500,1500},{1500,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[0][8] = level1;

        // 10
        level1 = new int[9][][];

        level2 = new int[5][];
        level3 = new int[4];
        level3[0] = 5;
        level3[2] = 4;
        level3[3] = 7;
        level2[0] = level3;
        // Row 1 = 2 is the only change in block 0 from the stage before, and the shares below
        // become 30 + 60 + 10.
        level2[1] = new int[]{2};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[0] = 5;ixdavo2[2] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[0] = 5;ixdavo3[2] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[0] = 5;ixdavo4[2] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[0] = 5;ixdavo5[2] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[0] = 5;ixdavo6[2] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,60,10},{30,60,10},{30,60,10},{30,60,10},{30,60,10},{0}};
        level1[4] = new int[][]{{2000,3000,3000},{2000,2500,2500},{1500,2000,2000},{1000,1500,1500},{1500,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};

        levels[0][9] = level1;

        // 11
        level1 = new int[][][]{{{5,3,4,7},{0},{0},{0},{0}},
        {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
        {{5,3,4},{5,3,4},{5,3,4},{5,3,4},{5,3,4},{0}},
        {{40,50,10},{40,50,10},{40,50,10},{40,50,10},{40,50,10},{0}},
        {{2000,3000,3000},{2000,2500,2500},{1500,2000,2000},{1000,1500,1500},{1500,2000,2000},{0}},
        {{2000},{1500},{1000},{800},{700},{0}},
        {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
        {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
        {{75},{65},{55},{50},{60},{0}}
        };
        // This stage comes from a literal. Block 0 is {5, 3, 4, 7} followed by four single zeros,
        // and block 2 repeats {5, 3, 4} without the trailing 7.
        levels[0][10] = level1;

        // 12
        level1 = new int[9][][];
        // Same layout as stage 2 of this group: {0, 9}, rows 2 and 2, 15 in row 3 and the pair {4,
        // 6}. It has no tenth block, and block 0 has five rows, so it has no row 5.
        level2 = new int[5][];
        level3 = new int[2];
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[]{2};
        level2[2] = new int[]{2};
        level2[3] = new int[]{15};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[1];
        s2[0] = ixdavo2;
        ixdavo3 = new int[1];
        s2[1] = ixdavo3;
        ixdavo4 = new int[1];
        s2[2] = ixdavo4;
        ixdavo5 = new int[1];
        s2[3] = ixdavo5;
        ixdavo6 = new int[1];
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;

        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[0][11] = level1;
        // 13
        level1 = new int[9][][];

        level2 = new int[5][];
        // The first row is {5, 0, 3, 4, 7}, and the block 2 rows below take its first four
        // entries, {5, 0, 3, 4}.
        level3 = new int[5];
        level3[0] = 5;
        level3[2] = 3;
        level3[3] = 4;level3[4] = 7;
        level2[0] = level3;
        level2[1] = new int[]{4};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[0] = 5;ixdavo2[2] = 3;ixdavo2[3] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[0] = 5;ixdavo3[2] = 3;ixdavo3[3] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[0] = 5;ixdavo4[2] = 3;ixdavo4[3] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[0] = 5;ixdavo5[2] = 3;ixdavo5[3] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[0] = 5;ixdavo6[2] = 3;ixdavo6[3] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        // Four shares: 30 + 45 + 15 + 10 = 100.
        level1[3] = new int[][]{{30,45,15,10},{30,45,15,10},{30,45,15,10},{30,45,15,10},{30,45,15,10},{0}};
        // Row 3 is 1500 in all four columns here, where stages 8 and 9 of this group go down to
        // 1000 in the first column.
        level1[4] = new int[][]{{2000,3000,3000,3000},{2000,2500,2500,2500},{1500,2000,2000,2000},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[0][12] = level1;

        // 14
        level1 = new int[9][][];

        level2 = new int[5][];
        level3 = new int[5];
        level3[0] = 5;
        level3[2] = 3;
        level3[3] = 4;level3[4] = 7;
        level2[0] = level3;
        // Differs from the previous stage only in row 1 of block 0 (1 instead of 4) and in the
        // shares below (30 + 35 + 25 + 10).
        level2[1] = new int[]{1};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[0] = 5;ixdavo2[2] = 3;ixdavo2[3] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[0] = 5;ixdavo3[2] = 3;ixdavo3[3] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[0] = 5;ixdavo4[2] = 3;ixdavo4[3] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[0] = 5;ixdavo5[2] = 3;ixdavo5[3] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[0] = 5;ixdavo6[2] = 3;ixdavo6[3] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}};
        level1[4] = new int[][]{{2000,3000,3000,3000},{2000,2500,2500,2500},{1500,2000,2000,2000},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[0][13] = level1;

        // 15
        level1 = new int[9][][];

        level2 = new int[5][];
        level3 = new int[5];
        level3[0] = 5;
        level3[2] = 3;
        level3[3] = 4;level3[4] = 7;
        level2[0] = level3;
        // All rows of block 0 after the first are zero. Blocks 3 and 4 match the previous stage
        // exactly.
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[0] = 5;ixdavo2[2] = 3;ixdavo2[3] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[0] = 5;ixdavo3[2] = 3;ixdavo3[3] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[0] = 5;ixdavo4[2] = 3;ixdavo4[3] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[0] = 5;ixdavo5[2] = 3;ixdavo5[3] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[0] = 5;ixdavo6[2] = 3;ixdavo6[3] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}};
        level1[4] = new int[][]{{2000,3000,3000,3000},{2000,2500,2500,2500},{1500,2000,2000,2000},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[0][14] = level1;

        // 16
        level1 = new int[9][][];

        // Same layout as stage 5: {0, 8} with row 2 = 1, now with 15 in row 3. Block 2 is six
        // single zeros.
        level2 = new int[5][];

        level3 = new int[2];
        level3[1] = 8;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{1};
        level2[3] = new int[]{15};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[0][15] = level1;

        // level 2
        //1
        level1 = new int[][][]{{{2,5},{0},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{2,5},{2,5},{2,5},{2,5},{2,5},{2,5}},
            {{80,20},{80,20},{80,20},{80,20},{80,20},{0}},
            {{3000,2000},{2500,2000},{2000,1500},{1500,1500},{2000,1500},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
            };
        // Group 1 starts with a literal whose block 2 is {2, 5} in all six rows, row 5 included,
        // and whose block 4 has two columns. Blocks 6 and 7 keep three entries per row. Block 0
        // has six rows: the first is {2, 5} and the rest are zero.
        levels[1][0] = level1;
        //2
        level1 = new int[9][][];
        // Block 0 has five rows with row 1 = 1, and the block 2 rows that follow copy {0, 2, 5}.
        level2 = new int[5][];
        level3 = new int[3];
        level3[1] = 2;
        level3[2] = 5;
        level2[0] = level3;
        level2[1] = new int[]{1};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[1] = 2;ixdavo2[2] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[1] = 2;ixdavo3[2] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[1] = 2;ixdavo4[2] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[1] = 2;ixdavo5[2] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[1] = 2;ixdavo6[2] = 5;
        // Two statements share this line; the second makes row 5 a lone zero.
        s2[4] = ixdavo6;s2[5] = new int[1];
        level1[2] = s2;

        // 20 + 50 + 30 = 100.
        level1[3] = new int[][]{{20,50,30},{20,50,30},{20,50,30},{20,50,30},{20,50,30},{0}};
        // Row 4 rises to 2000 in every column, while group 0's stage 1 keeps its third column at
        // 1500.
        level1[4] = new int[][]{{3000,3000,2000},{2500,2500,2000},{2000,2000,1500},{1500,1500,1500},{2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][1] = level1;

        //3
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 8} layout with row 2 = 1, 20 in row 3 and the pair {4, 5}.
        level3[1] = 8;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{1};
        level2[3] = new int[]{20};
        level2[4] = new int[]{4,5};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][2] = level1;
        //4
        level1 = new int[][][]{{{3,2,5},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{3,2,5},{3,2,5},{3,2,5},{3,2,5},{3,2,5},{0}},
            {{20,50,30},{20,50,30},{20,50,30},{20,50,30},{20,50,30},{0}},
            {{3000,3000,2000},{2500,2500,2000},{2000,2000,1500},{1500,1500,1500},{2000,2000,1000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Literal stage with {3, 2, 5} kept whole in block 2. In row 4 of block 4 the third column
        // ends at 1000 rather than 1500.
        levels[1][3] = level1;

        //5
        level1 = new int[][][]{{{5,2,4,7},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,2,4},{5,2,4},{5,2,4},{5,2,4},{5,2,4},{0}},
            {{30,60,10},{30,60,10},{30,60,10},{30,60,10},{30,60,10},{0}},
            {{2000,3000,3000},{2000,2500,2500},{1500,2000,2000},{1500,1500,1500},{2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // The first row is {5, 2, 4, 7}, block 2 repeats {5, 2, 4}, and the shares are 30 + 60 +
        // 10.
        levels[1][4] = level1;
        //6
        level1 = new int[][][]{{{3,2,5},{5},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{3,2,5},{3,2,5},{3,2,5},{3,2,5},{3,2,5},{0}},
            {{30,40,30},{30,40,30},{30,40,30},{30,40,30},{30,40,30},{0}},
            {{2500,2500,2000},{2000,2000,1500},{1500,1500,1500},{1500,1500,1500},{2000,2000,1500},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Row 1 of block 0 is 5 here. The shares are 30 + 40 + 30 = 100, and block 4 starts from
        // 2500 instead of 3000.
        levels[1][5] = level1;

        //7
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 9} layout with row 1 = 0, row 2 = 2, 20 in row 3 and the pair {3, 5}.
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{2};
        level2[3] = new int[]{20};
        level2[4] = new int[]{3,5};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][6] = level1;
        //8
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[4];
        // Three assignments on one line give {0, 3, 2, 5}. Block 2 repeats all four entries
        // because the list does not end in 7.
        level3[1] = 3;level3[2] = 2;level3[3] = 5;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[1] = 3;ixdavo2[2] = 2;ixdavo2[3] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[1] = 3;ixdavo3[2] = 2;ixdavo3[3] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[1] = 3;ixdavo4[2] = 2;ixdavo4[3] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[1] = 3;ixdavo5[2] = 2;ixdavo5[3] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[1] = 3;ixdavo6[2] = 2;ixdavo6[3] = 5;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        // Row 0 of block 3 differs from rows 1 to 4: 30 + 10 + 30 + 30 against 20 + 20 + 30 + 30,
        // and both add up to 100.
        level1[3] = new int[][]{{30,10,30,30},{20,20,30,30},{20,20,30,30},{20,20,30,30},{20,20,30,30},{0}};
        // The fourth column holds 1000 in rows 0 to 4, while the other columns fall from 2500.
        level1[4] = new int[][]{{2500,2500,2500,1000},{2000,2000,2000,1000},{1500,1500,1500,1000},{1500,1500,1500,1000},{2000,2000,2000,1000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][7] = level1;
        //9
        level1 = new int[9][][];
        // Block 0 has six rows again, with row 5 = {2} and a first row of {0, 2, 1}.
        level2 = new int[6][];
        level3 = new int[3];
        level3[1] = 2;
        level3[2] = 1;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];
        level2[5] = new int[]{2};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[1] = 2;ixdavo2[2] = 1;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[1] = 2;ixdavo3[2] = 1;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[1] = 2;ixdavo4[2] = 1;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[1] = 2;ixdavo5[2] = 1;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[1] = 2;ixdavo6[2] = 1;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,50,20},{30,50,20},{30,50,20},{30,50,20},{30,50,20},{0}};
        level1[4] = new int[][]{{2500,2500,2500},{2000,2000,2000},{1500,1500,1500},{1500,1500,1500},{2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][8] = level1;
        //10
        level1 = new int[][][]{{{5,2,1},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,2,1},{5,2,1},{5,2,1},{5,2,1},{5,2,1},{0}},
            {{30,50,20},{30,50,20},{30,50,20},{30,50,20},{30,50,20},{0}},
            {{2000,2500,2500},{2000,2000,2000},{2000,2000,1500},{1500,1500,1500},{2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // The first row {5, 2, 1} is copied whole into block 2 because it does not end in 7.
        levels[1][9] = level1;
        //11
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 9} layout with row 1 = 4, 25 in row 3 and the pair {4, 5}.
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[]{4};
        level2[2] = new int[]{2};
        level2[3] = new int[]{25};
        level2[4] = new int[]{4,5};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[1];
        s2[0] = ixdavo2;
        ixdavo3 = new int[1];
        s2[1] = ixdavo3;
        ixdavo4 = new int[1];
        s2[2] = ixdavo4;
        ixdavo5 = new int[1];
        s2[3] = ixdavo5;
        ixdavo6 = new int[1];
        s2[4] = ixdavo6;
        ixdavo7 = new int[1];
        s2[5] = ixdavo7;
        level1[2] = s2;

        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][10] = level1;

        //12
        level1 = new int[][][]{{{5,2,1,4,7},{4},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,2,1,4},{5,2,1,4},{5,2,1,4},{5,2,1,4},{5,2,1,4},{0}},
            {{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Five entries {5, 2, 1, 4, 7} with row 1 = 4; block 2 uses the first four.
        levels[1][11] = level1;

        //13
        level1 = new int[9][][];
        level2 = new int[5][];
        // {0, 3, 2, 5} again, as in stage 7 of this group, now with row 1 = 1 and shares of 20 +
        // 20 + 30 + 30.
        level3 = new int[4];
        level3[1] = 3;
        level3[2] = 2;
        level3[3] = 5;
        level2[0] = level3;
        level2[1] = new int[]{1};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[1] = 3;ixdavo2[2] = 2;ixdavo2[3] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[1] = 3;ixdavo3[2] = 2;ixdavo3[3] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[1] = 3;ixdavo4[2] = 2;ixdavo4[3] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[1] = 3;ixdavo5[2] = 2;ixdavo5[3] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[1] = 3;ixdavo6[2] = 2;ixdavo6[3] = 5;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{20,20,30,30},{20,20,30,30},{20,20,30,30},{20,20,30,30},{20,20,30,30},{0}};
        level1[4] = new int[][]{{2500,2500,2500,2000},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][12] = level1;

        //14
        level1 = new int[9][][];
        level2 = new int[5][];
        // {5, 0, 2, 4, 7} with row 1 = 2. The next stage repeats block 0 and all its other blocks
        // unchanged.
        level3 = new int[5];
        level3[0] = 5;
        level3[2] = 2;
        level3[3] = 4;level3[4] = 7;
        level2[0] = level3;
        level2[1] = new int[]{2};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[0] = 5;ixdavo2[2] = 2;ixdavo2[3] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[0] = 5;ixdavo3[2] = 2;ixdavo3[3] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[0] = 5;ixdavo4[2] = 2;ixdavo4[3] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[0] = 5;ixdavo5[2] = 2;ixdavo5[3] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[0] = 5;ixdavo6[2] = 2;ixdavo6[3] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}};
        level1[4] = new int[][]{{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][13] = level1;

        //15
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[5];
        level3[0] = 5;
        level3[2] = 2;
        level3[3] = 4;level3[4] = 7;
        level2[0] = level3;
        level2[1] = new int[]{2};
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[0] = 5;ixdavo2[2] = 2;ixdavo2[3] = 4;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[0] = 5;ixdavo3[2] = 2;ixdavo3[3] = 4;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[0] = 5;ixdavo4[2] = 2;ixdavo4[3] = 4;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[0] = 5;ixdavo5[2] = 2;ixdavo5[3] = 4;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[0] = 5;ixdavo6[2] = 2;ixdavo6[3] = 4;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}};
        level1[4] = new int[][]{{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][14] = level1;
        //16
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 8} layout with 25 in row 3 and the pair {4, 5}.
        level3[1] = 8;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{1};
        level2[3] = new int[]{25};
        level2[4] = new int[]{4,5};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[1][15] = level1;

        // level 3

        //1
        level1 = new int[][][]{{{1,5},{5},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{1,5},{1,5},{1,5},{1,5},{1,5},{1,5}},
            {{70,30},{70,30},{70,30},{70,30},{70,30},{0}},
            {{2000,2000},{2000,2000},{1500,1500},{1500,1500},{2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Group 2 opens with the two-entry list {1, 5}, copied into all six block 2 rows as in
        // group 1's first stage. Row 1 of block 0 is 5, and block 0 has five rows.
        levels[2][0] = level1;

        //2
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[3];
        // Setting index 0 and leaving index 1 at 0 gives {1, 0, 5}, copied whole into block 2.
        level3[0] = 1;
        level3[2] = 5;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[3];
        ixdavo2[0] = 1;ixdavo2[2] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[3];
        ixdavo3[0] = 1;ixdavo3[2] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[3];
        ixdavo4[0] = 1;ixdavo4[2] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[3];
        ixdavo5[0] = 1;ixdavo5[2] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[3];
        ixdavo6[0] = 1;ixdavo6[2] = 5;
        s2[4] = ixdavo6;s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,40,30},{30,40,30},{30,40,30},{30,40,30},{30,40,30},{0}};
        // Rows 1 and 2 are equal, 2000 in each column, so the values stop falling between those
        // rows in this stage.
        level1[4] = new int[][]{{2500,2500,2000},{2000,2000,2000},{2000,2000,2000},{1500,1500,1500},{2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[2][1] = level1;

        //3
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 9} layout with row 1 = 4, 30 in row 3 and the pair {4, 6}.
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[]{4};
        level2[2] = new int[]{2};
        level2[3] = new int[]{30};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[2][2] = level1;

        //4
        level1 = new int[][][]{{{5,2,4,7},{1},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,2,4},{5,2,4},{5,2,4},{5,2,4},{5,2,4},{0}},
            {{30,60,10},{30,60,10},{30,60,10},{30,60,10},{30,60,10},{0}},
            {{2000,2500,2500},{2000,2000,2000},{1500,1500,1500},{1500,1500,1500},{2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Literal stage: {5, 2, 4, 7} with row 1 = 1, and block 2 holds {5, 2, 4}.
        levels[2][3] = level1;

        //5
        level1 = new int[][][]{{{5,2,1,4,7},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,2,1,4},{5,2,1,4},{5,2,1,4},{5,2,1,4},{5,2,1,4},{0}},
            {{30,40,20,10},{30,40,20,10},{30,40,20,10},{30,40,20,10},{30,40,20,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{2000,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Four-column shares of 30 + 40 + 20 + 10 = 100. Row 2 of block 4 starts at 2000 while the
        // other columns are at 1500.
        levels[2][4] = level1;

        //6
        level1 = new int[][][]{{{3,2,5,4,7},{2},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{3,2,5,4},{3,2,5,4},{3,2,5,4},{3,2,5,4},{3,2,5,4},{0}},
            {{20,40,30,10},{20,40,30,10},{20,40,30,10},{20,40,30,10},{20,40,30,10},{0}},
            {{2500,2500,2000,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // The first row is {3, 2, 5, 4, 7} with row 1 = 2. Block 2 drops the trailing 7, leaving
        // {3, 2, 5, 4}.
        levels[2][5] = level1;

        //7
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 8} layout with row 2 = 1, 30 in row 3 and the pair {4, 6}.
        level3[1] = 8;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{1};
        level2[3] = new int[]{30};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[2][6] = level1;

        //8
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[4];
        // {0, 3, 1, 5}, set on one line and copied whole into block 2.
        level3[1] = 3;level3[2] = 1;level3[3] = 5;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[1];
        level2[3] = new int[1];
        level2[4] = new int[1];

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[4];
        ixdavo2[1] = 3;ixdavo2[2] = 1;ixdavo2[3] = 5;
        s2[0] = ixdavo2;
        ixdavo3 = new int[4];
        ixdavo3[1] = 3;ixdavo3[2] = 1;ixdavo3[3] = 5;
        s2[1] = ixdavo3;
        ixdavo4 = new int[4];
        ixdavo4[1] = 3;ixdavo4[2] = 1;ixdavo4[3] = 5;
        s2[2] = ixdavo4;
        ixdavo5 = new int[4];
        ixdavo5[1] = 3;ixdavo5[2] = 1;ixdavo5[3] = 5;
        s2[3] = ixdavo5;
        ixdavo6 = new int[4];
        ixdavo6[1] = 3;ixdavo6[2] = 1;ixdavo6[3] = 5;
        s2[4] = ixdavo6;
        s2[5] = new int[1];
        level1[2] = s2;
        level1[3] = new int[][]{{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{0}};
        level1[4] = new int[][]{{2500,2500,2500,2000},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[2][7] = level1;

        //9
        level1 = new int[][][]{{{2,3,1,5},{5},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{2,3,1,5},{2,3,1,5},{2,3,1,5},{2,3,1,5},{2,3,1,5},{0}},
            {{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{0}},
            {{2500,2500,1500,1000},{2000,2000,1000,1000},{1500,1500,1000,1000},{1500,1500,1000,1000},{2000,2000,1000,1000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {2, 3, 1, 5} with row 1 = 5. In block 4 the fourth column stays at 1000 throughout, and
        // the third joins it from row 1 onward.
        levels[2][8] = level1;

        //10
        level1 = new int[][][]{{{5,3,4,7},{4},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,3,4},{5,3,4},{5,3,4},{5,3,4},{5,3,4},{0}},
            {{30,60,10},{30,60,10},{30,60,10},{30,60,10},{30,60,10},{0}},
            {{2000,2500,2500},{2000,2000,2000},{1500,1500,1500},{1500,1500,1500},{2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {5, 3, 4, 7} with row 1 = 4, the same first row as group 0's stage 11.
        levels[2][9] = level1;

        //11
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 9} layout with row 1 = 3, 40 in row 3 and the pair {4, 6}.
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[]{3};
        level2[2] = new int[]{2};
        level2[3] = new int[]{40};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[2][10] = level1;

        //12
        level1 = new int[][][]{{{5,3,1,4,7},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,3,1,4},{5,3,1,4},{5,3,1,4},{5,3,1,4},{5,3,1,4},{0}},
            {{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {5, 3, 1, 4, 7} with all later rows of block 0 zero; block 2 keeps {5, 3, 1, 4}.
        levels[2][11] = level1;

        //13
        level1 = new int[][][]{{{5,2,3,4,7},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,2,3,4},{5,2,3,4},{5,2,3,4},{5,2,3,4},{5,2,3,4},{0}},
            {{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Differs from the previous stage only in block 0's first row, {5, 2, 3, 4, 7}, and the
        // matching block 2 lists.
        levels[2][12] = level1;

        //14
        level1 = new int[][][]{{{5,1,2,4,7},{1},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,1,2,4},{5,1,2,4},{5,1,2,4},{5,1,2,4},{5,1,2,4},{0}},
            {{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Stages 13 and 14 of this group differ only in row 1 of block 0: 1 here, 0 in the next.
        levels[2][13] = level1;

        //15
        level1 = new int[][][]{{{5,1,2,4,7},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{5,1,2,4},{5,1,2,4},{5,1,2,4},{5,1,2,4},{5,1,2,4},{0}},
            {{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        levels[2][14] = level1;

        //16
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 8} layout with 40 in row 3, the same values as stage 6 of this group.
        level3[1] = 8;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{1};
        level2[3] = new int[]{40};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[2][15] = level1;

        // level 4
        //1
        level1 = new int[][][]{{{15,13,14,17},{3},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,13,14},{15,13,14},{15,13,14},{15,13,14},{15,13,14},{0}},
            {{30,60,10},{30,60,10},{30,60,10},{30,60,10},{30,60,10},{0}},
            {{2000,2500,2500},{2000,2000,2000},{1500,1500,1500},{1500,1500,1500},{2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Group 3's lists use values from 10 to 17 rather than the single digits of groups 0 to 2,
        // and the trailing entry dropped from block 2 is 17. Every other block keeps the same
        // shape as in the earlier groups.
        levels[3][0] = level1;

        //2
        level1 = new int[][][]{{{12,11,10,15},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{12,11,10,15},{12,11,10,15},{12,11,10,15},{12,11,10,15},{12,11,10,15},{0}},
            {{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{0}},
            {{2500,2500,2500,2000},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {12, 11, 10, 15} does not end in 17, so block 2 keeps all four entries.
        levels[3][1] = level1;

        //3
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        // {0, 9} layout with 40 in row 3. Block 2 is built row by row as six single zeros, as in
        // stage 2 of group 0.
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[]{3};
        level2[2] = new int[]{2};
        level2[3] = new int[]{40};
        level2[4] = new int[]{4,6};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        s2 = new int[6][];
        ixdavo2 = new int[1];
        s2[0] = ixdavo2;
        ixdavo3 = new int[1];
        s2[1] = ixdavo3;
        ixdavo4 = new int[1];
        s2[2] = ixdavo4;
        ixdavo5 = new int[1];
        s2[3] = ixdavo5;
        ixdavo6 = new int[1];
        s2[4] = ixdavo6;
        ixdavo7 = new int[1];
        s2[5] = ixdavo7;
        level1[2] = s2;

        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[3][2] = level1;

        //4
        level1 = new int[][][]{{{15,10,11,12,14,17},{2},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,10,11,12,14},{15,10,11,12,14},{15,10,11,12,14},{15,10,11,12,14},{15,10,11,12,14},{0}},
            {{30,10,20,30,10},{30,10,20,30,10},{30,10,20,30,10},{30,10,20,30,10},{30,10,20,30,10},{0}},
            {{2000,2500,2500,2500,2500},{2000,2000,2000,2000,2000},{1500,1500,1500,1500,1500},{1500,1500,1500,1500,1500},{2000,2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // A six-entry first row, of which block 2 keeps five. Blocks 3 and 4 have five columns to
        // match: 30 + 10 + 20 + 30 + 10 = 100.
        levels[3][3] = level1;

        //5
        level1 = new int[][][]{{{15,10,11,13,14,17},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,10,11,13,14},{15,10,11,13,14},{15,10,11,13,14},{15,10,11,13,14},{15,10,11,13,14},{0}},
            {{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{0}},
            {{2000,2500,2500,2500,2500},{2000,2000,2000,2000,2000},{2000,1500,1500,1500,1500},{1500,1500,1500,1500,1500},{2000,2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // 30 + 30 + 20 + 10 + 10 = 100. Row 2 of block 4 starts at 2000 while the other columns
        // are at 1500.
        levels[3][4] = level1;

        //6
        level1 = new int[][][]{{{15,12,11,13,14,17},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,12,11,13,14},{15,12,11,13,14},{15,12,11,13,14},{15,12,11,13,14},{15,12,11,13,14},{0}},
            {{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{0}},
            {{2000,2500,2500,2500,2500},{2000,2000,2000,2000,2000},{1500,1500,1500,1500,1500},{1500,1500,1500,1500,1500},{2000,2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {15, 12, 11, 13, 14, 17} with row 1 = 0. Block 2 keeps the first five entries.
        levels[3][5] = level1;

        //7
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        level3[1] = 8;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{1};
        // {0, 8} layout with 40 in row 3 and the pair {4, 6}.
        level2[3] = new int[]{40};
        level2[4] = new int[]{4,6};


        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[3][6] = level1;

        //8
        level1 = new int[][][]{{{15,12,11,13,14,17},{3},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,12,11,13,14},{15,12,11,13,14},{15,12,11,13,14},{15,12,11,13,14},{15,12,11,13,14},{0}},
            {{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{30,30,20,10,10},{0}},
            {{2000,2500,2500,2500,2500},{2000,2000,2000,2000,2000},{1500,1500,1500,1500,1500},{1500,1500,1500,1500,1500},{2000,2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Same blocks as stage 5 of this group, except that row 1 of block 0 is 3 instead of 0.
        levels[3][7] = level1;

        //9
        level1 = new int[][][]{{{10,13,11,15},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{10,13,11,15},{10,13,11,15},{10,13,11,15},{10,13,11,15},{10,13,11,15},{0}},
            {{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{30,20,20,30},{0}},
            {{2500,2500,2500,2000},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {10, 13, 11, 15} is kept whole in block 2, with four shares of 30 + 20 + 20 + 30.
        levels[3][8] = level1;

        //10
        level1 = new int[][][]{{{15,10,12,14,17},{5},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,10,12,14},{15,10,12,14},{15,10,12,14},{15,10,12,14},{15,10,12,14},{0}},
            {{30,20,40,10},{30,20,40,10},{30,20,40,10},{30,20,40,10},{30,20,40,10},{0}},
            {{2500,2500,2500,2000},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {15, 10, 12, 14, 17} with row 1 = 5; block 2 keeps {15, 10, 12, 14}, and the shares are
        // 30 + 20 + 40 + 10.
        levels[3][9] = level1;

        //11
        level1 = new int[][][]{{{15,10,11,14,17},{4},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,10,11,14},{15,10,11,14},{15,10,11,14},{15,10,11,14},{15,10,11,14},{0}},
            {{30,20,40,10},{30,20,40,10},{30,20,40,10},{30,20,40,10},{30,20,40,10},{0}},
            {{2500,2500,2500,2000},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Same as the previous stage except for the first row, {15, 10, 11, 14, 17}, and row 1 =
        // 4.
        levels[3][10] = level1;

        //12
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        level3[1] = 9;
        level2[0] = level3;
        level2[1] = new int[]{3};
        level2[2] = new int[]{2};
        level2[3] = new int[]{40};
        // The pair here is {4, 7}, as in the last stage, while the other {0, 8} and {0, 9} stages
        // of this group use {4, 6}.
        level2[4] = new int[]{4,7};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[3][11] = level1;

        //13
        level1 = new int[][][]{{{15,12,13,11},{1},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,12,13,11},{15,12,13,11},{15,12,13,11},{15,12,13,11},{15,12,13,11},{0}},
            {{30,30,20,20},{30,30,20,20},{30,30,20,20},{30,30,20,20},{30,30,20,20},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {15, 12, 13, 11} is kept whole in block 2, and the shares are 30 + 30 + 20 + 20.
        levels[3][12] = level1;

        //14
        level1 = new int[][][]{{{15,11,12,14,17},{0},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,11,12,14},{15,11,12,14},{15,11,12,14},{15,11,12,14},{15,11,12,14},{0}},
            {{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // {15, 11, 12, 14, 17} with row 1 = 0; block 2 keeps the first four entries.
        levels[3][13] = level1;

        //15
        level1 = new int[][][]{{{15,11,12,14,17},{2},{0},{0},{0}},
            {{0},{4000},{7000},{4000},{36000},{40000},{45000}},
            {{15,11,12,14},{15,11,12,14},{15,11,12,14},{15,11,12,14},{15,11,12,14},{0}},
            {{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{30,35,25,10},{0}},
            {{2000,2500,2500,2500},{2000,2000,2000,2000},{1500,1500,1500,1500},{1500,1500,1500,1500},{2000,2000,2000,2000},{0}},
            {{2000},{1500},{1000},{800},{700},{0}},
            {{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}},
            {{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}},
            {{75},{65},{55},{50},{60},{0}}
        };
        // Identical to the previous stage except that row 1 of block 0 is 2.
        levels[3][14] = level1;

        //16
        level1 = new int[9][][];
        level2 = new int[5][];
        level3 = new int[2];
        level3[1] = 8;
        level2[0] = level3;
        level2[1] = new int[1];
        level2[2] = new int[]{1};
        level2[3] = new int[]{40};
        // The last stage: {0, 8} with 40 in row 3 and the pair {4, 7}. Once it is stored, every
        // slot of levels is filled.
        level2[4] = new int[]{4,7};

        level1[0] = level2;
        level1[1] = new int[][]{{0},{4000},{7000},{4000},{36000},{40000},{45000}};
        level1[2] = new int[][]{{0},{0},{0},{0},{0},{0}};
        level1[3] = new int[][]{{100},{100},{100},{100},{100},{0}};
        level1[4] = new int[][]{{10000},{10000},{10000},{10000},{10000},{10000}};
        level1[5] = new int[][]{{2000},{1500},{1000},{800},{700},{0}};
        level1[6] = new int[][]{{1,2,3},{1,2,3},{1,2,3},{1,2,3},{1,2,3},{0}};
        level1[7] = new int[][]{{70,20,10},{70,20,10},{70,20,10},{70,20,10},{70,20,10},{0}};
        level1[8] = new int[][]{{75},{65},{55},{50},{60},{0}};
        levels[3][15] = level1;

    }
}
