/*
 * Game-over screen drawn in a 240x400 world from an orthographic camera. Each update polls for a
 * tap, converts it to world coordinates and acts on the first button bound that contains it. A tap
 * can start PlayState or PractisePlayState, open a store or social page, or exit the app.
 * Rendering draws the background, a bird flying in place, the scrolling ground, six buttons and
 * two score lines read from static fields on BeeTime. The bounds built in the constructor repeat
 * the draw positions in render, so a button moved in one place must be moved in the other.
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
import com.sylator.hummingbird.BeeTime;
import com.sylator.hummingbird.sprite.Animation;
import com.sylator.hummingbird.sprite.Bird;

public class EndState extends States {
    private Bird bird;
    private Animation grdAnimation;
    private Texture background;
    private Texture gameOverTexture;
    private Texture ground;
    /**
     * Places the ground 50 world units below the bottom edge so that only its upper part shows.
     */
    private static final int GROUND_OFFSET = -50;
    BitmapFont font;
    private BitmapFont flyppyBird;
    Texture playTexture;
    Texture rateUsTexture;
    Texture exitTexture;
    Texture practiceTexture;
    Texture fb;
    Texture tw;

    Rectangle playBound;
    Rectangle practiceBound;
    Rectangle rateUsBound;
    Rectangle exitBound;
    Rectangle fbBound;
    Rectangle twBound;
    Sound touchSound;

    private Vector2 groundPos1;
    final float width = Gdx.graphics.getWidth();                                       //Gets the width of your device
    final float height = Gdx.graphics.getHeight();

    public EndState(GameStateManager gsm) {
        super(gsm);
        // The camera is centred at (120, 200), and every bound and draw position below is computed
        // from that centre.
        cam.setToOrtho(false, 240, 400);

        // The bird starts at x = 120 - 20 = 100, y = 300.
        bird = new Bird((int) (cam.position.x - 20), 300);
        font = new BitmapFont();
        flyppyBird = new BitmapFont();
        background = new Texture("bg.png");
        ground = new Texture("ground.png");
        gameOverTexture = new Texture("gameover_180_71.png");
        grdAnimation = new Animation(new TextureRegion(ground), 3, .5f);
        practiceTexture = new Texture("learn_70_40.png");
        playTexture = new Texture("play_70_40.png");
        rateUsTexture = new Texture("rateus_70_40.png");
        exitTexture = new Texture("rank_70_40.png");
        fb =new Texture("fb-25.png");
        tw =new Texture("tw-25.png");

        // The x is the centre minus one and a half texture widths, using integer division for the
        // half: for a 70-wide texture, 120 - 70 - 35 = 15. The y is 200 - 50 = 150.
        playBound = new Rectangle(cam.position.x - (playTexture.getWidth())-(playTexture.getWidth()/2), cam.position.y - (cam.position.y / 4), playTexture.getWidth(), playTexture.getHeight());
        // The y here is 200 - 100 = 100, a row below play. The rate-us and exit bounds use the same
        // two rows starting at x = 120.
        practiceBound = new Rectangle(cam.position.x - (practiceTexture.getWidth())-(practiceTexture.getWidth()/2), cam.position.y - (cam.position.y / 2), practiceTexture.getWidth(), practiceTexture.getHeight());
        rateUsBound = new Rectangle(cam.position.x, cam.position.y - (cam.position.y / 4), rateUsTexture.getWidth(), rateUsTexture.getHeight());
        exitBound = new Rectangle(cam.position.x, cam.position.y - (cam.position.y / 2), exitTexture.getWidth(), exitTexture.getHeight());
        // Both social icons sit at y = 200 - 200 + 65 = 65. Facebook starts at 120 + 30 = 150, and
        // Twitter at 240 minus twice its width, so a 25-wide icon starts at 190.
        fbBound = new Rectangle(cam.position.x+(cam.position.x/4) , cam.position.y - cam.position.y+65, fb.getWidth(), fb.getHeight());
        twBound = new Rectangle(cam.position.x+cam.position.x-(tw.getWidth()*2) , cam.position.y - cam.position.y+65, tw.getWidth(), tw.getHeight());

        touchSound = Gdx.audio.newSound(Gdx.files.internal("MenuTouchSound.wav"));


        // The x resolves to 120 - 240 / 2 = 0, the left edge of the view.
        groundPos1 = new Vector2(cam.position.x - cam.viewportWidth / 2, GROUND_OFFSET);

    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            Vector3 touchPoint = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Touch input is in device pixels with y pointing down. Unprojecting maps it into the
            // 240x400 world so that the fixed bounds match on any screen size.
            cam.unproject(touchPoint);
            // Only the first bound in this chain that contains the point acts. Play sounds before
            // switching state, while the other buttons sound after their action.
            if (playBound.contains(touchPoint.x, touchPoint.y)) {
                touchSound.play();
                gsm.set(new PlayState(gsm));
            } else if (rateUsBound.contains(touchPoint.x, touchPoint.y)) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.gameapp");
                touchSound.play();
            } else if (exitBound.contains(touchPoint.x, touchPoint.y)) {
                Gdx.app.exit();
                touchSound.play();
            } else if (practiceBound.contains(touchPoint.x, touchPoint.y)) {
                gsm.set(new PractisePlayState(gsm));
                touchSound.play();
            } else if (fbBound.contains(touchPoint.x, touchPoint.y)) {
                // The web address is opened only if the app-scheme call throws an exception.
                try {
                      Gdx.net.openURI("fb://facewebmodal/f?href=https://www.facebook.com/Example-Game-Page");
                } catch (Exception ex) {
                      Gdx.net.openURI("https://www.facebook.com/Example-Game-Page");

                }
                touchSound.play();
            } else if (twBound.contains(touchPoint.x, touchPoint.y)) {
                Gdx.app.log("endstte: ", "twBound");

                // Twitter uses the reverse order: the web address comes first, and the app scheme
                // is tried only if that call throws.
                try {
                    Gdx.net.openURI("https://twitter.com/#!/ExampleGame");
                } catch (Exception ex) {
                    Gdx.net.openURI("twitter://user?screen_name=ExampleGame");

                }
                touchSound.play();
            }
        }

    }

    @Override
    public void update(float dt) {
        // Input is handled first, so the bird and ground still advance on this instance in the
        // same frame even after a tap has set a new state.
        handleInput();
        bird.flyOnly(dt);

        grdAnimation.update(dt);
    }


    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(background, 0, 0);
        sb.draw(bird.getBird(), bird.getPostion().x, bird.getPostion().y);
        sb.draw(grdAnimation.getFrame(), groundPos1.x, groundPos1.y);
        // The three frames are drawn side by side at steps of one third of the ground texture's
        // width, matching the three frames given to the animation.
        sb.draw(grdAnimation.getFrame(), groundPos1.x + ground.getWidth() / 3, groundPos1.y);
        sb.draw(grdAnimation.getFrame(), groundPos1.x + (ground.getWidth() * 2) / 3, groundPos1.y);
        // Centres the game-over image horizontally, with its bottom edge at y = 250.
        sb.draw(gameOverTexture, cam.position.x - gameOverTexture.getWidth() / 2, cam.position.y + 50);
        sb.draw(playTexture, cam.position.x - (playTexture.getWidth())-(playTexture.getWidth()/2), cam.position.y - (cam.position.y / 4));
        sb.draw(practiceTexture, cam.position.x - (practiceTexture.getWidth())-(practiceTexture.getWidth()/2), cam.position.y - (cam.position.y / 2));
        sb.draw(rateUsTexture, cam.position.x, cam.position.y - (cam.position.y / 4));
        sb.draw(exitTexture, cam.position.x, cam.position.y - (cam.position.y / 2));
        sb.draw(fb, cam.position.x+(cam.position.x/4), cam.position.y - cam.position.y+65);
        sb.draw(tw, cam.position.x+cam.position.x-(tw.getWidth()*2), cam.position.y - cam.position.y+65);

        flyppyBird.setColor(1,1,1,1);
        flyppyBird.getData().setScale(1);
        font.setColor(1,1,1,1);
        font.getData().setScale(1);
        // The scores come from static fields on BeeTime, so they show whatever the last game
        // stored there.
        String yourScore ="Your Score : "+BeeTime.currentScore;
        String HighScore ="Highest Score : "+BeeTime.highScore;
        GlyphLayout layout   = new GlyphLayout();   //dont do this every frame! Store it as member
        layout.setText(flyppyBird, yourScore);
        GlyphLayout layout2   = new GlyphLayout();
        layout2.setText(font, HighScore);
        // Each text is centred by subtracting half of its measured width from the camera x. The
        // current score is drawn at y = 250 and the high score at y = 220.
        flyppyBird.draw(sb,yourScore, cam.position.x-layout.width/2 , cam.position.y+50);
        font.draw(sb,HighScore, cam.position.x-layout2.width/2 , cam.position.y+20);

        sb.end();
    }


    @Override
    public void dispose() {
        // Releases every texture, font and sound created directly in the constructor, so this
        // state must not render again after this call.
        background.dispose();
        font.dispose();
        flyppyBird.dispose();
        playTexture.dispose();
        rateUsTexture.dispose();
        exitTexture.dispose();
        gameOverTexture.dispose();
        practiceTexture.dispose();
        fb.dispose();
        tw.dispose();
        touchSound.dispose();
        ground.dispose();
        System.out.println("Menu State Disposed");
    }

}
