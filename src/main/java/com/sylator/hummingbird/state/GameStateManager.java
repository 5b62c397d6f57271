/*
 * push and set work on a stack; update and render need at least one state pushed, which
 * BeeTime.create does before the first frame.
 */
package com.sylator.hummingbird.state;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * Holds the screens; only the top one is updated and drawn, and one that is replaced is disposed.
 */
public class GameStateManager {
    Stack<States> states = new Stack<States>();

    public void push(States state) {
        states.push(state);
    }

    public void set(States state) {
        // The old state is disposed before the new one is pushed, so the caller must not use it
        // after calling set.
        states.pop().dispose();
        states.push(state);
    }

    public void update(float dt) {
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
}
