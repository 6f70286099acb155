/*
 * Declares the dictionary word store: exact lookup, prefix suggestions, a recent-word history and
 * favourite flags, all implemented on SQLite by SqliteWordDao.
 */
package app.dictionary;

import java.util.List;

public interface  WordDao {
    //methods that provide access to the underlying data source.

           Word findWord(String word);
           List<Word> getRecentWords();
           List<String> getSuggestions(String query);
           List<Word> getFavourites();
           boolean addRecentWord(String id);
           void removeRecent(int key);
           void clearRecentWords();
           void favourite(int id);
           void unfavourite(int id);

}
