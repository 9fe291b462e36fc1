/*
 * Shows the about screen and turns one e-mail address inside the layout's text into a tappable
 * link. The text is set again as spannable so a ClickableSpan can be attached to it, and
 * LinkMovementMethod passes taps on the TextView to that span. A tap opens a chooser of apps that
 * handle a mailto send intent, with the address filled in as the recipient.
 */
package com.md.kaiumali.javainbangla;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity {

    static Intent getIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView textView = findViewById(R.id.textView);
        String string1 =  textView.getText().toString();
        // Setting the text again with BufferType.SPANNABLE makes getText return a Spannable, which
        // the cast below depends on.
        textView.setText(string1, TextView.BufferType.SPANNABLE);

        textView.setClickable(true);
        // Without this movement method the span is drawn but never receives clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        int index1 = string1.indexOf("author@mail.example");
        Spannable mySpannable = (Spannable) textView.getText();
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                // EXTRA_EMAIL takes an array of recipients; the bare mailto data limits the
                // chooser to apps that send e-mail.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"author@mail.example"} );
               startActivity(Intent.createChooser(intent,"Send via..."));
            }
        };
        // 19 is the length of the searched address, so the span covers exactly that address,
        // starting at index1.
        mySpannable.setSpan(myClickableSpan, index1, index1 + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }
}
