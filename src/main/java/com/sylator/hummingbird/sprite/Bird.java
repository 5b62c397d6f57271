/*
 * Moves the bird with simple Euler steps in pixels per second and keeps a one-frame-wide hitbox in
 * step with it.
 */
package com.sylator.hummingbird.sprite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The bird: three wing frames side by side in birdanimation.png. In a round gravity pulls it
 * down and a flap lifts it; on the menus it only flaps in place.
 */
public class Bird {
    private static final int GRAVITY = -900;
    private static final int FLAP = 250;
    private Vector2 position;
    private float velocity;
    private Rectangle bounds;
    private Texture texture;
    private Animation birdAnimation;

    public Bird(int x, int y) {
        position = new Vector2(x, y);
        texture = new Texture("birdanimation.png");
        birdAnimation = new Animation(new TextureRegion(texture), 3, 0.5f);
        // One frame wide, since the texture holds three frames side by side.
        bounds = new Rectangle(x, y, texture.getWidth() / 3, texture.getHeight());
    }

    public void update(float dt) {
        birdAnimation.update(dt);
        // Velocity changes before position. After a flap with dt 0.01, velocity becomes 250 - 9 =
        // 241 and y rises by 2.41.
        velocity += GRAVITY * dt;
        position.y += velocity * dt;
        // The hitbox only follows the position here, so a position changed through getPostion
        // reaches collisions after the next update.
        bounds.setPosition(position);
    }

    public void flyOnly(float dt) {
        birdAnimation.update(dt);
    }

    public void jump() {
        // Replaces the velocity rather than adding to it, so a flap while falling fast lifts the
        // bird exactly as much as a flap while rising.
        velocity = FLAP;
    }

    public Vector2 getPostion() {
        return position;
    }

    public TextureRegion getBird() {
        return birdAnimation.getFrame();
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void dispose() {
        texture.dispose();
    }
}
