/*
 * Holds fixed tables that drive a step-by-step walkthrough of sample programs. A call to
 * getInstance runs prepare once, and prepare fills only the fields that the chosen page's case
 * sets; callers then read those fields through the getters. executionFlow gives the order of
 * steps. For each step line, alert gives its step kind, mData the text to show, and toUpdate the
 * other line whose shown text that step replaces. Loop pages add loopExecFlow and loopAlert, whose
 * texts come from loopData by counting steps, and object pages add objData, defaultValue and
 * lineForDefaultValue for per-call and initial field texts.
 */
package com.md.kaiumali.javainbangla;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * Builds the step-through tables for one lesson. pageNumber picks the lesson, and
 * programNumber matters only for page 8. Line numbers are the keys throughout. A page
 * with no case, or a table that a case does not set, leaves that field null, so every getter can
 * return null. Getters return the live objects, so a change made by one caller is seen by every
 * other holder of this instance.
 */
class ExecutionDataSupplier {

    /**
     * Step kinds stored as alert values and loopAlert entries. alternative and doNothing are both
     * 0, so a table cannot tell them apart. 0 is also what SparseIntArray.get returns for a
     * missing key, so a flow line with no alert entry reads as doNothing.
     */
    static final int alternative = 0;
    /**
     * Used here only inside loopAlert arrays. Loop steps of this kind take no loopData key, which
     * is why loopData holds fewer entries than loopAlert.
     */
    private static final int doNothing = 0;
    /**
     * Kind for a step whose text is program output, unlike the "name: value" texts shown for
     * appendData and update steps.
     */
    static final int console = -1;
    static final int updateAnotherLine = -4;
    static final int updateOwnSelf = -7;
    /**
     * Kind for a step that shows a new "name: value" text against its own line.
     */
    static final int appendData = -2;
    /**
     * Kind for a flow line where stepping moves into loopExecFlow and loopAlert. In pages 18 to 20
     * the executionFlow entry right after this line is the onEnd line.
     */
    static final int loopEnter = -6;
    /**
     * Shared by loop ends (pages 18 to 20), the end of a called body (page 23 key 7, page 26 key
     * 8) and page 17 key 11, so this kind alone does not say which block ended.
     */
    static final int onEnd = -5;
    static final int mainMethodEnd = -3;
    /**
     * In pages 23 and 26 each methodEnter line is also an objData key, and that key selects the
     * per-call texts for the body lines that follow it.
     */
    static final int methodEnter = -9;
    /**
     * In pages 23 and 26 the constEnter line shows up again right after constEnd, for example 15,
     * 8, 1, 2, 3, 10, 15 in page 23.
     */
    static final int constEnter = -8;
    static final int constEnd = -10;
    /**
     * Set only for page 32 key 7. mData holds just the prefix "sWitch: " for that step.
     */
    static final int consoleInput = -11;
    /**
     * Set only for page 32 key 8. The lines of the chosen branch are not in executionFlow; they
     * come from that page's objData arrays.
     */
    static final int switchEnter = -12;
    /**
     * Not a step kind. It is the objData key for the default branch in page 32, kept apart from
     * the case keys 1 to 3.
     */
    static final int defaultSwitch = 12;

    /**
     * Line numbers in the order they are shown as executed. A line may repeat when a constructor
     * or method runs once per object, as in pages 23 and 26.
     */
    private int[] executionFlow;
    private SparseIntArray toUpdate;

    /**
     * The value type depends on the page: a SparseArray<String> of per-call line text in pages
     * 23 and 26, and an int[] of branch lines in page 32. Readers must cast to match the page.
     */
    private SparseArray<Object> objData;
    /**
     * Text for each step line: either a "name: value" text or output text. On object pages it
     * holds no entry for body lines whose text is per call.
     */
    private SparseArray<String> mData;
    /**
     * Starting text of each field line before any step changes it. Only pages 23 and 26 set it.
     */
    private SparseArray<String> defaultValue;
    /**
     * Holds one string per loopAlert entry that is not doNothing, in order. Page 18 has 29 such
     * entries, keys 0 to 28.
     */
    private SparseArray<String> loopData;

