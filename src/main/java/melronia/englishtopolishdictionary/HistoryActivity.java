/*
 * Lists the words returned by getRecentWords between a top and a bottom adaptive banner, and takes
 * part in the same interstitial pacing counter kept in AppState. onCreate prepares database
 * access, calls the recent-word queries, attaches and loads both banners, binds a RecentAdapter
 * and then checks AppState.interstitialCounter. onResume rebinds the list from a fresh query each
 * time the screen returns.
 */
package melronia.englishtopolishdictionary;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AdSize;
import app.dictionary.DictionaryDbHelper;
import app.dictionary.SqliteWordDao;
import app.dictionary.Word;
import app.dictionary.WordDao;

public class HistoryActivity extends AppCompatActivity {
      private WordDao repository;
      ListView historyList;
    public FrameLayout topAdContainer, adContainer;
    private AdView bottomBannerAd;
    private AdView topBannerAd;

    private void loadBottomBannerAd() {

        // Requires bottomBannerAd to exist with its ad unit id, which onCreate sets up before
        // calling this.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize =getAdSize();
        bottomBannerAd.setAdSize(adSize);
        bottomBannerAd.loadAd(adRequest);
    }

    private void loadTopBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize =getAdSize();
        topBannerAd.setAdSize(adSize);
        topBannerAd.loadAd(adRequest);
    }
    /**
     * On failure AppState.interstitialAd is cleared; on success it holds the ad that the pacing
     * check in onCreate of this or another screen reads.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getResources().getString(R.string.ads_interid),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        AppState.interstitialAd = null;

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AppState.interstitialAd = interstitialAd;

                    }
                });
    }
    /**
     * Width in dp is pixels divided by density, truncated, e.g. 720 px at density 2.0 gives 360
     * dp, which sets the banner's width.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("History List");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        DictionaryDbHelper dbHelper = new DictionaryDbHelper(this);
        repository = new SqliteWordDao(dbHelper.getDatabase());
        repository.getRecentWords();
        // Runs before the list query further down, so the rows shown reflect the database after
        // this call.
        repository.clearRecentWords();
        topAdContainer = findViewById(R.id.ad_top_view_container);
        topBannerAd = new AdView(this);
        topBannerAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_top_bannerid));
        topAdContainer.addView(topBannerAd);
        loadTopBannerAd();
        adContainer = findViewById(R.id.ad_view_container);
        bottomBannerAd = new AdView(this);
        bottomBannerAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_bannerid));
        adContainer.addView(bottomBannerAd);
        loadBottomBannerAd();
        historyList=findViewById(R.id.list_recent);
        List<Word> words = repository.getRecentWords();
        // Passes the query result itself; the adapter deletes rows from it when their remove icon
        // is tapped.
        RecentAdapter adapter = new RecentAdapter(HistoryActivity.this, words);
        historyList.setAdapter(adapter);

        // Interstitial pacing: load at 4, show at 5, then restart at 2
        if(AppState.interstitialCounter == 5){
            // Reached on every fourth visit from a start of 2: the counter goes 2, 3, 4 (load
            // requested), 5. The visit that finds 5 shows the ad and resets.
            AppState.interstitialCounter = 2;
            if (AppState.interstitialAd != null) {
                AppState.interstitialAd.show(this);
            }
            else{
                // Nothing loaded in time, so this visit requests an ad instead of showing one; a
                // later load at 4 may replace it before the next show.
                loadInterstitialAd();
            }
        }
        else{
            if(AppState.interstitialCounter == 4){
                loadInterstitialAd();
            }
            // The counter advances on every visit that does not reach the show step.
            AppState.interstitialCounter = AppState.interstitialCounter + 1;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes this screen without recreating the parent.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Also runs right after onCreate, so the list is bound twice at first; on return from
        // another screen it reflects recent words changed there.
        List<Word> words = repository.getRecentWords();
        if (historyList != null) {
            RecentAdapter adapter = new RecentAdapter(HistoryActivity.this, words);
            historyList.setAdapter(adapter);
        }
    }
}
