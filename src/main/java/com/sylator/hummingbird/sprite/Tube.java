/*
 * Places the bottom tube first and the top tube a fixed gap above it. update moves both left at
 * SPEED pixels per second, and reposition reuses the pair further right with a new height and
 * clears scored.
 */
package com.sylator.hummingbird.sprite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * A pair of tubes with a gap between them at a random height, scrolling to the left.
 */
public class Tube {
    public static final int TUBE_WIDTH = 52;
    private static final int SPEED = 100;
    private static final int FLUCTUATION = 130;
    private static final int TUBE_GAP = 100;
    private static final int LOWEST_OPENING = 70;
    private Texture tube;
    private Vector2 posTopTube, posBotTube;
    private Rectangle boundsTop, boundsBot;
    private Random rand = new Random();
    /**
     * Set by PlayState once the bird has passed the pair; cleared by reposition so a reused pair
     * can score again.
     */
    public boolean scored;

    public Tube(float x) {
        tube = new Texture("tube.png");
        posTopTube = new Vector2();
        posBotTube = new Vector2();
        boundsTop = new Rectangle(0, 0, tube.getWidth(), tube.getHeight());
        boundsBot = new Rectangle(0, 0, tube.getWidth(), tube.getHeight());
        reposition(x);
    }

    public void reposition(float x) {
        // rand gives 0 to 129, so the bottom tube's top edge, the lower side of the opening, lies
        // between 70 and 199. With 30 that edge is at 100 and the top tube starts at 200.
        posBotTube.set(x, rand.nextInt(FLUCTUATION) + LOWEST_OPENING - tube.getHeight());
        posTopTube.set(x, posBotTube.y + tube.getHeight() + TUBE_GAP);
        boundsTop.setPosition(posTopTube);
        boundsBot.setPosition(posBotTube);
        scored = false;
    }

    public void update(float dt) {
        posTopTube.x -= SPEED * dt;
        // The bottom tube copies the top tube's x, so the two halves never drift apart.
        posBotTube.x = posTopTube.x;
        boundsTop.setX(posTopTube.x);
        boundsBot.setX(posBotTube.x);
    }

    public boolean collides(Rectangle player) {
        return player.overlaps(boundsTop) || player.overlaps(boundsBot);
    }

    public Texture getTube() {
        return tube;
    }

    public Vector2 getPosTopTube() {
        return posTopTube;
    }

    public Vector2 getPosBotTube() {
        return posBotTube;
    }

    public void dispose() {
        tube.dispose();
    }
}
