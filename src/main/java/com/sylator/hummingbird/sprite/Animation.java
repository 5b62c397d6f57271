/*
 * Cuts the frames once. Each update moves to the next frame only after more than one frame's time
 * has built up, and the last frame wraps back to the first.
 */
package com.sylator.hummingbird.sprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Cuts a region into frameCount equal frames side by side and shows each for an equal share of
 * cycleTime, looping.
 */
public class Animation {
    private Array<TextureRegion> frames;
    private float maxFrameTime;
    private float currentFrameTime;
    private int frame;

    public Animation(TextureRegion region, int frameCount, float cycleTime) {
        frames = new Array<TextureRegion>();
        // Integer division drops leftover pixels: a region 100 wide with 3 frames gives frames 33
        // wide and leaves the last pixel unused.
        int frameWidth = region.getRegionWidth() / frameCount;
        for (int i = 0; i < frameCount; i++) {
            frames.add(new TextureRegion(region, i * frameWidth, 0, frameWidth, region.getRegionHeight()));
        }
        maxFrameTime = cycleTime / frameCount;
    }

    public void update(float dt) {
        currentFrameTime += dt;
        if (currentFrameTime > maxFrameTime) {
            frame = (frame + 1) % frames.size;
            // Resets to zero instead of carrying the excess, so at most one frame advances per
            // update, however large dt is.
            currentFrameTime = 0;
        }
    }

    public TextureRegion getFrame() {
        return frames.get(frame);
    }
}
