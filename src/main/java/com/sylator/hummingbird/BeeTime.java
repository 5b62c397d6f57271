/*
 * The shared game object: it keeps the static scores and the platform listener that the states
 * use. Each frame it clears the screen, updates the top state with the frame time, and then draws
 * that state.
 */
package com.sylator.hummingbird;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sylator.hummingbird.state.GameStateManager;
import com.sylator.hummingbird.state.NewMenuState;

/**
 * The game that a launcher hands to its libGDX backend. The scores are static so every state can
 * read them; highScore is kept in Preferences across starts.
 */
public class BeeTime extends ApplicationAdapter {
    public static final String PREFERENCES = "hummingbird";
    public static final String HIGH_SCORE = "highScore";
    public static int currentScore;
    public static int highScore;
    /**
     * Every new BeeTime overwrites this, so the last one built wins; the tests build one with a
     * mock listener.
     */
    public static GameEventListener gameEventListener;

    private GameStateManager gsm;
    private SpriteBatch batch;

    public BeeTime(GameEventListener gameEventListener) {
        BeeTime.gameEventListener = gameEventListener;
    }

    public static Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFERENCES);
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        gsm = new GameStateManager();
        // 0 on a first start, when the key has never been written.
        highScore = getPreferences().getInteger(HIGH_SCORE, 0);
        gsm.push(new NewMenuState(gsm));
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gsm.update(Gdx.graphics.getDeltaTime());
        gsm.render(batch);
    }
}
