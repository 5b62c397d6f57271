/*
 * Starts the game in an LWJGL3 window and passes itself as the listener, so a desktop run reaches
 * the same three hooks as the phone.
 */
package com.sylator.hummingbird;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.List;

/**
 * The desktop start: the game in a window twice the 240x400 world. Its hooks only log each call;
 * the ads and the score dialogs are the Android launcher's.
 */
public class DesktopLauncher implements GameEventListener {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("BeeTime");
        config.setWindowedMode(480, 800);
        // The BeeTime constructor stores this launcher as the static listener before the
        // application starts the game.
        new Lwjgl3Application(new BeeTime(new DesktopLauncher()), config);
    }

    @Override
    public void showAds(boolean show) {
        System.out.println("showAds(" + show + ")");
    }

    @Override
    public void showScores(List<HighScoreManager.HighScore> scores) {
        System.out.println("showScores(" + scores.size() + " entries)");
    }

    @Override
    public void getHighScoreName() {
        System.out.println("getHighScoreName()");
    }
}
