/*
 * Reads the book's pages as a user would: through the contents list, taps on its rows, and the
 * details list they open. The tests check which pages the contents list, and the styles its rows
 * use. They check how a page is built: a badge, then text parts split around each program marker,
 * with image lines replaced by images. They also check that the shared interstitial counter counts
 * row taps and program starts alike, and that recycled rows rebuild their parts for their new
 * page.
 */
package com.md.kaiumali.javainbangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageReadingTest {

    /**
     * Pages that hold exactly one program; page 8 holds two and is handled on its own below.
     */
    private static final List<Integer> ONE_PROGRAM_PAGES =
            Arrays.asList(5, 7, 11, 12, 13, 14, 17, 18, 19, 20, 23, 26, 30, 32);

    /**
     * Converts a dp or sp value to pixels with the view's display metrics, so the size checks hold
     * at any density.
     */
    private static float dp(View view, float value, int unit) {
        return TypedValue.applyDimension(unit, value, view.getResources().getDisplayMetrics());
    }

    @Test
    public void contentsListChaptersBoldAndSectionsItalicAndLeaveOutOtherPages() {
        Reader reader = new Reader();
        // 33 pages, of which 16, 22 and 28 have neither a chapter nor a contents entry.
        assertEquals(30, reader.list().getAdapter().getItemCount());

        TextView chapter = reader.contentsRow(1).findViewById(R.id.chapter_content_id);
        assertEquals("Chapter 1 Getting started", chapter.getText().toString());
        assertEquals(Typeface.BOLD, chapter.getTypeface().getStyle());
        // 15sp in pixels, compared with a 0.01 tolerance for float rounding.
        assertEquals(dp(chapter, 15, TypedValue.COMPLEX_UNIT_SP), chapter.getTextSize(), 0.01);

        View sectionRow = reader.contentsRow(2);
        TextView section = sectionRow.findViewById(R.id.chapter_content_id);
        assertEquals("Installing the JDK", section.getText().toString());
        assertEquals(Typeface.ITALIC, section.getTypeface().getStyle());
        // The page number of a section row is italic as well as its title.
        assertEquals(Typeface.ITALIC, ((TextView) sectionRow.findViewById(R.id.page_id)).getTypeface().getStyle());

        assertNotNull(reader.contentsRow(17));
        // Page 17 has a row and page 16 has none, so rows are not simply page minus one.
        assertNull(reader.contentsRow(16));
    }

    @Test
    public void tappedRowOpensItsPageThroughTheInterstitialAndBackReturns() throws Exception {
        // The counter is static and outlives a test, so it is zeroed first for the modulo check
        // below.
        Reader.resetAdCounter();
        Reader reader = new Reader();
        for (int tap = 1; tap <= 3; tap++) {
            View page = reader.open(2);
            assertTrue(reader.activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container) instanceof DetailsFragment);
            // The details list is indexed from zero, so page 2 sits at position 1.
            assertEquals(page, reader.list().getLayoutManager().findViewByPosition(1));
            // The third tap shows the ad; the page opens when it is closed.
            assertEquals(tap % 3, Reader.adCounter());

            reader.activity.onBackPressed();
            // Idling lets the back-stack pop finish before the fragment is checked.
            Reader.idle();
            assertTrue(reader.activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container) instanceof ContentsFragment);
        }
        reader.open(7);
        reader.open(7);
        // After the loop the counter is 0, and two more taps make it 2.
        assertEquals(2, Reader.adCounter());
        // The counter is shared: a page's own ► is the third action and shows the ad.
        new Reader.Program(reader.pageView(7), 1).start();
        // The ► start is the third action, so the counter wraps from 2 back to 0.
        assertEquals(0, Reader.adCounter());
    }

    @Test
    public void chapterPageShowsBadgeAndChapterTitleAsWideAsItsText() {
        View page = new Reader().open(1);
        Drawable badge = ((ImageView) page.findViewById(R.id.page_number_id)).getDrawable();
        assertTrue(badge instanceof TextDrawable);
        // The badge is 22dp wide, rounded to whole pixels.
        assertEquals(Math.round(dp(page, 22, TypedValue.COMPLEX_UNIT_DIP)), badge.getIntrinsicWidth());

        // Id 1 is the first text part, an id the page builder assigns.
        TextView text = page.findViewById(1);
        Drawable title = text.getCompoundDrawables()[1];
        assertTrue(title instanceof TextDrawable);
        assertTrue(text.getWidth() > 0);
        // The title drawable matches the laid-out text width, and its height is 53dp truncated to
        // int.
        assertEquals(text.getWidth(), title.getIntrinsicWidth());
        assertEquals((int) dp(page, 53, TypedValue.COMPLEX_UNIT_DIP), title.getIntrinsicHeight());
    }

    @Test
    public void sectionPageStylesItsFirstLineAsAHeading() {
        TextView text = new Reader().open(2).findViewById(1);
        Spanned spanned = (Spanned) text.getText();
        // The heading span is expected to end exactly where the first laid-out line ends.
        int end = text.getLayout().getLineEnd(0);
        StyleSpan[] bold = spanned.getSpans(0, end, StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(end, spanned.getSpanEnd(bold[0]));
        // Alongside the bold span there is one relative size span on that line.
        assertEquals(1, spanned.getSpans(0, end, RelativeSizeSpan.class).length);
    }

    @Test
    public void programPagesSplitTheirTextAroundEachProgram() {
        Reader reader = new Reader();
        LinearLayout page = (LinearLayout) reader.open(7);
        // badge, text before the 7B0 marker, program, text after it
        assertEquals(4, page.getChildCount());
        String before = ((TextView) page.getChildAt(1)).getText().toString();
        String after = ((TextView) page.getChildAt(3)).getText().toString();
        assertTrue(before.startsWith("print and println"));
        assertTrue(!before.contains("7B0") && !after.contains("7B0") && !after.isEmpty());
        Reader.Program program = new Reader.Program(page, 1);
        // The ► button sits two levels inside the program part, which is child 2.
        assertEquals(page.getChildAt(2), program.exec.getParent().getParent());
        assertEquals("\u25BA", program.exec.getText().toString());
        assertTrue(program.code.getText().toString().contains("System.out.print(\"Padma and Meghna are the \");"));

        LinearLayout twoPrograms = (LinearLayout) reader.pageView(8);
        assertEquals(5, twoPrograms.getChildCount());
        // On page 8, program 1 and program 2 each show their own code.
        assertTrue(new Reader.Program(twoPrograms, 1).code.getText().toString().contains("println(10 + 5)"));
        assertTrue(new Reader.Program(twoPrograms, 2).code.getText().toString().contains("int sum = x + y;"));

        // Without its marker the whole text stands before and after the program.
        reader.changeBook("UPDATE dataTable SET data = replace(data, ?, ?) WHERE page = ?", "7B0", "\n", 7);
        page = (LinearLayout) reader.open(7);
        // The program row still exists, so the page keeps its four children even without the
        // marker.
        assertEquals(4, page.getChildCount());
        before = ((TextView) page.getChildAt(1)).getText().toString();
        assertTrue(before.startsWith("print and println") && before.endsWith("changed to println."));
        assertEquals(before, ((TextView) page.getChildAt(3)).getText().toString());
    }

    @Test
    public void imagePagesReplaceEachImageLineWithItsImage() {
        Reader reader = new Reader();
        reader.open(2);
        // The expected image counts for pages 2 to 6, in order: 2, 7, 5, 4 and 3.
        int[] images = {2, 7, 5, 4, 3};
        for (int page = 2; page <= 6; page++) {
            View view = reader.pageView(page);
            int found = 0;
            // Ids 1 and 2 are the text parts before and after a program; a page without a program
            // has no id 2, so a null is skipped.
            for (int id = 1; id <= 2; id++) {
                TextView text = view.findViewById(id);
                if (text == null) continue;
                Spanned spanned = (Spanned) text.getText();
                for (ImageSpan image : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
                    String line = spanned.subSequence(spanned.getSpanStart(image), spanned.getSpanEnd(image)).toString();
                    // Each image span covers a line such as "3_3": the page number, an underscore
                    // and a digit from 1 to 7.
                    assertTrue(line, line.matches(page + "_[1-7]"));
                    // Each image is scaled to the width of its text view.
                    assertEquals(text.getWidth(), image.getDrawable().getBounds().width());
                    found++;
                }
            }
            assertEquals("images on page " + page, images[page - 2], found);
        }

        // Four images stand after a program, in the second text part.
        reader.changeBook("UPDATE dataTable SET alert = ?, data = replace(data, ?, ?) WHERE page = ?", "1312", "3_3\n", "3_3\n3B0", 3);
        // The page needs a program row for the marker to split at; the key follows the
        // page-dash-index form of the other rows.
        reader.changeBook("INSERT INTO programTable (page, program) VALUES (?, ?)", "3-0", "class Setup {<br>}");
        View page = reader.open(3);
        for (int id = 1; id <= 2; id++) {
            Spanned spanned = (Spanned) ((TextView) page.findViewById(id)).getText();
            assertEquals(id == 1 ? 3 : 4, spanned.getSpans(0, spanned.length(), ImageSpan.class).length);
        }
    }

    @Test
    public void recycledRowsShowOnlyTheirNewPage() {
        Reader reader = new Reader();
        reader.open(1);
        // Down the book and back up, so rows bound to one page are recycled for others.
        for (int step = 0; step < 66; step++) {
            // Steps 0 to 32 visit pages 1 to 33, and steps 33 to 65 go back from 33 to 1.
            int page = step < 33 ? step + 1 : 66 - step;
            LinearLayout view = (LinearLayout) reader.pageView(page);
            // badge, then text and program parts
            int parts = page == 8 ? 4 : ONE_PROGRAM_PAGES.contains(page) ? 3 : 1;
            assertEquals("parts of page " + page, 1 + parts, view.getChildCount());
            // The first text part must hold text, not stay empty after recycling.
            assertTrue(((TextView) view.getChildAt(1)).getText().length() > 0);
        }
    }
}
