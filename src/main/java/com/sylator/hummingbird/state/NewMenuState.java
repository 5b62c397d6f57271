/*
 * Shows the title menu: a flying bird, an animated ground strip, a logo and four image buttons,
 * all placed in a 240 by 400 world. The constructor loads the textures and the sound, then builds
 * each button's hit rectangle from the same formulas that render uses to draw it, so the two must
 * change together. Each update handles touches first, then advances the bird and the ground
 * animation. A touch inside a rectangle plays the sound and then swaps the state through the
 * manager, opens a store page or exits the app.
 */
package com.sylator.hummingbird.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.sylator.hummingbird.sprite.Animation;
import com.sylator.hummingbird.sprite.Bird;

public class NewMenuState extends States {

    final float width = Gdx.graphics.getWidth();
    final float height = Gdx.graphics.getHeight();
    private Bird bird;

    BitmapFont font;
    private BitmapFont flyppyBird;
    private Texture background;
    private Texture ground;

    Texture logoTexture, practiceTexture;
    private Animation grdAnimation;

    Texture playTexture, rateUsTexture, exitTexture;

    Rectangle playBound, practiceBound, rateUsBound, exitBound;

    Sound touchSound;

    private static final int GROUND_OFFSET = -50;
    private Vector2 groundPos1;

    public NewMenuState(GameStateManager gsm) {
        super(gsm);
        // With these sizes the camera is centered at (120, 200), and every later position is
        // derived from that point.
        cam.setToOrtho(false, 240, 400);
        bird = new Bird((int) (cam.position.x - 20), 300);
        font = new BitmapFont();
        flyppyBird = new BitmapFont();
        background = new Texture("bg.png");
        ground = new Texture("ground.png");
        logoTexture = new Texture("pp.png");
        practiceTexture = new Texture("learn_70_40.png");
        grdAnimation = new Animation(new TextureRegion(ground), 3, 0.5f);
        playTexture = new Texture("play_70_40.png");
        rateUsTexture = new Texture("rateus_70_40.png");
        exitTexture = new Texture("rank_70_40.png");
        // Left column: x = 120 - w - w/2, using integer halving, so the button's right edge sits
        // half a width left of center; y = 200 - 200/4 = 150.
        playBound = new Rectangle(cam.position.x - playTexture.getWidth() - playTexture.getWidth() / 2, (cam.position.y) - (cam.position.y / 4f), playTexture.getWidth(),
                playTexture.getHeight());
        // Same x as play, one row lower: y = 200 - 200/2 = 100.
        practiceBound = new Rectangle(cam.position.x - practiceTexture.getWidth() - practiceTexture.getWidth() / 2, (cam.position.y) - (cam.position.y / 2f),
                practiceTexture.getWidth(), practiceTexture.getHeight());
        // The right column starts exactly on the center line, in the play row.
        rateUsBound = new Rectangle(cam.position.x, (cam.position.y) - (cam.position.y / 4f), rateUsTexture.getWidth(), rateUsTexture.getHeight());
        exitBound = new Rectangle(cam.position.x, (cam.position.y) - (cam.position.y / 2f), exitTexture.getWidth(), exitTexture.getHeight());
        touchSound = Gdx.audio.newSound(Gdx.files.internal("MenuTouchSound.wav"));
        // x = 120 - 240/2 = 0 and y = -50, so the lower part of the ground lies below the visible
        // area.
        groundPos1 = new Vector2(cam.position.x - cam.viewportWidth / 2, GROUND_OFFSET);
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            // Screen coordinates grow downward and depend on the window size, so they cannot be
            // compared with the bounds directly.
            Vector3 touchPoint = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            cam.unproject(touchPoint); // converting input coordinates to orthographic camera coordinates.

            // The else-if chain means a touch acts on at most one button.
            if (playBound.contains(touchPoint.x, touchPoint.y)) {
                touchSound.play();
                gsm.set(new PlayState(gsm));
            } else if (rateUsBound.contains(touchPoint.x, touchPoint.y)) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.app");
                touchSound.play();
            } else if (exitBound.contains(touchPoint.x, touchPoint.y)) {
                Gdx.app.exit();
                touchSound.play();
            } else if (practiceBound.contains(touchPoint.x, touchPoint.y)) {
                gsm.set(new PractisePlayState(gsm));
                touchSound.play();
            }
        }
    }

    @Override
    public void update(float dt) {
        handleInput();
        bird.flyOnly(dt);
        grdAnimation.update(dt);
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        // Draw order sets the layering: background, then bird, then ground over it, then logo and
        // buttons on top.
        sb.draw(background, 0, 0);
        sb.draw(bird.getBird(), bird.getPostion().x, bird.getPostion().y);
        //Drawing Ground
        sb.draw(grdAnimation.getFrame(), groundPos1.x, groundPos1.y);
        // The same frame is drawn again, shifted by a third and then two thirds of the ground
        // texture width.
        sb.draw(grdAnimation.getFrame(), groundPos1.x + ground.getWidth() / 3, groundPos1.y);
        sb.draw(grdAnimation.getFrame(), groundPos1.x + ground.getWidth() * 2 / 3, groundPos1.y);
        // The logo is centered horizontally, with its bottom edge at y = 250.
        sb.draw(logoTexture, cam.position.x - logoTexture.getWidth() / 2, cam.position.y + 50);
        // These positions repeat the constructor's bound formulas; changing only one side
        // misaligns taps and images.
        sb.draw(playTexture, cam.position.x - playTexture.getWidth() - playTexture.getWidth() / 2, (cam.position.y) - (cam.position.y / 4f));
        sb.draw(practiceTexture, cam.position.x - practiceTexture.getWidth() - practiceTexture.getWidth() / 2, (cam.position.y) - (cam.position.y / 2f));
        sb.draw(rateUsTexture, cam.position.x, (cam.position.y) - (cam.position.y / 4f));
        sb.draw(exitTexture, cam.position.x, (cam.position.y) - (cam.position.y / 2f));
        //flyppy bird
        flyppyBird.setColor(1, 1, 1, 1);
        flyppyBird.getData().setScale(1.0f);
        final String AppName = "Flyppy Bird";
        final GlyphLayout layout = new GlyphLayout();
        layout.setText(flyppyBird, AppName);

        sb.end();
    }

    @Override
    public void dispose() {
        // The animation was built from a region of the ground texture, so the ground must stay
        // loaded as long as frames are drawn.
        background.dispose();
        font.dispose();
        flyppyBird.dispose();
        playTexture.dispose();
        rateUsTexture.dispose();
        exitTexture.dispose();
        logoTexture.dispose();
        practiceTexture.dispose();
        touchSound.dispose();
        ground.dispose();
        System.out.println("Menu State Disposed");
    }
}
