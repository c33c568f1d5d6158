/*
 * Robolectric tests for the games screen and the two games it starts, sudoku and tic-tac-toe. Each
 * test builds GamesActivity, either from MainActivity's menu or directly. It sets the level, hints
 * or player names, clicks a button and builds the started activity from the captured intent. The
 * sudoku checks go through cell, offered and pick, which click a grid cell and read or click the
 * digit list in the dialog it opens. play clicks board cells in the given order, with moves
 * alternating between X and O.
 */
package com.daldalin.calendarapp.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldalin.calendarapp.MainActivity;
import com.daldalin.calendarapp.R;
import com.daldalin.calendarapp.games.sudoku.SudokuSelecterHelper;
import com.daldalin.calendarapp.games.sudoku.SudokuStartActivity;
import com.daldalin.calendarapp.games.tictactoe.TicTacToeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    // the solution of easy puzzle 1
    private static final String SOLUTION = "146253897723948651598761324412379568937685412685412739879526143364197285251834976";

    @Before
    public void music() {
        // Robolectric's MediaPlayer plays only a source it has been told about
        String source = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.music;
        // The URI must match the one the games build for R.raw.music to be recognised. 500 is the
        // duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void menuOpensGamesWhereSpinnerFollowsLevelAndNextOpensThatPuzzle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_games);
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Spinner spinner = games.findViewById(R.id.spinner);
        // The spinner holds one entry per puzzle of the chosen level, and the hard radio button
        // refills it with the hard list.
        assertEquals(SudokuSelecterHelper.easysudokus.length, spinner.getCount());
        games.findViewById(R.id.radioHard).performClick();
        assertEquals(SudokuSelecterHelper.hardsudokus.length, spinner.getCount());
        spinner.setSelection(1);
        SudokuStartActivity sudoku = next(games);
        String puzzle = SudokuSelecterHelper.hardsudokus[1];
        // The 81 grid children follow the puzzle string in order, and a '0' in the string shows as
        // an empty cell.
        for (int i = 0; i < 81; i++) {
            assertEquals(puzzle.charAt(i) == '0' ? "" : puzzle.substring(i, i + 1), ((TextView) cell(sudoku, i)).getText().toString());
        }
        cell(sudoku, 2).performClick(); // a given: nothing to choose
        // No dialog was made earlier in this test, so null means the click on a given cell opened
        // none.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clashingDigitRefusedFittingPlacedAndHintsOfferOnlyFitting() {
        SudokuStartActivity sudoku = sudoku(false);
        // Without hints all nine digits are offered, even ones that clash.
        assertEquals(9, offered(sudoku, 2).size());
        pick(sudoku, 2, "1"); // 1 is in the first row already
        assertEquals("1 हा अंक येथे बसत नाही", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) cell(sudoku, 2)).getText().toString());
        pick(sudoku, 2, "6");
        assertEquals("6", ((TextView) cell(sudoku, 2)).getText().toString());
        // the choice stays when the games screen is opened again
        assertFalse(((CheckBox) Robolectric.buildActivity(GamesActivity.class).setup().get().findViewById(R.id.chkHints)).isChecked());

        // With hints on, cell 2 offers only 6 and 9, the digits that do not clash there.
        assertEquals(List.of("6", "9"), offered(sudoku(true), 2));
    }

    @Test
    public void filledGridIsAnnouncedSolved() {
        // Hints are on so that each solution digit appears in the list; otherwise indexOf could
        // return -1 and pick would click an invalid position.
        SudokuStartActivity sudoku = sudoku(true);
        String puzzle = SudokuSelecterHelper.easysudokus[0];
        for (int i = 0; i < 81; i++) {
            if (puzzle.charAt(i) == '0') {
                pick(sudoku, i, SOLUTION.substring(i, i + 1));
            }
        }
        // A single toast across all the picks shows that no solution digit was refused and that
        // the solved message appeared once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("अभिनंदन! सुडोकू सुटले", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ticTacToeAnnouncesWinnerByNameAndDraw() {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        ((EditText) games.findViewById(R.id.edtPlayer1)).setText("राम");
        ((EditText) games.findViewById(R.id.edtPlayer2)).setText("सीता");
        games.findViewById(R.id.btnPlay).performClick();
        TicTacToeActivity game = Robolectric.buildActivity(TicTacToeActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        TextView status = game.findViewById(R.id.txtStatus);
        play(game, 0, 3, 1, 4, 2); // X takes the top row
        assertEquals("राम जिंकले!", status.getText().toString());
        // Play again clears the board. X moves first again, so in the next sequence O holds cells
        // 0, 4 and 8.
        game.findViewById(R.id.btnAgain).performClick();
        play(game, 1, 0, 3, 4, 5, 8); // O takes a diagonal
        assertEquals("सीता जिंकले!", status.getText().toString());
        game.findViewById(R.id.btnAgain).performClick();
        // X ends with 0, 2, 3, 7 and 8 and O with 1, 4, 5 and 6, so no line forms and the full
        // board gives the draw text with both names.
        play(game, 0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertEquals("राम आणि सीता: सामना बरोबरीत सुटला", status.getText().toString());
    }

    @Test
    public void emptyNameShowsToastAndOpensNothing() {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        ((EditText) games.findViewById(R.id.edtPlayer1)).setText("राम");
        ((EditText) games.findViewById(R.id.edtPlayer2)).setText("  ");
        games.findViewById(R.id.btnPlay).performClick();
        assertEquals("Enter Players Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(games).getNextStartedActivity());
    }

    // easy puzzle 1 opened from the games screen
    private static SudokuStartActivity sudoku(boolean hints) {
        // The checkbox is set before Next so that the sudoku started from it gets that choice. The
        // level stays at its default, easy.
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        ((CheckBox) games.findViewById(R.id.chkHints)).setChecked(hints);
        return next(games);
    }

    private static SudokuStartActivity next(GamesActivity games) {
        games.findViewById(R.id.btnNext).performClick();
        Intent intent = shadowOf(games).getNextStartedActivity();
        return Robolectric.buildActivity(SudokuStartActivity.class, intent).setup().get();
    }

    private static android.view.View cell(SudokuStartActivity sudoku, int i) {
        return ((ViewGroup) sudoku.findViewById(R.id.grid)).getChildAt(i);
    }

    private static List<String> offered(SudokuStartActivity sudoku, int i) {
        // Clicking an empty cell opens a list dialog, and its digits are read as strings in list
        // order.
        cell(sudoku, i).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> digits = new ArrayList<>();
        for (int k = 0; k < list.getCount(); k++) {
            digits.add(list.getItemAtPosition(k).toString());
        }
        return digits;
    }

    private static void pick(SudokuStartActivity sudoku, int i, String digit) {
        // Reopens the dialog through offered and then clicks that digit's position in the latest
        // dialog's list; a digit not offered gives position -1.
        int position = offered(sudoku, i).indexOf(digit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, 0);
    }

    private static void play(TicTacToeActivity game, int... cells) {
        for (int i : cells) {
            ((ViewGroup) game.findViewById(R.id.board)).getChildAt(i).performClick();
        }
    }
}
