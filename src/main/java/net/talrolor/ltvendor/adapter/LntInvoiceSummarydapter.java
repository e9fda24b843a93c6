/*
 * Binds one card per invoice summary. Each card shows the project name, invoice number, date and
 * three amounts rounded for display, plus horizontal strips of GST and invoice images and two
 * read-only switches that mirror each verification status. Rows are read from
 * invoiceSummaryDaoList, but filter rebuilds the static HomeLnt list from a snapshot taken at
 * construction, so filtering shows on screen only when the adapter's list is that same HomeLnt
 * list object. Each nested image strip gets this adapter as its ImageListener, and loadImages
 * opens ImageScreenActivity with the images it is handed. A tap on a card's detail area sends that
 * row to the InvoiceSumaryListener.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.rmswitch.RMSwitch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.talrolor.ltvendor.HomeLnt;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.listener.AdminListener;
import net.talrolor.ltvendor.listener.ImageListener;
import net.talrolor.ltvendor.listener.InvoiceSumaryListener;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.util.Utility;
import net.talrolor.ltvendor.vendor.ImageScreenActivity;

/**
 * RecyclerView adapter for the Lnt group's invoice summary list; it also acts as the ImageListener
 * for the nested image lists it creates.
 */
public class LntInvoiceSummarydapter extends RecyclerView.Adapter<LntInvoiceSummarydapter.ViewHolder> implements ImageListener {

    private Context context;
    /**
     * Rows read by getItemCount and onBindViewHolder; updateAdapter swaps this reference for
     * another list.
     */
    List<InvoiceSummaryDao> invoiceSummaryDaoList;
    /**
     * Unfiltered copy that filter draws from. It is filled once in the constructor and is not
     * refreshed afterwards, including by updateAdapter.
     */
    private List<InvoiceSummaryDao> arraylist;
    private InvoiceSumaryListener invoiceSumaryListener;
    private AdminListener adminListener;

    public LntInvoiceSummarydapter(Context context, List<InvoiceSummaryDao> invoiceSummaryDaoList,
                                   InvoiceSumaryListener invoiceSumaryListener, AdminListener adminListener) {
        this.context = context;
        this.invoiceSummaryDaoList = invoiceSummaryDaoList;
        this.arraylist = new ArrayList<>();
        // The filter snapshot is copied from the static HomeLnt list, not from the constructor
        // argument, so the two must hold the same rows when the adapter is built.
        this.arraylist.addAll(HomeLnt.invoiceSummaryDaoList);
        this.invoiceSumaryListener = invoiceSumaryListener;
        this.adminListener = adminListener;
    }

