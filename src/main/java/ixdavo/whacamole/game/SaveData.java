/*
 * Holds a static list of player profiles plus the current one's index, and reads or writes them
 * all as one binary record. load appends default profiles, fills each field in stream order and
 * selects current by the stored index; save writes the same fields in the same order, so both must
 * change together. Each profile record also carries the shared Config.values and
 * Shop.hardCardBought, and load copies totalScore into PlayScene.starCount.
 */
package ixdavo.whacamole.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import ixdavo.whacamole.billing.Shop;
import org.aldatro.config.Config;
import org.aldatro.storage.RecordStorage;

public final class SaveData {
    /**
     * Profiles in record order; load appends to it and does not clear it first.
     */
    private static Vector slots = new Vector();
    private static SaveData current = null;
    /**
     * -1 means no current profile; save writes it unchanged.
     */
    private static int currentIndex = -1;
    String name;
    public boolean unlocked;
    public int[] coins;
    public boolean[] unlockedLevels;
    public boolean[][] cleared;
    public int[][] bestScores;
    public int totalScore;

    /**
     * Defaults: five coin kinds at 5 each, four level groups of 20, the first level of each group
     * marked cleared, and only group 0 unlocked.
     */
    private SaveData() {
        this.name = "Noname";
        this.unlocked = false;
        this.coins = new int[]{5, 5, 5, 5, 5};
        this.unlockedLevels = new boolean[4];
        this.cleared = new boolean[4][];
        this.cleared[0] = new boolean[20];
        this.cleared[0][0] = true;
        this.cleared[1] = new boolean[20];
        this.cleared[1][0] = true;
        this.cleared[2] = new boolean[20];
        this.cleared[2][0] = true;
        this.cleared[3] = new boolean[20];
        this.cleared[3][0] = true;
        this.bestScores = new int[4][20];
        this.totalScore = 0;
        this.unlockedLevels[0] = true;
    }

    public static SaveData getCurrent() {
        return current;
    }

