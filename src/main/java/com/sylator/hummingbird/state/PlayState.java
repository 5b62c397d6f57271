/*
 * Each update reads the touch, moves the bird and the ground animation, and then, for every tube,
 * scrolls it, recycles it, scores it and checks for a collision. end is called once if the bird
 * hit the ground or any tube. end is the hook that subclasses override; here it writes the scores,
 * asks the platform for a name when the score makes the list, and swaps to the end screen. The
 * banner is hidden when a round is built and shown again at the crash.
 */
package com.sylator.hummingbird.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.sylator.hummingbird.BeeTime;
import com.sylator.hummingbird.HighScoreManager;
import com.sylator.hummingbird.sprite.Animation;
import com.sylator.hummingbird.sprite.Bird;
import com.sylator.hummingbird.sprite.Tube;

/**
 * A round in the same 240x400 camera as the menus. Each new touch makes the bird flap, tubes
 * scroll past and each pair passed scores a point; touching a tube or the ground ends the round.
 */
public class PlayState extends States {
    private static final int TUBE_SPACING = 125;
    private static final int TUBE_COUNT = 2;
    private static final int GROUND_OFFSET = -50;

    /**
     * bird, tubes and score are package-private, and GameTest reads and sets them.
     */
    Bird bird;
    Array<Tube> tubes;
    int score;
    private Texture background;
    private Texture ground;
    private Animation grdAnimation;
    private BitmapFont font;
    private Vector2 groundPos1;

    public PlayState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, 240, 400);
        bird = new Bird(50, 250);
        background = new Texture("bg.png");
        ground = new Texture("ground.png");
        grdAnimation = new Animation(new TextureRegion(ground), 3, 0.5f);
        font = new BitmapFont();
        // x 0, the camera's left edge after setToOrtho; y -50 drops the ground strip below the
        // world's bottom.
        groundPos1 = new Vector2(cam.position.x - cam.viewportWidth / 2, GROUND_OFFSET);
        tubes = new Array<Tube>();
        for (int i = 1; i <= TUBE_COUNT; i++) {
            // The pairs start off screen at 240 + 177 = 417 and at 594, 177 apart.
            tubes.add(new Tube(cam.viewportWidth + i * (TUBE_SPACING + Tube.TUBE_WIDTH)));
        }
        BeeTime.gameEventListener.showAds(false);
    }

    @Override
    public void handleInput() {
        // justTouched is true only on the frame a touch begins, so holding a finger down does not
        // keep flapping.
        if (Gdx.input.justTouched()) {
            bird.jump();
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        bird.update(dt);
        grdAnimation.update(dt);
        // The top of the ground strip lies at its texture height minus 50, and the bird crashes at
        // or below it.
        boolean crashed = bird.getPostion().y <= ground.getHeight() + GROUND_OFFSET;
        for (Tube tube : tubes) {
            tube.update(dt);
            if (tube.getPosTopTube().x + Tube.TUBE_WIDTH < 0) {
                // A pair that is fully off the left edge jumps ahead by two spacings: at x -53 it
                // moves to -53 + 354 = 301, which keeps 177 between the pairs.
                tube.reposition(tube.getPosTopTube().x + (Tube.TUBE_WIDTH + TUBE_SPACING) * TUBE_COUNT);
            }
            // Counts once the pair's right edge is left of the bird's x of 50; the flag makes each
            // pass worth one point.
            if (!tube.scored && tube.getPosTopTube().x + Tube.TUBE_WIDTH < bird.getPostion().x) {
                tube.scored = true;
                score++;
            }
            // Collisions are collected in crashed rather than breaking out of the loop, so every
            // tube still moves this frame.
            crashed |= tube.collides(bird.getBounds());
        }
        if (crashed) {
            BeeTime.gameEventListener.showAds(true);
            // Runs last, because set disposes this state and its textures.
            end();
        }
    }

    /**
     * Keeps the round's score, and the highest score across starts, then shows the end screen.
     */
    protected void end() {
        // Set before the hook below, because the phone's name dialog reads BeeTime.currentScore.
        BeeTime.currentScore = score;
        if (score > BeeTime.highScore) {
            BeeTime.highScore = score;
            BeeTime.getPreferences().putInteger(BeeTime.HIGH_SCORE, score).flush();
        }
        // A new manager reads the list as saved, and the name dialog is what adds the score to it.
        if (new HighScoreManager().isHighScore(score)) {
            BeeTime.gameEventListener.getHighScoreName();
        }
        gsm.set(new EndState(gsm));
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        // Drawn back to front: background, tubes, bird, then the ground over the tubes' lower
        // ends, and the score last.
        sb.draw(background, 0, 0);
        for (Tube tube : tubes) {
            sb.draw(tube.getTube(), tube.getPosTopTube().x, tube.getPosTopTube().y);
            sb.draw(tube.getTube(), tube.getPosBotTube().x, tube.getPosBotTube().y);
        }
        sb.draw(bird.getBird(), bird.getPostion().x, bird.getPostion().y);
        sb.draw(grdAnimation.getFrame(), groundPos1.x, groundPos1.y);
        // Each frame is a third of the ground texture wide, so three copies at 0, w/3 and 2w/3
        // span one texture width.
        sb.draw(grdAnimation.getFrame(), groundPos1.x + ground.getWidth() / 3, groundPos1.y);
        sb.draw(grdAnimation.getFrame(), groundPos1.x + ground.getWidth() * 2 / 3, groundPos1.y);
        // Drawn at x 120, the camera's centre, and 20 below the top of the 400-high view.
        font.draw(sb, String.valueOf(score), cam.position.x, cam.viewportHeight - 20);
        sb.end();
    }

    @Override
    public void dispose() {
        background.dispose();
        ground.dispose();
        font.dispose();
        bird.dispose();
        // Each Tube loaded its own texture, so each one must be freed.
        for (Tube tube : tubes) {
            tube.dispose();
        }
    }
}
