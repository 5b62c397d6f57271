/*
 * Robolectric runs the real launcher: these tests check the listener link and the banner hooks,
 * the name dialog through to the score list, and the three server requests sent during an
 * activity's life.
 */
package com.sylator.hummingbird;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * Runs whatever has been posted to the main looper, so work from runOnUiThread is done before
     * the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsHandsItselfToTheGameAndHidesAndShowsTheBanner() {
        AndroidLauncher launcher = Robolectric.setupActivity(AndroidLauncher.class);
        // Setting up the activity built a BeeTime, which stored the launcher as the static
        // listener.
        assertSame(launcher, BeeTime.gameEventListener);
        launcher.showAds(false);
        idle();
        assertEquals(View.GONE, launcher.adView.getVisibility());
        launcher.showAds(true);
        idle();
        assertEquals(View.VISIBLE, launcher.adView.getVisibility());
    }

    @Test
    public void nameDialogSavesTheNameAndTheListShowsItInItsPlace() {
        AndroidLauncher launcher = Robolectric.setupActivity(AndroidLauncher.class);
        // The earlier score of 9 puts the dialog's 4 second, at row index 1, shown as "2".
        new HighScoreManager().addHighScore("Bo", 9);
        BeeTime.currentScore = 4;
        launcher.getHighScoreName();
        idle();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.players_name)).setText("Ann");
        nameDialog.findViewById(R.id.high_score_name_ok_button).performClick();
        idle();

        assertEquals("Ann", new HighScoreManager().getHighScores().get(1).name);
        // The latest dialog is now the score list that the OK handler opened.
        View row = ((LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1);
        assertEquals("2", ((TextView) row.findViewById(R.id.score_index)).getText().toString());
        assertEquals("Ann", ((TextView) row.findViewById(R.id.score_name)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.score_points)).getText().toString());
    }

    @Test
    public void registersTheDeviceAndLogsTheSessionInAndOut() throws Exception {
        HttpServer server = StudioServer.start(80);
        try {
            StudioServer.requests.clear();
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
            // Runs the lifecycle through to destroy, so the OUT request is sent as well.
            Robolectric.buildActivity(AndroidLauncher.class).setup().pause().stop().destroy();
            List<String> requests = StudioServer.requests;
            // The calls are asynchronous, so the test waits up to 200 times 50 ms, ten seconds in
            // all, for three requests.
            for (int i = 0; i < 200 && requests.size() < 3; i++) {
                Thread.sleep(50);
            }
            assertEquals("registration: deviceId=dev-42&name=noName", requests.get(0));
            assertTrue(requests.get(1), requests.get(1).matches("access: androidId=dev-42&sessionId=\\S+&activity=IN"));
            // OUT must carry the same session id as IN, so the two lines may differ only in the
            // activity.
            assertEquals(requests.get(1).replace("activity=IN", "activity=OUT"), requests.get(2));
        } finally {
            server.stop(0);
        }
    }
}
