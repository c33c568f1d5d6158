/*
 * Runs two-player tic-tac-toe on nine buttons built in onCreate. turn, 0 or 1, picks both the
 * player's name from the extras and the mark, X for the first. play marks a button and then
 * declares a win, a draw after nine moves, or passes the turn; newGame clears the board and gives
 * the first move back to the first player.
 */
package com.daldalin.calendarapp.games.tictactoe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.daldalin.calendarapp.R;
import com.daldalin.calendarapp.games.MusicActivity;

/**
 * Tic-tac-toe for the players of extras "PLAYER_1" (X, moves first) and "PLAYER_2" (O).
 */
public class TicTacToeActivity extends MusicActivity {
    private Context context = this;
    private TextView txtStatus;
    private GridLayout board;
    private Button btnAgain;
    private Button[] buttons = new Button[9];
    /**
     * Filled from the extras; a missing name shows as "null" in the status text.
     */
    private String[] players = new String[2];
    private String[] marks = {"X", "O"};
    /**
     * The eight winning lines as button indices, row times three plus column.
     */
    private int[][] lines = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    private int turn;
    private int moves;
    private boolean gameOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tic_tac_toe);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        board = (GridLayout) findViewById(R.id.board);
        btnAgain = (Button) findViewById(R.id.btnAgain);
        players[0] = getIntent().getStringExtra("PLAYER_1");
        players[1] = getIntent().getStringExtra("PLAYER_2");

        // Each button is a quarter of the screen width, so three fit across.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < 9; i++) {
            Button button = new Button(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            button.setLayoutParams(params);
            button.setTextSize(32);
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play(position);
                }
            });
            buttons[i] = button;
            board.addView(button);
        }
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newGame();
            }
        });
        // Runs after the buttons exist, since it clears their text.
        newGame();
    }

    private void newGame() {
        for (int i = 0; i < 9; i++) {
            buttons[i].setText("");
        }
        turn = 0;
        moves = 0;
        gameOver = false;
        txtStatus.setText(players[turn] + " (" + marks[turn] + ") यांची पाळी");
    }

    private void play(int position) {
        // Ignoring these taps keeps turn and moves changing only on a real move.
        if (gameOver || buttons[position].getText().length() > 0) {
            return;
        }
        buttons[position].setText(marks[turn]);
        moves++;
        // Checking for a win first makes a ninth move that completes a line a win, not a draw.
        if (isWon()) {
            txtStatus.setText(players[turn] + " जिंकले!");
            gameOver = true;
        } else if (moves == 9) {
            txtStatus.setText(players[0] + " आणि " + players[1] + ": सामना बरोबरीत सुटला");
            gameOver = true;
        } else {
            turn = 1 - turn;
            txtStatus.setText(players[turn] + " (" + marks[turn] + ") यांची पाळी");
        }
    }

    /**
     * Only the mark just played is checked, as only that move can complete a new line.
     */
    private boolean isWon() {
        for (int[] line : lines) {
            if (buttons[line[0]].getText().toString().equals(marks[turn])
                    && buttons[line[1]].getText().toString().equals(marks[turn])
                    && buttons[line[2]].getText().toString().equals(marks[turn])) {
                return true;
            }
        }
        return false;
    }
}
