/*
 * Hosts the app's screens. On a fresh start it puts the contents fragment into the fragment
 * container, and fragments later call setFragment through FragmentCallBack to swap in a page. It
 * builds a banner in the ad container during onCreate and passes resume, pause and destroy on to
 * it, so the banner follows the activity's lifecycle. The options menu opens the about and privacy
 * screens.
 */
package com.md.kaiumali.javainbangla;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The app's start: shows the contents, swaps in the fragments they ask for, and holds the banner.
 */
public class MainActivity extends AppCompatActivity implements FragmentCallBack {

    /**
     * Set in onCreate; the lifecycle methods below use it and assume onCreate has already run.
     */
    private BannerAdsView mBannerAdsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Skipped on recreation: the fragment manager restores its own fragments, and adding here
        // would stack a second contents fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ContentsFragment.getInstance())
                    .commit();
        }

        FrameLayout adContainer = findViewById(R.id.ad_container);
        mBannerAdsView = BannerAdsView.BannerBuilder(this, adContainer, getWindowManager());
        mBannerAdsView.loadProductionBannerAd();
    }

    @Override
    public void setFragment(Fragment fragment) {
        // Added to the back stack, so Back returns to the contents.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.about) {
            startActivity(AboutActivity.getIntent(this));
            return true;
        } else if (id == R.id.privacy_policy) {
            startActivity(new Intent(this, PrivacyActivity.class));
            return true;
        }
        // Ids not matched above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerAdsView.resumeAd();
    }

    @Override
    protected void onPause() {
        // The banner is paused and destroyed before super, the reverse of onResume's order, so it
        // stops while the activity is still valid.
        mBannerAdsView.pauseAd();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBannerAdsView.destroyAd();
        super.onDestroy();
    }
}
