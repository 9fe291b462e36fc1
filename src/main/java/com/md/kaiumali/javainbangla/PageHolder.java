/*
 * Draws one page of a Java lesson inside a RecyclerView item and lets the reader step through up
 * to two example programs, one line per press. bindData hands the page map to pageSetup, which
 * reads the alert string one character at a time to build text views and program views, and wires
 * each program's run button to onClick. A run press shows an interstitial ad and then starts or
 * restarts a run in execButton, which loads per-line action tables from ExecutionDataSupplier.
 * Each next press runs one step in nextButton: it moves the highlight, inserts or rewrites italic
 * values in the program text, prints to the console, and branches into loop, switch, console-input
 * and method handling. All step state lives in fields shared by these methods, so only one program
 * on a page runs at a time, and mainMethodEnd or recycleHolder resets that state.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.math.BigInteger;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles clicks only for its own run and next buttons; the clicked view's id decides which of the
 * two program blocks the click belongs to.
 */
class PageHolder extends BaseHolder implements View.OnClickListener {
    /**
     * Keys of the page map that bindData reads.
     */
    static final String chapter = "chapter";
    static final String pageContents = "contents";
    static final String pageNumber = "number";
    static final String pageData = "data";
    static final String pageProgram = "program";
    static final String viewAlert = "alert";

    /**
     * Single characters of the page's alert string; each character selects a block in pageSetup
     * and setupLayoutAndData, and imageSpan also turns on image loading after layout.
     */
    private static final String textView = "1", imageSpan = "2", programView = "3", quizView = "4";
    /**
     * Ids set on created views and looked up under itemView; the _1 ids belong to the first
     * program block on the page and the _2 ids to the second.
     */
    private static int tv_Id_1 = 1, tv_Id_2 = 2;
    private static int pV_id1 = 5, pV_id2 = 6;
    private static int pV_layout_id1 = 7, pV_layout_id2 = 8;
    private static final int execB_id_1 = 12, execB_id_2 = 13;
    private static final int nextB_id_1 = 14, nextB_id_2 = 15;
    private static final int consV_id_1 = 10, consV_id_2 = 11;
    /**
     * Slot for the next text view or program view; each goes 1, 2, then back to 1.
     */
    private int tv_id_change = 1, pv_id_change = 1;

    private LinearLayout mLayout;
    private LayoutedTextView mTextView1, mTextView2;
    private TextDrawable mTextDrawable;
    /**
     * proV is the program text of the running program, and it is null when no run is active.
     */
    private TextView consoleV, proV = null;
    private ImageView mImageView;
    private EditText consoleEnter;

    private Button nextB = null, execB = null;
    /**
     * mResume is true from the press that starts a run until mainMethodEnd; consoleInput is true
     * while a console step waits for input; switchEnter is true while the chosen switch flow is
     * being stepped.
     */
    private boolean mResume = false, consoleInput, switchEnter;
    /**
     * mI is the next index into mExecutionFlow, loopMI indexes loopExecFlow and loopAlert, dataMI
     * is the next loopData entry, and swMI indexes switchExecutionFlow.
     */
    private int mI = 0, loopMI = 0, dataMI = 0, swMI;
    /**
     * dataChanged is set when a step rewrites entries of mData or mAlert.
     */
    private boolean loop = false, dataChanged;
    /**
     * lineCount is the program's layout line count when the run started; switchKey is the number
     * last read from the console, used as the objData key for a switch.
     */
    private int lineCount, mThePage, switchKey;
    int program;
    private String inputData;
    String old;

    private Button execB1, execB2;
    /**
     * mData maps a flow line to the value or console text for that line; defaultValue maps lines
     * to their default values; mOnConstReturn holds the values saved at constEnd.
     */
    private SparseArray<String> mData, loopData, defaultValue, mOnConstReturn;
    private SparseArray<Object> objData;
    /**
     * Maps each flow line to an ExecutionDataSupplier action code; a negative key holds the code
     * that line takes once console input has been read.
     */
    private SparseIntArray mAlert;
    /**
     * Maps a flow line to the other line that updateAnother writes to.
     */
    private SparseIntArray mLineToUpdate;
    private SparseBooleanArray mLocalVariableAlert;
    /**
     * The flows list line numbers in step order; loopAlert runs parallel to loopExecFlow, and
     * lineForDefaultValue lists the lines that constEnter and methodEnter fill.
     */
    private int[] loopAlert, mExecutionFlow, loopExecFlow, switchExecutionFlow, lineForDefaultValue;
    private Editable mEditable;
    /**
     * For each line, whether a value is shown at its end and which value it is, so that later
     * updates can find and replace that value.
     */
    private SparseBooleanArray mInsertInfo = null;
    private SparseArray<String> mInsertedData = null;
    private BackgroundColorSpan mBackgroundColorSpan;
    /**
     * Values now shown, split into local and member values, with their styling spans (two per
     * value), so that remover can delete them again.
     */
    private ArrayList<String> mLocalVariable, mMemberVariable;
    private ArrayList<Object> mLocalSpannedObj, mMemberSpannedObj;
    private InterstitialAdsView mInterstitialAdsView;

    private Context mContext;
    private View itemView;

    /**
     * Looks up the page's container layout and page-number image once; program and text views are
     * added later by pageSetup.
     */
    PageHolder(Context context, View v) {
        super(v);
        mContext = context;
        itemView = v;
        mLayout = itemView.findViewById(R.id.Linear_layout);
        mImageView = itemView.findViewById(R.id.page_number_id);
        mInterstitialAdsView = InterstitialAdsView.productionInterstitialBuilder(mContext);
    }

