/*
 * Immutable record of one dictionary row: its numeric id, the English headword, its translation
 * text and whether it is marked favourite. All fields are set once in the constructor and are only
 * read afterwards.
 */
package app.dictionary;

/**
 * One dictionary entry: an English word, its Polish translation and its favourite flag.
 */
public class Word {
    private final int id;
    private final String english;
    private final String translation;
    private final boolean favorite;

    public Word(int id, String english, String translation, boolean favorite) {
        this.id = id;
        this.english = english;
        this.translation = translation;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getTranslation() {
        return translation;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
