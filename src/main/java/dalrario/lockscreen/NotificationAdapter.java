/*
 * Feeds a ListView one two-line row per entry, taking row i's title and message from index i of
 * two parallel lists. The lists are held as given, not copied, so entries the caller adds appear
 * once the list redraws.
 */
package dalrario.lockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row a notification, its title over its message, read from the lists it was handed.
 */
public class NotificationAdapter extends BaseAdapter {
    Context context;
    List<String> titles, messages;

    public NotificationAdapter(Context context, List<String> titles, List<String> messages) {
        this.context = context;
        this.titles = titles;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // The count follows titles only, so messages must be at least as long or getView fails on
        // the missing index.
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates the built-in two-line layout only
        // otherwise.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(titles.get(position));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(messages.get(position));
        return convertView;
    }
}
