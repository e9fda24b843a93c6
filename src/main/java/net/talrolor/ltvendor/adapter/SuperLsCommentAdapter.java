/*
 * Binds a list of comment records into a RecyclerView, one row per record, showing internal and
 * external comment text with who updated it and when. It has no click handling or filtering, and
 * it keeps the caller's list reference without copying it, so the caller must call a notify method
 * after changing that list.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.model.LsCommensDao;

public class SuperLsCommentAdapter extends RecyclerView.Adapter<SuperLsCommentAdapter.ViewHolder> {

    private Context context;
    private List<LsCommensDao> lsCommensDaoList;

    public SuperLsCommentAdapter(Context context, List<LsCommensDao> lsCommensDaoList) {
        this.context = context;
        this.lsCommensDaoList = lsCommensDaoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ls_comments_list, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The four views match the four fields bound in onBindViewHolder; the IDs come from
         * ls_comments_list.
         */
        private TextView txtIc, txtEc, txtUpdatedOn, txtUpdateBy;

        public ViewHolder(View view) {
            super(view);
            txtIc = view.findViewById(R.id.txt_ic);
            txtEc = view.findViewById(R.id.txt_ec);
            txtUpdatedOn = view.findViewById(R.id.txt_updateon);
            txtUpdateBy = view.findViewById(R.id.txt_updateby);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The timestamp and updater name are shown exactly as returned, with no date formatting.
        LsCommensDao lsCommensDao = lsCommensDaoList.get(position);
        holder.txtIc.setText(lsCommensDao.getInternalcomments());
        holder.txtEc.setText(lsCommensDao.getExternalcomments());
        holder.txtUpdatedOn.setText(lsCommensDao.getUpdatedOn());
        holder.txtUpdateBy.setText(lsCommensDao.getUpdatedBy());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so an empty list shows no rows.
        return lsCommensDaoList.size();
    }
}
