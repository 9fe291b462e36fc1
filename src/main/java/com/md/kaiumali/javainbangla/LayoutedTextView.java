/*
 * A text view that calls its listener once, on its first layout pass, after its size and position
 * are set; later passes never call it.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

class LayoutedTextView extends AppCompatTextView {

    OnLayoutListener mListener;
    boolean onLayoutListenerExecuted = false;

    public LayoutedTextView(Context context) {
        super(context);
    }

    void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        mListener = onLayoutListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // ensure listener is executed only once
        if (!onLayoutListenerExecuted) {
            // The flag is set before the check for a listener and is never cleared, so a listener
            // set after the first layout is never called.
            onLayoutListenerExecuted = true;
            if (mListener != null) mListener.onLayout(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    interface OnLayoutListener {
        void onLayout(TextView view);
    }
}
