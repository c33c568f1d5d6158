/*
 * Base for the game screens: when the launching intent sets "music", onCreate makes a looping
 * player that plays while the activity is in the foreground and is released on destroy; otherwise
 * the player stays null and each lifecycle hook skips it.
 */
package com.daldalin.calendarapp.games;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.daldalin.calendarapp.R;

/**
 * A game screen: with the "music" extra on, the music loops while the screen is shown.
 */
public class MusicActivity extends AppCompatActivity {
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("music", false)) {
            mediaPlayer = MediaPlayer.create(this, R.raw.music);
            mediaPlayer.setLooping(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            // start picks up from where onPause paused it.
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
