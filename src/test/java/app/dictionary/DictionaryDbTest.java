/*
 * Robolectric tests that run SqliteWordDao against the database opened through DictionaryDbHelper.
 * They cover the first-open copy, recent-word history, favourites and prefix suggestions. Each
 * test expects the database file to be absent at its start. The tests rely on rows of the bundled
 * dictionary: id 27 is house, and ids 1 and 40 are apple and year.
 */
package app.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDbTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void helperCopiesTheAssetOnceAndKeepsAnExistingDatabase() {
        // Proves that the first helper creates the file. The second helper below must reuse that
        // file rather than copy the asset again, or the favourite flag set in between would be
        // lost.
        assertFalse(context.getDatabasePath("dictionary.db").exists());
        SqliteWordDao dao = new SqliteWordDao(new DictionaryDbHelper(context).getDatabase());
        // Translations are stored with a trailing newline.
        assertEquals("dom\n", dao.findWord("house").getTranslation());
        dao.favourite(27);
        assertTrue(new SqliteWordDao(new DictionaryDbHelper(context).getDatabase()).findWord("house").isFavorite());
    }

    @Test
    public void recentWordsAreNewestFirstCappedClearedAndRefreshed() {
        SQLiteDatabase db = new DictionaryDbHelper(context).getDatabase();
        SqliteWordDao dao = new SqliteWordDao(db);
        // Ids 1..40 get times 10:01 through 10:40, so a larger id is newer.
        for (int id = 1; id <= 40; id++) {
            db.execSQL("INSERT INTO recent_words (id, updatetime) VALUES (?, ?)",
                    new Object[]{id, String.format("2020/01/01 10:%02d:00", id)});
        }
        // The expected list below runs from id 40 down to id 16, so this future-dated duplicate of
        // id 1 does not appear in it.
        db.execSQL("INSERT INTO recent_words (id, updatetime) VALUES (?, ?)", new Object[]{1, "2999/01/01 00:00:00"});
        dao.favourite(40);
        List<Word> recent = dao.getRecentWords();
        // The list is capped at 25 even though 41 rows exist; ids 40 through 16 are exactly 25
        // entries.
        assertEquals(25, recent.size());
        assertEquals(40, recent.get(0).getId());
        assertEquals(16, recent.get(24).getId());
        // Favouriting id 40 shows on its history entry, while id 39 stays unmarked.
        assertTrue(recent.get(0).isFavorite());
        assertFalse(recent.get(1).isFavorite());

        dao.clearRecentWords();
        // Clearing trims the table to the newest 35 rows rather than emptying it. Of 41 rows,
        // row_ids 1..6 are removed, so the smallest left is 7.
        assertEquals(35, DatabaseUtils.queryNumEntries(db, "recent_words"));
        assertEquals(7, DatabaseUtils.longForQuery(db, "SELECT MIN(row_id) FROM recent_words", null));

        // Re-adding an id that is already present keeps the count at 35 and moves that id to the
        // front. A new id adds a row, taking the count to 36.
        assertTrue(dao.addRecentWord("10"));
        assertEquals(35, DatabaseUtils.queryNumEntries(db, "recent_words"));
        assertEquals(10, dao.getRecentWords().get(0).getId());
        assertTrue(dao.addRecentWord("41"));
        assertEquals(36, DatabaseUtils.queryNumEntries(db, "recent_words"));
    }

    @Test
    public void favouritesAreSortedAndLimited() {
        SQLiteDatabase db = new DictionaryDbHelper(context).getDatabase();
        SqliteWordDao dao = new SqliteWordDao(db);
        dao.favourite(40);
        dao.favourite(1);
        dao.favourite(27);
        dao.unfavourite(27);
        List<String> words = new ArrayList<>();
        for (Word word : dao.getFavourites()) {
            words.add(word.getEnglish());
        }
        assertEquals(List.of("apple", "year"), words);
        for (int i = 0; i < 600; i++) {
            db.execSQL("INSERT INTO words (word1, word2, favouriteword) VALUES (?, ?, ?)", new Object[]{"zz" + i, "x\n", 1});
        }
        assertEquals(500, dao.getFavourites().size());
        // Expects exactly these six b-words in alphabetical order; the zz rows do not match.
        assertEquals(List.of("bed", "big", "bird", "black", "book", "bread"), dao.getSuggestions("b"));
    }

    @Test
    public void suggestionsCloseTheirCursor() {
        // Constructing the helper alone puts dictionary.db on disk, so the direct open below finds
        // the file.
        new DictionaryDbHelper(context);
        List<Cursor> cursors = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("dictionary.db").getPath(),
                (database, driver, table, query) -> {
                    cursors.add(new SQLiteCursor(driver, table, query));
                    return cursors.get(0);
                }, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        assertEquals(6, new SqliteWordDao(db).getSuggestions("b").size());
        assertTrue(cursors.get(0).isClosed());
    }
}
