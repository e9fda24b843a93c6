/*
 * Shows vendor summary rows in a RecyclerView and narrows them by a search string. The constructor
 * copies AdminVendorActivity.vendorSummaryDaoList into arraylist. filter rebuilds that same static
 * list from the copy and then calls notifyDataSetChanged, so the rows on screen change only when
 * the list given to the constructor is that static list object. A tap on a row's detail area goes
 * to AdminVendorListener.viewDetail with the row's vendor id.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.admin.AdminVendorActivity;
import net.talrolor.ltvendor.listener.AdminVendorListener;
import net.talrolor.ltvendor.model.VendorSummaryDao;
import net.talrolor.ltvendor.util.Utility;

public class AdminVendorSummaryAdapter extends RecyclerView.Adapter<AdminVendorSummaryAdapter.ViewHolder> {

    private Context context;
    private List<VendorSummaryDao> vendorSummaryDaoList;
    /**
     * A fixed copy of every row, taken at construction; filter always searches this copy and never
     * the shown list, so clearing the shown list loses no rows.
     */
    private List<VendorSummaryDao> arraylist;
    private AdminVendorListener adminVendorListener;

    public AdminVendorSummaryAdapter(Context context,List<VendorSummaryDao> vendorSummaryDaoList,AdminVendorListener adminVendorListener){
        this.context=context;
        this.vendorSummaryDaoList=vendorSummaryDaoList;
        this.arraylist=new ArrayList<VendorSummaryDao>();
        // The copy comes from the activity's static list, not the vendorSummaryDaoList argument,
        // and it does not pick up rows added to either list later.
        arraylist.addAll(AdminVendorActivity.vendorSummaryDaoList);
        this.adminVendorListener=adminVendorListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.admin_vendor_summary_list,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        VendorSummaryDao vendorSummaryDao=vendorSummaryDaoList.get(position);
        viewHolder.txtVendorName.setText(vendorSummaryDao.getVendorname());
        viewHolder.txtVendorcode.setText(vendorSummaryDao.getVendorId());
        viewHolder.txtGstNo.setText(vendorSummaryDao.getGSTNumber());
        // The created date passes through Utility.splitTValue before it is shown; the other fields
        // are shown as the getters return them.
        viewHolder.txtCreatedDate.setText(Utility.splitTValue(vendorSummaryDao.getCreatedDate()));
        viewHolder.txtPanNo.setText(vendorSummaryDao.getPANNumber());
        viewHolder.txtContactNo.setText(vendorSummaryDao.getContactNumber());
        viewHolder.txtEmailId.setText(vendorSummaryDao.getEmailId());

        // The listener holds the row bound at this position, so a reused holder gets a new
        // listener for its new row on every bind.
        viewHolder.linearDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adminVendorListener.viewDetail(vendorSummaryDao.getVendorId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return vendorSummaryDaoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtVendorName,txtVendorcode,txtContactNo,txtGstNo,txtPanNo,txtEmailId,txtCreatedDate;
        private LinearLayout linearDetail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtVendorName=itemView.findViewById(R.id.txt_vendorname);
            txtVendorcode=itemView.findViewById(R.id.txt_vendorcode);
            txtContactNo=itemView.findViewById(R.id.txt_contactno);
            txtGstNo=itemView.findViewById(R.id.txt_gstnumber);
            txtPanNo=itemView.findViewById(R.id.txt_pannumber);
            txtEmailId=itemView.findViewById(R.id.txt_emailid);
            txtCreatedDate=itemView.findViewById(R.id.txt_createdate);
            linearDetail=itemView.findViewById(R.id.linear_detail);
        }
    }

    /**
     * Matching is a case-insensitive substring test in the default locale, and an empty string
     * brings back the whole copy. Every field tested must be non-null, since toLowerCase is called
     * on each one.
     */
    public void filter(String searchemail) {

        searchemail =searchemail.toLowerCase(Locale.getDefault());
        AdminVendorActivity.vendorSummaryDaoList.clear();
        if (searchemail.length() == 0) {
            AdminVendorActivity.vendorSummaryDaoList.addAll(arraylist);
        } else {
            // The else-if chain adds a row at most once, even when several fields match: a search
            // such as "27ab" that hits both GST and PAN adds the row once, in its original order.
            for (VendorSummaryDao wp : arraylist) {
                if (wp.getEmailId().toLowerCase(Locale.getDefault())
                        .contains(searchemail)) {
                    AdminVendorActivity.vendorSummaryDaoList.add(wp);
                }else if(wp.getGSTNumber().toLowerCase(Locale.getDefault())
                        .contains(searchemail)){
                    AdminVendorActivity.vendorSummaryDaoList.add(wp);
                }
                else if(wp.getPANNumber().toLowerCase(Locale.getDefault())
                        .contains(searchemail)){
                    AdminVendorActivity.vendorSummaryDaoList.add(wp);
                }
                else if(wp.getContactNumber().toLowerCase(Locale.getDefault())
                        .contains(searchemail)){
                    AdminVendorActivity.vendorSummaryDaoList.add(wp);
                }
                else if(wp.getVendorname().toLowerCase(Locale.getDefault())
                        .contains(searchemail)){
                    AdminVendorActivity.vendorSummaryDaoList.add(wp);
                }
                else if(wp.getVendorId().toLowerCase(Locale.getDefault())
                        .contains(searchemail)){
                    AdminVendorActivity.vendorSummaryDaoList.add(wp);
                }


            }
        }
        // The whole list is refreshed because the filtered list may shrink or grow in any way.
        notifyDataSetChanged();

    }
}
