/*
 * Reads the bundled book database for the fragments. createOrOpenDatabase must run before any
 * query. getData and getSpecificData build SELECT text from table and column names and read the
 * results, and callers call closeDatabase once their queries are done.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Read layer over DataBaseHelper; each query closes the cursor of the one before and stores its
 * own in mCursorWrapper, and closeDatabase closes the latest one.
 */
class BookDatabase {

    /**
     * Table and column names used to build the SQL text; pPageColumn names the page column of
     * programTable, which has the same name as the one in dataTable.
     */
    static final String dataColumn = "data";
    static final String programColumn = "program";
    static final String alertColumn = "alert";
    static final String chapterColumn = "chapter";
    static final String pageColumn = "page";
    static final String contentsColumn = "contents";
    static final String dataTable = "dataTable";
    static final String pPageColumn = "page";
    static final String programTable = "programTable";

    private DataBaseHelper mDataBaseHelper;
    private PrivateCursorWrapper mCursorWrapper;

    static BookDatabase getInstance(Context context) {
        return new BookDatabase(context);
    }

    private BookDatabase(Context context) {
        mDataBaseHelper = DataBaseHelper.getInstance(context);
    }

    /**
     * Copies the asset database if needed and then opens it read-only. Either failure is rethrown
     * as an Error, which catch blocks for Exception do not catch.
     */
    void createOrOpenDatabase() {
        try {
            mDataBaseHelper.createDataBase();
            mDataBaseHelper.openDataBase();
        } catch (IOException ioe) {
            throw new Error("Err creating database");
        } catch (SQLiteException sqle) {
            throw new Error("Err opening database");
        }
    }

    /**
     * Returns one column's value for every row, in cursor order. An empty table gives an empty
     * list, because the cursor is already after the last row once moveToFirst runs.
     */
    List<String> getData(String databaseTable, String column) {

        List<String> data = new ArrayList<>();
        String stringQuery = "SELECT " + column + " FROM " + databaseTable;
        mCursorWrapper = queryColumn(stringQuery, null);

        mCursorWrapper.moveToFirst();
        while (!mCursorWrapper.isAfterLast()) {
            data.add(mCursorWrapper.getColumnData(column));
            mCursorWrapper.moveToNext();
        }
        return data;
    }

    String getSpecificData(String column, int pageNumber) {
        // Reads only the first row that matches the page. The value is null when that column is
        // NULL, which ContentsFragment uses to tell whether a page has a chapter or contents
        // entry.
        String stringQuery = "SELECT " + column + " FROM " + dataTable + " WHERE page =" + pageNumber;
        mCursorWrapper = queryColumn(stringQuery, null);
        mCursorWrapper.moveToFirst();
        return mCursorWrapper.getColumnData(column);
    }

    void closeDatabase() {
        mCursorWrapper.close();
    }

    /**
     * selectionArgs goes straight to rawQuery; every caller here passes null and puts its values
     * into the SQL text.
     */
    private PrivateCursorWrapper queryColumn(String query, String[] selectionArgs) {
        if (mCursorWrapper != null) mCursorWrapper.close();
        Cursor cursor = mDataBaseHelper.getCursor(query, selectionArgs);
        return new PrivateCursorWrapper(cursor);
    }

    private class PrivateCursorWrapper extends CursorWrapper {

        PrivateCursorWrapper(Cursor cursor) {
            super(cursor);
        }

        String getColumnData(String column) {
            // getColumnIndex finds the column by name, so the SELECT must include that column.
            return getString(getColumnIndex(column));
        }
    }
}
