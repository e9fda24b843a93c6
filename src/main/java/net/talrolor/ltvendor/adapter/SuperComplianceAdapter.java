/*
 * Lists vendor summaries for the compliance screen and lets the user search them. Each row shows
 * the vendor name, id, GST, PAN, contact and email, plus the created date passed through
 * Utility.splitTValue. Taps on the detail area or the delete icon go to a ComplianceListener.
 * filter rebuilds the static ComplianceActivity list from a snapshot copied at construction and
 * then notifies, so results show only when the list this adapter reads is that same static list
 * object.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.listener.ComplianceListener;
import net.talrolor.ltvendor.model.VendorSummaryDao;
import net.talrolor.ltvendor.superadmin.ComplianceActivity;
import net.talrolor.ltvendor.util.Utility;

public class SuperComplianceAdapter extends RecyclerView.Adapter<SuperComplianceAdapter.ViewHolder> {

    private Context context;
    private List<VendorSummaryDao> vendorSummaryDaoList;
    /**
     * Unfiltered copy taken from ComplianceActivity.vendorSummaryDaoList in the constructor, not
     * from the vendorSummaryDaoList argument. It is the only source filter reads, and it is never
     * refreshed.
     */
    private List<VendorSummaryDao> arraylist;
    private ComplianceListener complianceListener;

    public SuperComplianceAdapter(Context context, List<VendorSummaryDao> vendorSummaryDaoList,
                                  ComplianceListener complianceListener) {
        this.context = context;
        this.vendorSummaryDaoList = vendorSummaryDaoList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(ComplianceActivity.vendorSummaryDaoList);
        this.complianceListener = complianceListener;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.superadmin_complaince_summary_list, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final VendorSummaryDao vendorSummaryDao = vendorSummaryDaoList.get(position);
        holder.txtVendorName.setText(vendorSummaryDao.getVendorname());
        holder.txtVendorcode.setText(vendorSummaryDao.getVendorId());
        holder.txtGstNo.setText(vendorSummaryDao.getGSTNumber());
        holder.txtCreatedDate.setText(Utility.splitTValue(vendorSummaryDao.getCreatedDate()));
        holder.txtPanNo.setText(vendorSummaryDao.getPANNumber());
        holder.txtContactNo.setText(vendorSummaryDao.getContactNumber());
        holder.txtEmailId.setText(vendorSummaryDao.getEmailId());

        // Details are keyed by vendor id, while delete uses the user id, so the two listener calls
        // receive different identifiers for the same row.
        holder.linearDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complianceListener.viewDetails(vendorSummaryDao.getVendorId());
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complianceListener.deleteDetails(vendorSummaryDao.getUserid());
            }
        });

    }

    /**
     * Rebuilds the static ComplianceActivity list from arraylist, and empty text restores every
     * row. Matching is a case-insensitive substring test in the default locale; a null query
     * throws NullPointerException.
     */
    public void filter(String charText){

        charText = charText.toLowerCase(Locale.getDefault());

        // Clearing is safe because arraylist is a separate copy that still holds all the rows.
        ComplianceActivity.vendorSummaryDaoList.clear();

        if (charText.length() == 0){

            ComplianceActivity.vendorSummaryDaoList.addAll(arraylist);

        } else {

            for (VendorSummaryDao vendorSummaryDao : arraylist){

                // Fields are tried in this order: email, GST, PAN, contact, vendor name, vendor
                // id. The else-if chain adds a row at most once, so a row whose email and name
                // both contain "ab" is added on the email test and the later tests are skipped. A
                // null in any field reached before a match throws NullPointerException.
                if (vendorSummaryDao.getEmailId().toLowerCase(Locale.getDefault()).contains(charText)){

                    ComplianceActivity.vendorSummaryDaoList.add(vendorSummaryDao);

                } else if (vendorSummaryDao.getGSTNumber().toLowerCase(Locale.getDefault()).contains(charText)){

                    ComplianceActivity.vendorSummaryDaoList.add(vendorSummaryDao);

                } else if (vendorSummaryDao.getPANNumber().toLowerCase(Locale.getDefault()).contains(charText)){

                    ComplianceActivity.vendorSummaryDaoList.add(vendorSummaryDao);

                } else if (vendorSummaryDao.getContactNumber().toLowerCase(Locale.getDefault()).contains(charText)){

                    ComplianceActivity.vendorSummaryDaoList.add(vendorSummaryDao);

                } else if (vendorSummaryDao.getVendorname().toLowerCase(Locale.getDefault()).contains(charText)){

                    ComplianceActivity.vendorSummaryDaoList.add(vendorSummaryDao);

                } else if (vendorSummaryDao.getVendorId().toLowerCase(Locale.getDefault()).contains(charText)){

                    ComplianceActivity.vendorSummaryDaoList.add(vendorSummaryDao);

                }

            }

        }

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return vendorSummaryDaoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtVendorName, txtVendorcode, txtContactNo, txtGstNo, txtPanNo, txtEmailId, txtCreatedDate;
        private LinearLayout linearDetail;
        private ImageView imgDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtVendorName = (TextView) itemView.findViewById(R.id.txt_vendorname);
            txtVendorcode = (TextView) itemView.findViewById(R.id.txt_vendorcode);
            txtContactNo = (TextView) itemView.findViewById(R.id.txt_contactno);
            txtGstNo = (TextView) itemView.findViewById(R.id.txt_gstnumber);
            txtPanNo = (TextView) itemView.findViewById(R.id.txt_pannumber);
            txtEmailId = (TextView) itemView.findViewById(R.id.txt_emailid);
            txtCreatedDate = (TextView) itemView.findViewById(R.id.txt_createdate);
            linearDetail = (LinearLayout) itemView.findViewById(R.id.linear_detail);
            imgDelete = (ImageView) itemView.findViewById(R.id.delete_view);

        }
    }
}
