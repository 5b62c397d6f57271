/*
 * Builds the phone screen from the game's view with the ad banner laid over its bottom edge, and
 * hands itself to the game as its GameEventListener. The registration and the session's IN call go
 * out when the activity is created, and the OUT call goes out when it is destroyed, all with the
 * same session id. libGDX calls the three hooks from its render thread, so each hook posts its
 * work with runOnUiThread before it touches any view. The name dialog saves the score and then
 * opens the score list.
 */
package com.sylator.hummingbird;

import android.app.AlertDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.UUID;

/**
 * The start on phones: the game's view with the ad banner below it. It registers the device and
 * logs the session with the studio server, and answers the game's hooks on the UI thread.
 */
public class AndroidLauncher extends AndroidApplication implements GameEventListener {
    /**
     * Read directly by AndroidLauncherTest.
     */
    AdView adView;
    private String androidId;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        // Building BeeTime stores this activity as its static listener, which is how the states
        // reach the hooks below.
        layout.addView(initializeForView(new BeeTime(this), new AndroidApplicationConfiguration()));
        adView = new AdView(this);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With WRAP_CONTENT, the bottom and centre rules keep the banner at its own size over the
        // game view's lower edge rather than beside it.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, adParams);
        setContentView(layout);

        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A new id is made for each launch, and the IN and OUT calls carry the same one, as the
        // launcher test checks.
        sessionId = UUID.randomUUID().toString();
        // The launcher test expects the one-argument call to send the registration and the
        // three-argument calls to send the access lines.
        new AsyncAPICall(androidId).execute();
        new AsyncAPICall(androidId, "IN", sessionId).execute();
    }

    @Override
    protected void onDestroy() {
        // Uses the sessionId from onCreate, so OUT matches this launch's IN.
        new AsyncAPICall(androidId, "OUT", sessionId).execute();
        super.onDestroy();
    }

    @Override
    public void showAds(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
                adView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void getHighScoreName() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final View view = getLayoutInflater().inflate(R.layout.high_score_name_dialog, null);
                final AlertDialog dialog = new AlertDialog.Builder(AndroidLauncher.this)
                        .setTitle(R.string.enter_high_score_name).setView(view).create();
                // The OK button is part of the inflated layout, not a dialog button, so its
                // handler has to dismiss the dialog itself.
                view.findViewById(R.id.high_score_name_ok_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = ((EditText) view.findViewById(R.id.players_name)).getText().toString();
                        // A new manager reloads the saved list. BeeTime.currentScore was set by
                        // PlayState.end before this hook was called. addHighScore ignores the
                        // score if it no longer makes the list.
                        HighScoreManager highScoreManager = new HighScoreManager();
                        highScoreManager.addHighScore(name, BeeTime.currentScore);
                        dialog.dismiss();
                        showScores(highScoreManager.getHighScores());
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void showScores(final List<HighScoreManager.HighScore> scores) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout list = (LinearLayout) getLayoutInflater().inflate(R.layout.scores, null);
                for (int i = 0; i < scores.size(); i++) {
                    // Inflating with the list as parent but without attaching gives the row the
                    // list's layout params; addView below attaches it.
                    View row = getLayoutInflater().inflate(R.layout.score_item, list, false);
                    ((TextView) row.findViewById(R.id.score_index)).setText(String.valueOf(i + 1));
                    ((TextView) row.findViewById(R.id.score_name)).setText(scores.get(i).name);
                    ((TextView) row.findViewById(R.id.score_points)).setText(String.valueOf(scores.get(i).score));
                    list.addView(row);
                }
                // A null listener on the positive button still closes the dialog when it is
                // pressed.
                new AlertDialog.Builder(AndroidLauncher.this).setView(list).setPositiveButton(R.string.ok, null).show();
            }
        });
    }
}