    /**
     * Maps a step line to its step kind. Page 32 also holds entries for branch lines that are not
     * in executionFlow.
     */
    private SparseIntArray alert;
    /**
     * Parallel to loopExecFlow, with one step kind per loop step, so both arrays must keep the
     * same length (48 in page 18).
     */
    private int[] loopAlert;
    /**
     * Lines stepped through while inside the loop that a loopEnter step opened. A line repeats
     * once per pass.
     */
    private int[] loopExecFlow;
    /**
     * Lists the same lines as defaultValue's keys, in order, so a reader can walk the defaults
     * without iterating the SparseArray.
     */
    private int[] lineForDefaultValue;

    /**
     * In pages 23 and 26 the lines marked true are exactly the keys of that page's objData
     * maps.
     */
    private SparseBooleanArray localVariableAlert;

    /**
     * Each call builds a fresh instance and runs prepare again. State is shared only among holders
     * of the same instance.
     */
    static ExecutionDataSupplier getInstance(int pageNumber, int programNumber){
        return new ExecutionDataSupplier(pageNumber,programNumber);
    }

    /**
     * All tables are filled here, once. No setter exists, so later changes come only through the
     * returned objects.
     */
    private ExecutionDataSupplier(int pageNumber, int programNumber) {
        prepare(pageNumber,programNumber);
    }

    SparseIntArray getAlert() {
        return alert;
    }

    SparseIntArray getToUpdate() {
        return toUpdate;
    }

    int[] getLoopExecFlow() {
        return loopExecFlow;
    }

    /**
     * Read it index by index together with getLoopExecFlow; entry k is the kind of loop step k.
     */
    int[] getLoopAlert() {
        return loopAlert;
    }

    /**
     * Keys count only the loop steps whose kind is not doNothing, so loop step k generally does
     * not map to key k. A reader has to keep its own running count.
     */
    SparseArray<String> getLoopData() {
        return loopData;
    }

    SparseArray<String> getData() {
        return mData;
    }

    /**
     * Values are not one type; see objData for the cast each page needs.
     */
    SparseArray<Object> getObjData() {
        return objData;
    }

    int[] getLineForDefaultValue() {
        return lineForDefaultValue;
    }

    SparseArray<String> getDefaultValue() {
        return defaultValue;
    }

    int[] getExecutionFlow() {
        return executionFlow;
    }

    SparseBooleanArray getLocalVariableAlert() {
        return localVariableAlert;
    }

