package com.valnobex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A bet-type screen that the panel menu opens. This code gives it no content; the manifest's label
 * titles it.
 */
public class CyclePattiActivity extends AppCompatActivity {
}
