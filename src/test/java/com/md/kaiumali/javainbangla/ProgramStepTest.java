/*
 * Runs the lesson programs step by step through the real ► and next buttons of their pages. Each
 * program is found by the view ids the page builder gives it, and the tests read back the
 * highlighted line, the values written beside lines, the console, and the number input with id
 * 420. A run begins with start and moves on with step, and it counts as running while the next
 * button is visible. The tests cover full runs, loops, constructors, console input, restarts, and
 * two programs on one page taking turns.
 */
package com.md.kaiumali.javainbangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramStepTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private final Reader reader = new Reader();

    /**
     * The page is opened first so its row is bound before its program views are looked up.
     */
    private Reader.Program program(int page, int n) {
        reader.open(page);
        return new Reader.Program(reader.pageView(page), n);
    }

    /**
     * Records the highlighted line before each step until the next button hides, so the list holds
     * one entry per step.
     */
    private List<Integer> highlights(Reader.Program program) {
        List<Integer> lines = new ArrayList<>();
        program.start();
        while (program.running()) {
            lines.add(program.highlightedLine());
            program.step();
        }
        return lines;
    }

    private static EditText input(View page) {
        return page.findViewById(420);
    }

    @Test
    public void playHighlightsTheFirstLineAndTurnsIntoRestartAfterTheFirstStep() {
        Reader.Program program = program(5, 1);
        program.start();
        assertEquals(3, program.highlightedLine());
        assertEquals(View.VISIBLE, program.console.getVisibility());
        assertEquals("Console...\n", program.console.getText().toString());
        assertTrue(program.running());
        // ► stays disabled until the first step has run.
        assertFalse(program.exec.isEnabled());

        program.step();
        assertTrue(program.exec.isEnabled());
        // After the first step the button turns into a red ◄ that restarts the run.
        assertEquals("◄", program.exec.getText().toString());
        assertEquals(Color.RED, program.exec.getCurrentTextColor());
        assertEquals(4, program.highlightedLine());
    }

    @Test
    public void everyLessonRunsToTheEndOfMainWithItsOutput() {
        // Each row holds the page, the program number and the expected console text after the
        // "Console..." header.
        Object[][] lessons = {
                {5, 1, "Hello, Bangladesh!"},
                {7, 1, "Padma and Meghna are the 2 of major rivers of Bangladesh."},
                {8, 1, "15"},
                {8, 2, "15"},
                {11, 1, "multiplication is: 4\ndivision is: 2.4\nradius is: 2.09876543265879\n"
                        + "isFalse: false charX: X  oneByte is: 8 bit...\n"},
                {12, 1, "onePlusOne:2\noneMinusZero:1\noneMultipliedByOne:1\noneDividedByTwo:0.5\n"},
                {13, 1, "Remainder is: 0\ni after increment : 6\nd after decrement : 4\n"},
                {14, 1, "Is Equal to ? true\nIs Not Equal to ? false\nIs Greater or Equal ? true\n"},
                {17, 1, "The Fan is running.\nThe Tv is on.\nThe Bulb is lighting.\n"},
                {18, 1, "2 4 6 8 10 12 14 16 18 "},
                {19, 1, "Switch1 on: The Fan is running\nSwitch2 on: The Tv is on\n"
                        + "Switch3 on: The Bulb is lighting\nWrong switch entered.\n"},
                {20, 1, "10 9 8 7 6 5 4 3 2 1"},
                {23, 1, "Tia:- Color:Green Wing:2 Leg:2 Lip:1\nCrow:- Color:Black Wing:2 Leg:2 Lip:1"},
                {26, 1, ""},
                {30, 1, "i and b is:300 44\nf and b is:300.3 44\nf and i is:300.3 300\ni and f is:300 300.0\n"},
                {32, 1, "Enter switch Number between 1-3:\nSwitch1 on: The Fan is running.\n"},
        };
        for (Object[] lesson : lessons) {
            int page = (Integer) lesson[0];
            Reader.Program program = program(page, (Integer) lesson[1]);
            String code = program.code.getText().toString();
            program.start();
            String output = null;
            // The 200-step limit ends a run that never stops, instead of looping forever.
            for (int i = 0; program.running() && i < 200; i++) {
                // The console is read before each step, because once main ends it hides, so output
                // holds the last text it showed.
                output = program.console.getText().toString();
                EditText input = input(reader.pageView(page));
                // Whenever the input shows empty, 1 is typed; page 32 therefore expects the
                // Switch1 line.
                if (input != null && input.getVisibility() == View.VISIBLE && input.length() == 0) {
                    input.setText("1");
                }
                program.step();
            }
            assertFalse("page " + page + " ended", program.running());
            assertEquals("page " + page, "Console...\n" + lesson[2], output);
            assertEquals(View.GONE, program.console.getVisibility());
            assertEquals("\u25BA", program.exec.getText().toString());
            // Values shown during the run are gone once main has ended.
            assertEquals("page " + page, code, program.code.getText().toString());
        }
    }

    @Test
    public void stepsShowValuesBesideTheirLinesAndUpdateThem() {
        Reader.Program sum = program(8, 2);
        assertEquals(Arrays.asList(4, 5, 6, 8, 9), highlights(sum));
        sum.start();
        sum.step();
        sum.step();
        // After two steps each assigned value is written at the end of its line.
        assertTrue(sum.line(2).trim().endsWith("x: 10"));
        assertTrue(sum.line(3).trim().endsWith("y: 5"));
        sum.step();
        assertTrue(sum.line(6).trim().endsWith("sum: 15"));
    }

    @Test
    public void loopsRunOneStepAPressAndLoseTheirValuesWhenTheBlockEnds() {
        Reader.Program loop = program(18, 1);
        List<Integer> lines = highlights(loop);
        // 2 enters the loop and runs its first step; the loop's last step runs its closing line too
        assertEquals(1 + 47 + 1, lines.size());
        assertEquals(Arrays.asList(2, 3, 2, 3, 4, 2), lines.subList(0, 6));

        loop.start();
        loop.step();
        assertTrue(loop.line(2).trim().endsWith("i: 1"));
        loop.step();
        loop.step();
        assertTrue(loop.line(2).trim().endsWith("i: 2"));
        assertFalse(loop.line(2).contains("i: 1"));
        while (loop.highlightedLine() != 7) loop.step();
        assertFalse(loop.line(2).contains("i: "));

        // The value's text also stands in a comment on line 0, which stays as it is.
        reader.changeBook("UPDATE programTable SET program = replace(program, ?, ?) WHERE page = ?",
                "CountDown {", "CountDown { // i: 10", "20-0");
        Reader.Program countdown = program(20, 1);
        String code = countdown.code.getText().toString();
        countdown.start();
        countdown.step();
        // Restarting after one step must give back the code exactly as it was, comment included.
        countdown.start();
        assertEquals(code, countdown.code.getText().toString());
        // Four steps are enough to run i-- once.
        for (int i = 0; i < 4; i++) countdown.step();
        // i-- on line 5 updates the value shown on line 2
        assertTrue(countdown.line(2).trim().endsWith("i: 9"));
        assertTrue(countdown.code.getText().toString().startsWith("public class CountDown { // i: 10\n"));
    }

    @Test
    public void constructorsShowFieldDefaultsAndMethodsTheirValues() {
        Reader.Program box = program(26, 1);
        box.start();
        box.step();
        // The first step into the constructor shows each field's default value of 0.
        assertTrue(box.line(1).trim().endsWith("width: 0"));
        assertTrue(box.line(3).trim().endsWith("depth: 0"));
        box.step();
        // end of the constructor
        assertFalse(box.line(1).contains("width: 0"));
        while (box.highlightedLine() != 5) box.step();
        assertTrue(box.line(1).trim().endsWith("width: 0"));
        // The method's parameters are shown together on its line, separated by commas.
        assertTrue(box.line(4).trim().endsWith("w: 5, h: 5,d: 5"));
        box.step();
        assertTrue(box.line(1).trim().endsWith("width: 5"));
        while (box.highlightedLine() != 16) box.step();
        assertFalse(box.line(1).contains("width: "));
        assertFalse(box.line(4).contains("w: 5"));
        // The object variable is shown as its class with an id.
        assertTrue(box.line(13).trim().endsWith("boxOne: Box (id=351)"));
    }

    @Test
    public void consoleInputPicksTheSwitchCaseOrReportsAMismatch() {
        Reader.Program board = program(32, 1);
        View page = reader.pageView(32);
        board.start();
        board.step();
        board.step();
        assertEquals(7, board.highlightedLine());
        board.step();
        EditText input = input(page);
        // The third step shows the input field.
        assertEquals(View.VISIBLE, input.getVisibility());
        board.step();
        input.setText(" ");
        board.step();
        assertEquals(7, board.highlightedLine());

        input.setText("2");
        board.step();
        assertTrue(board.line(4).trim().endsWith("sWitch: 2"));
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(8, board.highlightedLine());
        board.step();
        assertEquals(14, board.highlightedLine());
        board.step();
        board.step();
        assertTrue(board.console.getText().toString().endsWith("Switch2 on: The Tv is on.\n"));

        // Restart: the input step comes back, and a number with no case runs the default.
        board.start();
        // After a restart the console is empty rather than starting with the "Console..." header
        // of the first start.
        assertEquals("", board.console.getText().toString());
        assertFalse(board.line(4).contains("sWitch: "));
        for (int i = 0; i < 3; i++) board.step();
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("7");
        for (int i = 0; i < 3; i++) board.step();
        assertTrue(board.console.getText().toString().endsWith("Wrong switch entered.\n"));

        // ◄ restarts; a non-digit, or a number beyond int, stops the run with Scanner's exception.
        for (String wrong : new String[]{"a", "99999999999"}) {
            board.start();
            for (int i = 0; i < 3; i++) board.step();
            input.setText(wrong);
            board.step();
            // The exception's name is written to the console, next is disabled and the input
            // hides.
            assertTrue(board.console.getText().toString().contains("java.util.InputMismatchException"));
            assertFalse(board.next.isEnabled());
            assertEquals(View.GONE, input.getVisibility());
        }
    }

    @Test
    public void restartRunsAgainFromTheFirstLineWithoutTheOldValues() {
        Reader.Program operators = program(13, 1);
        String code = operators.code.getText().toString();
        operators.start();
        // Seven steps are enough to print the remainder.
        for (int i = 0; i < 7; i++) operators.step();
        assertTrue(operators.console.getText().toString().contains("Remainder is: 0"));

        // ◄ restarts
        operators.start();
        assertEquals(2, operators.highlightedLine());
        assertEquals(code, operators.code.getText().toString());
        assertEquals("", operators.console.getText().toString());
        assertFalse(operators.exec.isEnabled());
        operators.step();
        // The first step after the restart writes r's value afresh.
        assertTrue(operators.line(2).trim().endsWith("r: 0"));
    }

    @Test
    public void startingTheOtherProgramOfAPageEndsTheRunningOne() {
        Reader.Program first = program(8, 1);
        Reader.Program second = new Reader.Program(reader.pageView(8), 2);
        first.start();
        first.step();
        second.start();
        // Starting program 2 ends program 1: its console hides, ► comes back and its highlight
        // goes to -1.
        assertFalse(first.running());
        assertEquals(View.GONE, first.console.getVisibility());
        assertEquals("\u25BA", first.exec.getText().toString());
        assertTrue(second.running());
        assertEquals(4, second.highlightedLine());
        assertEquals(-1, first.highlightedLine());

        // From inside a loop: the other program starts at its own first step, and the loop's value leaves the first.
        reader.changeBook("UPDATE dataTable SET alert = ? WHERE page = ?", "1331", 18);
        reader.changeBook("INSERT INTO programTable (page, program) SELECT ?, program FROM programTable WHERE page = ?", "18-1", "18-0");
        Reader.Program loop = program(18, 1);
        Reader.Program copy = new Reader.Program(reader.pageView(18), 2);
        String code = loop.code.getText().toString();
        loop.start();
        loop.step();
        copy.start();
        // Program 1's code is restored without i's value once the copy starts.
        assertEquals(code, loop.code.getText().toString());
        copy.step();
        assertEquals(3, copy.highlightedLine());
        assertTrue(copy.line(2).trim().endsWith("i: 1"));
    }
}