    // Reads all profiles and the shared settings; the stream is always closed
    public static void load(DataInputStream dataInputStream) {
        try {
            // The count sets how many default profiles are created and then filled; 0 or a
            // negative count reads no profile records.
            int profileCount = dataInputStream.readInt();
            int i;
            for (i = 0; i < profileCount; ++i) {
                slots.addElement(new SaveData());
            }
            // Negative values leave current null; any other value must name an existing slot, or
            // elementAt throws an unchecked exception that the IOException handler does not catch,
            // though finally still closes the stream.
            currentIndex = dataInputStream.readInt();
            Enumeration enumeration = slots.elements();
            while (enumeration.hasMoreElements()) {
                SaveData profile = (SaveData) enumeration.nextElement();
                profile.name = dataInputStream.readUTF();
                // Array sizes come from the constructor defaults, so after the name each profile
                // record is 4 + 80 booleans, 80 + 5 + 1 ints, one short per Config.values entry
                // and one boolean: 429 bytes plus 2 per Config value.
                for (i = 0; i < profile.unlockedLevels.length; ++i) {
                    profile.unlockedLevels[i] = dataInputStream.readBoolean();
                }
                int j;
                for (i = 0; i < profile.unlockedLevels.length; ++i) {
                    for (j = 0; j < profile.cleared[i].length; ++j) {
                        profile.cleared[i][j] = dataInputStream.readBoolean();
                    }
                }
                for (i = 0; i < profile.bestScores.length; ++i) {
                    for (j = 0; j < profile.bestScores[i].length; ++j) {
                        profile.bestScores[i][j] = dataInputStream.readInt();
                    }
                }
                for (i = 0; i < profile.coins.length; ++i) {
                    profile.coins[i] = dataInputStream.readInt();
                }

                profile.totalScore = dataInputStream.readInt();
                // PlayScene.starCount, Config.values and Shop.hardCardBought are overwritten by
                // each profile, so the last profile's values remain.
                PlayScene.starCount = profile.totalScore;

                for (i = 0; i < Config.values.length; i++) {
                    Config.values[i] = dataInputStream.readShort();
                }

                Shop.hardCardBought = dataInputStream.readBoolean();
            }

            if (currentIndex >= 0) {
                current = (SaveData) slots.elementAt(currentIndex);
            } else {
                current = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                dataInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    // Writes all profiles and the shared settings; the stream is always closed
    public static void save(DataOutputStream dataOutputStream) {
        try {
            // Field order must match load exactly, since the record has no field tags beyond the
            // header count.
            dataOutputStream.writeInt(slots.size());
            dataOutputStream.writeInt(currentIndex);
            Enumeration enumeration = slots.elements();
            while (enumeration.hasMoreElements()) {
                SaveData profile = (SaveData) enumeration.nextElement();
                dataOutputStream.writeUTF(profile.name);

                for (int i = 0; i < profile.unlockedLevels.length; ++i) {
                    dataOutputStream.writeBoolean(profile.unlockedLevels[i]);
                }

                int j;
                for (int i = 0; i < profile.unlockedLevels.length; ++i) {
                    for (j = 0; j < profile.cleared[i].length; ++j) {
                        dataOutputStream.writeBoolean(profile.cleared[i][j]);
                    }
                }

                for (int i = 0; i < profile.bestScores.length; ++i) {
                    for (j = 0; j < profile.bestScores[i].length; ++j) {
                        dataOutputStream.writeInt(profile.bestScores[i][j]);
                    }
                }

                for (int i = 0; i < profile.coins.length; ++i) {
                    dataOutputStream.writeInt(profile.coins[i]);
                }

                dataOutputStream.writeInt(profile.totalScore);
                // These shared values are written inside every profile record, so N profiles store
                // N copies and load keeps the last.
                for (int i = 0; i < Config.values.length; i++) {
                    dataOutputStream.writeShort(Config.values[i]);
                }

                dataOutputStream.writeBoolean(Shop.hardCardBought);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                dataOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Appends a default profile and makes it current without saving; indexOf compares with equals,
     * which SaveData does not override, so i is the new last index.
     */
    public static void createProfile(String name) {
        SaveData profile = new SaveData();
        profile.name = name == null ? "Noname" : name;
        slots.addElement(profile);
        int i = slots.indexOf(profile);
        current = (SaveData) slots.elementAt(i);
        currentIndex = i;
    }

    /**
     * n is the level group (0 to 3) and n2 the level within it (0 to 19); other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public final void setCleared(int n, int n2) {
        this.cleared[n][n2] = true;
    }

    public final void setBestScore(int n, int n2, int n3) {
        this.bestScores[n][n2] = n3;
    }

    /**
     * Keeps the given array itself; save writes coins.length ints while load always reads five, so
     * a different length changes the record layout.
     */
    public final void setCoins(int[] coins) {
        this.coins = coins;
    }

    public final boolean isUnlocked(int n) {
        return this.unlockedLevels[n];
    }

    public final int getBestScore(int n, int n2) {
        return this.bestScores[n][n2];
    }

    public final void unlockLevel(int n) {
        this.unlockedLevels[n] = true;
    }

    /**
     * Returns the live array, so callers' writes change this profile; the same holds for
     * getCleared, getCoins and getBestScores.
     */
    public final boolean[] getUnlockedLevels() {
        return this.unlockedLevels;
    }

    public final int getTotalScore() {
        return this.totalScore;
    }

    public final boolean[] getCleared(int n) {
        return this.cleared[n];
    }

    public final int[] getCoins() {
        return this.coins;
    }

    public final int[] getBestScores(int n) {
        return this.bestScores[n];
    }

    public final void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    // Adds 10 coins of the given kind and saves the profiles
    public final void addCoins(int n) {
        this.coins[n] += 10;
        // Saves every profile, not just this one, and save closes the stream it is given.
        save(RecordStorage.openOutput("players"));
    }
}
