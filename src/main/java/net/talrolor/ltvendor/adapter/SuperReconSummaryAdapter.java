/*
 * Displays one row per LsListDao in a RecyclerView, with vendor name and code, GST and PAN
 * numbers, invoice number, taxable value and status. The adapter only reads the list it is given;
 * it keeps the caller's reference, so changes made elsewhere appear after the caller notifies the
 * adapter. There is no click or filter handling.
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
import net.talrolor.ltvendor.model.LsListDao;

public class SuperReconSummaryAdapter extends RecyclerView.Adapter<SuperReconSummaryAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and never copied, so positions passed to onBindViewHolder index directly
     * into the caller's list.
     */
    private List<LsListDao> lsListDaoList;

    public SuperReconSummaryAdapter(Context context, List<LsListDao> lsListDaoList) {
        this.context = context;
        this.lsListDaoList = lsListDaoList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.super_admin_recon_summary_list, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each of the seven views receives exactly one field in onBindViewHolder, and the IDs must
         * exist in super_admin_recon_summary_list.
         */
        private TextView txtVendorName, txtVendorcode, txtGstNo, txtPanNo, txtInvoiceno, txtTaxValue, txtStatus;

        public ViewHolder(View view) {
            super(view);
            txtVendorName = view.findViewById(R.id.txt_vendorname);
            txtVendorcode = view.findViewById(R.id.txt_vendorcode);
            txtGstNo = view.findViewById(R.id.txt_gstnumber);
            txtPanNo = view.findViewById(R.id.txt_pannumber);
            txtInvoiceno = view.findViewById(R.id.txt_invoiceno);
            txtTaxValue = view.findViewById(R.id.txt_taxvalue);
            txtStatus = view.findViewById(R.id.txt_status);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every value, including taxable value and status, is shown as the raw string from the
        // model, with no number or date formatting.
        LsListDao lsListDao = lsListDaoList.get(position);
        holder.txtVendorName.setText(lsListDao.getVendorname());
        holder.txtVendorcode.setText(lsListDao.getVendorcode());
        holder.txtGstNo.setText(lsListDao.getGSTNumber());
        holder.txtPanNo.setText(lsListDao.getPannumber());
        holder.txtInvoiceno.setText(lsListDao.getInvoicenumber());
        holder.txtTaxValue.setText(lsListDao.getTaxablevalue());
        holder.txtStatus.setText(lsListDao.getStatus());

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return lsListDaoList.size();
    }
}
