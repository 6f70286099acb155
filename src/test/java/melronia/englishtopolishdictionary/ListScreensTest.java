/*
 * Robolectric tests for the history, favourites, settings and privacy-policy screens. They seed
 * the database through SqliteWordDao or plain SQL, then read what the list adapters show. Every
 * test first clears the static AppState fields through MainActivityTest.resetAppState, so values
 * cannot leak between tests. Rows are obtained through adapter.getView, and a tap on a row is
 * checked by building MainActivity from the intent the tap started.
 */
package melronia.englishtopolishdictionary;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dictionary.DictionaryDbHelper;
import app.dictionary.SqliteWordDao;
import app.dictionary.Word;

import static melronia.englishtopolishdictionary.MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Opened through the application context; the activities see what it writes, as the history
     * and favourites tests rely on.
     */
    private final SqliteWordDao dao = new SqliteWordDao(new DictionaryDbHelper(RuntimeEnvironment.getApplication()).getDatabase());

    @Before
    public void resetState() {
        MainActivityTest.resetAppState();
    }

    /**
     * Adapter items are Word objects; the cast fails if an adapter holds anything else.
     */
    private static String word(ListView list, int position) {
        return ((Word) list.getAdapter().getItem(position)).getEnglish();
    }

    /** Taps a row, then opens the screen that the tap started and returns the word it shows. */
    private static String tapRow(AppCompatActivity screen, ListView list) {
        // Only the first row is tapped; getView with a null convertView inflates a fresh row bound
        // to position 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.wordContainer).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Building MainActivity from the started intent shows which word the tap passed along,
        // read from the English text view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        return ((TextView) main.findViewById(R.id.txtEnglish)).getText().toString();
    }

    @Test
    public void everyScreenOpensWithUpArrowThatFinishesIt() {
        for (Class<? extends AppCompatActivity> type : List.of(HistoryActivity.class, Favoritectivity.class,
                SettingsActivity.class, PrivacyPolicyActivity.class)) {
            // Each screen is built fresh. Its action bar must show the up arrow, and selecting
            // home must finish the screen.
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().get();
            assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void historyListsNewestFirstRemovesAndReopensWords() {
        dao.insertRecent(1);
        dao.insertRecent(27);
        // Id 1 is backdated so that id 27, house, is the newer entry and is listed first.
        new DictionaryDbHelper(RuntimeEnvironment.getApplication()).getDatabase()
                .execSQL("UPDATE recent_words SET updatetime = ? WHERE id = ?", new Object[]{"2020/01/01 10:00:00", 1});
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.list_recent);
        assertEquals("house", word(list, 0));
        assertEquals("apple", word(list, 1));
        // Removing row 0 updates both the adapter and the database, leaving only apple.
        list.getAdapter().getView(0, null, list).findViewById(R.id.remove).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("apple", dao.getRecentWords().get(0).getEnglish());
        assertEquals(1, dao.getRecentWords().size());
        assertEquals("apple", tapRow(history, list));
    }

    @Test
    public void historyKeepsShowingNewWordsPastThirtyFive() {
        SQLiteDatabase db = new DictionaryDbHelper(RuntimeEnvironment.getApplication()).getDatabase();
        // Ids 1..36 get times 10:01..10:36, so id 36, tree, is newest. This is more rows than the
        // 35 a clear keeps, yet the list must still start with tree and show 25 rows.
        for (int id = 1; id <= 36; id++) {
            db.execSQL("INSERT INTO recent_words (id, updatetime) VALUES (?, ?)", new Object[]{id, String.format("2020/01/01 10:%02d:00", id)});
        }
        ListView list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.list_recent);
        assertEquals("tree", word(list, 0));
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void favouritesListAlphabeticallyRemovesAndReopensWords() {
        // The words are favourited out of order (ids 36, 1, 12 are tree, apple, cat) to show that
        // the list sorts by English word.
        dao.favourite(36);
        dao.favourite(1);
        dao.favourite(12);
        Favoritectivity favourites = Robolectric.buildActivity(Favoritectivity.class).setup().get();
        ListView list = favourites.findViewById(R.id.list_fav);
        assertEquals(List.of("apple", "cat", "tree"), List.of(word(list, 0), word(list, 1), word(list, 2)));
        View row = list.getAdapter().getView(0, null, list);
        // The translation sits in the view with id hindi.
        assertEquals("jabłko", ((TextView) row.findViewById(R.id.hindi)).getText().toString());
        row.findViewById(R.id.remove).performClick();
        assertEquals(2, list.getAdapter().getCount());
        // Removing a favourite clears the flag in the database as well as dropping the row from
        // the adapter.
        assertFalse(dao.findWord("apple").isFavorite());
        assertEquals("cat", tapRow(favourites, list));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void chosenFontSizeSizesMainScreenAndListRows() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference fontSize = (ListPreference) fragment.findPreference(settings.getString(R.string.sp_key_fontsize));
        // 12 is the preference's starting value. setValueIndex(5) stores the sixth entry, which
        // the assertions below show to be 20.
        assertEquals("12", fontSize.getValue());
        fontSize.setValueIndex(5);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        float scaled = main.getResources().getDisplayMetrics().scaledDensity;
        // The chosen size lands in AppState.textSizeSp. The English view uses it, and the
        // translation view is 2 sp smaller.
        assertEquals(20, AppState.textSizeSp);
        assertEquals(20 * scaled, ((TextView) main.findViewById(R.id.txtEnglish)).getTextSize(), 0.01);
        assertEquals(18 * scaled, ((TextView) main.findViewById(R.id.txtHindi)).getTextSize(), 0.01);
        dao.favourite(1);
        dao.insertRecent(1);
        // Both list screens size their English column from the same setting.
        for (Class<? extends AppCompatActivity> type : List.of(Favoritectivity.class, HistoryActivity.class)) {
            ListView list = Robolectric.buildActivity(type).setup().get().findViewById(type == HistoryActivity.class ? R.id.list_recent : R.id.list_fav);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(20 * scaled, ((TextView) row.findViewById(R.id.english)).getTextSize(), 0.01);
        }
    }

    @Test
    public void privacyPolicyLoadsItsPageAndToastsLoadErrors() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = privacy.findViewById(R.id.webview);
        String url = "https://app-developer.example/privcypolicy.html";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // An error reported to the installed WebViewClient must toast the description it was given
        // once main-thread work has run.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        idle();
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
