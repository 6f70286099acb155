/*
 * Turns a list of recent Word objects into rows showing the English word over a shortened
 * translation. Rows have alternating backgrounds and a fade-in staggered by position when a row is
 * first created. The remove icon calls removeRecent through the adapter's own SqliteWordDao and
 * deletes the entry from the passed-in list. Tapping a row stores the word in AppState and brings
 * MainActivity to the front.
 */
package melronia.englishtopolishdictionary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.dictionary.DictionaryDbHelper;
import app.dictionary.SqliteWordDao;
import app.dictionary.Word;
import app.dictionary.WordDao;

public class RecentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list object the activity passed in, so removals here change it for the
     * caller too.
     */
    private List<Word> recentWords; // Our data source
    private WordDao repository;
    boolean[] animated;

    public RecentAdapter(Context context, List<Word> recentWords) {
        this.context = context;
        this.recentWords = recentWords;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DictionaryDbHelper dbHelper = new DictionaryDbHelper(context);
        repository = new SqliteWordDao(dbHelper.getDatabase());
        animated = new boolean[recentWords.size()];
    }

    @Override
    public int getCount() {
        return this.recentWords.size();
    }

    @Override
    public Object getItem(int i) {
        return recentWords.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when an earlier row is removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final Word word = recentWords.get(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (view == null) {
            view = inflater.inflate(R.layout.recent_item, null);
            // Do some initialization
            holder = new ViewHolder();
            holder.wordContainer     = view.findViewById(R.id.wordContainer);
            holder.englishView       = view.findViewById(R.id.english);
            holder.polishView        = view.findViewById(R.id.hindi);
            holder.removeButton = view.findViewById(R.id.remove);
            // Applied only at inflation, so recycled rows keep their size; translation text is 2
            // sp smaller, e.g. 20 sp gives 18 sp.
            holder.englishView.setTextSize(AppState.textSizeSp);
            holder.polishView.setTextSize(AppState.textSizeSp - 2);

            animated[position] = true;

            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            // The offset is position times 500 ms, e.g. position 4 waits 2000 ms before fading in.
            anim.setStartOffset(position * 500);
            view.startAnimation(anim);



            view.setTag(holder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            holder = (ViewHolder) view.getTag();
        }

        holder.englishView.setText(word.getEnglish());
        // Strips the final character and then trims spaces, e.g. 'kot ;' becomes 'kot'; an empty
        // translation makes substring throw.
        holder.polishView.setText(word.getTranslation().substring(0,word.getTranslation().length()-1).trim());

        // The background is set on every bind because recycled rows carry the previous colour:
        // white for odd positions, light grey for even.
        if(position % 2 != 0){
           holder.wordContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else{
            holder.wordContainer.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }


        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database entry is removed first, by the id captured at bind time, and then
                // the in-memory row.
                repository.removeRecent(word.getId());

                // Now remove from the list
                recentWords.remove(position);
                // Redraws the list, so rows after the removed one move up by one position.
                notifyDataSetChanged();
            }
        });

        holder.wordContainer.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the word over in static AppState fields; CLEAR_TOP returns to an existing
                // MainActivity and closes the screens stacked above it.
                AppState.pendingWord = word.getEnglish();
                AppState.openWordRequested = true;
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }
        });




        return view;
    }

    // View lookup cache
    private static class ViewHolder {
        TextView englishView;
        TextView polishView;
        ImageView removeButton;
        LinearLayout wordContainer;
    }
}
