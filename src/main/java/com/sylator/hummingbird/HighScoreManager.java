/*
 * Loads up to five name and score pairs from the keys name0/score0 onward, stopping at the first
 * missing name, and writes the whole list back after each insert. Each instance holds its own
 * copy, so callers build a new one to see what another instance saved.
 */
package com.sylator.hummingbird;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The best scores with their players' names, best first, kept in the game's Preferences.
 */
public class HighScoreManager {
    private static final int MAX_SCORES = 5;
    private final Preferences prefs = BeeTime.getPreferences();
    private final List<HighScore> highScores = new ArrayList<HighScore>();

    public HighScoreManager() {
        for (int i = 0; i < MAX_SCORES && prefs.contains("name" + i); i++) {
            highScores.add(new HighScore(prefs.getString("name" + i), prefs.getInteger("score" + i)));
        }
    }

    public List<HighScore> getHighScores() {
        return highScores;
    }

    public boolean isHighScore(int score) {
        // The list never holds more than five, so index 4 is last place. A score must be above
        // zero and beat last place strictly: 3 against a last place of 3 is refused.
        return score > 0 && (highScores.size() < MAX_SCORES || score > highScores.get(MAX_SCORES - 1).score);
    }

    public void addHighScore(String name, int score) {
        if (!isHighScore(score)) {
            return;
        }
        int index = 0;
        // Steps past every entry at or above the new score, so a tie goes after the older equal
        // scores. For example, adding 4 to 6,5,4,3,2 lands at index 3.
        while (index < highScores.size() && highScores.get(index).score >= score) {
            index++;
        }
        highScores.add(index, new HighScore(name, score));
        if (highScores.size() > MAX_SCORES) {
            highScores.remove(MAX_SCORES);
        }
        // Every slot is rewritten because an insert shifts all later entries. The list never
        // shrinks, so no stale keys remain past its end.
        for (int i = 0; i < highScores.size(); i++) {
            prefs.putString("name" + i, highScores.get(i).name);
            prefs.putInteger("score" + i, highScores.get(i).score);
        }
        prefs.flush();
    }

    public static class HighScore {
        public final String name;
        public final int score;

        public HighScore(String name, int score) {
            this.name = name;
            this.score = score;
        }
    }
}
