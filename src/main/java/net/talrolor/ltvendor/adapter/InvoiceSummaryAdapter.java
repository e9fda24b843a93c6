/*
 * Shows invoice summary rows with their totals, verification switches and two nested
 * InGstImageAdapter strips, one for GST files and one for invoice files, and acts as the
 * ImageListener those strips call back. filter rebuilds
 * InvoiceSummaryActivity.invoiceSummaryDaoList from a copy taken in the constructor.
 * deleteImageFile finds the row by invoice id and refuses when both GST and invoice are verified.
 * Otherwise it sends a delete request through ApiService on an IO thread, and on a "1" response
 * removes the file from the row's list and rebinds all rows, showing progress through the
 * activity's static progressDialog view meanwhile.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.rmswitch.RMSwitch;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.ImageListener;
import net.talrolor.ltvendor.listener.InvoiceSumaryListener;
import net.talrolor.ltvendor.model.DeleteImageFileDao;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.util.Utility;
import net.talrolor.ltvendor.vendor.ImageScreenActivity;
import net.talrolor.ltvendor.vendor.InvoiceSummaryActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceSummaryAdapter extends RecyclerView.Adapter<InvoiceSummaryAdapter.ViewHolder> implements ImageListener {
    private Context context;
    private InvoiceSummaryDao invoiceSummaryDao;
    private InGstImageAdapter inGstImageAdapter;
    private InvoiceSumaryListener invoiceSumaryListener;
    /**
     * The rows on screen; filter only changes them when this is the same object as
     * InvoiceSummaryActivity.invoiceSummaryDaoList.
     */
    List<InvoiceSummaryDao> invoiceSummaryDaoList;
    private ApiService mAPIService;
    private LTApplication ltApplication;
    /**
     * A copy of all rows taken at construction; every filter call searches it.
     */
    private List<InvoiceSummaryDao> arraylist;

    public InvoiceSummaryAdapter(Context context, List<InvoiceSummaryDao> invoiceSummaryDaoList, InvoiceSumaryListener invoiceSumaryListener) {
        this.context = context;
        this.invoiceSummaryDaoList = invoiceSummaryDaoList;
        this.arraylist=new ArrayList<InvoiceSummaryDao>();
        arraylist.addAll(InvoiceSummaryActivity.invoiceSummaryDaoList);
        this.invoiceSumaryListener = invoiceSumaryListener;
        // The API service and the application object are fetched once and reused by every delete
        // request.
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_summary_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // This field is overwritten on every bind, so it holds the row bound last; deleteImageFile
        // looks up the tapped row by its invoice id instead.
        invoiceSummaryDao = invoiceSummaryDaoList.get(position);
        viewHolder.txtProjectName.setText("Project Name :" + invoiceSummaryDao.getProjectname());
        viewHolder.txtInvNo.setText(invoiceSummaryDao.getInvoiceNumber());
        viewHolder.txtInvDate.setText(Utility.splitTValue(invoiceSummaryDao.getInvoiceDate()));
        // Each amount string must parse as a double. The "##.##" pattern keeps at most two
        // decimals and drops trailing zeros, so "1234.567" shows as "1234.57" and "100.0" as
        // "100". The empty-string concatenation only turns the result into a String for setText.
        viewHolder.txtTotalInvAmt.setText("" + new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalInvoiceAmount())));
        viewHolder.txtTotalTax.setText("" + new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxAmount())));
        viewHolder.txtTaxInvAmt.setText("" + new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxableInvoiceAmount())));

        if (invoiceSummaryDao.getLsGSTimg() != null && invoiceSummaryDao.getLsGSTimg().size() > 0) {

            viewHolder.recyclerViewGst.setVisibility(View.VISIBLE);
            // The third argument reverses the layout, so the first file is laid out at the far end
            // of the strip.
            viewHolder.recyclerViewGst.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            // The field is reassigned here and again for the invoice strip, so after a bind it
            // refers to the last strip created; a delete rebinds the rows instead.
            inGstImageAdapter = new InGstImageAdapter(context, invoiceSummaryDao.getLsGSTimg(), invoiceSummaryDao.getInvoiceId(), this, "GST", "invoice",invoiceSummaryDao.getGSTVerified());
            viewHolder.recyclerViewGst.setAdapter(inGstImageAdapter);
        } else {

            // The strip is hidden when the list is null or empty, so no empty strip takes space
            // and no adapter is attached.
            viewHolder.recyclerViewGst.setVisibility(View.GONE);
        }

        if (invoiceSummaryDao.getLsInvoiceimg() != null && invoiceSummaryDao.getLsInvoiceimg().size() > 0) {

            viewHolder.recyclerViewInvoice.setVisibility(View.VISIBLE);
            viewHolder.recyclerViewInvoice.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            // Passing "invoice" as the screen name makes InGstImageAdapter hide the trash icon on
            // every file in both strips of this row.
            inGstImageAdapter = new InGstImageAdapter(context, invoiceSummaryDao.getLsInvoiceimg(), invoiceSummaryDao.getInvoiceId(), this, "INVOICE", "invoice",invoiceSummaryDao.getInvoiceVerified());
            viewHolder.recyclerViewInvoice.setAdapter(inGstImageAdapter);
        } else {

            viewHolder.recyclerViewInvoice.setVisibility(View.GONE);
        }

        viewHolder.linearDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at tap time with the position captured at bind, so it gets
                // whatever row sits at that index when tapped.
                invoiceSumaryListener.loadDetail(invoiceSummaryDaoList.get(position));
            }
        });

        // Both switches are disabled in every branch and only show status. Any label other than
        // "Un-verified" (ignoring case), such as "Verified", turns the switch on.
        if (invoiceSummaryDao.getInvoiceVerified() != null) {

            if (invoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Un-verified")) {

                viewHolder.txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
                viewHolder.switchInv.setChecked(false);
                viewHolder.switchInv.setEnabled(false);

            } else {

                viewHolder.switchInv.setChecked(true);
                viewHolder.switchInv.setEnabled(false);
                viewHolder.txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
            }
        }

        if (invoiceSummaryDao.getGSTVerified() != null) {

            if (invoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Un-verified")) {

                viewHolder.txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
                viewHolder.switchGst.setChecked(false);
                viewHolder.switchGst.setEnabled(false);

            } else {

                viewHolder.switchGst.setChecked(true);
                viewHolder.switchGst.setEnabled(false);
                viewHolder.txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
            }
        }
    }


    @Override
    public int getItemCount() {
        return invoiceSummaryDaoList.size();
    }

    public void filter(String searchNum) {

        // Case-insensitive substring match on the invoice number only, in the default locale; an
        // empty search brings back every row from the copy. For example, "inv-0" matches "INV-012"
        // and "INV-045".
        searchNum=searchNum.toLowerCase(Locale.getDefault());

        InvoiceSummaryActivity.invoiceSummaryDaoList.clear();
        if (searchNum.length()==0){

            InvoiceSummaryActivity.invoiceSummaryDaoList.addAll(arraylist);
        }
        else {

            for (InvoiceSummaryDao wp:arraylist){

                // Each row's invoice number must be non-null here.
                if (wp.getInvoiceNumber().toLowerCase(Locale.getDefault())
                        .contains(searchNum)){
                    InvoiceSummaryActivity.invoiceSummaryDaoList.add(wp);

                }
            }
        }
        // The whole list is refreshed because the number of rows may change in any way.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtProjectName, txtInvNo, txtInvDate, txtTotalInvAmt, txtTotalTax, txtTaxInvAmt, txtGstStatus, txtInvStatus;
        private RecyclerView recyclerViewGst, recyclerViewInvoice;
        private RMSwitch switchGst, switchInv;
        private LinearLayout linearDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtProjectName = itemView.findViewById(R.id.txt_projectName);
            txtInvNo = itemView.findViewById(R.id.txt_invno);
            txtInvDate = itemView.findViewById(R.id.txt_invdate);
            txtTotalInvAmt = itemView.findViewById(R.id.txt_totalInvAmt);
            txtTotalTax = itemView.findViewById(R.id.txt_totaltax);
            txtTaxInvAmt = itemView.findViewById(R.id.txt_taxInvAmt);
            recyclerViewGst = itemView.findViewById(R.id.recycle_gstImg);
            recyclerViewInvoice = itemView.findViewById(R.id.recycle_invoiceImg);
            txtGstStatus = itemView.findViewById(R.id.txt_gststatus);
            txtInvStatus = itemView.findViewById(R.id.txt_invstatus);
            switchGst = itemView.findViewById(R.id.switch_gst);
            switchInv = itemView.findViewById(R.id.switch_invoice);
            linearDetail = itemView.findViewById(R.id.linear_detail);


        }
    }

    /**
     * Opens ImageScreenActivity with the files under the "image_file" extra. The cast needs the
     * list to be an ArrayList at runtime.
     */
    @Override
    public void loadImages(List<ImageDao> imageDaoList) {

        Intent intent=new Intent(context, ImageScreenActivity.class);
        intent.putParcelableArrayListExtra("image_file", (ArrayList<? extends Parcelable>) imageDaoList);
        context.startActivity(intent);
    }

    @Override
    public void deleteImageFile(String invoiceId, String imagePath, String checkFile, int pos) {

        // The row whose strip was tapped, not the one bound last.
        InvoiceSummaryDao tappedRow = invoiceSummaryDao;
        // Keeps the last row whose id matches; when none matches, it falls back to the field set
        // by the last bind. Every row's invoice id must be non-null.
        for (InvoiceSummaryDao row : invoiceSummaryDaoList) if (row.getInvoiceId().equals(invoiceId)) tappedRow = row;
        final InvoiceSummaryDao invoiceSummaryDao = tappedRow;

        // Refused only when both labels read "Verified". If only the invoice is verified, a GST
        // file can still be deleted, and the other way round. Both labels must be non-null here.
        if (invoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Verified") && invoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Verified")){

            Toasty.error(context, "Already Verified", Toast.LENGTH_SHORT, true).show();

        }

        else if (checkFile.equalsIgnoreCase("INVOICE")){

            // A kind of "INVOICE" in any case goes to the invoice-file endpoint; any other kind,
            // such as "GST", goes to the GST endpoint in the last branch.
            InvoiceSummaryActivity.progressDialog.setVisibility(View.VISIBLE);

            // The request carries the user id stored in preferences under ApiUtils.USER_ID, the
            // invoice id and the server-side file path.
            DeleteImageFileDao deleteImageFileDao = new DeleteImageFileDao();
            deleteImageFileDao.setUserId(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
            deleteImageFileDao.setInvoiceid(invoiceId);
            deleteImageFileDao.setFilePath(imagePath);

            // The call runs on the IO scheduler and its callbacks run on the main thread, where
            // views and toasts are touched.
            mAPIService.deleteInvoiceFileDetails(deleteImageFileDao).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeleteImageFileDao>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    // On error the progress view is hidden and the throwable's message is shown;
                    // the file list is left as it is.
                    InvoiceSummaryActivity.progressDialog.setVisibility(View.GONE);
                    Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                }

                @Override
                public void onNext(DeleteImageFileDao deleteImageFileDao) {

                    InvoiceSummaryActivity.progressDialog.setVisibility(View.GONE);
                    // A server code of "1" means success; any other code shows the server's
                    // message and keeps the file in the list.
                    if (deleteImageFileDao.getCode().equals("1")){

                        Toasty.success(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        // pos indexes the tapped row's list; rebinding gives its strip the
                        // shorter list.
                        invoiceSummaryDao.getLsInvoiceimg().remove(pos);
                        // A full rebind builds new strip adapters from the row's shorter lists,
                        // and a list that becomes empty hides its strip in onBindViewHolder.
                        notifyDataSetChanged();


                    }
                    else {

                        Toasty.error(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();

                    }
                }
            });
        }

        else  {

            // This branch matches the invoice branch except for the endpoint and the list the file
            // is removed from.
            InvoiceSummaryActivity.progressDialog.setVisibility(View.VISIBLE);

            DeleteImageFileDao deleteImageFileDao = new DeleteImageFileDao();
            deleteImageFileDao.setUserId(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
            deleteImageFileDao.setInvoiceid(invoiceId);
            deleteImageFileDao.setFilePath(imagePath);

            mAPIService.deleteGstFileDetails(deleteImageFileDao).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeleteImageFileDao>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    InvoiceSummaryActivity.progressDialog.setVisibility(View.GONE);
                    Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                }

                @Override
                public void onNext(DeleteImageFileDao deleteImageFileDao) {

                    InvoiceSummaryActivity.progressDialog.setVisibility(View.GONE);
                    // The success test is the same as the invoice branch's: only the code "1"
                    // removes the file.
                    if (deleteImageFileDao.getCode().equals("1")){

                        Toasty.success(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        // Same removal for the tapped row's GST list.
                        invoiceSummaryDao.getLsGSTimg().remove(pos);
                        notifyDataSetChanged();

                    }
                    else {

                        Toasty.error(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();

                    }
                }
            });
        }
    }
}
