/*
 * Shows a screen with the game name from shared preferences, the user's balance fetched from the
 * server, and three three-column grids of game-type tiles (seven, five and two tiles), each grid
 * bound to its own adapter. onCreate reads the user id from the session and starts the
 * asynchronous balance request, then builds the fixed tile lists. The request's callback later
 * writes the balance into milanGetBalance. The back arrow and system back both open
 * NavigationDrawerActivity, but only system back finishes this activity.
 */
package com.valnobex.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.Api.ApiServices;
import com.valnobex.Model.BalanceModel;
import com.valnobex.Model.MilanModel;
import com.valnobex.R;
import com.valnobex.activity.NavigationDrawerActivity;
import com.valnobex.adapter.GridMilanNightAdapter;
import com.valnobex.adminadapter.PanelAdapter;
import com.valnobex.adminadapter.SangamAdapter;
import com.valnobex.constants.DataBaseHelper;
import com.valnobex.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MilanNightActivity extends AppCompatActivity {
    Context mContext;
    RecyclerView sangamRecyclerView,panelRecyclerView,singleRecyclerView;

    TextView textGameName,milanGetBalance;
    String GameName;
    DataBaseHelper dataBaseHelper;
    LinearLayout linearTriplePana;
    LinearLayout card_viewTrple;
    private UserSessionManager sessionManager;
    private ProgressBar progressBar;
    private GridLayoutManager lLayout, lLayoutRemain;
    List<MilanModel> singleList;
    List<MilanModel> panelList;
    List<MilanModel> sangamList;
    String user_ids="";
    /**
     * Holds the last balance string the server returned; only the getBalance callback writes it.
     */
    String balance;
    Handler handler = new Handler();
    ImageView back_imageview;
    GridMilanNightAdapter gridMilanNightAdapter;
    PanelAdapter panelAdapter;
    SangamAdapter sangamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milan_night);
        mContext = this;
        textGameName = findViewById(R.id.textGameName);
        back_imageview = findViewById(R.id.back_imageview);
        // Opens the drawer screen without calling finish, so this activity stays on the back
        // stack, unlike onBackPressed.
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MilanNightActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
        sessionManager = new UserSessionManager(getBaseContext());
        // The session map's "userid" entry is the id sent with every balance request from this
        // screen.
        user_ids = sessionManager.getUserDetails().get("userid");
        // This is called before milanGetBalance is assigned below. That works because
        // Retrofit on Android delivers enqueue callbacks on the main thread, so onResponse cannot
        // run until onCreate has returned.
        getBalance(user_ids);
        setTitle(null);
        milanGetBalance = findViewById(R.id.milanGetBalance);
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        // Falls back to an empty string when "gameName" was never stored, which leaves the heading
        // blank.
        GameName = sharedPreferences.getString("gameName", "");
        textGameName.setText(GameName);
        singleRecyclerView = findViewById(R.id.singleRecyclerView);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change; the
        // lists here are built once and never change.
        singleRecyclerView.setHasFixedSize(true);
        // Three columns: the seven single tiles fill rows of 3, 3 and 1, the five panel tiles rows
        // of 3 and 2, and the two sangam tiles one row.
        singleRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        panelRecyclerView = findViewById(R.id.panelRecyclerView);
        panelRecyclerView.setHasFixedSize(true);
        panelRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        sangamRecyclerView = findViewById(R.id.sangamRecyclerView);
        sangamRecyclerView.setHasFixedSize(true);
        sangamRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        singleList = new ArrayList<>();
        panelList = new ArrayList<>();
        sangamList = new ArrayList<>();
        // Each MilanModel pairs a label with a drawable; the order of these add calls is the order
        // the tiles appear.
        singleList.add(
                new MilanModel("Single(अंक)",
                        R.drawable.singleank));
        singleList.add(
                new MilanModel("Double(जोडी)",
                        R.drawable.jodi));
        singleList.add(
                new MilanModel("Single Ank SP",
                        R.drawable.sp));
        singleList.add(
                new MilanModel("Single Ank DP",
                        R.drawable.dp));
        singleList.add(
                new MilanModel("Family Jodi",
                        R.drawable.familyjodi));
        singleList.add(
                new MilanModel("Red Jodi",
                        R.drawable.redjodi));
        singleList.add(
                new MilanModel("Red Family Jodi",
                        R.drawable.redfamjodi));

        panelList.add(
                new MilanModel("Single Patti",
                        R.drawable.singlepatti));
        panelList.add(
                new MilanModel("Double Patti",
                        R.drawable.doublepatti));
        panelList.add(
                new MilanModel("Triple Patti",
                        R.drawable.tripalpatti));
        panelList.add(
                new MilanModel("Cycle Patti",
                        R.drawable.cp));
        panelList.add(
                new MilanModel("Family Panel",
                        R.drawable.familypatti));
        sangamList.add(
                new MilanModel("Half Sangam",
                        R.drawable.halfsangam));
        sangamList.add(
                new MilanModel("Full Sangam",
                        R.drawable.fullsangam));
        gridMilanNightAdapter = new GridMilanNightAdapter(MilanNightActivity.this, singleList);
        singleRecyclerView.setAdapter(gridMilanNightAdapter);

        panelAdapter = new PanelAdapter(MilanNightActivity.this, panelList);
        panelRecyclerView.setAdapter(panelAdapter);

        sangamAdapter = new SangamAdapter(MilanNightActivity.this, sangamList);
        sangamRecyclerView.setAdapter(sangamAdapter);
    }
    @Override
    public void onBackPressed() {
        Intent moveback = new Intent(this,NavigationDrawerActivity.class);
        startActivity(moveback);
        finish();
    }

        /**
         * Builds a fresh Retrofit client on every call and enqueues the request, so the method
         * returns at once. Only an HTTP 200 updates balance and the text view; other status codes
         * are ignored without a message.
         */
        private void getBalance(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        milanGetBalance.setText(balance);
                    }
                }
                else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A network failure only cancels the call, so the balance text keeps whatever it
                // showed before.
                call.cancel();

            }
        });
    }
}
