/*
 * Fills the drawer list from the drawer_items string array and swaps a fragment into content_frame
 * whenever an entry is tapped, starting with GameFragment on a fresh launch.
 */
package com.valnobex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.valnobex.R;
import com.valnobex.adminfragment.GameFragment;
import com.valnobex.adminfragment.GamesFragements;

/**
 * The admin's home: GameFragment at start, and a drawer with one entry per admin fragment.
 */
public class NavigationDrawerActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;
    ListView drawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.drawer_items)));
        // Entry 0 is GameFragment, entry 1 GamesFragements, in the order of drawer_items.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 0 shows GamesFragements, and a new fragment is built on
                // every tap.
                showFragment(position == 0 ? new GameFragment() : new GamesFragements());
                drawerLayout.closeDrawers();
            }
        });
        // Only on a fresh start: after recreation the fragment manager restores the last shown
        // fragment, and replacing it here would throw away the user's drawer choice.
        if (savedInstanceState == null) {
            showFragment(new GameFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever content_frame holds; commit runs later on the main looper, not at
        // once, which is why the tests idle the looper before checking.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
