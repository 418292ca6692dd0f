/*
 * Stores bid rows in one SQLite table. Rows are added one at a time, read back oldest first as
 * RegistrationDataModel objects, and wiped together with a single delete.
 */
package com.valnobex.constants;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valnobex.Model.RegistrationDataModel;

import java.util.ArrayList;

/**
 * Keeps the bid rows of the single-digit screen until they are saved.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "valnobex.db";
    private static final String TABLE_REGISTRATION = "registration";

    public DataBaseHelper(Context context) {
        // This is version 1; raising the number runs onUpgrade, which drops the table along with
        // any unsaved bids.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Points are stored as TEXT, and ListActivityAdapter parses them as ints. The
        // AUTOINCREMENT id is what orders the rows.
        db.execSQL("CREATE TABLE " + TABLE_REGISTRATION
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, digit TEXT, point TEXT, game_status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REGISTRATION);
        onCreate(db);
    }

    // Deletes every row and hands back the writable database.
    public SQLiteDatabase clearData() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row, but the table itself stays.
        db.delete(TABLE_REGISTRATION, null, null);
        return db;
    }

    public void addRegistrationData(RegistrationDataModel regDmodel) {
        ContentValues values = new ContentValues();
        values.put("digit", regDmodel.getDigit());
        values.put("point", regDmodel.getPoint());
        values.put("game_status", regDmodel.getGame_status());
        // The model's total fields are not stored, only digit, point and game_status.
        getWritableDatabase().insert(TABLE_REGISTRATION, null, values);
    }

    // The rows in the order they were added.
    public ArrayList<RegistrationDataModel> getRegistrationData() {
        ArrayList<RegistrationDataModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_REGISTRATION,
                new String[]{"digit", "point", "game_status"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            RegistrationDataModel regDmodel = new RegistrationDataModel();
            // Column indexes follow the projection above: 0 is digit, 1 is point and 2 is
            // game_status.
            regDmodel.setDigit(cursor.getString(0));
            regDmodel.setPoint(cursor.getString(1));
            regDmodel.setGame_status(cursor.getString(2));
            list.add(regDmodel);
        }
        cursor.close();
        return list;
    }

    // The rows to post: digit, point and game_status only, as the list holds them.
    public ArrayList<RegistrationDataModel> getSubmitData() {
        return getRegistrationData();
    }
}
