/*
 * Shows a toolbar with an up arrow above a preference screen loaded from R.xml.preferences, and
 * the platform's preference framework writes the values the user picks. onCreate sets the content
 * view before looking up the toolbar, because findViewById needs the inflated layout. The up arrow
 * reaches onOptionsItemSelected, which finishes the activity.
 */
package melronia.englishtopolishdictionary;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Lets the user pick the font size that MainActivity reads from the default SharedPreferences
 * under sp_key_fontsize.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        // The null check keeps the up-arrow setup from failing if no action bar is installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // A restored fragment is already attached after a configuration change.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home item still falls through to the superclass after finish(), so the superclass
        // result is what the caller sees.
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
