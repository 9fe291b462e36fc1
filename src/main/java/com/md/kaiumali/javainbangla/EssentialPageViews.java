/*
 * Builds the views of a page in code: text views, an edit text and a program block. getPrLayout
 * stacks a horizontally scrollable program text, a hidden console text and a centered row holding
 * a play button and a hidden next button. Each part gets an id from the caller so it can be found
 * later. The parts share match-parent width, wrap-content height and 5-pixel side margins from
 * getParam.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EssentialPageViews {

    private Context mContext;

    /**
     * Every program scroll view gets this fixed id, so two program blocks in one view tree share
     * it.
     */
    private static final Integer pV_Id = 255;

    static EssentialPageViews getInstance(Context context){
        return new EssentialPageViews(context);
    }

    private EssentialPageViews(Context context){
        mContext = context;
    }

    LayoutedTextView getTextView(int id) {
        LayoutedTextView textView = new LayoutedTextView(mContext);
        textView.setLayoutParams(getParam());
        textView.setTextColor(Color.BLACK);
        textView.setId(id);
        return textView;
    }

    LinearLayout getPrLayout(int prLayId, int tPid, int cvId, int playId, int nextId) {

        ViewGroup.LayoutParams layoutParams = getParam();

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setId(prLayId);

        linearLayout.addView(programView(tPid));

        TextView consoleV = getTextView(cvId);
        linearLayout.addView(consoleV);
        consoleV.setText("Console...\n");
        consoleV.setBackgroundColor(mContext.getResources().getColor(R.color.consoleV_B_Color));
        // The console starts GONE and takes no space until it is made visible.
        consoleV.setVisibility(View.GONE);

        LinearLayout buttonLayout = buttons(playId, nextId);
        linearLayout.addView(buttonLayout);
        // The cast holds because buttons gives the row LinearLayout.LayoutParams. Centering it
        // inside the vertical parent also changes the play and next buttons, which share this same
        // params object.
        LinearLayout.LayoutParams pLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
        pLayoutParams.gravity = Gravity.CENTER;

        return linearLayout;
    }

    EditText getEditText(int eTid) {
        EditText editText = new EditText(mContext);
        editText.setLayoutParams(getParam());
        editText.setId(eTid);
        editText.setHint("Enter");
        editText.setHintTextColor(Color.GREEN);
        return editText;
    }

    private LinearLayout buttons(int playId, int nextId) {

        // This single params object is used by the row and by both buttons.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.TOP);

        Button play = new Button(mContext);
        play.setLayoutParams(layoutParams);
        play.setId(playId);
        play.setText("\u25BA");
        play.setTextColor(Color.GREEN);
        play.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        Button next = new Button(mContext);
        next.setLayoutParams(layoutParams);
        next.setId(nextId);
        next.setText("\u2192");
        next.setTextColor(mContext.getResources().getColor(R.color.next_b_color));
        // Stretches the arrow glyph to five times its normal width.
        next.setTextScaleX(5);
        next.setVisibility(View.GONE);

        linearLayout.addView(play);
        linearLayout.addView(next);

        return linearLayout;
    }

    private HorizontalScrollView programView(int tPid) {
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
        horizontalScrollView.setLayoutParams(getParam());
        // Padding is in raw pixels.
        horizontalScrollView.setPadding(3, 3, 3, 3);
        horizontalScrollView.setId(pV_Id);
        horizontalScrollView.addView(getTextView(tPid));
        return horizontalScrollView;
    }

    private ViewGroup.LayoutParams getParam() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, not dp, so they look smaller on denser screens.
        layoutParams.setMargins(5, 0, 5, 0);
        return layoutParams;
    }



}
