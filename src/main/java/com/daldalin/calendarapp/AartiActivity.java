/*
 * Shows a single aarti text: onCreate hides the action bar, inflates the layout and puts the
 * launching intent's "aarti" extra into the text view, which stays empty when the extra is absent.
 */
package com.daldalin.calendarapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the text of the "aarti" extra.
 */
public class AartiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_aarti);
        TextView textAarti = (TextView) findViewById(R.id.textAarti);
        textAarti.setText(getIntent().getStringExtra("aarti"));
    }
}