    /**
     * Fifteen pages have cases: 5, 7, 8, 11, 12, 13, 14, 17, 18, 19, 20, 23, 26, 30 and 32. The
     * switch has no default, so any other page leaves every field null.
     */
    private void prepare(int pageNumber,int programNumber){

        switch (pageNumber) {

            case 5:

                executionFlow = new int[]{3, 4};
                alert = new SparseIntArray();
                alert.put(3, console);
                alert.put(4, mainMethodEnd);
                mData = new SparseArray<>();
                mData.put(3, "Hello, Bangladesh!");
                break;


            case 7:

                executionFlow = new int[]{2, 3, 4, 5};
                alert = new SparseIntArray();
                alert.put(2, console);
                alert.put(3, console);
                alert.put(4, console);
                alert.put(5, mainMethodEnd);
                mData = new SparseArray<>();
                mData.put(2, "Padma and Meghna are the ");
                // Console text gets no added line break, so these three pieces print as one
                // sentence. Later pages put "\n" inside the string where a break is wanted.
                mData.put(3, "2");
                mData.put(4, " of major rivers of Bangladesh.");
                break;

            case 8:

                // Only programs 1 and 2 set tables; any other program leaves every field null.
                if(programNumber==1){
                    executionFlow = new int[]{3, 4};
                    alert = new SparseIntArray();
                    alert.put(3, console);
                    alert.put(4, mainMethodEnd);
                    mData = new SparseArray<>();
                    mData.put(3, "15");
                }else if (programNumber==2){
                    executionFlow=new int[]{4,5,6,8,9};
                    alert=new SparseIntArray();
                    alert.put(4,updateAnotherLine);
                    alert.put(5,updateAnotherLine);
                    alert.put(6,appendData);
                    alert.put(8,console);
                    alert.put(9,mainMethodEnd);

                    toUpdate=new SparseIntArray();
                    toUpdate.put(4,2);
                    toUpdate.put(5,3);

                    mData=new SparseArray<>();
                    mData.put(4,"x: 10");
                    mData.put(5,"y: 5");
                    mData.put(6,"sum: 15");
                    // "15" has no trailing "\n", the same as the single output of program 1.
                    mData.put(8,"15");
                }
                break;

            case 11:

                // Steps alternate between appendData texts ("name: value") and console texts that
                // end in "\n". Steps 8 to 12 append five values before step 13 prints them in one
                // line.
                executionFlow = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
                alert = new SparseIntArray();
                alert.put(2, appendData);
                alert.put(3, console);
                alert.put(4, appendData);
                alert.put(5, console);
                alert.put(6, appendData);
                alert.put(7, console);
                alert.put(8, appendData);
                alert.put(9, appendData);
                alert.put(10, appendData);
                alert.put(11, appendData);
                alert.put(12, appendData);
                alert.put(13, console);
                alert.put(14, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(2, "multiplication: 4");
                mData.put(3, "multiplication is: 4\n");

                mData.put(4, "division: 2.4");
                mData.put(5, "division is: 2.4\n");

                mData.put(6, "radius: 2.09876543265879");
                mData.put(7, "radius is: 2.09876543265879\n");

                mData.put(8, "isFalse: false");
                mData.put(9, "charX: X");
                mData.put(10, "oneByte: 8");
                mData.put(11, "highestRangeOfShortV: 32767");
                mData.put(12, "secondToMillisec: 1000");

                // One console text covers several variables, matching the five appendData steps
                // before it.
                mData.put(13, "isFalse: false charX: X  oneByte is: 8 bit...\n");
                break;

            case 12:

                // The four values are appended first, then printed in the same order, each output
                // ending in "\n".
                executionFlow = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10};
                alert = new SparseIntArray();
                alert.put(2, appendData);
                alert.put(3, appendData);
                alert.put(4, appendData);
                alert.put(5, appendData);
                alert.put(6, console);
                alert.put(7, console);
                alert.put(8, console);
                alert.put(9, console);
                alert.put(10, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(2, "onePlusOne: 2");
                mData.put(3, "oneMinusZero: 1");
                mData.put(4, "oneMultipliedByOne: 1");
                mData.put(5, "oneDividedByTwo: 0.5");
                mData.put(6, "onePlusOne:2\n");
                mData.put(7, "oneMinusZero:1\n");
                mData.put(8, "oneMultipliedByOne:1\n");
                mData.put(9, "oneDividedByTwo:0.5\n");
                break;

            case 13:

                // Each "name: value" pair has a matching console text later, for example "i: 6" at
                // step 4 and "i after increment : 6\n" at step 8.
                executionFlow = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10};
                alert = new SparseIntArray();
                alert.put(2, appendData);
                alert.put(3, appendData);
                alert.put(4, updateAnotherLine);
                alert.put(5, appendData);
                alert.put(6, updateAnotherLine);
                alert.put(7, console);
                alert.put(8, console);
                alert.put(9, console);
                alert.put(10, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(2, "r: 0");
                mData.put(3, "i: 5");
                mData.put(4, "i: 6");
                mData.put(5, "d: 5");
                mData.put(6, "d: 4");
                mData.put(7, "Remainder is: 0\n");
                mData.put(8, "i after increment : 6\n");
                mData.put(9, "d after decrement : 4\n");

                toUpdate = new SparseIntArray();
                toUpdate.put(4,3);
                toUpdate.put(6,5);
                break;

            case 14:

                // The layout matches page 12: three appended values, then three console lines.
                executionFlow = new int[]{2, 3, 4, 5, 6, 7, 8};
                alert = new SparseIntArray();
                alert.put(2, appendData);
                alert.put(3, appendData);
                alert.put(4, appendData);
                alert.put(5, console);
                alert.put(6, console);
                alert.put(7, console);
                alert.put(8, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(2, "equalTo: true");
                mData.put(3, "notEqualTo: false");
                mData.put(4, "gOrETo: true");
                mData.put(5, "Is Equal to ? true\n");
                mData.put(6, "Is Not Equal to ? false\n");
                mData.put(7, "Is Greater or Equal ? true\n");
                break;

            case 17:

                executionFlow = new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 20};
                alert = new SparseIntArray();
                alert.put(3, appendData);
                alert.put(5, appendData);
                alert.put(6, appendData);
                alert.put(7, appendData);
                alert.put(8, console);
                alert.put(9, console);
                alert.put(10, console);
                alert.put(11, onEnd);
                alert.put(20, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(3, "isMainSwitchOn: true");
                // The quotes are escaped so the shown value looks like a string literal, unlike
                // the console texts at 8 to 10.
                mData.put(5, "Fan: \"The Fan is running.\"");
                mData.put(6, "Tv: \"The Tv is on.\"");
                mData.put(7, "Bulb: \"The Bulb is lighting.\"");
                mData.put(8, "The Fan is running.\n");
                mData.put(9, "The Tv is on.\n");
                mData.put(10, "The Bulb is lighting.\n");
                break;

            case 18:

                // Only three outer steps. Everything between the loopEnter at 2 and the onEnd at 6
                // is in loopExecFlow.
                executionFlow = new int[]{2, 6, 7};
                alert = new SparseIntArray();
                alert.put(2, loopEnter);
                alert.put(6, onEnd);
                alert.put(7, mainMethodEnd);

                loopExecFlow = new int[]{2, 3, 2, 3, 4, 2, 3, 2, 3, 4, 2, 3, 2, 3, 4, 2, 3, 2, 3, 4, 2, 3, 2, 3, 4,
                        2, 3, 2, 3, 4, 2, 3, 2, 3, 4, 2, 3, 2, 3, 4, 2, 3, 2, 3, 4, 2, 3, 2};

                loopAlert = new int[]{
                        appendData,doNothing,updateOwnSelf,doNothing,console,updateOwnSelf,
                        doNothing,updateOwnSelf,doNothing,console,updateOwnSelf,doNothing,
                        updateOwnSelf,doNothing,console,updateOwnSelf,doNothing,updateOwnSelf,
                        doNothing,console,updateOwnSelf,doNothing,updateOwnSelf,doNothing,
                        console,updateOwnSelf,doNothing,updateOwnSelf,doNothing,console,
                        updateOwnSelf,doNothing,updateOwnSelf,doNothing,console,updateOwnSelf,
                        doNothing,updateOwnSelf,doNothing,console,updateOwnSelf,doNothing,
                        updateOwnSelf,doNothing,console,updateOwnSelf,doNothing,updateOwnSelf};


                loopData = new SparseArray<>();
                loopData.put(0, "i: 1");
                loopData.put(1, "i: 2");
                loopData.put(2, "2 ");
                loopData.put(3, "i: 3");
                loopData.put(4, "i: 4");
                loopData.put(5, "4 ");
                loopData.put(6, "i: 5");
                loopData.put(7, "i: 6");
                loopData.put(8, "6 ");
                loopData.put(9, "i: 7");
                loopData.put(10, "i: 8");
                loopData.put(11, "8 ");
                loopData.put(12, "i: 9");
                loopData.put(13, "i: 10");
                loopData.put(14, "10 ");
                loopData.put(15, "i: 11");
                loopData.put(16, "i: 12");
                loopData.put(17, "12 ");
                loopData.put(18, "i: 13");
                loopData.put(19, "i: 14");
                loopData.put(20, "14 ");
                loopData.put(21, "i: 15");
                loopData.put(22, "i: 16");
                loopData.put(23, "16 ");
                loopData.put(24, "i: 17");
                loopData.put(25, "i: 18");
                loopData.put(26, "18 ");
                loopData.put(27, "i: 19");
                loopData.put(28, "i: 20");


                localVariableAlert = new SparseBooleanArray();
                localVariableAlert.put(2, true);
                break;

            case 19:

                // Outer steps: loopEnter at 4, onEnd at 21, mainMethodEnd at 22.
                executionFlow = new int[]{4, 21, 22};
                alert = new SparseIntArray();
                alert.put(4, loopEnter);
                alert.put(21, onEnd);
                alert.put(22, mainMethodEnd);

                loopExecFlow = new int[]{4, 5, 7, 8, 9, 4, 5, 11, 12, 13, 4, 5, 15, 16, 17, 4, 5, 19, 4};

                // Also 19 entries, parallel to loopExecFlow. Twelve are not doNothing, matching
                // loopData keys 0 to 11.
                loopAlert = new int[]{
                        updateAnotherLine,doNothing,appendData,console,doNothing,
                        updateAnotherLine,doNothing,appendData,console,doNothing,updateAnotherLine,
                        doNothing,appendData,console,doNothing,updateAnotherLine,doNothing,
                        console,updateAnotherLine};

                toUpdate = new SparseIntArray();
                toUpdate.put(4, 3);

                loopData = new SparseArray<>();
                loopData.put(0, "sWitch: 1");
                loopData.put(1, "Fan: \"Switch1 on: The Fan is running\"");
                loopData.put(2, "Switch1 on: The Fan is running\n");
                loopData.put(3, "sWitch: 2");
                loopData.put(4, "Tv: \"Switch2 on: The Tv is on\"");
                loopData.put(5, "Switch2 on: The Tv is on\n");
                loopData.put(6, "sWitch: 3");
                loopData.put(7, "Bulb: \"Switch3 on: The Bulb is lighting\"");
                loopData.put(8, "Switch3 on: The Bulb is lighting\n");
                loopData.put(9, "sWitch: 4");
                loopData.put(10, "Wrong switch entered.\n");
                loopData.put(11, "sWitch: 5");

                break;

            case 20:

                executionFlow = new int[]{2, 3, 6, 7};
                alert = new SparseIntArray();
                alert.put(2, appendData);
                alert.put(3, loopEnter);
                alert.put(6, onEnd);
                alert.put(7, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(2, "i: 10");

                // Ten passes of 3, 4, 5, then a final 3 with kind doNothing, 31 steps in all.
                loopExecFlow = new int[]{
                        3,4,5,3,4,5,3,4,5,3,4,5,3,4,5,3,4,5,3,4,5,3,4,5,
                        3,4,5,3,4,5,3};

                // Twenty non-doNothing entries, matching loopData keys 0 to 19.
                loopAlert = new int[]{
                        doNothing,console,updateAnotherLine,doNothing,console,
                        updateAnotherLine,doNothing,console,updateAnotherLine,doNothing,console,
                        updateAnotherLine,doNothing,console,updateAnotherLine,doNothing,console,
                        updateAnotherLine,doNothing,console,updateAnotherLine,doNothing,console,
                        updateAnotherLine,doNothing,console,updateAnotherLine,doNothing,console,
                        updateAnotherLine,doNothing};

                toUpdate = new SparseIntArray();
                toUpdate.put(5, 2);

                loopData = new SparseArray<>();
                loopData.put(0, "10 ");
                loopData.put(1, "i: 9");
                loopData.put(2, "9 ");
                loopData.put(3, "i: 8");
                loopData.put(4, "8 ");
                loopData.put(5, "i: 7");
                loopData.put(6, "7 ");
                loopData.put(7, "i: 6");
                loopData.put(8, "6 ");
                loopData.put(9, "i: 5");
                loopData.put(10, "5 ");
                loopData.put(11, "i: 4");
                loopData.put(12, "4 ");
                loopData.put(13, "i: 3");
                loopData.put(14, "3 ");
                loopData.put(15, "i: 2");
                loopData.put(16, "2 ");
                loopData.put(17, "i: 1");
                loopData.put(18, "1");
                loopData.put(19, "i: 0");
                break;

            case 23:

                executionFlow = new int[]{15, 8, 1, 2, 3, 10, 15, 16, 5, 6, 7, 17, 18, 19, 20, 21, 22, 8, 1, 2, 3, 10,
                        22, 23, 5, 6, 7, 24, 25, 26, 27, 28};
                alert = new SparseIntArray();
                alert.put(15, constEnter);
                alert.put(1, updateOwnSelf);
                alert.put(2, updateOwnSelf);
                alert.put(3, updateOwnSelf);
                alert.put(10, constEnd);
                alert.put(16, methodEnter);
                alert.put(5, appendData);
                alert.put(6, updateAnotherLine);
                alert.put(7, onEnd);
                alert.put(17, console);
                alert.put(18, console);
                alert.put(19, console);
                alert.put(20, console);
                alert.put(21, console);
                alert.put(22, constEnter);
                alert.put(23, methodEnter);
                alert.put(24, console);
                alert.put(25, console);
                alert.put(26, console);
                alert.put(27, console);
                alert.put(28, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(1, "numberOfWing: 2");
                mData.put(2, "numberOfLeg: 2");
                mData.put(3, "numberOfLip: 1");
                mData.put(15, "tia: Bird (id=121)");
                mData.put(17, "Tia:- Color:Green ");
                mData.put(18, "Wing:2 ");
                mData.put(19, "Leg:2 ");
                mData.put(20, "Lip:1");
                mData.put(21, "\n");
                mData.put(22, "crow: Bird (id: 681)");

                mData.put(24, "Crow:- Color:Black ");
                mData.put(25, "Wing:2 ");
                mData.put(26, "Leg:2 ");
                mData.put(27, "Lip:1");


                SparseArray<String> tiaCallData = new SparseArray<>();
                tiaCallData.put(5, "c: \"Green\"");
                tiaCallData.put(6, "color: \"Green\"");

                SparseArray<String> crowCallData = new SparseArray<>();
                crowCallData.put(5, "c: \"Black\"");
                crowCallData.put(6, "color: \"Black\"");

                objData = new SparseArray<>();
                objData.put(16, tiaCallData);
                objData.put(23, crowCallData);

                localVariableAlert = new SparseBooleanArray();
                localVariableAlert.put(5, true);
                localVariableAlert.put(6, true);

                toUpdate = new SparseIntArray();
                toUpdate.put(6, 4);

                lineForDefaultValue = new int[]{1, 2, 3, 4};

                defaultValue = new SparseArray<>();
                defaultValue.put(1, "numberOfWing: 0");
                defaultValue.put(2, "numberOfLeg: 0");
                defaultValue.put(3, "numberOfLip: 0");
                defaultValue.put(4, "color: null");

                break;

            case 26:

                executionFlow = new int[]{13, 0, 13, 14, 0, 14, 15, 4, 5, 6, 7, 8, 16, 4, 5, 6, 7, 8, 17};
                alert = new SparseIntArray();
                alert.put(13, constEnter);
                // Key 0 is a flow step with no text in any table. Its only entry is this constEnd
                // kind.
                alert.put(0, constEnd);
                alert.put(14, constEnter);
                alert.put(15, methodEnter);
                alert.put(4, appendData);
                alert.put(5, updateAnotherLine);
                alert.put(6, updateAnotherLine);
                alert.put(7, updateAnotherLine);
                alert.put(8, onEnd);
                alert.put(16, methodEnter);
                alert.put(17, mainMethodEnd);

                toUpdate = new SparseIntArray();
                toUpdate.put(5, 1);
                toUpdate.put(6, 2);
                toUpdate.put(7, 3);

                defaultValue = new SparseArray<>();
                defaultValue.put(1, "width: 0");
                defaultValue.put(2, "height: 0");
                defaultValue.put(3, "depth: 0");

                lineForDefaultValue = new int[]{1, 2, 3};

                SparseArray<String> boxOneCallData = new SparseArray<>();
                boxOneCallData.put(4, "w: 5, h: 5,d: 5");
                boxOneCallData.put(5, "width: 5");
                boxOneCallData.put(6, "height: 5");
                boxOneCallData.put(7, "depth: 5");

                SparseArray<String> boxTwoCallData = new SparseArray<>();
                boxTwoCallData.put(4, "w: 6, h: 6,d: 6");
                boxTwoCallData.put(5, "width: 6");
                boxTwoCallData.put(6, "height: 6");
                boxTwoCallData.put(7, "depth: 6");

                objData = new SparseArray<>();
                objData.put(15, boxOneCallData);
                objData.put(16, boxTwoCallData);

                // Only the two object lines have fixed text. Every body-line text is per call.
                mData = new SparseArray<>();
                mData.put(13, "boxOne: Box (id=351)");
                mData.put(14, "boxTwo: Box (id=362)");

                localVariableAlert = new SparseBooleanArray();
                localVariableAlert.put(4, true);
                localVariableAlert.put(5, true);
                localVariableAlert.put(6, true);
                localVariableAlert.put(7, true);
                break;

            case 30:

                // Three values are declared, then each cast step (6, 8, 10) is followed by a
                // console line that prints the result.
                executionFlow = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                alert = new SparseIntArray();
                alert.put(2, appendData);
                alert.put(3, appendData);
                alert.put(4, appendData);
                alert.put(5, console);
                alert.put(6, updateAnotherLine);
                alert.put(7, console);
                alert.put(8, updateAnotherLine);
                alert.put(9, console);
                alert.put(10, updateAnotherLine);
                alert.put(11, console);
                alert.put(12, mainMethodEnd);

                // 6→4, 8→2 and 10→3 send each step's text to the declaration line of the variable
                // it assigns.
                toUpdate = new SparseIntArray();
                toUpdate.put(6, 4);
                toUpdate.put(8, 2);
                toUpdate.put(10, 3);

                mData = new SparseArray<>();
                mData.put(2, "i: 300");
                mData.put(3, "f: 300.3");
                mData.put(4, "b: 44");

                mData.put(5, "i and b is:300 44\n");

                mData.put(6, "b: 44");
                mData.put(7, "f and b is:300.3 44\n");

                mData.put(8, "i: 300");
                mData.put(9, "f and i is:300.3 300\n");

                mData.put(10, "f: 300.0");
                mData.put(11, "i and f is:300 300.0\n");
                break;

            case 32:

                executionFlow = new int[]{5, 6, 7, 8, 24};
                alert = new SparseIntArray();
                alert.put(5, appendData);
                alert.put(6, console);
                alert.put(7, consoleInput);
                alert.put(-7, updateAnotherLine);
                alert.put(8, switchEnter);
                alert.put(10, appendData);
                alert.put(11, console);
                alert.put(14, appendData);
                alert.put(15, console);
                alert.put(18, appendData);
                alert.put(19, console);
                alert.put(22, console);
                alert.put(24, mainMethodEnd);

                mData = new SparseArray<>();
                mData.put(5, "input: Scanner (id=220)");
                mData.put(6, "Enter switch Number between 1-3:\n");
                mData.put(7, "sWitch: ");

                mData.put(10, "Fan: \"Switch1 on: The Fan is running.\"");
                mData.put(11, "Switch1 on: The Fan is running.\n");
                mData.put(14, "Tv: \"Switch2 on: The Tv is on.\"");
                mData.put(15, "Switch2 on: The Tv is on.\n");
                mData.put(18, "Bulb: \"Switch3 on: The Bulb is lighting.\"");
                mData.put(19, "Switch3 on: The Bulb is lighting.\n");
                mData.put(22, "Wrong switch entered.\n");

                // The default branch has a single line, the console text "Wrong switch
                // entered.\n".
                int[] defaultExpressionLine = new int[]{22};

                // lines executed for each switch case; the default case is keyed by defaultSwitch
                objData = new SparseArray<>();
                objData.put(1, new int[]{10, 11, 12});
                objData.put(2, new int[]{14, 15, 16});
                objData.put(3, new int[]{18, 19, 20});
                objData.put(defaultSwitch, defaultExpressionLine);

                toUpdate = new SparseIntArray();
                toUpdate.put(7, 4);
                break;
        }
    }
}
