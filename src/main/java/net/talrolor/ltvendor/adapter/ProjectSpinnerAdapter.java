/*
 * Shows a list of ProjectDao in a spinner. Each position maps straight to the element at that
 * index, and each row is the platform's dropdown TextView holding the project's name.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.talrolor.ltvendor.model.ProjectDao;

import java.util.List;

/**
 * Spinner rows for the project list, one per project, showing its name.
 */
public class ProjectSpinnerAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list is kept as it was passed in. getCount and getView read it on every call, so changes
     * made to it appear once the spinner redraws.
     */
    private final List<ProjectDao> projectDaoList;

    public ProjectSpinnerAdapter(Context context, List<ProjectDao> projectDaoList) {
        this.context = context;
        this.projectDaoList = projectDaoList;
    }

    @Override
    public int getCount() {
        return projectDaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return projectDaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a row only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated. The cast to TextView
        // below relies on this layout's root being a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(projectDaoList.get(position).getProjectName());
        return convertView;
    }
}
