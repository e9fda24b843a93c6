/*
 * Shows each project's name and description in a list row, and reports taps on the row's delete
 * icon to a ProjectListener with that project's id. The adapter does not remove the row itself;
 * changing projectDaoList and notifying the adapter is left to whoever handles deleteItem.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.listener.ProjectListener;
import net.talrolor.ltvendor.model.ProjectDao;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ViewHolder> {

    private Context context;
    private List<ProjectDao> projectDaoList;
    private ProjectListener projectListener;

    public ProjectListAdapter(Context context, List<ProjectDao> projectDaoList, ProjectListener projectListener) {
        this.context = context;
        this.projectDaoList = projectDaoList;
        this.projectListener = projectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.project_list, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ProjectDao projectDao = projectDaoList.get(position);

        holder.txtProjectName.setText(projectDao.getProjectName());

        // An empty description shows a dashed placeholder instead of a blank line. A null
        // description throws NullPointerException, because isEmpty is called on it.
        if (projectDao.getDescription().isEmpty()){

            holder.txtProjectDesc.setText("-------------");

        } else {

            holder.txtProjectDesc.setText(projectDao.getDescription());

        }

        // projectDao is final and captured per bind, so the click reports the id of the row bound
        // at that moment.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectListener.deleteItem(projectDao.getProjectId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so any change to that list must be followed by a
        // notify call for the count and the rows to stay in step.
        return projectDaoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtProjectName, txtProjectDesc;
        private ImageView imgDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found once per holder and reused across binds.
            txtProjectName = (TextView) itemView.findViewById(R.id.txt_projectName);
            txtProjectDesc = (TextView) itemView.findViewById(R.id.txt_projectDesc);
            imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);

        }
    }
}
