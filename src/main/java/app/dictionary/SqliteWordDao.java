/*
 * Implements WordDao on one SQLiteDatabase supplied by the caller, using two tables: words (id,
 * word1, word2 and a 0/1 favouriteword flag) and recent_words (id, updatetime). Favourites are set
 * by updating the flag on the words row in place. The recent history keeps a row per word id
 * stamped by formatNow, so addRecentWord either inserts a row or restamps an existing one, and
 * getRecentWords joins the two tables back into Word objects ordered by that stamp. The database
 * handle is used but never closed here.
 */
package app.dictionary;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SqliteWordDao implements WordDao {

    private SQLiteDatabase database;

    public SqliteWordDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds a new formatter on each call and uses the default time zone. Every field is
     * zero-padded and runs from year down to second, so sorting or comparing the strings gives the
     * same order as the times, which the updatetime ordering and cutoff rely on.
     */
    private String formatNow(){
        //get date string
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(new Date());

    }

    /**
     * Sets the flag to 0 on the words row with this id. An id with no row updates zero rows and
     * raises no error.
     */
    @Override
    public void unfavourite(int id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favouriteword", 0);
        database.update("words", contentValues, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes the recent_words rows for this id; the words row and its favourite flag are left as
     * they are.
     */
    @Override
    public void removeRecent(int id) {
        database.delete("recent_words", "id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public void favourite(int id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favouriteword", 1);
        database.update("words",contentValues,"id = ?",new String[]{String.valueOf(id)});
    }

    /**
     * Returns at most 25 entries stamped no later than now, newest first. The current formatted
     * time is placed into the SQL text as the cutoff.
     */
    @Override
    public List<Word> getRecentWords() {

        String sql = "SELECT * FROM words t1 INNER JOIN recent_words t2 ON t1.id=t2.id WHERE t2.updatetime<=\""+formatNow()+"\" ORDER BY t2.updatetime DESC LIMIT 25" ;

        Cursor cursor = database.rawQuery(sql,null);

        List<Word> recentWords = new ArrayList<>();
        Log.d("cursor","......"+cursor.getCount());
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop runs
        // zero times and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            // Both joined tables supply an id column, and the join condition makes them equal, so
            // whichever one getColumnIndex picks gives the same value. The flag counts as
            // favourite only when it is stored as exactly 1.
            Word recentWord = new Word(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("word1")),
                    cursor.getString(cursor.getColumnIndex("word2")),
                    cursor.getInt(cursor.getColumnIndex("favouriteword")) == 1
            );
            recentWords.add(recentWord);
            cursor.moveToNext();
        }
        cursor.close();
        return recentWords;
    }

    /**
     * Prefix match sorted by word1 with no row limit: a query of "ab" becomes the pattern ab%, and
     * an empty query becomes % and matches every row. Any % or _ inside the query acts as a LIKE
     * wildcard, and SQLite's LIKE ignores ASCII case by default.
     */
    @Override
    public List<String> getSuggestions(String query) {
        Cursor cursor = database.query(
                "words",
                new String[]{"word1"},
                "word1 LIKE ?",
                new String[]{query+"%"},
                null,
                null,
                "word1"
        );

        List<String> suggestions = new ArrayList<>();

        int columnIndex = cursor.getColumnIndex("word1");
        while (cursor.moveToNext()) {
            suggestions.add(cursor.getString(columnIndex));
        }
        cursor.close();

        return suggestions;

    }

    /**
     * Returns up to 500 favourites ordered by word1. The flag column is not selected, because
     * every matched row has it set to 1, which is why each Word is built with true.
     */
    @Override
    public List<Word> getFavourites() {
        Cursor cursor = database.query(
                "words",
                new String[]{"id","word1","word2"},
                "favouriteword = ?",
                new String[]{String.valueOf(1)},
                null,
                null,
                "word1",
                String.valueOf(500)
        );

        List<Word> favouriteWord = new ArrayList<>();
        int idColumn = cursor.getColumnIndex("id");
        int word1Column = cursor.getColumnIndex("word1");
        int word2Column = cursor.getColumnIndex("word2");

        while (cursor.moveToNext()) {
            favouriteWord.add(new Word(
                    cursor.getInt(idColumn),
                    cursor.getString(word1Column),
                    cursor.getString(word2Column),
                    true));
        }
        cursor.close();

        return favouriteWord;
    }

    /**
     * Exact match on word1. If several rows share it, the first row the query yields is returned;
     * null means no row matched.
     */
    @Override
    public Word findWord(String word) {
        Cursor cursor = database.query(
                "words",
                new String[]{"id","word1","word2","favouriteword"},
                "word1 = ?",
                new String[]{word},
                null,
                null,
                null
        );

        int idColumn =  cursor.getColumnIndex("id");
        int word1Column = cursor.getColumnIndex("word1");
        int word2Column = cursor.getColumnIndex("word2");
        int favouriteColumn = cursor.getColumnIndex("favouriteword");
        if (cursor.moveToNext()) {
            Word found = new Word(
                    cursor.getInt(idColumn),
                    cursor.getString(word1Column),
                    cursor.getString(word2Column),
                    cursor.getInt(favouriteColumn) == 1
            );
            cursor.close();
            return found;
        }
        cursor.close();

        return null;
    }

    /**
     * Takes the id as a string, restamps an existing recent row or inserts a new one. Any
     * exception, including a NumberFormatException from a non-numeric id, returns false. True
     * means only that nothing threw, because neither helper reports failure.
     */
    @Override
    public boolean addRecentWord(String id ) {
        try {
            Cursor cursor = database.query(
                    "recent_words",
                    new String[]{"id","updatetime"},
                    "id = ?",
                    new String[]{id},
                    null,
                    null,
                    null
            );
            cursor.moveToFirst();
            if(cursor.getCount() > 0) {
                updateRecentTime(Integer.parseInt(id));
                Log.d("update","update");
            }
            else
            {
                insertRecent(Integer.parseInt(id));
                Log.d("insert","insert");
            }
            cursor.close();

            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * The limit is bound into the subquery as an argument, so count alone decides how many entries
     * survive. With 35 rows or fewer, nothing is deleted.
     */
    @Override
    public void clearRecentWords() {
        int count = 35;
        String numRows = Integer.toString(count);
        // Keeps the 35 newest recent entries and deletes the older ones.
        database.delete("recent_words" , "row_id NOT IN (SELECT row_id FROM recent_words ORDER BY updatetime DESC LIMIT ?)", new String[] { numRows });


    }

    /**
     * Adds a recent row stamped with the current time. insert returns -1 on failure instead of
     * throwing, and that result is only logged. addRecentWord calls this only after finding no row
     * for the id.
     */
    public void insertRecent(int key)
    {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", key);
        contentValues.put("updatetime",formatNow());
        long rowId = database.insert("recent_words",null, contentValues);
        Log.d(formatNow(),(rowId!= -1)? "record is inserted":"record is Not inserted");
    }
    /**
     * Restamping an existing entry with the current time moves it to the front of getRecentWords.
     */
    public void updateRecentTime(int key)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("updatetime",formatNow());
        database.update("recent_words",contentValues,"id = ?",new String[]{String.valueOf(key)});
        Log.d("dt",formatNow());
    }
}
