/*
 * Ships a prebuilt read-only SQLite database in the assets. createDataBase copies the asset into
 * the app's databases folder when no openable file exists there, or when the version stored in
 * default SharedPreferences differs from DB_VERSION. openDataBase then opens that file read-only,
 * and getCursor runs raw queries on it. The SQLiteOpenHelper base is used for its name and to
 * create the folder; onCreate and onUpgrade do nothing.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Static and set again by every constructor to the databases folder beside the app's files
     * directory.
     */
    private static String DB_PATH;
    private static String DB_NAME = "yX@n$!i";
    private static final int DB_VERSION = 1;

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Static and replaced by every constructor; it holds the installed database version under the
     * key DB_NAME.
     */
    private static SharedPreferences preference;

    static DataBaseHelper getInstance(Context context) {
        return new DataBaseHelper(context);
    }

    private DataBaseHelper(Context context) {

        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
        DB_PATH = myContext.getApplicationContext().getFilesDir().getParentFile().getPath() + "/databases/";
        preference = PreferenceManager.getDefaultSharedPreferences(myContext);
    }


    // Copies the bundled database from assets when it is missing or its stored version differs
    void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();

        if (dbExist) {
            if (hasVersionChanged()) {
                try {
                    copyDataBase();
                } catch (IOException e) {
                    throw new Error("Error updating database");
                }
            }
        } else {
            // Opening and closing a readable database makes SQLiteOpenHelper create the databases
            // folder and an empty file, which the copy then overwrites.
            this.getReadableDatabase().close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    private boolean hasVersionChanged() {
        // A missing entry defaults to 1, which equals DB_VERSION, so an existing file with no
        // stored version counts as unchanged.
        int currentVersion = preference.getInt(DB_NAME, 1);
        return DB_VERSION != currentVersion;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // A missing or unopenable file throws; that is swallowed here and reported as false.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {

        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open("databases/" + DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of 1024 bytes until read returns -1 at the end of the asset.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();

        // Runs before the new version is stored, so it compares DB_VERSION with the old value:
        // higher shows "updated", lower shows "downgraded", and equal shows nothing.
        dBChangeMessage();
        preference.edit().putInt(DB_NAME, DB_VERSION).apply();
    }

    private void dBChangeMessage() {
        int currentVersion = preference.getInt(DB_NAME, 1);

        if (DB_VERSION > currentVersion) {
            Toast.makeText(myContext, "Database updated.", Toast.LENGTH_LONG).show();
        } else if (DB_VERSION < currentVersion) {
            Toast.makeText(myContext, "Database downgraded.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must follow createDataBase; getCursor uses myDataBase, which stays null until this succeeds.
     */
    void openDataBase() throws SQLiteException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    Cursor getCursor(String sql, String[] args) {
        return myDataBase.rawQuery(sql, args);
    }

}
