/*
 * Forwards straight to the drawer screen with no layout of its own.
 */
package com.valnobex.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the drawer screen and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(SplashActivity.this, NavigationDrawerActivity.class);
        startActivity(intent);
        // Finishing takes the launcher off the back stack, so Back from the drawer does not return
        // here.
        finish();
    }
}
