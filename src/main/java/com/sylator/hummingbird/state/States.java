/*
 * Base for each game screen: it stores the state manager and creates a camera and a vector, while
 * subclasses supply input, update, render and dispose.
 */
package com.sylator.hummingbird.state;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class States {

    /**
     * Left unsized here; NewMenuState sizes it with setToOrtho.
     */
    protected OrthographicCamera cam;
    protected Vector3 mouse;
    protected GameStateManager gsm;

    protected States(GameStateManager gsm) {
        this.gsm = gsm;
        cam = new OrthographicCamera();
        mouse = new Vector3();
    }

    protected abstract void handleInput();

    public abstract void update(float dt);

    public abstract void render(SpriteBatch spriteBatch);

    public abstract void dispose();
}
