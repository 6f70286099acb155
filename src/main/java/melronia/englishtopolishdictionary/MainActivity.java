/*
 * Runs the dictionary's main screen. The user types an English word into an autocomplete box, and
 * searchWord looks it up through the WordDao, shows the word and its translation, records it as
 * recent and reloads suggestions for its first letter. The favorite, speak, copy and share buttons
 * act on the last word found or the shown text, and most user actions also advance a counter in
 * AppState that preloads and later shows an interstitial ad. onCreate sets up the views, banner
 * ads, remote config, the in-app update check and text-to-speech, and onResume repeats the update
 * checks and restores the last or requested query from AppState.
 */
package melronia.englishtopolishdictionary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dictionary.DictionaryDbHelper;
import app.dictionary.SqliteWordDao;
import app.dictionary.Word;
import app.dictionary.WordDao;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.ads.AdSize;
import rateapp.RateAppDialog;

/**
 * The activity is its own drawer item listener, text watcher and suggestion click listener for
 * actWord, and text-to-speech init listener, so all of those callbacks are methods of this class.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, TextWatcher, AdapterView.OnItemClickListener, TextToSpeech.OnInitListener
{

	ImageButton btnFavorite, btnSpeak, btnShare, btnCopy;
	/**
	 * Mirrors the favorite flag of the last word found. searchWord sets it and the favorite button
	 * flips it, and it decides whether the next tap adds or removes the favorite.
	 */
	boolean isFavorite = false;
	/**
	 * Id of the last word a search found, or -1 before any search succeeds. While it is -1 the
	 * favorite button does not touch the database.
	 */
	int WordIdValue = -1;
	private TextToSpeech tts;

	TextView txtEnglish, txtPolish;
	/**
	 * Kept from onCreate so the drawer's rate entry and the review fallback can pass it to
	 * RateAppDialog.show.
	 */
	Bundle savedInstanceState;

	/**
	 * Both banner containers are hidden while the exit dialog is open and shown again by its
	 * Cancel button.
	 */
	public FrameLayout adContainerView;
	public FrameLayout adContainerView_top;

	/**
	 * Set to FLEXIBLE in onCreate before checkForUpdate runs, and read by both update flows.
	 */
	private int updateType;
	private AppUpdateManager appUpdateManager;
	private InstallStateUpdatedListener installStateUpdatedListener;
	/**
	 * The first update-info request, started in onCreate and consumed by checkForUpdate.
	 */
	private Task<AppUpdateInfo> appUpdateInfoTask;

	private SharedPreferences preferences;

	View.OnClickListener clearListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clearSearch();
		}
	};

	AutoCompleteTextView actWord;
	ImageButton btnSearch;
	ImageButton btnBack;

	/**
	 * Assigned near the end of onCreate, before the text and click listeners that query it are
	 * attached.
	 */
	private WordDao dictionary;
	AppSettings settings;

	private AdView adView, adView_top;
	private FirebaseRemoteConfig firebaseRemoteConfig;

	public MainActivity()
	{
		// nothing to do
	}

	/**
	 * Request code given to startUpdateFlowForResult in both update paths.
	 */
	private final int MY_REQUEST_CODE = 999;

	/**
	 * Counts launches in its own "apprater" preferences file and asks for a review on every third
	 * launch. On other launches it asks once two days have passed since the first recorded launch.
	 * Example: launches 3, 6 and 9 always ask, and launch 4 asks only after the two days. When
	 * NOT_RATE_APP is "TRUE" in settings nothing is shown, and dontshowagain skips the counting
	 * too. The settings field must be set before this is called.
	 */
	public void showRateDialogIfDue(final MainActivity activity)
	{
		final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);

		if (prefs.getBoolean("dontshowagain", false)) { return; }

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no first-launch time has been recorded yet, so the current time is
		// saved on that first call.
		if (date_firstLaunch == 0)
		{
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Ask on every third launch, otherwise once 2 days have passed since the first launch
		if (launch_count % 3 == 0)
		{
			if(!settings.getValue("NOT_RATE_APP").equals("TRUE"))
			{
				requestReviewInfo();
			}
		}
		else
		{
			// 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days. It fits in an int and
			// is then added to the long first-launch time.
			if (System.currentTimeMillis() >= date_firstLaunch + (2 * 24 * 60 * 60 * 1000))
			{
				if(!settings.getValue("NOT_RATE_APP").equals("TRUE"))
				{
					requestReviewInfo();
				}
			}
		}

		// Saves the new launch count and the first-launch time whether or not a review was
		// requested. apply writes them in the background.
		editor.apply();
	}

	/**
	 * Each screen entry is started with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is already in
	 * the task, the activities above it are removed. The share entry sends the app name and store
	 * page through a chooser, and the rate entry opens RateAppDialog. For every item the drawer is
	 * closed and true marks the item as handled.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		Intent intent;
		if (id == R.id.nav_hist)
		{
			intent = new Intent(this, HistoryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else if (id == R.id.nav_fav)
		{
			intent = new Intent(this, Favoritectivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		else if(id == R.id.nav_settings)
		{
			intent = new Intent(this,SettingsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		else if (id == R.id.nav_privacy_policy)
		{
			intent = new Intent(this, PrivacyPolicyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else if (id == R.id.nav_share_app) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, "-" + this.getApplicationContext().getResources().getString(R.string.app_name) + "\n" + "(https://play.google.com/store/apps/details?id=" + getPackageName() + "\n)");
			sendIntent = Intent.createChooser(sendIntent, this.getApplicationContext().getResources().getString(R.string.app_name));
			startActivity(sendIntent);

		}

		else  if (id == R.id.nav_rate_app)
		{
			RateAppDialog.show(this, savedInstanceState);
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * A back press first closes an open drawer. Only when the drawer is closed does it ask whether
	 * to exit, so back never leaves the screen directly.
	 */
	@Override
	public void onBackPressed()
	{
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START))
		{
			drawer.closeDrawer(GravityCompat.START);
		}
		else
		{
			showExitDialog();
		}
	}

	/**
	 * Builds the exit confirmation from layout_custom_dialog and hides both banners while it is
	 * open. It also starts loading a native ad that is placed into the dialog's placeholder
	 * whenever it arrives, which may be after the dialog is already showing.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Are you sure you want to exit ?");

		LayoutInflater inflater = getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.layout_custom_dialog, null);
		builder.setView(dialogView);
		// With cancel disabled, back presses and outside touches do not close the dialog. Only its
		// buttons end it, so the banners come back only through Cancel.
		builder.setCancelable(false);
		adContainerView.setVisibility(View.GONE);
		adContainerView_top.setVisibility(View.GONE);
		AdLoader.Builder builder_native = new AdLoader.Builder(
				MainActivity.this,
				getResources().getString(R.string.admob_native));

		AdLoader adLoader_n = builder_native
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
						FrameLayout frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
						NativeAdView adView = (NativeAdView) getLayoutInflater()
								.inflate(R.layout.ad_unified, null);
						populateNativeAd(unifiedNativeAd, adView);
						// Clears the placeholder first so only one ad view sits in it.
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
				})
			.build();
		adLoader_n.loadAd(new AdRequest.Builder().build());


		builder.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				adContainerView.setVisibility(View.VISIBLE);
				adContainerView_top.setVisibility(View.VISIBLE);
				dialog.cancel();
			}
		});
		// Exit finishes the activity and then ends the whole process. Because of that, AppState's
		// static values start fresh on the next launch.
		builder.setPositiveButton("Exit", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				dialog.cancel();
				moveTaskToBack(true);
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);

			}
		});

		AlertDialog exitDialog = builder.create();

		exitDialog.show();
	}



	/**
	 * The order of steps matters. settings is created before showRateDialogIfDue reads it, and
	 * each banner container is looked up before its AdView is added and loaded. The dictionary is
	 * created before actWord's listeners that query it are attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Overriding onCreate method
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// setting toolbar as application bar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// referencing views
		btnFavorite = findViewById(R.id.btnAddToFavorites);
		btnSpeak = findViewById(R.id.btnToSpeach2);
		btnCopy = findViewById(R.id.btnCopy);
		btnShare = findViewById(R.id.btnShare);

		settings = new AppSettings(getApplicationContext());


		this.savedInstanceState = savedInstanceState;

		adContainerView_top = findViewById(R.id.ad_top_view_container);

		// Each banner AdView is created in code and added to its container. loadTopAd and
		// loadBottomAd then set its size and request the ad.
		adView_top = new AdView(this);
		adView_top.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_top_bannerid));
		adContainerView_top.addView(adView_top);
		loadTopAd();

		showRateDialogIfDue(this);

		adContainerView = findViewById(R.id.ad_view_container);

		adView = new AdView(this);
		adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ads_bannerid));
		adContainerView.addView(adView);
		loadBottomAd();

		btnFavorite.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Without a successful search there is no word id, so the tap only counts toward
				// the interstitial.
				if(WordIdValue != -1)
				{
					if(!isFavorite)
					{
						dictionary.favourite(WordIdValue);
						Toast.makeText(MainActivity.this, "Add Favorite Successfully", Toast.LENGTH_SHORT).show();
						isFavorite = true;
					}
					else
					{
						Toast.makeText(MainActivity.this, "Remove Favorite Successfully", Toast.LENGTH_SHORT).show();
						dictionary.unfavourite(WordIdValue);
						isFavorite = false;
					}
				}
				// Runs on every tap, even when no word was found.
				runInterstitalCheck();
			}
		});

		btnSpeak.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// Speaks whatever is typed in the search box, not the English text shown as
					// the result.
					String text = actWord.getText().toString();
					// From API 21 the Bundle form of speak is used, with this listener's hash code
					// as the utterance id. Older versions pass the id in a HashMap. QUEUE_FLUSH
					// drops any speech still queued.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						String utteranceId = hashCode() + "";
						tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
					}
					else
					{
						HashMap<String, String> params = new HashMap<>();
						params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
						tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
					}
				}
				catch (Exception e)
				{
					// Any exception is only printed, and the interstitial counter still advances
					// below.
					e.printStackTrace();
				}
				runInterstitalCheck();
			}
		});

		btnCopy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
				// Copies the translation text, not the English word.
				android.content.ClipData clip = android.content.ClipData.newPlainText("Text Label", txtPolish.getText().toString());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
				runInterstitalCheck();
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share translated text");
				// The shared text is the translation followed by the app name and its store page.
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, txtPolish.getText().toString() + "\n\n-" + getApplicationContext().getResources().getString(R.string.app_name) + "\n" + "(https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n)");
				startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
				runInterstitalCheck();
			}
		});

		// adding items to drawer
		final DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Ties the toolbar's menu icon to the drawer, and syncState makes the icon match the
		// drawer's current open or closed state.
		androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();
		final NavigationView navigationView = findViewById(R.id.nav_view);

		View headerView = navigationView.getHeaderView(0);
		navigationView.setNavigationItemSelectedListener(this);


		firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		// 36000 seconds means remote values are fetched from the server at most once every 10
		// hours.
		FirebaseRemoteConfigSettings.Builder firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(36000L);
		firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings.build());
		firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		// fetchAndActivate finishes in the background. The getString reads below use the values
		// active right now: on a first run these are the remote_config_defaults, and fetched
		// values show up on a later launch.
		firebaseRemoteConfig.fetchAndActivate();

		final LinearLayout hideheader = headerView.findViewById(R.id.hideheader);
		final ImageView imageView = headerView.findViewById(R.id.imageView);

		// When other_appicon_tag is "test" the plain header layout is shown. Otherwise the image
		// from other_menudrawer_link is shown, and tapping it opens the store page of the package
		// named in other_pakage_name.
		if (firebaseRemoteConfig.getString("other_appicon_tag").equalsIgnoreCase("test"))
		{
			hideheader.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		}
		else
		{
			hideheader.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			// Taking image from url in imageview
			Glide.with(MainActivity.this)
					.load(firebaseRemoteConfig.getString("other_menudrawer_link"))
					.into(imageView);
			imageView.setOnClickListener(view -> {
				openAppStore(view);
			});
		}

		// The font size preference is stored as a string, with "12" when unset. If parsing fails,
		// AppState.textSizeSp keeps its previous value.
		String fontSizeString = preferences.getString(getString(R.string.sp_key_fontsize), "12");
		try
		{
			AppState.textSizeSp = Integer.parseInt(fontSizeString);
		} catch (NumberFormatException nfe)
		{
			System.out.println("Could not parse " + nfe);
		}

		// Opening the screen counts as one action for the interstitial counter.
		runInterstitalCheck();

		// create updatemanager
		appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
		appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

		// create listener
		installStateUpdatedListener = installState -> handleInstallState(installState);

		// register listener
		appUpdateManager.registerListener(installStateUpdatedListener);

		// Must be set before checkForUpdate, because its success callback reads updateType.
		updateType = AppUpdateType.FLEXIBLE;
		checkForUpdate();

		actWord = findViewById(R.id.txtWord);
		btnSearch = findViewById(R.id.BtnSearch);
		btnBack = findViewById(R.id.BtnBack);
		txtEnglish = findViewById(R.id.txtEnglish);
		// setTextSize takes sp. With 12, English shows at 12 sp and the translation at 12 − 2 = 10.
		txtEnglish.setTextSize(AppState.textSizeSp);
		txtPolish = findViewById(R.id.txtHindi);
		txtPolish.setTextSize(AppState.textSizeSp - 2);
		// Created before addTextChangedListener, since onTextChanged queries the dictionary as
		// soon as text changes.
		dictionary = new SqliteWordDao(new DictionaryDbHelper(this).getDatabase());
		actWord.addTextChangedListener(this);
		actWord.setOnItemClickListener(this);
		btnSearch.setOnClickListener(searchListener);
		btnBack.setOnClickListener(backListener);
		// The engine starts in the background, and onInit sets the language once it is ready.
		tts = new TextToSpeech(this, this);
	}

	/**
	 * The back arrow clears the search and counts as an action.
	 */
	View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clearSearch();
			runInterstitalCheck();
		}
	};

	/**
	 * An empty box shows a toast instead of searching, and the tap counts toward the interstitial
	 * either way.
	 */
	View.OnClickListener searchListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actWord.getText().length() != 0) {
				searchWord(actWord.getText().toString());
			} else {
				Toast.makeText(MainActivity.this, "Enter word to search!", Toast.LENGTH_SHORT).show();
			}
			runInterstitalCheck();
		}
	};

	/**
	 * Prefers AppState.pendingWord when openWordRequested is set, and otherwise re-runs
	 * AppState.lastQuery. The request flag and word are then cleared so the pending word is used
	 * only once.
	 */
	public void restoreSearchState() {
		String lastQuery;
		if (AppState.openWordRequested) {
			actWord.setText(AppState.pendingWord);
			lastQuery = AppState.pendingWord;
		} else {
			actWord.setText(AppState.lastQuery);
			lastQuery = AppState.lastQuery;
		}
		searchWord(lastQuery);
		AppState.pendingWord = null;
		AppState.openWordRequested = false;
		btnSearch.setVisibility(View.VISIBLE);
		btnBack.setVisibility(View.VISIBLE);
	}

	/**
	 * Also clears AppState.lastQuery, so the next onResume has no query to restore.
	 */
	protected void clearSearch() {
		txtEnglish.setText("");
		txtPolish.setText("");
		actWord.setText("");
		btnSearch.setVisibility(View.VISIBLE);
		btnBack.setVisibility(View.GONE);
		AppState.lastQuery = null;
	}

	/**
	 * Example: searching "apple" when it is found stores "apple" as lastQuery, shows the word and
	 * translation, and keeps its id and favorite flag. It then records the id as a recent word and
	 * loads suggestions for "a". When nothing is found, the previous result and WordIdValue stay
	 * on screen and only the suggestions change. The early return on empty input keeps
	 * substring(0, 1) from failing.
	 */
	void searchWord(final String word) {
		if (word.length() == 0)
			return;
		Word result = dictionary.findWord(word);
		if (result != null) {
			AppState.lastQuery = word;
			txtEnglish.setText(result.getEnglish());
			WordIdValue = result.getId();
			isFavorite = result.isFavorite();
			txtPolish.setText(result.getTranslation());
		}
		if (result != null)
			dictionary.addRecentWord(Integer.toString(WordIdValue));
		List<String> suggestions = dictionary.getSuggestions(word.substring(0, 1));
		actWord.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_list_item, suggestions));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// Not implemented TextWatcher
	}

	/**
	 * Acts only when the text length becomes 0 or 1. At 0 the back button hides and the
	 * suggestions empty. At 1 suggestions for that letter are loaded once, and for longer text the
	 * AutoCompleteTextView filters that same list.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (s.length() == 0)
		{
			btnSearch.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
			actWord.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_list_item, new ArrayList<String>()));
		}
		else if (s.length() == 1)
		{
			btnSearch.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.VISIBLE);
			List<String> suggestions = dictionary.getSuggestions(s.toString());
			actWord.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_list_item, suggestions));
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Not implemented for TextWatcher
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// When a suggestion is picked, the AutoCompleteTextView has already replaced its text with
		// it, so the search uses the chosen word.
		searchWord(actWord.getText().toString());
		// adding functionality of hide keyboard
		hideKeyboard(this, actWord.getWindowToken());
	}

	private void hideKeyboard(Context context, IBinder windowToken)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	/**
	 * Makes two separate update-info requests. One resumes an update flow that is already in
	 * progress, and the other shows the restart snackbar if an update has already finished
	 * downloading.
	 */
	@Override
	public void onResume() {
		try {
			appUpdateManager.getAppUpdateInfo()
					.addOnSuccessListener(info -> startUpdateFlow(info));

			appUpdateManager.getAppUpdateInfo()
					.addOnSuccessListener(info -> handleUpdateStatus(info));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
		// Clearing the box first runs onTextChanged with length 0, which resets the buttons and
		// suggestions before the query is restored.
		actWord.setText("");
		// If there is no stored or pending query, searchWord receives null and throws, and this
		// catch prints the error so the screen stays empty.
		try
		{
			restoreSearchState();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onInit(int status) {
		// The US locale is set only when the engine started successfully.
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.US);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Stops and shuts down text-to-speech, clears lastQuery so a new instance starts with an empty
	 * search, and removes the update listener registered in onCreate.
	 */
	@Override
	public void onDestroy() {
		tts.stop();
		tts.shutdown();
		AppState.lastQuery = null;
		if (appUpdateManager != null) {
			appUpdateManager.unregisterListener(installStateUpdatedListener);
		}

		Runtime.getRuntime().gc();
		super.onDestroy();
	}

	/**
	 * Trace after a reset to 2: calls with 2 and 3 only increment the counter, the call with 4
	 * starts a load and sets it to 5, and the call with 5 shows the ad and resets to 2. So, after
	 * the first cycle, an ad is shown on every fourth call. If no ad has loaded by then, a load
	 * starts instead of a show.
	 */
	private void runInterstitalCheck() {
		// Count user actions; the interstitial is preloaded on the 4th and shown on the 5th
		int counter = AppState.interstitialCounter;
		if (counter == 5) {
			AppState.interstitialCounter = 2;
			if (AppState.interstitialAd != null) {
				AppState.interstitialAd.show(this);
			} else {
				loadInterstitialAd();
			}
		} else {
			if (counter == 4) {
				loadInterstitialAd();
				counter = AppState.interstitialCounter;
			}
			counter++;
			AppState.interstitialCounter = counter;
		}
	}

	private void openAppStore(View view) {
		try {
			// Tries the store app's market link first. If no app can handle it, the
			// ActivityNotFoundException falls back to the store web page for the same package.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + firebaseRemoteConfig.getString("other_pakage_name"))));
		} catch (ActivityNotFoundException exception) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + firebaseRemoteConfig.getString("other_pakage_name"))));
		}
	}

	/**
	 * Converts the screen width from pixels to dp by dividing by density. Example: 1080 px at
	 * density 3.0 gives 360 dp, which is then passed to AdSize.
	 */
	private AdSize getAdSize()
	{
		// Determine the screen width to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get the ad size for this width.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * The size must be set on the AdView before loadAd, and it is worked out from the current
	 * display each time this is called.
	 */
	private void loadTopAd() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest
				.Builder()
				.build();

		AdSize adSize = getAdSize();

		// Set the ad size on the ad view.
		adView_top.setAdSize(adSize);

		// Start loading the ad.
		adView_top.loadAd(adRequest);


	}

	/**
	 * Loads in the background. A failure clears AppState.interstitialAd, so the next due check
	 * starts another load instead of showing.
	 */
	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest
				.Builder()
				.build();
		// prepare the ad
		InterstitialAd.load(MainActivity.this,
				getResources().getString(R.string.ads_interid), adRequest, new InterstitialAdLoadCallback() {

					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// These callbacks store the loaded ad in AppState or clear it. runInterstitalCheck
						// and the list screens read it to choose between showing and loading.
						AppState.interstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						AppState.interstitialAd = null;
					}
				});
	}

	/**
	 * Same steps as loadTopAd, applied to the bottom banner.
	 */
	private void loadBottomAd() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest
				.Builder()
				.build();

		AdSize adSize = getAdSize();

		// Set the ad size on the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad.
		adView.loadAd(adRequest);


	}

	/**
	 * Starts the flexible update flow only when an update is available and that type is allowed. A
	 * SendIntentException is ignored, so no update starts.
	 */
	private void checkForUpdate() {
		try {
			// Checks whether an update is available and of the requested type.
			appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
				@Override
				public void onSuccess(AppUpdateInfo appUpdateInfo) {
					if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
						// Request the update.
						if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
							// Start an update.
							try {
								appUpdateManager.startUpdateFlowForResult(
										appUpdateInfo,
										updateType,
										MainActivity.this,
										MY_REQUEST_CODE);
							} catch (IntentSender.SendIntentException Unused) {
							}

						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets onResume show the restart snackbar for an update that finished downloading earlier.
	 */
	private void handleUpdateStatus(AppUpdateInfo appUpdateInfo) {
		if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
			showUpdateSnackbar();
		}
	}

	/**
	 * Reopens an update flow that was already started and is still in progress.
	 */
	private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
		if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			try {
				appUpdateManager.startUpdateFlowForResult(
						appUpdateInfo,
						updateType,
						MainActivity.this,
						MY_REQUEST_CODE);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The listener is called for each install state change, and only the DOWNLOADED state shows
	 * the snackbar.
	 */
	private void handleInstallState(InstallState installState) {
		if (installState.installStatus() == InstallStatus.DOWNLOADED) {
			showUpdateSnackbar();
		}
	}

	/**
	 * The View parameter lets this method serve as the snackbar action's click listener.
	 */
	private void completeUpdate(View view) {
		if (appUpdateManager != null) {
			appUpdateManager.completeUpdate();
		}
	}

	private void showUpdateSnackbar() {
		try {
			// LENGTH_INDEFINITE keeps the snackbar on screen until INSTALL is tapped or it is
			// replaced.
			Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.\nRestart to update", Snackbar.LENGTH_INDEFINITE);
			snackbar.setAction("INSTALL", this::completeUpdate);
			snackbar.setActionTextColor(getResources().getColor(R.color.white));
			snackbar.show();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * First links each asset view in the ad_unified layout to the NativeAdView, then fills each
	 * view from the ad. Missing optional assets are made INVISIBLE so they keep their space,
	 * except the icon, which is GONE. setNativeAd comes last so the view is registered with the ad
	 * only after it has been filled.
	 */
	private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
		// Set the media view.

		adView.setMediaView(adView.findViewById(R.id.ad_media));

		// Set other ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		// The headline and media content are set without a check.
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

		// These assets may be missing, so check before trying to display them.

		if (nativeAd.getBody() == null) {
			adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}

		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(
					nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		// Register the populated view with this native ad.
		adView.setNativeAd(nativeAd);
	}

	/**
	 * A completion target that ignores the result of the review flow.
	 */
	private static void ignoreResult(Task unused) {
	}

	/**
	 * On a successful request the in-app review flow is launched. On failure RateAppDialog is
	 * shown instead.
	 */
	private void launchReviewFlow(ReviewManager manager, Task<ReviewInfo> task) {
		if (task.isSuccessful()) {
			ReviewInfo reviewInfo = task.getResult();

			manager.launchReviewFlow(MainActivity.this, reviewInfo)
					.addOnCompleteListener(result -> ignoreResult(result));
		} else {
			// The review request failed; fall back to the rate-app flow.
			RateAppDialog.show(this,savedInstanceState);
		}
	}

	/**
	 * Requests review info in the background and passes the finished task to launchReviewFlow.
	 */
	private void requestReviewInfo() {
		ReviewManager manager = ReviewManagerFactory.create(this);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(task -> launchReviewFlow(manager, task));
	}
}
