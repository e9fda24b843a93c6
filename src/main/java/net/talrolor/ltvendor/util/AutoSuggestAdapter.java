/*
 * Supplies an auto-complete field with the entries of a fixed string list that contain the typed
 * text, ignoring case. The field gets nameFilter from getFilter. Its performFiltering builds the
 * matches, and publishResults swaps them into the adapter, which getView then draws as TextView
 * rows.
 */
package net.talrolor.ltvendor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAdapter extends ArrayAdapter {
    Filter nameFilter = new Filter() {
        //converting result of suggestion
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Each result is already the suggestion string, so choosing a row puts that exact text
            // into the field.
            return (String) resultValue;
        }

        //filering out the result
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            if (charSequence != null) {
                // A fresh list each pass, so the one handed to publishResults is never changed
                // under it by a later pass.
                suggestions = new ArrayList<>();
                for (String eachItem : tempItems) {
                    // Example: with Apple, Pineapple and Berry, typing APP matches Apple and
                    // Pineapple.
                    if (eachItem.toLowerCase().contains(charSequence.toString().toLowerCase()))
                        suggestions.add(eachItem);
                }
                FilterResults results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            } else {
                // Null text yields results with null values, which publishResults ignores.
                return new FilterResults();
            }
        }

        //result publication
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            List<String> filterResults = (ArrayList<String>) results.values;
            // When nothing matches, the list is emptied; a null constraint leaves the last matches.
            if (results != null && results.values != null) {
                clear();
                for (String eachItem : filterResults) {
                    add(eachItem);
                    notifyDataSetChanged();
                }
            }
        }
    };
    private Context context;
    private int resource;
    private List<String> items, tempItems, suggestions;

    public AutoSuggestAdapter(Context context, int resource, List<String> items) {
        // The adapter is given items itself, so clear and add in publishResults change that list;
        // tempItems is a separate copy made here, so each search scans the full starting set.
        super(context, resource, 0, items);
        this.context = context;
        this.resource = resource;
        this.items = items;
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates the row layout only when there is no view to reuse.
            convertView = inflater.inflate(resource, parent, false);
        }
        String name = items.get(position);
        // Text is set only when the layout root is a TextView; otherwise the row shows as
        // inflated.
        if (name != null && convertView instanceof TextView) {
            TextView nameLabel = (TextView) convertView;
            nameLabel.setText(name);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

}
