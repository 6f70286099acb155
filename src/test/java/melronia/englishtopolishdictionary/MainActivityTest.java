/*
 * Robolectric tests of the main dictionary screen and the app-wide behaviour it drives: search and
 * suggestions, favourites, speech, clipboard, sharing, the navigation drawer, the exit dialog, the
 * rate prompt, interstitial and banner ads, update handling and the drawer header promo. Static
 * AppState fields outlive an activity, so resetAppState restores them before every test here and
 * in ListScreensTest. Helpers wrap view lookups and clicks, and most of them idle the main looper
 * afterwards so posted toasts, dialogs and callbacks have run before the assertions.
 */
package melronia.englishtopolishdictionary;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.InstallStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import app.dictionary.DictionaryDbHelper;
import app.dictionary.SqliteWordDao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store link that shared text must contain.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=melronia.englishtopolishdictionary";
    private MainActivity activity;

    @Before
    public void resetState() {
        resetAppState();
    }

    /**
     * Package-private so ListScreensTest can share it. The counter starts at 2, and one launch
     * takes it to 3.
     */
    static void resetAppState() {
        AppState.lastQuery = null;
        AppState.pendingWord = null;
        AppState.openWordRequested = false;
        AppState.interstitialCounter = 2;
        AppState.interstitialAd = null;
    }

    static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch() {
        // Each call builds a new activity through the full setup cycle and replaces the previous
        // reference.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private SqliteWordDao dao() {
        // A fresh helper over the activity's context reaches the same database that the activity
        // writes.
        return new SqliteWordDao(new DictionaryDbHelper(activity).getDatabase());
    }

    private AutoCompleteTextView field() {
        return activity.findViewById(R.id.txtWord);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unlike click, search does not idle the looper. The assertions after it read state that was
     * set during the click itself.
     */
    private void search(String word) {
        field().setText(word);
        activity.findViewById(R.id.BtnSearch).performClick();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Lets the drawer's slide finish: its scroller advances when the window is drawn. */
    private void settleDrawer() {
        // One second of simulated time covers the slide; the 1x1 bitmap serves only as a draw
        // target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        idle();
    }

    private View banner(Activity screen, int container) {
        // Banners are expected to be the first child of their container.
        return ((ViewGroup) screen.findViewById(container)).getChildAt(0);
    }

    @Test
    public void startsWithToolbarDrawerToggleAndBanners() {
        launch();
        // The app must run with MyApplication as its Application class, and the toolbar must carry
        // the drawer toggle's icon.
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertTrue(banner(activity, R.id.ad_top_view_container) instanceof AdView);
        assertTrue(banner(activity, R.id.ad_view_container) instanceof AdView);
    }

    @Test
    public void searchShowsTranslationAndRecordsRecentWord() {
        launch();
        // An empty query shows a toast, and a miss records nothing in history. After a hit, a
        // later miss keeps the last translation on screen.
        search("");
        assertEquals("Enter word to search!", ShadowToast.getTextOfLatestToast());
        search("housx");
        assertEquals(0, DatabaseUtils.queryNumEntries(new DictionaryDbHelper(activity).getDatabase(), "recent_words"));
        search("house");
        assertEquals("house", text(R.id.txtEnglish));
        assertEquals("dom\n", text(R.id.txtHindi));
        assertEquals("house", dao().getRecentWords().get(0).getEnglish());
        search("housx");
        assertEquals("house", text(R.id.txtEnglish));
        assertEquals("dom\n", text(R.id.txtHindi));
    }

    @Test
    public void oneLetterSuggestsWordsAndPickingOneSearchesIt() {
        launch();
        // A single letter fills the adapter with the six b-words from the bundled dictionary.
        field().setText("b");
        ListAdapter suggestions = field().getAdapter();
        assertEquals(6, suggestions.getCount());
        assertEquals("bed", suggestions.getItem(0));
        // The field text is set first, as picking an item would do. The listener is then fired for
        // position 4, book, which shows its translation.
        field().setText((String) suggestions.getItem(4));
        field().getOnItemClickListener().onItemClick(null, null, 4, 4);
        assertEquals("książka\n", text(R.id.txtHindi));
    }

    @Test
    public void backButtonClearsSearchAndHidesItself() {
        launch();
        // Typing anything reveals the back button. Pressing it empties the field and both result
        // views, hides the button and clears AppState.lastQuery.
        field().setText("h");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.BtnBack).getVisibility());
        search("house");
        click(R.id.BtnBack);
        assertEquals("", text(R.id.txtWord));
        assertEquals("", text(R.id.txtEnglish));
        assertEquals("", text(R.id.txtHindi));
        assertEquals(View.GONE, activity.findViewById(R.id.BtnBack).getVisibility());
        assertNull(AppState.lastQuery);
    }

    @Test
    public void favouriteTogglesFoundWordOnly() {
        launch();
        // With nothing searched the favourite button does nothing. After a hit it toggles the
        // word's flag and shows a toast in each direction.
        click(R.id.btnAddToFavorites);
        assertTrue(dao().getFavourites().isEmpty());
        search("cat");
        click(R.id.btnAddToFavorites);
        assertEquals("Add Favorite Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("cat", dao().getFavourites().get(0).getEnglish());
        click(R.id.btnAddToFavorites);
        assertEquals("Remove Favorite Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(dao().getFavourites().isEmpty());
    }

    @Test
    public void speakSaysTheTypedWord() {
        launch();
        field().setText("house");
        click(R.id.btnToSpeach2);
        // The spoken text comes from the input field, not from a search result.
        assertEquals("house", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboard() {
        launch();
        search("house");
        click(R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the translation, including its trailing newline.
        assertEquals("dom\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareOffersTheTranslationWithTheStoreLink() {
        launch();
        search("house");
        click(R.id.btnShare);
        // Sharing goes through a chooser whose wrapped intent carries the translation first and
        // the store link after it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("dom\n") && shared.contains(STORE));
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() {
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each row pairs a menu id with what the started intent should show: a component class, a
        // data URI or just an action.
        Object[][] items = {{R.id.nav_hist, HistoryActivity.class.getName()}, {R.id.nav_fav, Favoritectivity.class.getName()},
                {R.id.nav_settings, SettingsActivity.class.getName()}, {R.id.nav_privacy_policy, PrivacyPolicyActivity.class.getName()},
                {R.id.nav_share_app, Intent.ACTION_CHOOSER}, {R.id.nav_rate_app, "market://details?id=melronia.englishtopolishdictionary"}};
        for (Object[] item : items) {
            // Opening without animation puts the drawer in the open state at once, so each item
            // starts from an open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Explicit intents are compared by class, view intents by data, and the share chooser
            // by action.
            String seen = started.getComponent() != null ? started.getComponent().getClassName()
                    : started.getData() != null ? started.getDataString() : started.getAction();
            assertEquals(item[1], seen);
            settleDrawer();
            // Each item must also close the drawer, not only start its screen.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backKeyClosesDrawerThenAsksBeforeExit() {
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer; no dialog may appear.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer shut, back shows the exit dialog with a native ad in its placeholder,
        // and the bottom banner is hidden while the dialog is up.
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit ?",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof NativeAdView);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel dismisses the dialog and brings both banners back.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_top_view_container).getVisibility());

        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The Exit button ends the process with status 0. A temporary SecurityManager turns that
        // exit into an exception so the test survives. Every other permission check is allowed, so
        // nothing else is blocked.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            fail("Exit should end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so that later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        // Besides exiting, the button must finish the activity and kill the process.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void ratePromptOnThirdLaunchOrAfterTwoDaysUnlessOptedOut() {
        launch();
        // The rater's counters live in the apprater preferences file; the keys launch_count,
        // date_firstlaunch and dontshowagain are set by name below.
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // The first and second launches open nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The Play review request fails here (no Play Store), so the rate-app flow opens the store.
        launch();
        assertEquals("market://details?id=melronia.englishtopolishdictionary", shadowOf(activity).getNextStartedActivity().getDataString());
        // With the count reset, a first launch backdated by three days (3 x 86,400,000 ms) must
        // still bring up the prompt.
        prefs.edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 86_400_000L).commit();
        launch();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // The opt-out flag suppresses the prompt and also stops the count from increasing, since
        // it stays at 2.
        prefs.edit().putLong("launch_count", 2).putBoolean("dontshowagain", true).commit();
        launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, prefs.getLong("launch_count", 0));
    }

    @Test
    public void interstitialLoadsAtFourShowsAtFiveAcrossScreens() {
        launch();
        // Each action adds one to the counter: launch makes 3, search 4 with no ad yet, and copy 5
        // with an ad ready. Share then resets the counter to 2.
        assertEquals(3, AppState.interstitialCounter);
        click(R.id.BtnSearch);
        assertNull(AppState.interstitialAd);
        click(R.id.btnCopy);
        assertEquals(5, AppState.interstitialCounter);
        assertNotNull(AppState.interstitialAd);
        click(R.id.btnShare);
        assertEquals(2, AppState.interstitialCounter);

        // Other screens share the same static counter: creating the history screen at 4 steps it
        // to 5 and loads an ad.
        AppState.interstitialCounter = 4;
        Robolectric.buildActivity(HistoryActivity.class).setup();
        idle();
        assertEquals(5, AppState.interstitialCounter);
        InterstitialAd loaded = AppState.interstitialAd;
        assertNotNull(loaded);
        // The next screen shows the ad that the history screen loaded instead of loading another.
        Robolectric.buildActivity(Favoritectivity.class).setup();
        idle();
        assertEquals(2, AppState.interstitialCounter);
        assertSame(loaded, AppState.interstitialAd);
    }

    @Test
    public void updateCheckMeetsNoPlayStoreAndDownloadedStateOffersInstall() {
        launch();
        // Private fields are read by reflection. Without a Play Store, the update lookup fails
        // with ERROR_PLAY_STORE_NOT_FOUND.
        Task<?> check = ReflectionHelpers.getField(activity, "appUpdateInfoTask");
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) check.getException()).getErrorCode());
        InstallStateUpdatedListener listener = ReflectionHelpers.getField(activity, "installStateUpdatedListener");
        // A fake DOWNLOADED state fed to the listener must raise a snackbar offering INSTALL. The
        // test checks only that clicking it does not throw.
        listener.onStateUpdate(new InstallState() {
            @Override public int installErrorCode() { return 0; }
            @Override public int installStatus() { return InstallStatus.DOWNLOADED; }
            @Override public long bytesDownloaded() { return 1; }
            @Override public long totalBytesToDownload() { return 1; }
            @Override public String packageName() { return activity.getPackageName(); }
        });
        idle();
        assertEquals("An update has just been downloaded.\nRestart to update",
                text(com.google.android.material.R.id.snackbar_text));
        TextView install = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("INSTALL", install.getText().toString());
        install.performClick();
        idle();
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-hdpi")
    public void bannersSpanTheScreenWidthInDp() {
        for (Class<? extends Activity> screen : List.of(MainActivity.class, HistoryActivity.class, Favoritectivity.class)) {
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            idle();
            for (int container : new int[]{R.id.ad_top_view_container, R.id.ad_view_container}) {
                assertEquals(600, banner(shown, container).getWidth());
                assertEquals(75, banner(shown, container).getHeight());
            }
        }
    }

    @Test
    public void drawerHeaderShowsPromoImageThatOpensItsStorePage() throws Exception {
        launch();
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header's hideheader view is hidden, and the promo image arrives later. The loop
        // therefore polls up to 100 times at 50 ms (about five seconds), idling between sleeps.
        assertEquals(View.GONE, header.findViewById(R.id.hideheader).getVisibility());
        ImageView promo = header.findViewById(R.id.imageView);
        for (int i = 0; i < 100 && promo.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(promo.getDrawable());
        promo.performClick();
        // Tapping the promo opens a market link to another app's store page.
        assertEquals("market://details?id=com.example.otherapp", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