    @Override
    public void onClick(View v) {
        // Any other id that reaches this listener is ignored.
        final int view_id = v.getId();
        switch (view_id) {
            case execB_id_1:
            case execB_id_2:
                // execButton runs from the callback given to showInterstitialAd, not directly from
                // the click.
                mInterstitialAdsView.showInterstitialAd(new InterstitialAdsView.Callback() {
                    @Override
                    public void doJob() {
                        execButton(view_id);
                    }
                });
                break;
            case nextB_id_1:
            case nextB_id_2:
                nextButton();
                break;
        }
    }

    /**
     * Handles three cases. With no run, it starts the pressed button's program. For a run of the
     * same program, it restarts at the first line. For a run of the other program, it ends that
     * run and starts the pressed one.
     */
    private void execButton(int view_id) {

        if (mResume) {
            // A different button means the other program was chosen; mainMethodEnd clears mResume,
            // so the start branch below runs in this same call.
            if (execB.getId() != view_id) {
                mResume = false;

                // mainMethodEnd does not re-enable the old button, and that button is still
                // disabled if its run never got past the first step.
                if (!execB.isEnabled()) {
                    execB.setEnabled(true);
                }

                mainMethodEnd();

            }
        }

        if (mResume) {
            /*
            Here we remove all private data-
            1. Field
            2. Local Variable data
            3. Highlighter
             */
            remover(mMemberVariable, mMemberSpannedObj);
            remover(mLocalVariable, mLocalSpannedObj);
            mEditable.removeSpan(mBackgroundColorSpan);

            consoleV.setText(null);

            // Values were removed just above, so these line bounds are taken from the original
            // program text again.
            int toExecS = getIndex(proV, mExecutionFlow[0], 0);
            int toExecE = getIndex(proV, mExecutionFlow[0], 1);

            mEditable = (Editable) proV.getText();
            mBackgroundColorSpan = new BackgroundColorSpan(mContext.getResources().getColor(R.color.toExecColor));
            // The highlight covers the line except two characters at each end.
            mEditable.setSpan(mBackgroundColorSpan, toExecS + 2, toExecE - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Console input and constEnter rewrite entries of mData and mAlert during a run, so
            // these two are fetched from the supplier again only when that happened.
            if (dataChanged) {
                ExecutionDataSupplier dataSupplier = ExecutionDataSupplier.getInstance(mThePage, program);
                mAlert = dataSupplier.getAlert();
                mData = dataSupplier.getData();

                dataChanged = false;
            }

            // consoleEnter exists only after a console-input step has run once on this holder.
            if (consoleEnter != null) {
                consoleEnter.setText(null);
            }

            // variable reset
            mI = 0;
            loopMI = 0;
            dataMI = 0;
            loop = false;
            switchEnter = false;
            inputData = null;
            consoleInput = false;
            mInsertInfo.clear();
            mInsertedData.clear();
            mLocalVariable.clear();
            mLocalSpannedObj.clear();
            mMemberVariable.clear();
            mMemberSpannedObj.clear();
            // ------------------------------------

            execB.setEnabled(false);

            // A rejected console number disables next, so a restart has to turn it back on.
            if (!nextB.isEnabled()) {
                nextB.setEnabled(true);
            }

        } else {

            // Set before the id check, so the start branch runs once per press even if an id were
            // not matched.
            mResume = true;

            // For example, execB_id_2 selects program 2 with the views built from the _2 id set.
            if (view_id == execB_id_1) {
                program = 1;
                execB = execB1;
                consoleV = itemView.findViewById(consV_id_1);
                nextB = itemView.findViewById(nextB_id_1);
                proV = itemView.findViewById(pV_id1);
            } else if (view_id == execB_id_2) {
                program = 2;
                execB = execB2;
                consoleV = itemView.findViewById(consV_id_2);
                nextB = itemView.findViewById(nextB_id_2);
                proV = itemView.findViewById(pV_id2);
            } else return;

            // Tables are fetched for this page and program; mThePage comes from pageSetup.
            ExecutionDataSupplier dataSupplier = ExecutionDataSupplier.getInstance(mThePage, program);
            mData = dataSupplier.getData();
            loopData = dataSupplier.getLoopData();
            defaultValue = dataSupplier.getDefaultValue();
            objData = dataSupplier.getObjData();
            mAlert = dataSupplier.getAlert();
            mLocalVariableAlert = dataSupplier.getLocalVariableAlert();
            loopAlert = dataSupplier.getLoopAlert();
            mLineToUpdate = dataSupplier.getToUpdate();
            loopExecFlow = dataSupplier.getLoopExecFlow();
            mExecutionFlow = dataSupplier.getExecutionFlow();
            lineForDefaultValue = dataSupplier.getLineForDefaultValue();

            int toExecS = getIndex(proV, mExecutionFlow[0], 0);
            int toExecE = getIndex(proV, mExecutionFlow[0], 1);

            mEditable = (Editable) proV.getText();
            mBackgroundColorSpan = new BackgroundColorSpan(mContext.getResources().getColor(R.color.toExecColor));
            mEditable.setSpan(mBackgroundColorSpan, toExecS + 2, toExecE - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            consoleV.setVisibility(View.VISIBLE);

            nextB.setVisibility(View.VISIBLE);
            // The next button was created without a listener; it is attached here when the first
            // run starts.
            nextB.setOnClickListener(this);

            execB.setEnabled(false);

            lineCount = proV.getLineCount();

            mInsertInfo = new SparseBooleanArray();
            mInsertedData = new SparseArray<>();
            mMemberVariable = new ArrayList<>();
            mLocalVariable = new ArrayList<>();
            mMemberSpannedObj = new ArrayList<>();
            mLocalSpannedObj = new ArrayList<>();

            // mOnConstReturn is made new on every start, so values saved at constEnd do not carry
            // into a new start.
            mOnConstReturn = new SparseArray<>();
        }
    }

    /**
     * One press runs one step, checked in this order: an active loop, an active switch, pending
     * console input, and then the main flow at mI.
     */
    private void nextButton() {

        if (loop) {
            // If the loop finishes on this press, loop becomes false and the same press goes on to
            // the main step at mI.
            onLoop();
            if (loop) return;
        }
        if (switchEnter) {
            // Switch steps act only on the appendData and console codes, and each switch step
            // returns before the main flow runs.
            if (swMI < switchExecutionFlow.length) {
                int line = switchExecutionFlow[swMI];
                int mA = mAlert.get(line);

                if (mA == ExecutionDataSupplier.appendData) {
                    appendDataController(line, mData.get(line));
                }
                if (mA == ExecutionDataSupplier.console) {
                    consoleV.append(mData.get(line));
                }

                swMI++;

                if (swMI < switchExecutionFlow.length) {
                    // Highlights the next switch line; when none are left, it highlights the main
                    // line at mI, which was advanced when the switch was entered.
                    nextLineToExec(switchExecutionFlow[swMI] + (proV.getLineCount() - lineCount));
                    return;
                } else {
                    nextLineToExec(mExecutionFlow[mI] + (proV.getLineCount() - lineCount));
                    switchEnter = false;
                    return;
                }
            }
        }
        // Load data from console
        if (consoleInput) {

            // Without text typed, the press does nothing and the console step stays pending.
            if (inputData == null) return;
            if (inputData.isEmpty()) return;

            boolean space = false, inum = true;
            String[] num = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
            StringBuilder out = new StringBuilder();
            // Splitting on the empty pattern gives one-character strings, and empty elements are
            // skipped. Any space leaves the input unconsumed, so later presses do nothing until it
            // is gone. The first non-digit, a minus sign included, stops the scan. "12" gives
            // switchKey 12, while "1a", "-3" or a number beyond int prints the exception text.
            String[] ip = inputData.split("");

            for (String s : ip) {

                if (s.isEmpty()) continue;
                if (s.equals(" ")) {
                    space = true;
                    continue;
                }

                inum = false;
                for (String i : num) {

                    if (s.equals(i)) {
                        inum = true;
                        out.append(s);
                        break;
                    }
                }
                if (!inum) {
                    break;
                }
            }

            if (space) {
                return;
            } else if (!inum || new BigInteger(out.toString()).bitLength() > 31) {
                consoleV.append("\nException in thread \"main\" java.util.InputMismatchException" +
                        "\n\tat java.base/java.util.Scanner.throwFor(Scanner.java:939)" +
                        "\n\tat java.base/java.util.Scanner.next(Scanner.java:1594)" +
                        "\n\tat java.base/java.util.Scanner.nextInt(Scanner.java:2258)" +
                        "\n\tat java.base/java.util.Scanner.nextInt(Scanner.java:2212)" +
                        "\n\tat SwitchBoard.main(SwitchBoard.java:12)");
                // The run halts with next disabled and consoleInput still true; only a restart or
                // a run of the other program clears this.
                nextB.setEnabled(false);
                consoleEnter.setText(null);

                consoleEnter.setVisibility(View.GONE);

                return;
            }


            // out holds only digits here and fits in an int, so parseInt cannot fail.
            switchKey = Integer.parseInt(out.toString());

            // mI was not advanced at the console step, so this is still the line that asked for
            // input.
            int i = mExecutionFlow[mI];
            mData.put(i, mData.get(i) + inputData);

            // The line switches to the code stored under its negative key, and the main step below
            // runs this same line again in this press with that code. For example, if that code is
            // console, the line's text followed by the typed number is printed.
            mAlert.put(i, mAlert.get(-i));

            dataChanged = true;

            inputData = null;
            consoleInput = false;
            consoleEnter.setText(null);

            consoleEnter.setVisibility(View.GONE);

        }

        // Once mI passes the end of the flow, further presses do nothing until a restart or
        // mainMethodEnd.
        if (mI < mExecutionFlow.length) {
            int mA = mAlert.get(mExecutionFlow[mI]);
            int line = mExecutionFlow[mI];

            if (mA == ExecutionDataSupplier.appendData) {
                appendDataController(line, mData.get(line));
            } else if (mA == ExecutionDataSupplier.console) {
                String outData = mData.get(line);
                consoleV.append(outData);
            } else if (mA == ExecutionDataSupplier.loopEnter) {
                loop = true;
                onLoop();
            } else if (mA == ExecutionDataSupplier.switchEnter) {
                // mI is advanced here because this branch returns before the shared increment; the
                // switch lines then run on later presses.
                swMI = 0;
                mI++;
                switchEnter = true;

                // objData is keyed by switch value; a number with no entry falls back to the
                // default flow.
                switchExecutionFlow = (int[]) objData.get(switchKey);

                if(switchExecutionFlow == null) {
                    switchExecutionFlow = (int[]) objData.get(ExecutionDataSupplier.defaultSwitch);
                }

                nextLineToExec(switchExecutionFlow[swMI] + (proV.getLineCount() - lineCount));

                return;
            } else if (mA == ExecutionDataSupplier.methodEnter) {
                // The objData entry under this line holds line-to-value pairs, which overwrite
                // mData as strings for the method's body.
                SparseArray flowData = (SparseArray) objData.get(line);
                for (int i = 0; i < flowData.size(); i++) {
                    mData.put(flowData.keyAt(i), flowData.get(flowData.keyAt(i)).toString());
                }
                // Shows again, as local values, the values saved at the last constEnd on each
                // default-value line.
                for (int i : lineForDefaultValue) {
                    String value = mOnConstReturn.get(i);
                    int end = getIndex(proV, i, 1);

                    StyleSpan style = new StyleSpan(Typeface.ITALIC);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.appendDataColor));

                    mEditable.setSpan(foregroundColorSpan, end - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEditable.setSpan(style, end - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEditable.insert(end - 1, value);

                    mLocalSpannedObj.add(style);
                    mLocalSpannedObj.add(foregroundColorSpan);
                    mLocalVariable.add(value);

                    mInsertInfo.put(i, true);
                    mInsertedData.put(i, value);
                }
            } else if (mA == ExecutionDataSupplier.consoleInput) {
                // The input field is built on first use and only shown again after that.
                if (consoleEnter == null) consoleInput();
                else consoleEnter.setVisibility(View.VISIBLE);

                // Returns before mI++ so that the next press reads the input for this same line.
                consoleInput = true;
                return;
            } else if (mA == ExecutionDataSupplier.constEnter) {
                // The line rewrites its own code, so a later visit in the same run appends mData's
                // value instead of defaults; dataChanged makes a restart fetch the original codes
                // again.
                mAlert.put(line, ExecutionDataSupplier.appendData);

                dataChanged = true;

                // Each default-value line gets its default, styled as in appendDataController and
                // recorded as a local value.
                for (int i : lineForDefaultValue) {
                    String value = defaultValue.get(i);
                    int end = getIndex(proV, i, 1);

                    StyleSpan style = new StyleSpan(Typeface.ITALIC);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.appendDataColor));

                    mEditable.setSpan(foregroundColorSpan, end - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEditable.setSpan(style, end - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEditable.insert(end - 1, value);

                    mLocalSpannedObj.add(style);
                    mLocalSpannedObj.add(foregroundColorSpan);
                    mLocalVariable.add(value);

                    mInsertInfo.put(i, true);
                    mInsertedData.put(i, value);
                }
            } else if (mA == ExecutionDataSupplier.constEnd) {
                // Saves the values now shown on the default-value lines before local values are
                // removed, so methodEnter can show them again.
                for (int i : lineForDefaultValue) {
                    mOnConstReturn.put(i, mInsertedData.get(i));
                }


                // remover also drops the highlight, and the increment below sets the next one.
                if (!mLocalVariable.isEmpty()) {
                    remover(mLocalVariable, mLocalSpannedObj);
                }
            } else if (mA == ExecutionDataSupplier.updateOwnSelf) {
                // The line must already show a value, which is replaced in place.
                String outData = mData.get(line);
                updateOwnSelf(line, outData);
            } else if (mA == ExecutionDataSupplier.onEnd) {
                // end of if
                if (!mLocalVariable.isEmpty()) {
                    remover(mLocalVariable, mLocalSpannedObj);
                }
            } else if (mA == ExecutionDataSupplier.mainMethodEnd) {
                // Main method is end cause-
                mainMethodEnd();
                return;
            } else if (mA == ExecutionDataSupplier.updateAnotherLine) {
                String outData = mData.get(line);
                updateAnother(line, outData);
            }

            // After the first step, the run button turns into a red restart button.
            if (mI == 0) {
                execB.setText("◄");
                execB.setTextColor(Color.RED);
                execB.setEnabled(true);
            }

            mI++;

            // When a loop was entered on this step, onLoop has already highlighted the loop line.
            // After the last flow entry, no line is highlighted.
            if (mI < mExecutionFlow.length) {
                if (!loop) {
                    nextLineToExec(mExecutionFlow[mI] + (proV.getLineCount() - lineCount));
                }
            }

        }
    }

    /**
     * Moves the highlight to a line the caller has already shifted by the line-count offset.
     */
    private void nextLineToExec(int line) {

        int toExecS = getIndex(proV, line, 0);
        int toExecE = getIndex(proV, line, 1);

        mEditable.removeSpan(mBackgroundColorSpan);
        mBackgroundColorSpan = new BackgroundColorSpan(mContext.getResources().getColor(R.color.toExecColor));
        mEditable.setSpan(mBackgroundColorSpan, toExecS + 2, toExecE - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * Ends a run: it removes every shown value, resets step state, hides the console and next
     * button, and restores the green start button.
     */
    private void mainMethodEnd() {

        // remover needs mEditable, so it runs before the references are cleared. Local values are
        // still shown here only when the other program's button ends this one inside a block.
        remover(mMemberVariable, mMemberSpannedObj);
        remover(mLocalVariable, mLocalSpannedObj);

        // A loop, switch or console input left pending must not carry into the next start.
        mI = 0;
        loopMI = 0;
        dataMI = 0;
        loop = false;
        switchEnter = false;
        inputData = null;
        consoleInput = false;
        mResume = false;

        dataChanged = false;

        // Only these tables are dropped; the others are replaced by fresh fetches when the next
        // run starts.
        mData = null;
        mAlert = null;
        mLineToUpdate = null;
        mExecutionFlow = null;

        mEditable = null;
        mBackgroundColorSpan = null;
        mInsertInfo = null;
        mInsertedData = null;
        mMemberVariable = null;
        mMemberSpannedObj = null;

        consoleV.setText(null);
        consoleV.setVisibility(View.GONE);

        execB.setText("►");
        execB.setTextColor(Color.GREEN);
        nextB.setVisibility(View.GONE);

        // The view references are cleared last because the steps above still use them.
        execB = null;
        nextB = null;
        proV = null;
        consoleV = null;

    }

    /**
     * Runs one loop step and then highlights the following one; after the last step it resets the
     * loop counters.
     */
    private void onLoop() {

        int line = 0;
        int mA;

        if (loopMI < loopExecFlow.length) {

            // Loop lines are shifted by the same line-count offset as the main flow.
            line = loopExecFlow[loopMI] + (proV.getLineCount() - lineCount);

            mA = loopAlert[loopMI];
            String outData = null;
            // Only the data-carrying codes take the next loopData entry, so loopData lists values
            // in the order those steps occur.
            if (mA == ExecutionDataSupplier.appendData || mA == ExecutionDataSupplier.console
                    || mA == ExecutionDataSupplier.updateAnotherLine || mA == ExecutionDataSupplier.updateOwnSelf) {
                outData = loopData.get(dataMI);
                if (dataMI < loopData.size()) {
                    dataMI++;
                }
            }

            if (mA == ExecutionDataSupplier.appendData) {
                appendDataController(line, outData);
            } else if (mA == ExecutionDataSupplier.console) {
                consoleV.append(outData);
            } else if (mA == ExecutionDataSupplier.updateOwnSelf) {
                updateOwnSelf(line, outData);
            } else if (mA == ExecutionDataSupplier.updateAnotherLine) {
                updateAnother(line, outData);
            }

        }

        // Advanced even when loopMI was already past the end, so that case goes straight to the
        // reset.
        loopMI = loopMI + 1;

        if (loopMI < loopExecFlow.length) {

            line = loopExecFlow[loopMI] + (proV.getLineCount() - lineCount);
            int toExecS = getIndex(proV, line, 0);
            int toExecE = getIndex(proV, line, 1);

            // A line that already shows a value has its highlight end pulled back by that value's
            // length. For example, with line end 50 and value "12", the end becomes 48 and the
            // highlight stops at 46.
            if (mInsertInfo.get(line)) {
                // is this line is select before and update the data

                toExecE = toExecE - mInsertedData.get(line).length();

            }

            mEditable.removeSpan(mBackgroundColorSpan);
            mBackgroundColorSpan = new BackgroundColorSpan(mContext.getResources().getColor(R.color.toExecColor));
            mEditable.setSpan(mBackgroundColorSpan, toExecS + 2, toExecE - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // The counters are reset so the next loopEnter runs the loop from its first step and
            // first data value.
            loopMI = 0;
            dataMI = 0;
            loop = false;
        }
    }

    /**
     * Shows outData at the end of a line in italic colour and records it as a local or member
     * value.
     */
    private void appendDataController(int line, String outData) {

        int end = getIndex(proV, line, 1);
        StyleSpan style = new StyleSpan(Typeface.ITALIC);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.appendDataColor));

        mEditable.setSpan(foregroundColorSpan, end - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditable.setSpan(style, end - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The insert lands inside both spans, so they grow to cover the value. For example, with
        // line end 40, the spans cover 38 to 40, "15" goes in at 39, and the spans become 38 to
        // 42.
        mEditable.insert(end - 1, outData);

        // Lines marked in mLocalVariableAlert count as local values, removed at onEnd, constEnd
        // or a restart. All others are member values, removed only at a restart or when the main
        // method ends.
        if (mLocalVariableAlert != null && mLocalVariableAlert.get(line)) {

            mLocalVariable.add(outData);
            mLocalSpannedObj.add(foregroundColorSpan);
            mLocalSpannedObj.add(style);

        } else {

            mMemberVariable.add(outData);
            mMemberSpannedObj.add(foregroundColorSpan);
            mMemberSpannedObj.add(style);

        }

        // Recorded per line so that updateOwnSelf, updateAnother and onLoop can find the shown
        // value later.
        mInsertInfo.put(line, true);
        mInsertedData.put(line, outData);

    }

    /**
     * Replaces the value already shown on this line with updatedData.
     */
    private void updateOwnSelf(int line, String updatedData) {

        String mText = proV.getText().toString();

        String temp = mInsertedData.get(line);

        // The old value is located by its first occurrence from the start of this line, so program
        // text above it is left alone. The recorded lists are updated so remover later deletes the
        // new value.
        int i = mText.indexOf(temp, getIndex(proV, line, 0));
        mEditable.replace(i, i + temp.length(), updatedData);

        // The lists hold strings, so remove drops the first equal entry; the spans stay the same
        // objects and grow or shrink with the replaced text.
        if (mLocalVariable.remove(temp)) {
            mLocalVariable.add(updatedData);
        } else if (mMemberVariable.remove(temp)) {
            mMemberVariable.add(updatedData);
        }

        mInsertedData.put(line, updatedData);
    }

    /**
     * Builds the console input field once and adds it to the running program's block.
     */
    private void consoleInput() {

        consoleEnter = EssentialPageViews.getInstance(mContext).getEditText(420);

        LinearLayout pv;

        if (execB.getId() == execB_id_1) {
            pv = itemView.findViewById(pV_layout_id1);
        } else {
            pv = itemView.findViewById(pV_layout_id2);
        }

        // Added just before the block's last child.
        pv.addView(consoleEnter, pv.getChildCount() - 1);

        consoleEnter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // Each edit overwrites inputData with the whole field text, which nextButton
                 // reads on the next press.
                 inputData = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Writes outData onto the line that mLineToUpdate names for this line, either replacing a
     * shown value or appending a new one.
     */
    private void updateAnother(int line, String outData) {

        int updateLine = mLineToUpdate.get(line);

        int updateLineE = getIndex(proV, updateLine, 1);

        if (mInsertInfo.get(updateLine)) {
            // is this line is select before and update the data
            String mText = proV.getText().toString();

            String temp = mInsertedData.get(updateLine);

            // As in updateOwnSelf, the old value is found by its first occurrence from the start
            // of its line.
            int i = mText.indexOf(temp, getIndex(proV, updateLine, 0));
            mEditable.replace(i, i + temp.length(), outData);

            if (mLocalVariable.remove(temp)) {
                mLocalVariable.add(outData);
            } else if (mMemberVariable.remove(temp)) {
                mMemberVariable.add(outData);
            }

            mInsertedData.put(updateLine, outData);

        } else {

            // With no value shown yet, this appends as appendDataController does, but on the
            // target line.
            StyleSpan style = new StyleSpan(Typeface.ITALIC);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.appendDataColor));

            mEditable.setSpan(foregroundColorSpan, updateLineE - 2, updateLineE, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditable.setSpan(style, updateLineE - 2, updateLineE, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditable.insert(updateLineE - 1, outData);

            if (mLocalVariableAlert != null && mLocalVariableAlert.get(updateLine)) {
                mLocalVariable.add(outData);
                mLocalSpannedObj.add(foregroundColorSpan);

                mLocalSpannedObj.add(style);

            } else {

                mMemberVariable.add(outData);
                mMemberSpannedObj.add(foregroundColorSpan);

                mMemberSpannedObj.add(style);

            }

            mInsertInfo.put(updateLine, true);
            mInsertedData.put(updateLine, outData);

        }

    }

    /**
     * Deletes each recorded value where one of its recorded spans holds it, drops the recorded spans
     * and the highlight, and empties both lists. The caller must set the highlight again
     * afterwards.
     */
    private void remover(ArrayList<String> variables, ArrayList<Object> spannedObjects) {

        // removing the old append
        for (String temp : variables) {
            int start = -1;
            String text = mEditable.toString();
            // A value is inserted one character after the start of its styling spans.
            for (Object value : spannedObjects) {
                int spanStart = mEditable.getSpanStart(value);
                // Spans that were already removed report -1 and are skipped.
                if (spanStart != -1 && text.startsWith(temp, spanStart + 1)) {
                    start = spanStart + 1;
                    break;
                }
            }

            if (start != -1) {
                // A value with no matching span stays in the text.
                mEditable.delete(start, start + temp.length());
            }

        }

        // removing the old items and continue
        for (Object value : spannedObjects) {
            mEditable.removeSpan(value);
        }

        // removing excuting line highlighter
        mEditable.removeSpan(mBackgroundColorSpan);

        variables.clear();
        spannedObjects.clear();
    }

    /**
     * Adds one view for the given alert character to the page layout and fills it with data.
     */
    private void setupLayoutAndData(String v_alert, String mData) {
        switch (v_alert) {
            case textView:
                if (tv_id_change == 1) {
                    mTextView1 = EssentialPageViews.getInstance(mContext).getTextView(tv_Id_1);
                    mLayout.addView(mTextView1);
                    // SPANNABLE lets contentDecoration and loadImage cast getText to Spannable.
                    mTextView1.setText(mData, TextView.BufferType.SPANNABLE);
                    tv_id_change++;
                } else if (tv_id_change == 2) {
                    mTextView2 = EssentialPageViews.getInstance(mContext).getTextView(tv_Id_2);
                    mLayout.addView(mTextView2);
                    mTextView2.setText(mData, TextView.BufferType.SPANNABLE);
                    tv_id_change = 1;
                }
                break;
            case programView:

                int pVId, pVLayoutId, execBId, consVId, nextBId;
                if (pv_id_change == 1) {
                    pVId = pV_id1;
                    pVLayoutId = pV_layout_id1;
                    execBId = execB_id_1;
                    consVId = consV_id_1;
                    nextBId = nextB_id_1;
                } else {
                    pVId = pV_id2;
                    pVLayoutId = pV_layout_id2;
                    execBId = execB_id_2;
                    consVId = consV_id_2;
                    nextBId = nextB_id_2;
                }

                // getPrLayout builds the program block with the chosen ids, so later lookups under
                // itemView find its views.
                mLayout.addView(EssentialPageViews.getInstance(mContext).getPrLayout(pVLayoutId, pVId, consVId, execBId, nextBId));

                TextView temp = itemView.findViewById(pVId);
                // EDITABLE lets execButton cast the program text to Editable so it can insert
                // values.
                temp.setText(Html.fromHtml(mData), TextView.BufferType.EDITABLE);

                if (pv_id_change == 1) {
                    pv_id_change++;
                } else {
                    pv_id_change--;
                }

                break;
            // Images are added after layout by loadImage, so this character adds no view here.
            case imageSpan:

                break;
            case quizView:

                break;
        }
    }

    /**
     * Builds the whole page: the page number, the text and program views in alert order,
     * decorations after layout, and the run-button listeners.
     */
    private void pageSetup(final String thePage, final String mData, String[] program, final String theChapter,
                           final String contents, final String alert) {
        // set Page Number
        mImageView.setImageDrawable(pageNumberDecoration(thePage));
        // The page number must be numeric; it selects the ExecutionDataSupplier tables and the
        // image list.
        mThePage = Integer.parseInt(thePage);

        // text parts around programs are separated by <page>B<n> markers
        String oneData = null, twoData = null;
        // For example, with page "5", alert "131" and data "intro5B0outro5B1", the first text part
        // becomes "intro" and the second becomes "outro", around the program.
        if (alert.contains(programView)) {
            if (alert.length() > 1) {
                String[] splitV = alert.split("");
                int i = 0, in = -1;
                for (String temp : splitV) {
                    if (temp.equals(textView)) {
                        // i becomes 1 after the first text part and is not raised again, so the
                        // second and later text parts all look for the B1 marker.
                        String marker = thePage + "B" + i;
                        int index = mData.indexOf(marker);
                        if (i == 0) {
                            in = index;
                            if (index > 0)
                                oneData = mData.substring(0, index);
                            // With B0 at the very start, the first part runs up to the B2 marker.
                            // If B2 directly follows B0 with one character between them, the first
                            // part starts after B2.
                            if (index == 0) {
                                int index2 = mData.indexOf(thePage + "B2");
                                if (index2 == -1) {
                                    oneData = mData.substring(index + marker.length());
                                } else {
                                    if(index2-index==marker.length()+1)
                                        oneData = mData.substring(index2 + marker.length());
                                    else oneData = mData.substring(index + marker.length(), index2);
                                }
                            }
                            i++;
                        } else {
                            // B1 at the very end of the data marks the end of the text after B0;
                            // otherwise the text after B1 is used.
                            if (i == 1 && index != -1) {
                                if (mData.length() - index == marker.length()) {
                                    twoData = mData.substring(in + marker.length(), index);
                                }else
                                twoData = mData.substring(index + marker.length());
                            } else twoData = mData.substring(in + marker.length());
                        }
                    }

                }
            }

            // The second pass adds the views in alert order, taking programs from the array one
            // after another.
            String[] splitV = alert.split("");
            int i = 0, ip = 0;
            for (String temp : splitV) {
                if (temp.equals(textView)) {
                    // If B0 was not found, oneData is null and i is not raised, so every text part
                    // gets the whole data.
                    if (i == 0) {
                        if (oneData != null) {
                            setupLayoutAndData(temp, oneData);
                            i++;
                        } else setupLayoutAndData(temp, mData);
                    } else if (i == 1) {
                        setupLayoutAndData(temp, twoData);
                    }
                    continue;
                }
                if (temp.equals(programView)) {
                    setupLayoutAndData(temp, program[ip]);
                    ip++;
                }
            }
        } else {

            // Without a program, each text character gets the whole data.
            String[] splitV = alert.split("");
            int ip = 0;
            for (String temp : splitV) {
                if (temp.equals(textView)) {
                    setupLayoutAndData(temp, mData);
                    continue;
                }
                if (temp.equals(programView)) {
                    setupLayoutAndData(temp, program[ip]);
                    ip++;
                }
            }

        }

        // Chapter, contents and image decoration all need the first text view's layout.
        if (mTextView1 != null) {
            mTextView1.setOnLayoutListener(new LayoutedTextView.OnLayoutListener() {
                @Override
                public void onLayout(TextView textView) {
                    // Posted so that the work runs after the layout callback returns rather than
                    // inside it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            if (theChapter != null) {
                                int mWidth = mTextView1.getWidth();
                                // The chapter heading is drawn above the text, as wide as the
                                // view.
                                mTextView1.setCompoundDrawablesWithIntrinsicBounds(null, chapterDecoration(theChapter, mWidth), null, null);
                            }

                            if (contents != null) {
                                contentDecoration();
                            }

                            // Image names not found in the first text view are tried in the
                            // second.
                            if (alert.contains(imageSpan)) {
                                String[] mimg = loadImage(mTextView1, thePage, null);

                                if (mimg != null) loadImage(mTextView2, thePage, mimg);
                            }

                        }
                    });
                }
            });
        }

        //setup last information
        old = thePage;

        // The run buttons exist only when program blocks were added, so each one may be null.
        execB1 = itemView.findViewById(execB_id_1);
        if (execB1 != null) {
            execB1.setOnClickListener(PageHolder.this);
        }

        execB2 = itemView.findViewById(execB_id_2);
        if (execB2 != null) {
            execB2.setOnClickListener(PageHolder.this);
        }
    }

    /**
     * Round badge 22 dp wide with 18 dp italic text.
     */
    private TextDrawable pageNumberDecoration(String tDrawable) {
        int size = (int) dipConvert(22);
        int textSize = (int) dipConvert(18);

        mTextDrawable = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.RED)
                .width(size)
                .height(size)
                .fontSize(textSize)
                .useFont(Typeface.defaultFromStyle(Typeface.ITALIC))
                .endConfig()
                .buildRound(tDrawable, Color.GREEN);

        return mTextDrawable;
    }

    /**
     * Rectangular heading as wide as the given width and 53 dp tall, with a 3-pixel border.
     */
    private TextDrawable chapterDecoration(String tDrawable, int width) {

        // Chapter rect width follows the text view width
        int height = (int) dipConvert(53);
        int textSize = (int) dipConvert(15);

        mTextDrawable = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.BLUE)
                .width(width)
                .height(height)
                .fontSize(textSize)
                .useFont(Typeface.defaultFromStyle(Typeface.BOLD))
                .withBorder(3)
                .endConfig()
                .buildRect(tDrawable, mContext.getResources().getColor(R.color.chapterColor));

        return mTextDrawable;
    }

