/*
 * Collects single-digit entries: each Add stores the digit, points and the selected open/close
 * label as a row in the local SQLite table and redraws the list from that table. Submit refreshes
 * the balance, waits one second, then opens a confirmation dialog showing totals read from the
 * "myKeyAmount" preferences and the balance left after subtracting them; Save sends every stored
 * row as JSON, empties the table and restarts this activity. balance and updatedBalance are
 * written only by the getBalance callback and read later by the dialog, so the dialog shows
 * whatever response arrived last. On creation the table is cleared and the server's time status
 * for the game is checked, moving to the drawer screen when it reports "off".
 */
package com.valnobex.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valnobex.Api.ApiServices;
import com.valnobex.Model.BalanceModel;
import com.valnobex.Model.RegistrationDataModel;
import com.valnobex.Model.SendDataModel;
import com.valnobex.R;
import com.valnobex.activity.NavigationDrawerActivity;
import com.valnobex.activity.SplashActivity;
import com.valnobex.adapter.ListActivityAdapter;
import com.valnobex.constants.DataBaseHelper;
import com.valnobex.modeladmin.GameModel;
import com.valnobex.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignleDigitActivity extends AppCompatActivity {
    Button buttonAdd, buttonSubmit, dialogSaveBtn, dialogCancelBtn;
    ListView show_list;
    EditText editTextDigits, editTextPoints;
    ProgressDialog progressDialog;
    RadioGroup rg_open_close;
    private DataBaseHelper dataBaseHelper;
    SQLiteDatabase msqliteDatabase;
    RadioButton radioButtonOpenClose, radioButtonOpen, radioButtonClose;
    /**
     * afterBal is the balance minus the total amount, as shown in the dialog.
     */
    int selectedId, afterBal;
    TextView textViewTotalGames, textViewTotalAmount, textAlertHeading, txt_number, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction, textSingleDigitBalance, textGameName, textToastmsg;

    ListActivityAdapter listActivityAdapter;

    /**
     * Starts empty and is replaced by the table contents after each Add; Submit only tests it for
     * emptiness, so nothing opens until at least one entry has been added.
     */
    ArrayList registrationDataModelArrayList = new ArrayList<>();
    private UserSessionManager sessionManager;
    private ProgressBar progressBar;
    String GameName, GameId, openTimeGameStatus, time;
    /**
     * Balance values are kept as the server's strings; updatedBalance is set to the same value as
     * balance in each successful callback.
     */
    String total_Amount, total_Game_number, balance, user_ids = "", updatedBalance;
    AlertDialog submitDialog;
    // Get the Handler object
    Handler handler = new Handler();
    ImageView back_imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);
        progressBar = findViewById(R.id.progressBar);
        // The progress bar is hidden after a fixed two seconds, whether or not either request has
        // answered.
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        }, 2000);
        radioButtonOpen = findViewById(R.id.radioButtonOpen);
        radioButtonClose = findViewById(R.id.radioButtonClose);
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        // The game id comes from the same "myKey" preferences as the name; the status check runs
        // asynchronously while the rest of onCreate continues.
        checkgametimestatus(GameId);
        textSingleDigitBalance = findViewById(R.id.textSingleDigitBalance);
        // No balance has been fetched yet at this point, so the field starts without a value until
        // the getBalance callback fills it.
        textSingleDigitBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName + " -> Single Digit");
        sessionManager = new UserSessionManager(getBaseContext());
        user_ids = sessionManager.getUserDetails().get("userid");
        getBalance(user_ids);
        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignleDigitActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });
        openTimeGameStatus = getSharedPreferences("myKey", MODE_PRIVATE).getString("openTimeGameStatus", "");
        // When "openTimeGameStatus" is "off", the Open choice is hidden and Close is pre-checked,
        // so every added entry carries the Close label.
        if (openTimeGameStatus.equals("off")) {
            radioButtonOpen.setVisibility(View.INVISIBLE);
            radioButtonClose.setChecked(true);
        } else {
            radioButtonOpen.setVisibility(View.VISIBLE);
        }
        rg_open_close = findViewById(R.id.rg_open_close);
        dataBaseHelper = new DataBaseHelper(this);
        // Emptying the table here means each new instance starts with no stored entries, including
        // the instance that Save restarts.
        msqliteDatabase = dataBaseHelper.clearData();
        initView();
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is only enqueued, so the log on the next line prints the balance
                // from an earlier response, not this one.
                getBalance(user_ids);
                Log.d("singlebalance", balance + "balance in text proceed");
                progressBar = findViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);
                // With no entries added, Submit just hides the progress bar again and opens no
                // dialog.
                if (registrationDataModelArrayList.isEmpty()) {
                    buttonSubmit.setFocusable(false);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // The one-second delay gives the balance request just sent time to answer
                    // before alertDialog reads balance; a slower response leaves the dialog with
                    // the previous value.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            alertDialog();
                        }
                    }, 1000);
                }
            }
        });

    }

    /**
     * On a 200 response reads the game's time field; the value "off" starts the drawer screen
     * without finishing this one. Other status codes are ignored, and a failure only cancels the
     * call.
     */
    private void checkgametimestatus(String game_id) {
        Log.d("game_id", game_id);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call = api.checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        time = gameModel.getTime();
                        Log.d("game_id", time);
                        if (time.equals("off")) {
                            Intent intent = new Intent(SignleDigitActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();

            }
        });
    }

    /**
     * Called at start, on each Add, on Submit, when the dialog opens and on Cancel; only a 200
     * response updates balance, updatedBalance and the balance text.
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
                        textSingleDigitBalance.setText(balance);
                        updatedBalance = balance;
                        Log.d("value", "admin" + balance);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();

            }
        });
    }

    /**
     * The getBalance call below is asynchronous, so this method reads balance as left by an
     * earlier response. The rows to send are reloaded from the table with getSubmitData and
     * serialised to JSON by Gson once, and that string is captured for the Save handler.
     */
    private void alertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);
        getBalance(user_ids);

        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);
        final String digit = textViewTotalGames.getText().toString();
        final String point = textViewTotalAmount.getText().toString();
        final RegistrationDataModel regDmodel = new RegistrationDataModel();
        regDmodel.setTotal_Game_number(digit);
        regDmodel.setTotal_Amount(point);
        registrationDataModelArrayList = dataBaseHelper.getSubmitData();
        SharedPreferences sharedPreferencesTotal = getSharedPreferences("myKeyAmount", MODE_PRIVATE);
        // The totals shown in the dialog come from the "myKeyAmount" preferences under
        // "total_Amount" and "total_Game_number", not from the rows loaded above.
        total_Amount = sharedPreferencesTotal.getString("total_Amount", "");
        total_Game_number = sharedPreferencesTotal.getString("total_Game_number", "");
        Gson gson = new Gson();
        final String arrayData = gson.toJson(registrationDataModelArrayList);
        // Without a balance from the server there is nothing to deduct from: no dialog opens, and
        // Submit asks again.
        if (TextUtils.isEmpty(balance)) {
            Toast.makeText(this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both strings must hold integer text, since parseInt rejects anything else, including the
        // empty default of total_Amount. For example, balance "500" and total "120" give afterBal
        // 380.
        int ibal = Integer.parseInt(balance);
        int itotalamount = Integer.parseInt(total_Amount);
        afterBal = ibal - itotalamount;
        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        // The before-deduction figure uses updatedBalance, which the callback always sets together
        // with balance.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SignleDigitActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                // Cancel leaves the stored entries in the table, so Submit can open the dialog
                // again with fresh figures.
                getBalance(user_ids);
                submitDialog.dismiss();
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send is only enqueued before the table is cleared and the activity restarted
                // without animation, so the server response arrives after this instance has
                // finished; the JSON was built beforehand, so clearing the table does not change
                // what is sent.
                sendSavedData(arrayData, user_ids, GameId);
                dataBaseHelper.clearData();
                Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
                submitDialog.dismiss();
            }
        });


        // submitDialog is assigned only here. The button handlers read it at click time, after it
        // exists.
        submitDialog = dialogBuilder.create();
        submitDialog.show();
    }

    /**
     * On a 200 response, shows the server's message in a custom centred long toast built from the
     * success layout. A null response and a network failure each show a short error toast.
     */
    private void sendSavedData(String arrayData, String user_ids, String GameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call = api.sendSavedData(arrayData, user_ids, GameId);
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        String status = response.body().getStatus();
                        String successMessage = response.body().getMesg();

                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.success_alert_layout,
                                findViewById(R.id.toast_layout_root));

                        TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                        toastTextView.setText(successMessage);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();


                        if (status.equals("1")) {

                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Binds the entry fields and wires the Add button; onCreate calls it after the database helper
     * exists, since the click handler writes through it.
     */
    public void initView() {
        buttonAdd = findViewById(R.id.buttonAdd);
        editTextDigits = findViewById(R.id.editTextDigits);
        editTextPoints = findViewById(R.id.editTextPoints);
        rg_open_close = findViewById(R.id.rg_open_close);
        txt_number = findViewById(R.id.txt_number);


        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the balance on every Add, though nothing in this handler uses the
                // result.
                getBalance(user_ids);
                Calendar cal = Calendar.getInstance(); // creates calendar
                TimeZone tz = cal.getTimeZone(); // get time zone
                Log.d("Timezone", "=" + tz.getDisplayName());
                // Adding is allowed only when the device time zone's English display name equals
                // "India Standard Time", whatever the device's language.
                if (!tz.getDisplayName(Locale.ENGLISH).equals("India Standard Time")) {
                    Intent intent = new Intent(SignleDigitActivity.this, SplashActivity.class);
                    startActivity(intent);
                } else {

                    if (validateField()) {
                        // The digit and points text are stored as entered, and the checked radio
                        // button's label becomes the row's game status.
                        String digit = editTextDigits.getText().toString();
                        String point = editTextPoints.getText().toString();
                        selectedId = rg_open_close.getCheckedRadioButtonId();
                        radioButtonOpenClose = findViewById(selectedId);
                        RegistrationDataModel regDmodel = new RegistrationDataModel();
                        regDmodel.setDigit(digit);
                        regDmodel.setPoint(point);
                        regDmodel.setGame_status(radioButtonOpenClose.getText().toString());
                        dataBaseHelper.addRegistrationData(regDmodel);
                        // The fields are cleared after the row is saved, and the whole table is
                        // reloaded so the list shows every entry, not just the new one.
                        editTextPoints.getText().clear();
                        editTextDigits.getText().clear();
                        registrationDataModelArrayList = dataBaseHelper.getRegistrationData();
                        if (registrationDataModelArrayList.size() > 0) {
                            show_list = findViewById(R.id.show_list);
                            // A new adapter is created on each Add rather than updating the old
                            // one.
                            listActivityAdapter = new ListActivityAdapter(SignleDigitActivity.this, registrationDataModelArrayList);
                            show_list.setAdapter(listActivityAdapter);
                        } else {
                            Toast.makeText(SignleDigitActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        Intent moveback = new Intent(this, MilanNightActivity.class);
        startActivity(moveback);
        finish();
    }

    /**
     * The digit must be non-blank, and points must be non-blank and at least 5: a value of 5
     * passes and 4 fails, each failure showing its own toast.
     */
    private boolean validateField() {

        int flg = 0;

        if (editTextDigits.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this, "digit can't be empty", Toast.LENGTH_SHORT).show();
            flg = 1;
        } else if (editTextPoints.getText().toString().trim().isEmpty() || (Integer.parseInt(editTextPoints.getText().toString()) < 5)) {
            Toast.makeText(this, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT).show();
            flg = 1;
        }

        // flg stays 0 only when neither check failed, which makes the result true.
        return flg <= 0;
    }
}
