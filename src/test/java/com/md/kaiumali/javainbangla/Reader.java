package com.md.kaiumali.javainbangla;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test helper: uses the app as a reader does, from MainActivity, through its real views. */
class Reader {

    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    Reader() {
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** InterstitialAdsView's shared count of actions since the last ad. */
    private static Field adCounterField() throws Exception {
        Field field = InterstitialAdsView.class.getDeclaredField("userActionTime");
        field.setAccessible(true);
        return field;
    }

    static int adCounter() throws Exception {
        return adCounterField().getInt(null);
    }

    static void resetAdCounter() throws Exception {
        adCounterField().setInt(null, 0);
    }

    /** Changes the book database that the start copied; pages opened afterwards read the change. */
    void changeBook(String sql, Object... args) {
        SQLiteDatabase book = SQLiteDatabase.openDatabase(activity.getFilesDir().getParentFile().getPath()
                + "/databases/yX@n$!i", null, SQLiteDatabase.OPEN_READWRITE);
        book.execSQL(sql, args);
        book.close();
    }

    RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    /** The contents row showing this page number, scrolled into view. */
    View contentsRow(int page) {
        RecyclerView list = list();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.page_id)).getText().toString().equals("" + page)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Back to the contents if a page is shown, taps the page's row and returns the page's view in the details list. */
    View open(int page) {
        if (activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DetailsFragment) {
            activity.onBackPressed();
            idle();
        }
        contentsRow(page).performClick();
        idle();
        return pageView(page);
    }

    /** The details row of a page, bound and laid out. */
    View pageView(int page) {
        RecyclerView list = list();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(page - 1);
        if (holder == null) {
            list.scrollToPosition(page - 1);
            idle();
            holder = list.findViewHolderForAdapterPosition(page - 1);
        }
        assertNotNull("page " + page + " is not shown", holder);
        return holder.itemView;
    }

    /** Program n (1 or 2) of a page view: its text, console and buttons, by the ids PageHolder gives. */
    static class Program {
        final TextView code, console;
        final Button exec, next;

        Program(View page, int n) {
            code = page.findViewById(n == 1 ? 5 : 6);
            console = page.findViewById(n == 1 ? 10 : 11);
            exec = page.findViewById(n == 1 ? 12 : 13);
            next = page.findViewById(n == 1 ? 14 : 15);
        }

        void start() {
            exec.performClick();
            idle();
        }

        void step() {
            next.performClick();
            idle();
        }

        boolean running() {
            return next.getVisibility() == View.VISIBLE;
        }

        /** The program line the highlight is on, or -1 when there is none. */
        int highlightedLine() {
            Editable text = (Editable) code.getText();
            BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
            return spans.length == 0 ? -1 : code.getLayout().getLineForOffset(text.getSpanStart(spans[0]));
        }

        String line(int line) {
            Layout layout = code.getLayout();
            return code.getText().subSequence(layout.getLineStart(line), layout.getLineEnd(line)).toString();
        }
    }
}
