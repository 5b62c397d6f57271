/*
 * Callbacks for toggling ads, showing high scores and requesting a score name.
 */
package com.sylator.hummingbird;

import java.util.List;

public interface GameEventListener {
    void showAds(boolean show);

    void showScores(List<HighScoreManager.HighScore> scores);
    void getHighScoreName();


}
