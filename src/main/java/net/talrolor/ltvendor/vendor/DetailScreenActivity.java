/*
 * Shows one invoice summary, passed in as the parcelable extra invoice_detail, as a read-only
 * detail screen. onCreate reads the extra, then initView finds the views and calls bindValues.
 * bindValues fills the amounts, date, image strips and verification switches from that one object.
 * Image taps come back through ImageListener: loadImages opens ImageScreenActivity with the chosen
 * images, while deleteImageFile has an empty body.
 */
package net.talrolor.ltvendor.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rm.rmswitch.RMSwitch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.InGstImageAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.ImageListener;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.util.Utility;

public class DetailScreenActivity extends AppCompatActivity implements ImageListener {
    private Toolbar toolbar;
    private Context context;
    private LTApplication ltApplication;
    private ApiService mAPIService;
    private TextView textViewLoginName,textViewDate,textViewTotalInvoice,
            textViewTotalTax,txtGstStatus,txtInvStatus;
    private EditText edtInvNo, edtTaxInvamt,edtIgst,edtCgst,edtSgst,edtCess;

    private RecyclerView recyclerViewGst,recyclerViewInvoice;
    private RMSwitch switchGst,switchInv;

    /**
     * Set once in onCreate and read by initView and bindValues; if the extra is missing it stays
     * null and initView fails on the first getter call.
     */
    private InvoiceSummaryDao invoiceSummaryDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_detail_screen);
        // Kept as this activity so adapters, layout managers and intents use it as their Context.
        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        if (getIntent() != null) {
            invoiceSummaryDao = getIntent().getParcelableExtra("invoice_detail");
        }
        // Must run after setContentView, because every findViewById in initView looks in that
        // layout.
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // The up arrow shown here is delivered as android.R.id.home, which onOptionsItemSelected
        // turns into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Found inside the toolbar view; it shows the invoice's project name.
        textViewLoginName=(TextView)toolbar.findViewById(R.id.txt_loginname);
        edtInvNo = (EditText) findViewById(R.id.edt_invoiceno);
        edtTaxInvamt = (EditText) findViewById(R.id.edt_taxInvAmt);
        edtIgst = (EditText) findViewById(R.id.edt_igst);
        edtCgst = (EditText) findViewById(R.id.edt_cgst);
        edtSgst = (EditText) findViewById(R.id.edt_sgst);
        edtCess= (EditText) findViewById(R.id.edt_cess);
        recyclerViewGst = findViewById(R.id.recycle_gstImg);
        recyclerViewInvoice = findViewById(R.id.recycle_invoiceImg);
        textViewDate=(TextView)findViewById(R.id.txt_invDate);
        textViewTotalTax=(TextView)findViewById(R.id.txt_totaltaxamt);
        textViewTotalInvoice=(TextView)findViewById(R.id.txt_totalInvAmt);
        switchGst= (RMSwitch)findViewById(R.id.switch_gst);
        switchInv=(RMSwitch)findViewById(R.id.switch_invoice);
        txtGstStatus=(TextView)findViewById(R.id.txt_gststatus);
        txtInvStatus=(TextView)findViewById(R.id.txt_invstatus);

        textViewLoginName.setText(invoiceSummaryDao.getProjectname());
        // Runs only after all fields are assigned, since bindValues writes to each of them.
        bindValues();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindValues() {
        edtInvNo.setText(invoiceSummaryDao.getInvoiceNumber());
        // Each amount string is parsed and printed with pattern ##.##: no grouping, at most two
        // decimals, trailing zeros dropped, and a decimal separator that follows the device
        // locale. Example: 1500.00 shows as 1500, and 1234.567 as 1234.57. A null or non-numeric
        // amount throws here.
        edtTaxInvamt.setText(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxableInvoiceAmount())));
        edtIgst.setText(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getIGST())));
        edtCgst.setText(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getCGST())));
        edtSgst.setText(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getSGST())));
        edtCess.setText(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getCESS())));

        textViewDate.setText(Utility.splitTValue(invoiceSummaryDao.getInvoiceDate()));
        textViewTotalTax.setText(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalTaxAmount())));
        textViewTotalInvoice.setText(new DecimalFormat("##.##").format(Double.parseDouble(invoiceSummaryDao.getTotalInvoiceAmount())));

        // A strip is shown only when its list holds at least one image; otherwise GONE removes it
        // from the layout.
        if (invoiceSummaryDao.getLsGSTimg() != null && (invoiceSummaryDao.getLsGSTimg().size() > 0)) {
            recyclerViewGst.setVisibility(View.VISIBLE);
            // Horizontal with reverseLayout true, so the first image sits at the end side, the
            // right in a left-to-right layout.
            recyclerViewGst.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            // This activity is passed as the ImageListener, so the adapter's callbacks land in
            // loadImages and deleteImageFile; the type, screen name and verification status
            // strings are passed as they are.
            InGstImageAdapter inGstImageAdapter = new InGstImageAdapter(context, invoiceSummaryDao.getLsGSTimg(), invoiceSummaryDao.getInvoiceId(), this, "GST", "Detail",invoiceSummaryDao.getGSTVerified() );
            recyclerViewGst.setAdapter(inGstImageAdapter);
        } else {
            recyclerViewGst.setVisibility(View.GONE);
        }

        if (invoiceSummaryDao.getLsInvoiceimg() != null && (invoiceSummaryDao.getLsInvoiceimg().size() > 0)) {
            recyclerViewInvoice.setVisibility(View.VISIBLE);
            recyclerViewInvoice.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
            InGstImageAdapter inGstImageAdapterInv = new InGstImageAdapter(context, invoiceSummaryDao.getLsInvoiceimg(), invoiceSummaryDao.getInvoiceId(), this, "INVOICE", "Detail",invoiceSummaryDao.getInvoiceVerified());
            recyclerViewInvoice.setAdapter(inGstImageAdapterInv);
        } else {
            recyclerViewInvoice.setVisibility(View.GONE);
        }

        // Any status other than Un-verified, in any letter case, counts as verified and checks the
        // switch. Both branches disable the switch, so it only shows state. A null status leaves
        // the switch and text as the layout set them.
        if(invoiceSummaryDao.getInvoiceVerified()!=null) {
            if ((invoiceSummaryDao.getInvoiceVerified()).equalsIgnoreCase("Un-verified")) {
                txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
                switchInv.setChecked(false);
                switchInv.setEnabled(false);
            }else{
                switchInv.setChecked(true);
                switchInv.setEnabled(false);
                txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
            }
        }

        // Same rule as the invoice status above, applied to the GST switch and text.
        if(invoiceSummaryDao.getGSTVerified()!=null) {
            if ((invoiceSummaryDao.getGSTVerified()).equalsIgnoreCase("Un-verified")) {
                txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
                switchGst.setChecked(false);
                switchGst.setEnabled(false);
            }else{
                switchGst.setChecked(true);
                switchGst.setEnabled(false);
                txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());

            }
        }

    }



    /**
     * Raw cast: the list must really be an ArrayList or this throws ClassCastException; the screen
     * started here receives it under the key image_file.
     */
    @Override
    public void loadImages(List<ImageDao> images) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putParcelableArrayListExtra("image_file", (ArrayList) images);
        startActivity(intent);
    }

    /**
     * Empty body, so delete requests from either image strip change nothing on this screen.
     */
    @Override
    public void deleteImageFile(String invoiceId, String filePath, String type, int position) {
    }
}
