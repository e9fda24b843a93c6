/*
 * Shows admin reconciliation entries, one row per LsListDao, in the admin_recon_summary_list
 * layout. onBindViewHolder copies seven string fields into text views unchanged: vendor name and
 * code, GST and PAN numbers, invoice number, taxable value and status. Rows have no click handling
 * and no number formatting. Each ViewHolder finds its views once at creation, and getItemCount
 * reports the size of the held list.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.model.LsListDao;

public class AdminReconSummaryAdapter extends RecyclerView.Adapter<AdminReconSummaryAdapter.ViewHolder> {
    private Context context;
    private List<LsListDao> lsListDaoList;

    public AdminReconSummaryAdapter(Context context, List<LsListDao> lsListDaoList) {
        this.context = context;
        // Keeps the caller's list reference, so the caller's later changes to that list show after
        // it notifies this adapter.
        this.lsListDaoList = lsListDaoList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.admin_recon_summary_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each getter's string goes into its view as is; the taxable value is shown exactly as
        // stored.
        LsListDao lsListDao = lsListDaoList.get(position);
        holder.txtVendorName.setText(lsListDao.getVendorname());
        holder.txtVendorcode.setText(lsListDao.getVendorcode());
        holder.txtGstNo.setText(lsListDao.getGSTNumber());
        holder.txtPanNo.setText(lsListDao.getPannumber());
        holder.txtInvoiceno.setText(lsListDao.getInvoicenumber());
        holder.txtTaxValue.setText(lsListDao.getTaxablevalue());
        holder.txtStatus.setText(lsListDao.getStatus());


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtVendorName;
        private TextView txtVendorcode;
        private TextView txtGstNo;
        private TextView txtPanNo;
        private TextView txtInvoiceno;
        private TextView txtTaxValue;
        private TextView txtStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            txtVendorName=(TextView)itemView.findViewById(R.id.txt_vendorname);
            txtVendorcode=(TextView)itemView.findViewById(R.id.txt_vendorcode);
            txtGstNo=(TextView)itemView.findViewById(R.id.txt_gstnumber);
            txtPanNo=(TextView)itemView.findViewById(R.id.txt_pannumber);
            txtInvoiceno=(TextView)itemView.findViewById(R.id.txt_invoiceno);
            txtTaxValue=(TextView)itemView.findViewById(R.id.txt_taxvalue);
            txtStatus=(TextView)itemView.findViewById(R.id.txt_status);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so an empty list shows no rows.
        return lsListDaoList.size();
    }

}
