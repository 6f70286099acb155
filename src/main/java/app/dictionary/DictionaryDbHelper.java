package app.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a prebuilt SQLite file from the app assets to the app's database path on first use.
 */
public class DictionaryDbHelper{

    private static final String TAG = "a";
    private static final String DB_NAME = "dictionary.db";
    private Context context;

    public DictionaryDbHelper(Context context) {
        this.context = context;
        // The copy runs only when no file exists, so a database already on disk is never
        // overwritten. A failed copy is logged and its partial file deleted, so the next
        // construction copies again; construction still succeeds.
        if(!databaseExists()){
            try {
                copyDatabase();
            } catch (IOException e) {
                Log.d(TAG,"Can't copy data base");
                e.printStackTrace();
                context.getDatabasePath(DB_NAME).delete();
            }
        }

    }


    private void copyDatabase() throws IOException {

        InputStream stream = context.getAssets().open(DB_NAME);

        File dbFile = context.getDatabasePath(DB_NAME);

        if(!dbFile.exists()) {
            // The databases directory may not exist yet on a fresh install.
            dbFile.getParentFile().mkdirs();
            dbFile.createNewFile();
        }

        FileOutputStream output = new FileOutputStream(dbFile);

        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at end of stream, which ends the loop.
        while( (length = stream.read(buffer))>0) {
            output.write(buffer, 0, length);
        }

        output.flush();
        output.close();
        stream.close();
    }

    private SQLiteDatabase openDatabase(int flags) {

        // NO_LOCALIZED_COLLATORS lets the file open without an android_metadata locale table.
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, flags | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }

    private boolean databaseExists() {
        return context.getDatabasePath(DB_NAME).exists();
    }
    public SQLiteDatabase getDatabase() {
        // Each call opens a new connection.
        return openDatabase(SQLiteDatabase.OPEN_READWRITE);
    }
}
