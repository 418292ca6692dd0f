package com.valnobex.adminactivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A bet-type screen that the Milan Night menu opens. This code gives it no content; the manifest's
 * label titles it.
 */
public class DoublePanaActivity extends AppCompatActivity {
}