    private void contentDecoration() {
        Spannable spann = (Spannable) mTextView1.getText();
        int start = getIndex(mTextView1, 0, 0);
        int end = getIndex(mTextView1, 0, 1);

        RelativeSizeSpan rel_size = new RelativeSizeSpan(1.1f);
        spann.setSpan(rel_size, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan f_color = new ForegroundColorSpan(mContext.getResources().getColor(R.color.contents_color));
        spann.setSpan(f_color, getIndex(mTextView1, 0, 0), getIndex(mTextView1, 0, 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan str = new StyleSpan(Typeface.BOLD);
        spann.setSpan(str, getIndex(mTextView1, 0, 0), getIndex(mTextView1, 0, 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Replaces each image name that sits alone on a line with its drawable, and returns the names
     * not found in this view.
     */
    private String[] loadImage(final TextView view, String imageR, String[] IName) {


        // With no names passed in, the list is chosen by page number; a later call passes the
        // leftover names from an earlier view.
        if (IName == null)
            switch (Integer.parseInt(imageR)) {
                case 2:
                    IName = new String[]{
                            "2_1",
                            "2_2",
                    };
                    break;
                case 3:
                    IName = new String[]{
                            "3_1",
                            "3_2",
                            "3_3",
                            "3_4",
                            "3_5",
                            "3_6",
                            "3_7",
                    };
                    break;
                case 4:
                    IName = new String[]{
                            "4_1",
                            "4_2",
                            "4_3",
                            "4_4",
                            "4_5",
                    };
                    break;
                case 5:
                    IName = new String[]{
                            "5_1",
                            "5_2",
                            "5_3",
                            "5_4",
                    };
                    break;
                case 6:
                    IName = new String[]{
                            "6_1",
                            "6_2",
                            "6_3",
                    };
                    break;
            }

        // The view must already be laid out, since getLayout is used for each line.
        int LineCount = view.getLineCount();
        String[] IName2 = new String[IName.length];
        // Names not found in this view are returned; null when every name was found.
        boolean b, isResultNull = true;
        int a = 0;
        // lines are scanned in order across all names
        int i = 0;

        for (String s : IName) {
            b = false;

            // i is not reset for each name, so names must appear in order. A name that is not
            // found uses up the remaining lines, and every later name then goes unfound in this
            // view.
            for (; i < LineCount; i++) {

                int start = view.getLayout().getLineStart(i);
                // The last character of the line, usually the newline, is left out of the
                // comparison and of the image span.
                int end = view.getLayout().getLineEnd(i) - 1;

                // Lines with at most one character are skipped.
                if (start < end) {
                    CharSequence lineText = view.getText().subSequence(start, end);

                    if (s != null && s.equals(lineText.toString())) {

                        int imgRec = -1;
                        switch (s) {
                            case "2_1":
                                imgRec = R.drawable.jdk_download;
                                break;
                            case "2_2":
                                imgRec = R.drawable.license_aggrement;
                                break;
                            case "3_1":
                                imgRec = R.drawable.download_packages;
                                break;
                            case "3_2":
                                imgRec = R.drawable.windows_64bit;
                                break;
                            case "3_3":
                                imgRec = R.drawable.download;
                                break;
                            case "3_4":
                                imgRec = R.drawable.unzip_file;
                                break;
                            case "3_5":
                                imgRec = R.drawable.eclipse_workspace;
                                break;
                            case "3_6":
                                imgRec = R.drawable.eclipse_jre_select;
                                break;
                            case "3_7":
                                imgRec = R.drawable.jre_tik;
                                break;
                            case "4_1":
                                imgRec = R.drawable.aide_download;
                                break;
                            case "4_2":
                                imgRec = R.drawable.for_expert;
                                break;
                            case "4_3":
                                imgRec = R.drawable.select_java_new_java_app;
                                break;
                            case "4_4":
                                imgRec = R.drawable.create_new_pro;
                                break;
                            case "4_5":
                                imgRec = R.drawable.default_class;
                                break;
                            case "5_1":
                                imgRec = R.drawable.e_create_new_pro;
                                break;
                            case "5_2":
                                imgRec = R.drawable.e_create_new_pro3;
                                break;
                            case "5_3":
                                imgRec = R.drawable.e_new_class;
                                break;
                            case "5_4":
                                imgRec = R.drawable.e_run;
                                break;
                            case "6_1":
                                imgRec = R.drawable.float_bt;
                                break;
                            case "6_2":
                                imgRec = R.drawable.a_new_class;
                                break;
                            case "6_3":
                                imgRec = R.drawable.a_run;
                                break;
                        }


                        try {
                            Drawable draw = ResourcesCompat.getDrawable(mContext.getResources(), imgRec, null);
                            if (draw != null) {
                                int textWidth = view.getWidth();
                                int drawableHeight = draw.getIntrinsicHeight();
                                // The image is stretched to the view width at its intrinsic
                                // height, and its span replaces the name text.
                                draw.setBounds(0, 0, textWidth, drawableHeight);
                                ((Spannable) view.getText()).setSpan(new ImageSpan(draw), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }


                        } catch (Exception e) {
                            Toast.makeText(mContext, "Error loading image", Toast.LENGTH_SHORT).show();
                        }

                        // The next name's search starts on the line after the match.
                        i++;
                        b = true;
                        break;
                    }
                }

            }

            // Unfound names are packed at the front of IName2, and the null slots after them are
            // skipped by the null check on a later call.
            if (!b && s != null) {
                IName2[a] = s;
                a++;
                isResultNull = false;
            }
        }

        return isResultNull ? null : IName2;
    }

    /**
     * Returns the layout offset where a line starts (com 0) or ends (com 1), and -1 for any other
     * com. A line end includes the line's newline, if it has one.
     */
    private int getIndex(TextView textView, int line, int com) {

        int index;

        if (com == 0) {
            index = textView.getLayout().getLineStart(line);
        } else if (com == 1) {
            index = textView.getLayout().getLineEnd(line);
        } else {
            index = -1;
        }

        return index;
    }

    /**
     * Converts dp to pixels with the screen density; for example, at density 2.0, 22 dp gives 44
     * px.
     */
    private float dipConvert(float dip) {

        Resources r = mContext.getResources();

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip,
                r.getDisplayMetrics()
        );
    }

    @Override
    <E extends AbstractMap> void bindData(E mapData) {
        // The map is cast unchecked, and a missing key reaches pageSetup as null.
        HashMap<String, Object> data = (HashMap<String, Object>) mapData;
        pageSetup(
                (String) data.get(pageNumber),
                (String) data.get(pageData),
                (String[]) data.get(pageProgram),
                (String) data.get(chapter),
                (String) data.get(pageContents),
                (String) data.get(viewAlert));
    }

    /**
     * Resets step state and view-slot counters so that the next bind builds the page again from
     * slot 1.
     */
    @Override
    <E extends RecyclerView.ViewHolder> void recycleHolder(E holder) {
        mI = 0;
        loopMI = 0;
        dataMI = 0;
        loop = false;
        mResume = false;
        consoleInput = false;
        switchEnter = false;
        tv_id_change = 1;
        pv_id_change = 1;
        mTextView1 = null;
        mTextView2 = null;
        consoleEnter = null; inputData = null;

        // Removes every child after the first one, dropping the text and program views that
        // pageSetup added.
        mLayout.removeViews(1,mLayout.getChildCount()-1);
    }
}
