/*
 * Plays a sudoku from an 81-character digit string picked by the level and index extras, 0 marking
 * an empty square. board holds the digits and cells their views, both indexed row times nine plus
 * column; given squares are grey and fixed, empty ones take taps. A tap offers digits in a dialog,
 * the chosen digit is checked with fits before it is written, and the puzzle counts as solved once
 * no 0 remains.
 */
package com.daldalin.calendarapp.games.sudoku;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldalin.calendarapp.R;
import com.daldalin.calendarapp.games.MusicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sudoku of extras "level" (0 easy, 1 medium, 2 hard) and "index". A tapped empty cell offers
 * the digits 1-9, or with "hints" only those that fit; a digit clashing in its row, column or box
 * is refused.
 */
public class SudokuStartActivity extends MusicActivity {
    private Context context = this;
    private TextView txtTitle;
    private GridLayout grid;
    private TextView[] cells = new TextView[81];
    private int[] board = new int[81];
    private boolean is_hints;
    String[] levels = {"सोपे", "मध्यम", "कठीण"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_sudoku_start);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        grid = (GridLayout) findViewById(R.id.grid);

        int level = getIntent().getIntExtra("level", 0);
        int index = getIntent().getIntExtra("index", 0);
        is_hints = getIntent().getBooleanExtra("hints", true);
        String puzzle;
        // Any level other than 1 or 2 takes the easy list.
        if (level == 1) {
            puzzle = SudokuSelecterHelper.mediumsudokus[index];
        } else if (level == 2) {
            puzzle = SudokuSelecterHelper.hardsudokus[index];
        } else {
            puzzle = SudokuSelecterHelper.easysudokus[index];
        }
        txtTitle.setText(levels[level] + " - सुडोकू क्र. " + String.valueOf(index + 1));

        // Thicker lines after the third and sixth row and column mark the boxes
        int size = getResources().getDisplayMetrics().widthPixels / 11;
        // Squares are an eleventh of the screen width so nine of them and their margins fit: at
        // 1080 pixels each is 98, a row 882 plus margins.
        for (int i = 0; i < 81; i++) {
            // Subtracting '0' gives each character's digit, so '0' becomes an empty square.
            board[i] = puzzle.charAt(i) - '0';
            TextView cell = new TextView(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            // The right margin follows the column, i % 9, and the bottom margin the row, i / 9: i
            // = 23 is row 2, column 5, so both are 4.
            params.setMargins(1, 1, i % 9 == 2 || i % 9 == 5 ? 4 : 1, i / 9 == 2 || i / 9 == 5 ? 4 : 1);
            cell.setLayoutParams(params);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            // Givens get no click listener and never change; squares the player fills keep theirs
            // and can be changed again.
            if (board[i] != 0) {
                cell.setText(String.valueOf(board[i]));
                cell.setTypeface(Typeface.DEFAULT_BOLD);
                cell.setTextColor(Color.BLACK);
                cell.setBackgroundColor(Color.LTGRAY);
            } else {
                cell.setTextColor(Color.BLUE);
                cell.setBackgroundColor(Color.WHITE);
                final int position = i;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseDigit(position);
                    }
                });
            }
            cells[i] = cell;
            grid.addView(cell);
        }
    }

    private void chooseDigit(final int position) {
        final List<String> digits = new ArrayList<String>();
        for (int digit = 1; digit <= 9; digit++) {
            // Hints off offers all nine digits; hints on offers only those fits allows, which can
            // leave the list empty.
            if (!is_hints || fits(position, digit)) {
                digits.add(String.valueOf(digit));
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("अंक निवडा")
                .setItems(digits.toArray(new String[digits.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the offered list, not the digit: with 2, 5 and 7 offered,
                        // which = 1 means 5.
                        int digit = Integer.parseInt(digits.get(which));
                        // This is what refuses a clashing digit when hints are off.
                        if (!fits(position, digit)) {
                            Toast.makeText(context, digit + " हा अंक येथे बसत नाही", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // fits skips the square itself, so the player's earlier digit there never
                        // blocks a new one.
                        board[position] = digit;
                        cells[position].setText(String.valueOf(digit));
                        if (isSolved()) {
                            Toast.makeText(context, "अभिनंदन! सुडोकू सुटले", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .show();
    }

    // A digit fits when no other cell of the same row, column or box holds it
    private boolean fits(int position, int digit) {
        for (int i = 0; i < 81; i++) {
            if (i != position && board[i] == digit && (i / 9 == position / 9 || i % 9 == position % 9
                    || (i / 27 == position / 27 && i % 9 / 3 == position % 9 / 3))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checking only for empty squares is enough because every digit the player writes passed fits,
     * given givens that do not clash.
     */
    private boolean isSolved() {
        for (int i = 0; i < 81; i++) {
            if (board[i] == 0) {
                return false;
            }
        }
        return true;
    }
}
