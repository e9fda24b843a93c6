/*
 * Binds invoice summaries to admin rows and sends each verification toggle to AdminListener. Each
 * row shows project, number, date and three amounts. It also shows horizontal strips of GST and
 * invoice images through InGstImageAdapter, with this adapter as their ImageListener. Two
 * RMSwitches send gstStatus or invoiceStatus with "Y" or "N" for the row's invoice. Rows come from
 * invoiceSummaryDaoList. The construction-time copy of AdminInvoiceActivity's static list is the
 * unfiltered source from which filter refills that static list. A tap on the detail area passes
 * the row's dao to InvoiceSumaryListener.loadDetail.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.rmswitch.RMSwitch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.admin.AdminInvoiceActivity;
import net.talrolor.ltvendor.listener.AdminListener;
import net.talrolor.ltvendor.listener.ImageListener;
import net.talrolor.ltvendor.listener.InvoiceSumaryListener;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.util.Utility;
import net.talrolor.ltvendor.vendor.ImageScreenActivity;

public class AdminInvoiceSumaryAdapter extends RecyclerView.Adapter<AdminInvoiceSumaryAdapter.ViewHolder> implements ImageListener {
    private Context context;
    /**
     * The list rows are read from, indexed by position; updateAdapter replaces it.
     */
    List<InvoiceSummaryDao> invoiceSummaryDaoList;
    /**
     * A copy taken once at construction from the activity's static list, not from the constructor
     * argument; filter always searches this copy.
     */
    private List<InvoiceSummaryDao> arraylist;
    private InvoiceSumaryListener invoiceSumaryListener;
    private AdminListener adminListener;

    public AdminInvoiceSumaryAdapter(Context context, List<InvoiceSummaryDao> invoiceSummaryDaoList, InvoiceSumaryListener invoiceSumaryListener, AdminListener adminListener) {
        this.context = context;
        this.invoiceSummaryDaoList = invoiceSummaryDaoList;
        this.arraylist = new ArrayList<InvoiceSummaryDao>();
        // Because this is a separate copy, filter can clear the static list without losing the
        // full set of rows it restores from.
        this.arraylist.addAll(AdminInvoiceActivity.invoiceSummaryDaoList);
        this.invoiceSumaryListener = invoiceSumaryListener;
        this.adminListener = adminListener;
    }

    public void updateAdapter(List<InvoiceSummaryDao> invoiceSummaryDaoList) {
        // Swaps the reference, then redraws every row.
        this.invoiceSummaryDaoList = invoiceSummaryDaoList;
        notifyDataSetChanged();
    }

    @Override
    public AdminInvoiceSumaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_summary_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public  void onBindViewHolder(final AdminInvoiceSumaryAdapter.ViewHolder holder, int position) {
        final InvoiceSummaryDao invoiceSummaryDao = invoiceSummaryDaoList.get(position);
        holder.txtProjectName.setText("Project Name :" + invoiceSummaryDao.getProjectname());
        holder.txtInvNo.setText(invoiceSummaryDao.getInvoiceNumber());
        holder.txtInvDate.setText(Utility.splitTValue(invoiceSummaryDao.getInvoiceDate()));
        // The "##.##" pattern keeps at most two decimals and drops trailing zeros: "10.456" shows
        // as 10.46 and "100.00" as 100. A non-numeric amount string makes parseDouble throw.
        holder.txtTotalInvAmt.setText("" + new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalInvoiceAmount())));
        holder.txtTotalTax.setText("" + new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxAmount())));
        holder.txtTaxInvAmt.setText("" + new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxableInvoiceAmount())));

        // A null or empty list hides the strip. The GONE branch matters because a reused holder
        // would otherwise keep the previous row's images.
        if (invoiceSummaryDao.getLsGSTimg() != null && invoiceSummaryDao.getLsGSTimg().size() > 0) {
            holder.recyclerViewGst.setVisibility(View.VISIBLE);
            // The third argument, true, reverses the layout, so the strip fills from its far end.
            holder.recyclerViewGst.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            // The strip gets the invoice id, the "GST" type tag, the "Admin" role and the GST
            // status. Passing this as listener routes image taps to loadImages below.
            InGstImageAdapter inGstImageAdapter = new InGstImageAdapter(context, invoiceSummaryDao.getLsGSTimg(),invoiceSummaryDao.getInvoiceId(), this, "GST", "Admin",invoiceSummaryDao.getGSTVerified());
            holder.recyclerViewGst.setAdapter(inGstImageAdapter);

        } else {
            holder.recyclerViewGst.setVisibility(View.GONE);
        }
        if (invoiceSummaryDao.getLsInvoiceimg() != null && invoiceSummaryDao.getLsInvoiceimg().size() > 0) {
            holder.recyclerViewInvoice.setVisibility(View.VISIBLE);
            holder.recyclerViewInvoice.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            // Same as the GST strip, but tagged "INVOICE" and given the invoice status.
            InGstImageAdapter inGstImageAdapter = new InGstImageAdapter(context, invoiceSummaryDao.getLsInvoiceimg(),invoiceSummaryDao.getInvoiceId(), this, "INVOICE", "Admin",invoiceSummaryDao.getInvoiceVerified());
            holder.recyclerViewInvoice.setAdapter(inGstImageAdapter);
        } else {
            holder.recyclerViewInvoice.setVisibility(View.GONE);

        }

        // Set again on every bind, so the click always sends the dao of the row now shown.
        holder.linearDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceSumaryListener.loadDetail(invoiceSummaryDao);
            }
        });
        // A reused holder drops the observers of the row it showed before, ahead of the setChecked
        // calls below, so one toggle sends one call, for this row's invoice.
        holder.switchGst.removeSwitchObservers();
        holder.switchInv.removeSwitchObservers();
        // If the status is null, the switch and label keep whatever the reused holder last showed.
        // Any value other than "Un-verified", compared case-insensitively, checks the switch.
        if (invoiceSummaryDao.getInvoiceVerified() != null) {
            if (invoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Un-verified")) {
                holder.txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
                holder.switchInv.setChecked(false);
            } else {
                holder.switchInv.setChecked(true);
                holder.txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
            }
        }
        if (invoiceSummaryDao.getGSTVerified() != null) {
            if (invoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Un-verified")) {
                // With GST un-verified, its switch is enabled only when the invoice is "Verified",
                // so GST can be confirmed only after the invoice is.
                if("Verified".equalsIgnoreCase(invoiceSummaryDao.getInvoiceVerified())){
                    holder.txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
                    holder.switchGst.setChecked(false);
                    holder.switchGst.setEnabled(true);

                }
               else {
                    holder.txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
                    holder.switchGst.setChecked(false);
                    holder.switchGst.setEnabled(false);
                }

            } else {
                // A verified GST checks the switch here; its enabled state is left to the checks
                // below.
                holder.switchGst.setChecked(true);
                holder.txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
            }
        }
         // A null verified value matches neither branch below.
         if("Un-verified".equalsIgnoreCase(invoiceSummaryDao.getInvoiceVerified()) && "Un-verified".equalsIgnoreCase(invoiceSummaryDao.getGSTVerified())){
            // When both are un-verified, the result is the GST switch disabled and the invoice
            // switch enabled, so the invoice must be verified first.
            holder.switchGst.setEnabled(true);
            holder.switchInv.setEnabled(true);
            if(invoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Un-verified"))
            {
                holder.switchGst.setEnabled(false);
                holder.switchInv.setEnabled(true);
            }
            else  if(invoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Un-verified")) {
                holder.switchGst.setEnabled(true);
                holder.switchInv.setEnabled(false);
            }
        }
        else if("Verified".equalsIgnoreCase(invoiceSummaryDao.getInvoiceVerified()) && "Verified".equalsIgnoreCase(invoiceSummaryDao.getGSTVerified())){
            // When both are verified, both switches are locked. Mixed states keep the enabled
            // flags set earlier in this method.
            holder.switchGst.setEnabled(false);
            holder.switchInv.setEnabled(false);
        }

        // The observers are attached only after the setChecked calls above, so the state set
        // during bind does not fire gstStatus or invoiceStatus.
        holder.switchGst.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                // Checked sends "Y", unchecked sends "N", and the label text changes to match. The
                // dao is not changed here, so a later bind shows the dao's stored value again.
                if (isChecked) {
                    adminListener.gstStatus(invoiceSummaryDao.getInvoiceId(), "Y");
                    holder.txtGstStatus.setText("Verified");

                } else {
                    adminListener.gstStatus(invoiceSummaryDao.getInvoiceId(), "N");
                    holder.txtGstStatus.setText("Un-verified");
                }
            }
        });
        holder.switchInv.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                if (isChecked) {
                    adminListener.invoiceStatus(invoiceSummaryDao.getInvoiceId(), "Y");
                    holder.txtInvStatus.setText("Verified");
                } else {
                    adminListener.invoiceStatus(invoiceSummaryDao.getInvoiceId(), "N");
                    holder.txtInvStatus.setText("Un-verified");
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtProjectName;
        private TextView txtInvNo;
        private TextView txtInvDate;
        private TextView txtTotalInvAmt;
        private TextView txtTotalTax;
        private TextView txtTaxInvAmt;
        private RecyclerView recyclerViewGst;
        private RecyclerView recyclerViewInvoice;
        private TextView txtGstStatus;
        private TextView txtInvStatus;
        private RMSwitch switchGst;
        private RMSwitch switchInv;
        private LinearLayout linearDetail;


        public ViewHolder(View view) {
            super(view);
            txtProjectName = (TextView) view.findViewById(R.id.txt_projectName);
            txtInvNo = (TextView) view.findViewById(R.id.txt_invno);
            txtInvDate = (TextView) view.findViewById(R.id.txt_invdate);
            txtTotalInvAmt = (TextView) view.findViewById(R.id.txt_totalInvAmt);
            txtTotalTax = (TextView) view.findViewById(R.id.txt_totaltax);
            txtTaxInvAmt = (TextView) view.findViewById(R.id.txt_taxInvAmt);
            recyclerViewGst = (RecyclerView) view.findViewById(R.id.recycle_gstImg);
            recyclerViewInvoice = (RecyclerView) view.findViewById(R.id.recycle_invoiceImg);
            txtGstStatus = (TextView) view.findViewById(R.id.txt_gststatus);
            txtInvStatus = (TextView) view.findViewById(R.id.txt_invstatus);
            switchGst = (RMSwitch) view.findViewById(R.id.switch_gst);
            switchInv = (RMSwitch) view.findViewById(R.id.switch_invoice);
            linearDetail = (LinearLayout) view.findViewById(R.id.linear_detail);
        }
    }

    /**
     * Search text is lowercased with the default locale and matched as a substring of each
     * lowercased invoice number; for example "inv" keeps "INV-001". Empty text restores every row
     * from the copy. The static list is cleared first, then refilled.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        AdminInvoiceActivity.invoiceSummaryDaoList.clear();
        if (charText.length() == 0) {
            AdminInvoiceActivity.invoiceSummaryDaoList.addAll(arraylist);
        } else {
            for (InvoiceSummaryDao invoiceSummaryDao : arraylist) {
                if (invoiceSummaryDao.getInvoiceNumber().toLowerCase(Locale.getDefault()).contains(charText)) {
                    AdminInvoiceActivity.invoiceSummaryDaoList.add(invoiceSummaryDao);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return invoiceSummaryDaoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void loadImages(List<ImageDao> list) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putParcelableArrayListExtra("image_file", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    @Override
    public void deleteImageFile(String invoiceId, String filePath, String type, int position) {

    }
}
