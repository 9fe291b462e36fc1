/*
 * Shows a bundled HTML page: the activity inflates the web_view layout, finds its WebView and
 * loads privacy_policy.html from the app's assets.
 */
package com.md.kaiumali.javainbangla;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_view);

    WebView mWebView = findViewById(R.id.web_view);
    //load html from assets
    mWebView.loadUrl("file:///android_asset/privacy_policy.html");
  }
}
