/*
 * Runs the game's states on libGDX's headless backend with Mockito. Input, net, graphics and the
 * listener are mocks made fresh for each test, and Preferences are cleared before each test. tap
 * pushes a state, fakes one touch for one update and returns the state that is then on top; the
 * button tests use that to see where a press leads.
 */
package com.sylator.hummingbird.state;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.sylator.hummingbird.BeeTime;
import com.sylator.hummingbird.GameEventListener;
import com.sylator.hummingbird.HighScoreManager;
import com.sylator.hummingbird.sprite.Tube;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;
import java.util.List;

/** The game in libGDX's headless backend, with a mock GL that compiles every shader. */
public class GameTest {
    private GameEventListener listener;
    private GameStateManager gsm;

    @BeforeClass
    public static void startHeadless() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Keeps the test Preferences in a folder of their own, which setUp clears.
        config.preferencesDirectory = ".prefs-tests/";
        // The adapter is empty; the backend is started only so that Gdx.app, Gdx.files and
        // Preferences exist.
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // A spy, so tests can verify exit() on it.
        Gdx.app = spy(Gdx.app);
        GL20 gl = mock(GL20.class);
        // Handle 1 for shaders and programs, plus a status of 1 written at index 0 of the
        // IntBuffer, lets the compile and link checks of SpriteBatch's shader pass. Other GL calls
        // return Mockito defaults.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = invocation -> {
            invocation.getArgument(2, IntBuffer.class).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
    }

    @Before
    public void setUp() {
        // The spied app is shared by every test, so its recorded calls are cleared and each verify
        // sees only this test's calls.
        clearInvocations(Gdx.app);
        BeeTime.getPreferences().clear();
        BeeTime.getPreferences().flush();
        BeeTime.currentScore = BeeTime.highScore = 0;
        Gdx.input = mock(Input.class);
        Gdx.net = mock(Net.class);
        Gdx.graphics = mock(Graphics.class);
        // A 240x400 screen matches the world, so a screen point maps to the same world point.
        when(Gdx.graphics.getWidth()).thenReturn(240);
        when(Gdx.graphics.getHeight()).thenReturn(400);
        listener = mock(GameEventListener.class);
        // Only stores the mock as the static listener that the states call.
        new BeeTime(listener);
        gsm = new GameStateManager();
    }

    /** Touches the world point (x, y); the screen is as large as the 240x400 world. */
    private States tap(States state, int x, int y) {
        // Pushed so that a gsm.set caused by the tap has this state to pop.
        gsm.push(state);
        when(Gdx.input.justTouched()).thenReturn(true);
        when(Gdx.input.getX()).thenReturn(x);
        // Screen y counts down from the top, so world y 170 becomes screen y 230.
        when(Gdx.input.getY()).thenReturn(400 - y);
        state.update(0.01f);
        // Cleared so later updates in the same test neither flap nor press again.
        when(Gdx.input.justTouched()).thenReturn(false);
        return gsm.states.peek();
    }

    @Test
    public void gameStartsWithTheKeptHighScore() {
        BeeTime.getPreferences().putInteger(BeeTime.HIGH_SCORE, 12).flush();
        BeeTime game = new BeeTime(listener);
        // create reads the kept value; render runs one frame on the mock GL.
        game.create();
        game.render();
        assertEquals(12, BeeTime.highScore);
    }

    @Test
    public void menuButtonsStartARoundOrPracticeRateAndExit() {
        // The left buttons are at x 50 and the right ones at x 155; y 170 is the upper row and y
        // 120 the lower. Each tap gets a new menu, because a switch disposes the state that was
        // tapped.
        assertEquals(PlayState.class, tap(new NewMenuState(gsm), 50, 170).getClass());
        assertEquals(PractisePlayState.class, tap(new NewMenuState(gsm), 50, 120).getClass());
        tap(new NewMenuState(gsm), 155, 170);
        verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.example.app");
        tap(new NewMenuState(gsm), 155, 120);
        verify(Gdx.app).exit();
    }

    @Test
    public void endScreenButtons() {
        assertEquals(PlayState.class, tap(new EndState(gsm), 50, 170).getClass());
        assertEquals(PractisePlayState.class, tap(new EndState(gsm), 50, 120).getClass());
        tap(new EndState(gsm), 155, 170);
        verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.example.gameapp");
        tap(new EndState(gsm), 155, 120);
        verify(Gdx.app).exit();
        // The two buttons at y 75 each open a social page.
        tap(new EndState(gsm), 160, 75);
        verify(Gdx.net).openURI("fb://facewebmodal/f?href=https://www.facebook.com/Example-Game-Page");
        tap(new EndState(gsm), 200, 75);
        verify(Gdx.net).openURI("https://twitter.com/#!/ExampleGame");
    }

    @Test
    public void roundFlapsScoresAndCrashKeepsTheScoresAndShowsTheEnd() {
        PlayState round = new PlayState(gsm);
        verify(listener).showAds(false);
        float y = round.bird.getPostion().y;
        // One update of 0.01 s after the flap raises y by 2.41.
        tap(round, 0, 0);
        assertTrue(round.bird.getPostion().y > y);

        // x 50 - 52 - 1 = -3 puts the pair's right edge just left of the bird's x of 50, so the
        // first update scores; the second update shows that the pair is not counted again.
        round.tubes.get(0).reposition(round.bird.getPostion().x - Tube.TUBE_WIDTH - 1);
        round.update(0.01f);
        round.update(0.01f);
        assertEquals(1, round.score);

        // The test takes y 0 as reaching the ground. Score 1 beats the high score of 0 and makes
        // the empty list, so both scores are kept and a name is asked for.
        round.bird.getPostion().y = 0;
        round.update(0.01f);
        assertEquals(1, BeeTime.currentScore);
        assertEquals(1, BeeTime.highScore);
        assertEquals(1, BeeTime.getPreferences().getInteger(BeeTime.HIGH_SCORE));
        verify(listener).showAds(true);
        verify(listener).getHighScoreName();
        assertTrue(gsm.states.peek() instanceof EndState);
    }

    @Test
    public void aLowerScoreLeavesTheHighestAndATubeEndsTheRound() {
        BeeTime.highScore = 5;
        PlayState round = new PlayState(gsm);
        gsm.push(round);
        round.score = 2;
        // The pair sits at the bird's x, and the bird is raised 10 above the top tube's base, so
        // its box lies in the top tube. The round ends by collision, and 2 does not beat 5.
        round.tubes.get(0).reposition(round.bird.getPostion().x);
        round.bird.getPostion().y = round.tubes.get(0).getPosTopTube().y + 10;
        round.update(0.01f);
        assertEquals(2, BeeTime.currentScore);
        assertEquals(5, BeeTime.highScore);
        assertTrue(gsm.states.peek() instanceof EndState);
    }

    @Test
    public void practiceCrashCountsNothingAndReturnsToTheMenu() {
        BeeTime.currentScore = 3;
        BeeTime.highScore = 4;
        PlayState practice = new PractisePlayState(gsm);
        gsm.push(practice);
        // Practice ignores this score, and its end leaves the values set above as they were.
        practice.score = 9;
        practice.bird.getPostion().y = 0;
        practice.update(0.01f);
        assertEquals(3, BeeTime.currentScore);
        assertEquals(4, BeeTime.highScore);
        verify(listener).showAds(true);
        verify(listener, never()).getHighScoreName();
        assertTrue(gsm.states.peek() instanceof NewMenuState);
    }

    @Test
    public void highScoresKeepTheBestInOrderAcrossInstances() {
        HighScoreManager highScores = new HighScoreManager();
        // Scores 1 to 6 leave 6,5,4,3,2. The late 4 goes after the earlier 4 and pushes the 2 out,
        // giving 6,5,4,4,3.
        for (int score = 1; score <= 6; score++) {
            highScores.addHighScore("p" + score, score);
        }
        highScores.addHighScore("late", 4);
        List<HighScoreManager.HighScore> kept = new HighScoreManager().getHighScores();
        assertEquals(5, kept.size());
        assertEquals("p6", kept.get(0).name);
        assertEquals("p4", kept.get(2).name);
        assertEquals("late", kept.get(3).name);
        assertEquals(3, kept.get(4).score);
        // 3 only equals last place, which is not enough, and 0 is never a high score.
        assertFalse(highScores.isHighScore(3));
        assertFalse(new HighScoreManager().isHighScore(0));
    }
}
