/*
 * Shows invoice summary rows in a RecyclerView and narrows them by a search string. Rows are read
 * from the list passed to the constructor. filter() instead refills the static
 * SuperInvoiceActivity.invoiceSummaryDaoList from a snapshot taken at construction, so filtering
 * changes the visible rows only when both are the same list instance. Tapping a row's detail area
 * reports its adapter position to SuperInvoiceListener.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.listener.SuperInvoiceListener;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.superadmin.SuperInvoiceActivity;
import net.talrolor.ltvendor.util.Utility;

public class SuperInvoiceAdapter extends RecyclerView.Adapter<SuperInvoiceAdapter.ViewHolder> {

    private Context context;
    private List<InvoiceSummaryDao> invoiceSummaryDaoList;
    private SuperInvoiceListener superInvoiceListener;
    /**
     * Unfiltered copy of the activity's static list as it was when this adapter was built.
     * filter() always rebuilds from this copy, so items added to the static list later are lost on
     * the next filter.
     */
    private List<InvoiceSummaryDao> arraylist;

    public SuperInvoiceAdapter(Context context, List<InvoiceSummaryDao> invoiceSummaryDaoList, SuperInvoiceListener superInvoiceListener) {
        this.context = context;
        this.invoiceSummaryDaoList = invoiceSummaryDaoList;
        arraylist = new ArrayList<>();
        arraylist.addAll(SuperInvoiceActivity.invoiceSummaryDaoList);
        this.superInvoiceListener = superInvoiceListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.super_invoice_summary_list, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtVendorName, txtProjectName, txtInvDate, txtInvNo, txtTaxInvAmt, txtTotalTaxAmt, txtTotalInvAmt;
        private LinearLayout linearDetail;

        public ViewHolder(View view) {
            super(view);
            txtVendorName = view.findViewById(R.id.txt_vendorname);
            txtProjectName = view.findViewById(R.id.txt_projectname);
            txtInvDate = view.findViewById(R.id.txt_invdate);
            txtInvNo = view.findViewById(R.id.txt_invnumber);
            txtTaxInvAmt = view.findViewById(R.id.txt_taxinvamt);
            txtTotalTaxAmt = view.findViewById(R.id.txt_totaltaxamt);
            txtTotalInvAmt = view.findViewById(R.id.txt_totalInvAmt);

            linearDetail = view.findViewById(R.id.linear_detail);
        }


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list must hold at least getItemCount() entries, because RecyclerView binds positions
        // 0 to size-1.
        InvoiceSummaryDao invoiceSummaryDao = invoiceSummaryDaoList.get(position);
        holder.txtVendorName.setText(invoiceSummaryDao.getVendorname());
        holder.txtProjectName.setText(invoiceSummaryDao.getProjectname());
        // The raw invoice date goes through Utility.splitTValue before display; the amounts are
        // shown exactly as received.
        holder.txtInvDate.setText(Utility.splitTValue(invoiceSummaryDao.getInvoiceDate()));
        holder.txtInvNo.setText(invoiceSummaryDao.getInvoiceNumber());
        holder.txtTaxInvAmt.setText(invoiceSummaryDao.getTotalTaxableInvoiceAmount());
        holder.txtTotalTaxAmt.setText(invoiceSummaryDao.getTotalTaxAmount());
        holder.txtTotalInvAmt.setText(invoiceSummaryDao.getTotalInvoiceAmount());

        holder.linearDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. filter() calls notifyDataSetChanged,
                // which rebinds every row, so the index matches the current list contents.
                superInvoiceListener.invoiceDetails(position);
            }
        });
    }

    // Filters the list by project or vendor name
    public void filter(String charText) {
        // Lowercases with the device locale, and each name below is lowercased the same way, so
        // matching ignores case. For example, "ABC" becomes "abc" and matches a project named
        // "Metro Abc Line".
        charText = charText.toLowerCase(Locale.getDefault());
        SuperInvoiceActivity.invoiceSummaryDaoList.clear();
        // An empty query restores every snapshot item in its original order.
        if (charText.length() == 0) {
            SuperInvoiceActivity.invoiceSummaryDaoList.addAll(arraylist);
        }
        else
        {
            for (InvoiceSummaryDao wp : arraylist)
            {
                // Project name is tested first and vendor name only if that fails, so an item
                // matching both is added once. Both names must be non-null, or toLowerCase throws.
                if (wp.getProjectname().toLowerCase(Locale.getDefault()).contains(charText)) {
                    SuperInvoiceActivity.invoiceSummaryDaoList.add(wp);
                }else if (wp.getVendorname().toLowerCase(Locale.getDefault()).contains(charText)) {
                    SuperInvoiceActivity.invoiceSummaryDaoList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return invoiceSummaryDaoList.size();
    }
}
