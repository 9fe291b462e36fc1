/*
 * Loads all of dataTable and programTable into memory when constructed and serves them to
 * DetailsFragment by list position. The dataTable columns become parallel lists indexed by row,
 * and programTable becomes a map from its page key to the program text. bindHolder packs one row
 * into a HashMap keyed by column names and passes it to a PageHolder.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;

class DetailsPageHolderAdapterManager {

    private Context mContext;

    private List<String> data;
    private List<String> page;
    private List<String> alert;
    private List<String> chapter;
    private List<String> contents;
    private HashMap<String, String> program;

    DetailsPageHolderAdapterManager(Context context) {
        mContext = context;
        initializeData();
    }

    int getItemCount() {
        // The other dataTable lists come from the same table, so they have the same length as
        // page.
        return page.size();
    }

    BaseHolder getHolder(View view) {
        return new PageHolder(mContext, view);
    }

    void bindHolder(BaseHolder holder, int position) {

        String currentPage = page.get(position);
        String alertData = alert.get(position);

        HashMap<String, Object> pageValues = new HashMap<>();
        pageValues.put(BookDatabase.alertColumn, alertData);
        // The page value is carried as text.
        pageValues.put(PageHolder.pageNumber, currentPage);
        pageValues.put(BookDatabase.dataColumn, data.get(position));
        pageValues.put(BookDatabase.chapterColumn, chapter.get(position));
        pageValues.put(BookDatabase.contentsColumn, contents.get(position));

        // Programs of a page are keyed "<page>-<index>" in the program table
        if (alertData.contains("3")) {
            // Keys are tried from index 0 upward until one is missing. For page "7" with "7-0" and
            // "7-1" present, the array holds two programs and a null last slot; it has room for
            // three.
            int i = 0;
            String[] programString = new String[3];
            String programText = program.get(currentPage + "-" + i);
            while (programText != null) {
                programString[i] = programText;
                i++;
                programText = program.get(currentPage + "-" + i);
            }
            pageValues.put(BookDatabase.programColumn, programString);
        }

        holder.bindData(pageValues);
    }

    void recycleHolder(BaseHolder holder) {
        // The holder resets itself; the manager keeps no state for each holder.
        holder.recycleHolder(holder);
    }

    private void initializeData() {

        BookDatabase bookDatabase = BookDatabase.getInstance(mContext);
        bookDatabase.createOrOpenDatabase();

        program = new HashMap<>();
        data = bookDatabase.getData(BookDatabase.dataTable, BookDatabase.dataColumn);
        page = bookDatabase.getData(BookDatabase.dataTable, BookDatabase.pageColumn);
        alert = bookDatabase.getData(BookDatabase.dataTable, BookDatabase.alertColumn);
        chapter = bookDatabase.getData(BookDatabase.dataTable, BookDatabase.chapterColumn);
        List<String> programPages = bookDatabase.getData(BookDatabase.programTable, BookDatabase.pPageColumn);
        List<String> programs = bookDatabase.getData(BookDatabase.programTable, BookDatabase.programColumn);
        contents = bookDatabase.getData(BookDatabase.dataTable, BookDatabase.contentsColumn);

        // Closes only after the last getData, because each query replaces the cursor that this
        // closes.
        bookDatabase.closeDatabase();

        int i = 0;
        // programPages and programs come from the same table and are paired by index; a repeated
        // key keeps the last program.
        for (String s : programPages) {
            program.put(s, programs.get(i));
            i++;
        }

    }

    int getLayout() {
        return R.layout.base_holder;
    }

}
