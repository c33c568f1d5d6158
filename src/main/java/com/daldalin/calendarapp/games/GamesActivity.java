/*
 * A launcher screen for two games: a Sudoku chosen by difficulty and puzzle number, and a
 * two-player tic-tac-toe. The difficulty radio buttons set level and refill the spinner with one
 * label per puzzle in the matching SudokuSelecterHelper array. btnNext sends level, the spinner
 * position and the music and hints flags to SudokuStartActivity. btnPlay needs both player names
 * and sends them, with the music flag, to TicTacToeActivity. The music and hints choices are kept
 * in static fields, so they outlive this activity instance and seed the checkboxes each time
 * onCreate runs. Two banner ads load only when ConnectionDetector reports a connection.
 */
package com.daldalin.calendarapp.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.daldalin.calendarapp.R;
import com.daldalin.calendarapp.games.sudoku.SudokuSelecterHelper;
import com.daldalin.calendarapp.games.sudoku.SudokuStartActivity;
import com.daldalin.calendarapp.games.tictactoe.TicTacToeActivity;
import com.daldalin.calendarapp.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GamesActivity extends AppCompatActivity {
    /**
     * Static, so a value set through the checkbox is still there the next time this screen is
     * created, until the process ends.
     */
    public static Boolean is_music = true;
    public static Boolean is_hints = true;
    ConnectionDetector cd;
    private RadioGroup radioGroup;
    private RadioButton radioEasy;
    private RadioButton radioMedium;
    private RadioButton radioHard;
    private Spinner spinner;
    /**
     * Spinner labels, one for each puzzle of the currently selected difficulty.
     */
    String[] numbers = null;
    private Button btnNext;
    private CheckBox chkMusic;
    private CheckBox chkHints;
    private EditText edtPlayer1;
    private EditText edtPlayer2;
    private Button btnPlay;
    private AdView mAdView;
    private AdView mAdView1;
    /**
     * Held as a field so the anonymous listeners can reach the activity, since this inside them
     * means the listener.
     */
    private Context context = this;

    /**
     * 0 means easy, 1 medium and 2 hard, as set by the radio listeners; it starts at 0 to match
     * the easy list built in onCreate.
     */
    int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake while this activity is visible, and stops the keyboard from
        // opening for the name fields on entry.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_games);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioEasy = (RadioButton) findViewById(R.id.radioEasy);
        radioMedium = (RadioButton) findViewById(R.id.radioMedium);
        radioHard = (RadioButton) findViewById(R.id.radioHard);
        spinner = (Spinner) findViewById(R.id.spinner);
        btnNext = (Button) findViewById(R.id.btnNext);
        chkMusic = (CheckBox) findViewById(R.id.chkMusic);
        chkHints = (CheckBox) findViewById(R.id.chkHints);
        // The checkboxes are set from the static flags before their listeners are attached below,
        // so these calls do not run those listeners.
        chkMusic.setChecked(is_music);
        chkHints.setChecked(is_hints);

        edtPlayer1 = (EditText) findViewById(R.id.edtPlayer1);
        edtPlayer2 = (EditText) findViewById(R.id.edtPlayer2);
        btnPlay = (Button) findViewById(R.id.btnPlay);

        if (numbers != null) {
            numbers = null;
        }

        // The spinner starts with the easy list; for example, three easy puzzles give labels
        // ending in 1, 2 and 3, from i + 1.
        numbers = new String[SudokuSelecterHelper.easysudokus.length];
        for (int i = 0; i < SudokuSelecterHelper.easysudokus.length; i++) {
            numbers[i] = "सुडोकू क्र. " + String.valueOf((i + 1));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, numbers);
        spinner.setAdapter(adapter);

        radioEasy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reacts only when this button becomes checked; level is set before the list is
                // rebuilt so btnNext sends the matching difficulty.
                if (b) {
                    level = 0;
                    if (numbers != null) {
                        numbers = null;
                    }

                    // The label count comes from the easy array's length, so each spinner position
                    // matches one puzzle in that array.
                    numbers = new String[SudokuSelecterHelper.easysudokus.length];
                    for (int i = 0; i < SudokuSelecterHelper.easysudokus.length; i++) {
                        numbers[i] = "सुडोकू क्र. " + String.valueOf((i + 1));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, numbers);
                    spinner.setAdapter(adapter);
                }
            }
        });
        radioMedium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    level = 1;

                    if (numbers != null) {
                        numbers = null;
                    }

                    // Same rebuild as for easy, sized from the medium array's length.
                    numbers = new String[SudokuSelecterHelper.mediumsudokus.length];
                    for (int i = 0; i < SudokuSelecterHelper.mediumsudokus.length; i++) {
                        numbers[i] = "सुडोकू क्र. " + String.valueOf((i + 1));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, numbers);
                    spinner.setAdapter(adapter);
                }
            }
        });
        radioHard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    level = 2;
                    if (numbers != null) {
                        numbers = null;
                    }

                    // Same rebuild as for easy, sized from the hard array's length.
                    numbers = new String[SudokuSelecterHelper.hardsudokus.length];
                    for (int i = 0; i < SudokuSelecterHelper.hardsudokus.length; i++) {
                        numbers[i] = "सुडोकू क्र. " + String.valueOf((i + 1));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, numbers);
                    spinner.setAdapter(adapter);
                }
            }
        });

        chkMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps is_music equal to the checkbox state, so both games started from here get
                // the current value.
                if (b) {
                    is_music = true;

                } else {
                    is_music = false;
                }
            }
        });

        chkHints.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps is_hints equal to the checkbox state; only the Sudoku launch reads it.
                if (b) {
                    is_hints = true;

                } else {
                    is_hints = false;
                }
            }
        });

        // Logs the checked radio button's id, which RadioGroup reports as -1 when none is checked.
        Log.e("ID", String.valueOf(radioGroup.getCheckedRadioButtonId()));

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is zero-based, so the label ending in 1 sends index 0.
                int index = spinner.getSelectedItemPosition();
                Intent i = new Intent(GamesActivity.this, SudokuStartActivity.class);
                // level is sent under two keys, "org.example.sudoku.difficulty" and "level",
                // carrying the same 0–2 value.
                i.putExtra("org.example.sudoku.difficulty", level);
                i.putExtra("music", is_music);
                i.putExtra("hints", is_hints);
                i.putExtra("level", level);
                i.putExtra("index", index);
                startActivity(i);
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Names are trimmed, so a name of only spaces counts as empty and shows the toast
                // instead of starting the game.
                String PLAYER_1 = edtPlayer1.getText().toString().trim();
                String PLAYER_2 = edtPlayer2.getText().toString().trim();
                if (!PLAYER_1.equals("") && !PLAYER_2.equals("")) {
                    Intent i = new Intent(GamesActivity.this, TicTacToeActivity.class);
                    i.putExtra("music", is_music);
                    i.putExtra("PLAYER_1", PLAYER_1);
                    i.putExtra("PLAYER_2", PLAYER_2);
                    startActivity(i);
                } else {
                    Toast.makeText(context, "Enter Players Name", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //AD
        cd = new ConnectionDetector(context);
        // Both ad views are looked up whatever the connection state, so the lifecycle methods
        // below find them non-null.
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView1 = (AdView) findViewById(R.id.adView1);
        // Connectivity is checked once here; with no connection, both banners are hidden and no ad
        // request is made.
        if (cd.isConnectingToInternet()) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView1.setVisibility(View.VISIBLE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            final AdRequest adRequest1 = new AdRequest.Builder().build();
            // Of this listener's callbacks, only onAdFailedToLoad changes anything: it hides this
            // banner.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hides the first banner on a failed load so it takes no space in the layout.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hides the second banner on a failed load, separately from the first one.
                    mAdView1.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });

            // Loading happens after both listeners are set, so a failure is always handled by the
            // hide callback.
            mAdView.loadAd(adRequest);
            mAdView1.loadAd(adRequest1);
        } else {
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        // mAdView is paused only if connectivity is reported at pause time, while mAdView1 is
        // paused whenever it is non-null.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        if (mAdView1 != null) {
            mAdView1.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume follows the same conditions as onPause: mAdView depends on the connection check
        // and mAdView1 only on being non-null.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
        if (mAdView1 != null) {
            mAdView1.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy uses the same conditions before super.onDestroy: mAdView only when connected,
        // mAdView1 whenever non-null.
        if (cd.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.destroy();
            }
        }
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        super.onDestroy();
    }
}
