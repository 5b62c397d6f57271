/*
 * Only end differs: update still shows the banner at the crash, but no score is kept, no name is
 * asked for, and a new menu replaces the round.
 */
package com.sylator.hummingbird.state;

/**
 * A practice round: it plays like a round, but its end counts nothing and goes back to the menu.
 */
public class PractisePlayState extends PlayState {

    public PractisePlayState(GameStateManager gsm) {
        super(gsm);
    }

    @Override
    protected void end() {
        gsm.set(new NewMenuState(gsm));
    }
}
