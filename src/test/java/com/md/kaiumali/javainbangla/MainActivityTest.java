/*
 * Drives MainActivity under Robolectric through the Reader helper. The tests check the contents
 * list, the menu screens and the banner's lifecycle. They also cover how the book database is
 * copied according to a stored version, and that each query closes the cursor of the one before.
 * Menu taps are followed by reading the intent Robolectric records and building the target
 * activity from it, because nothing is actually launched.
 */
package com.md.kaiumali.javainbangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The start command of the README: prints the rows the contents show. */
    @Test
    public void startShowsTheContents() {
        // Building a Reader sets up MainActivity and idles the main looper, so the contents list
        // is already bound.
        Reader reader = new Reader();
        assertTrue(reader.activity.getApplication() instanceof ThisApp);
        assertEquals("Java Lessons", reader.activity.getSupportActionBar().getTitle().toString());
        assertTrue(reader.list().getChildCount() > 0);
        for (int i = 0; i < reader.list().getChildCount(); i++) {
            TextView page = reader.list().getChildAt(i).findViewById(R.id.page_id);
            TextView title = reader.list().getChildAt(i).findViewById(R.id.chapter_content_id);
            System.out.println(page.getText() + "  " + title.getText());
        }
    }

    @Test
    public void aboutLinkOffersAnEmailToTheAuthor() {
        Reader reader = new Reader();
        // clickMenuItem goes through onOptionsItemSelected, and getNextStartedActivity returns the
        // recorded intent, which the next line uses to build the screen.
        shadowOf(reader.activity).clickMenuItem(R.id.about);
        Intent about = shadowOf(reader.activity).getNextStartedActivity();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();

        TextView text = activity.findViewById(R.id.textView);
        Spannable spannable = (Spannable) text.getText();
        ClickableSpan[] links = spannable.getSpans(0, spannable.length(), ClickableSpan.class);
        // Exactly one clickable span is expected, covering just the address text.
        assertEquals(1, links.length);
        assertEquals("author@mail.example", spannable.subSequence(
                spannable.getSpanStart(links[0]), spannable.getSpanEnd(links[0])).toString());

        // Clicking the span starts a chooser that wraps the email intent rather than the email
        // intent itself.
        links[0].onClick(text);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The data is a bare mailto: scheme, and the recipient travels in EXTRA_EMAIL.
        assertEquals("mailto:", email.getDataString());
        assertEquals("author@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void privacyPolicyLoadsTheBundledPage() throws Exception {
        Reader reader = new Reader();
        shadowOf(reader.activity).clickMenuItem(R.id.privacy_policy);
        Intent privacy = shadowOf(reader.activity).getNextStartedActivity();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset throws IOException if the bundled page is not packaged, so this checks
        // the file as well as the URL.
        activity.getAssets().open("privacy_policy.html").close();
    }

    @Test
    public void bannerFollowsTheActivity() {
        Reader reader = new Reader();
        FrameLayout container = reader.activity.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        AdView adView = (AdView) container.getChildAt(0);
        // Not laid out at onCreate: the screen width in dp.
        Context context = reader.activity;
        float density = context.getResources().getDisplayMetrics().density;
        // The expected width is the screen width in dp, truncated: for example, 1080 px at density
        // 2.625 gives 411.43, so 411.
        assertEquals((int) (context.getResources().getDisplayMetrics().widthPixels / density),
                adView.getAdSize().getWidth());
        assertEquals("resumed", adView.getState());

        reader.controller.pause();
        assertEquals("paused", adView.getState());
        reader.controller.resume();
        assertEquals("resumed", adView.getState());
        // The controller moves through pause and stop before destroy, in the order Android runs
        // them.
        reader.controller.pause().stop().destroy();
        assertEquals("destroyed", adView.getState());
    }

    @Test
    public void databaseIsCopiedOnceAndAgainWhenItsVersionChanges() {
        Context context = RuntimeEnvironment.getApplication();
        // The copied database lives in the app's databases folder beside the files directory.
        File database = new File(context.getFilesDir().getParentFile(), "databases/yX@n$!i");
        new Reader();
        assertTrue(database.exists());
        // The same name serves as the preference key that holds the copied version, which is 1
        // after the first start.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("yX@n$!i", -1));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Same stored version: the copy is kept.
        assertTrue(database.setLastModified(1000));
        new Reader();
        assertEquals(1000, database.lastModified());

        // A stored version of 0 is lower than 1, so the next start copies again and reports an
        // update.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("yX@n$!i", 0).commit();
        new Reader();
        assertFalse(database.lastModified() == 1000);
        assertEquals("Database updated.", ShadowToast.getTextOfLatestToast());

        // A stored version of 2 is higher, so the copy is replaced with a downgrade message and
        // the key goes back to 1.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("yX@n$!i", 2).commit();
        new Reader();
        assertEquals("Database downgraded.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("yX@n$!i", -1));
    }

    @Test
    public void eachQueryClosesTheCursorOfTheOneBefore() throws Exception {
        BookDatabase book = BookDatabase.getInstance(RuntimeEnvironment.getApplication());
        book.createOrOpenDatabase();
        // The private cursor field is read by reflection to keep the cursor from the first query.
        Field cursor = BookDatabase.class.getDeclaredField("mCursorWrapper");
        cursor.setAccessible(true);
        // One row per page, 33 in all.
        assertEquals(33, book.getData(BookDatabase.dataTable, BookDatabase.pageColumn).size());
        Cursor first = (Cursor) cursor.get(book);
        assertEquals("Chapter 1 Getting started", book.getSpecificData(BookDatabase.chapterColumn, 1));
        // The second query must have closed the first query's cursor.
        assertTrue(first.isClosed());
    }
}