    public void updateAdapter(List<InvoiceSummaryDao> invoiceSummaryDaoList){

        // Only the displayed reference changes. arraylist keeps the rows copied at construction,
        // so a later filter call rebuilds from those older rows, not from the list passed here.
        this.invoiceSummaryDaoList = invoiceSummaryDaoList;

        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.invoice_summary_list, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final InvoiceSummaryDao invoiceSummaryDao = invoiceSummaryDaoList.get(position);

        holder.txtProjectName.setText("Project Name :" + invoiceSummaryDao.getProjectname());
        holder.txtInvNo.setText(invoiceSummaryDao.getInvoiceNumber());
        holder.txtInvDate.setText(Utility.splitTValue(invoiceSummaryDao.getInvoiceDate()));
        // DecimalFormat "##.##" keeps at most two fraction digits and drops trailing zeros, so
        // "1234.567" shows as 1234.57 and "12.0" as 12. Double.parseDouble throws on a null or
        // non-numeric amount, which aborts the bind.
        holder.txtTotalInvAmt.setText(""+(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalInvoiceAmount()))));
        holder.txtTotalTax.setText(""+(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxAmount()))));
        holder.txtTaxInvAmt.setText(""+(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxableInvoiceAmount()))));
        // Null and empty image lists both hide the strip. The else branch matters because holders
        // are reused, and a strip shown for an earlier row would otherwise stay visible.
        if (invoiceSummaryDao.getLsGSTimg() != null && invoiceSummaryDao.getLsGSTimg().size() > 0){
            holder.recyclerViewGst.setVisibility(View.VISIBLE);
            // Horizontal with reverseLayout set to true, so the first image sits at the right-hand
            // end. A new layout manager and a new nested adapter are created on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
            holder.recyclerViewGst.setLayoutManager(layoutManager);
            // The "GST" tag, the "Admin" string and the row's GST status are passed through
            // unchanged, and this adapter is handed over as the ImageListener.
            InGstImageAdapter inGstImageAdapter = new InGstImageAdapter(context, invoiceSummaryDao.getLsGSTimg(),
                    invoiceSummaryDao.getInvoiceId(), this, "GST","Admin",invoiceSummaryDao.getGSTVerified());
            holder.recyclerViewGst.setAdapter(inGstImageAdapter);
        } else {
            holder.recyclerViewGst.setVisibility(View.GONE);
        }

        if (invoiceSummaryDao.getLsInvoiceimg() != null && invoiceSummaryDao.getLsInvoiceimg().size() > 0){
            holder.recyclerViewInvoice.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
            holder.recyclerViewInvoice.setLayoutManager(layoutManager);
            InGstImageAdapter inGstImageAdapter = new InGstImageAdapter(context, invoiceSummaryDao.getLsInvoiceimg(),
                    invoiceSummaryDao.getInvoiceId(), this, "INVOICE","Admin",invoiceSummaryDao.getInvoiceVerified());
            holder.recyclerViewInvoice.setAdapter(inGstImageAdapter);
        } else {
            holder.recyclerViewInvoice.setVisibility(View.GONE);
        }

        // invoiceSummaryDao is captured per bind, so each tap reports the row that was bound to
        // this holder at that time.
        holder.linearDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceSumaryListener.loadDetail(invoiceSummaryDao);
            }
        });

        // Only the text "Un-verified" (in any case) leaves the switch off; every other non-null
        // status, whatever its wording, turns it on. Both branches disable the switch, so it only
        // displays state. A null status leaves both the switch and the status text untouched.
        if (invoiceSummaryDao.getInvoiceVerified() != null){

            if (invoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Un-verified")){

                holder.txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
                holder.switchInv.setChecked(false);
                holder.switchInv.setEnabled(false);
            } else {

                holder.switchInv.setChecked(true);
                holder.switchInv.setEnabled(false);
                holder.txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());

            }

        }

        // GST follows the same rule: "UN-VERIFIED" gives an unchecked switch, while "Verified" or
        // any other text gives a checked one.
        if (invoiceSummaryDao.getGSTVerified() != null){

            if (invoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Un-verified")){

                holder.txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
                holder.switchGst.setChecked(false);
                holder.switchGst.setEnabled(false);
            } else {

                holder.switchGst.setChecked(true);
                holder.switchGst.setEnabled(false);
                holder.txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());

            }

        }

    }

    /**
     * Rebuilds the static HomeLnt list from the snapshot by a case-insensitive
     * substring match on invoice number. Empty text restores all rows.
     */
    public void filter(String charText){

        // Lowercasing both sides with the default locale makes the match case-insensitive, so
        // "inv" finds the invoice number "INV-0042". A null charText or a null invoice number
        // throws NullPointerException.
        charText = charText.toLowerCase(Locale.getDefault());

        // Clearing first loses nothing, because every row is still held in arraylist, which is a
        // separate copy.
        HomeLnt.invoiceSummaryDaoList.clear();

        if (charText.length() == 0){

            HomeLnt.invoiceSummaryDaoList.addAll(arraylist);

        } else {

            for (InvoiceSummaryDao invoiceSummaryDao : arraylist){

                if (invoiceSummaryDao.getInvoiceNumber().toLowerCase(Locale.getDefault()).contains(charText)){

                    HomeLnt.invoiceSummaryDaoList.add(invoiceSummaryDao);

                }

            }

        }

        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and never hands one row's views to another.
        return position;
    }

    @Override
    public int getItemCount() {
        return invoiceSummaryDaoList.size();
    }

    @Override
    public void loadImages(List<ImageDao> imageDaoList) {

        Intent intent = new Intent(context, ImageScreenActivity.class);
        // The cast needs the list passed in to be an ArrayList at runtime; any other List
        // implementation throws ClassCastException here.
        intent.putParcelableArrayListExtra("image_file", (ArrayList<? extends Parcelable>) imageDaoList);
        context.startActivity(intent);

    }

    @Override
    public void deleteImageFile(String invoiceId, String filePath, String type, int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtProjectName, txtInvNo, txtInvDate, txtTotalInvAmt, txtTotalTax, txtTaxInvAmt,
        txtGstStatus, txtInvStatus ;
        private RecyclerView recyclerViewGst, recyclerViewInvoice;
        private RMSwitch switchGst, switchInv;
        private LinearLayout linearDetail;

        /**
         * Every child view is looked up once per holder, so each bind only sets values.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtProjectName = (TextView) itemView.findViewById(R.id.txt_projectName);
            txtInvNo = (TextView) itemView.findViewById(R.id.txt_invno);
            txtInvDate = (TextView) itemView.findViewById(R.id.txt_invdate);
            txtTotalInvAmt = (TextView) itemView.findViewById(R.id.txt_totalInvAmt);
            txtTotalTax = (TextView) itemView.findViewById(R.id.txt_totaltax);
            txtTaxInvAmt = (TextView) itemView.findViewById(R.id.txt_taxInvAmt);
            recyclerViewGst = (RecyclerView) itemView.findViewById(R.id.recycle_gstImg);
            recyclerViewInvoice = (RecyclerView) itemView.findViewById(R.id.recycle_invoiceImg);
            txtGstStatus = (TextView) itemView.findViewById(R.id.txt_gststatus);
            txtInvStatus = (TextView) itemView.findViewById(R.id.txt_invstatus);
            switchGst = (RMSwitch) itemView.findViewById(R.id.switch_gst);
            switchInv = (RMSwitch) itemView.findViewById(R.id.switch_invoice);
            linearDetail = (LinearLayout) itemView.findViewById(R.id.linear_detail);


        }
    }
}
