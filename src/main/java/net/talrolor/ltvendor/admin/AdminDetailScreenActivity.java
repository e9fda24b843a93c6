/*
 * Shows one invoice in read-only form. The invoice comes from a Parcelable extra under
 * "invoice_detail_by_project". onCreate reads the extra before initView, and initView uses it for
 * the toolbar title and then calls bindValues. bindValues formats the numeric fields, loads the
 * GST and invoice images with Glide and sets the two verification switches. Both switches are
 * always disabled, so nothing can be changed here. Tapping either image opens ImageScreenActivity
 * with that image's file path.
 */
package net.talrolor.ltvendor.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.rm.rmswitch.RMSwitch;

import java.text.DecimalFormat;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.GetInvoiceSummaryByProjectDao;
import net.talrolor.ltvendor.util.Utility;
import net.talrolor.ltvendor.vendor.ImageScreenActivity;

public class AdminDetailScreenActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private TextView textViewLoginName;
    private EditText edtInvNo, edtTaxInvamt, edtIgst, edtCgst, edtSgst, edtCess;
    private TextView textViewDate, textViewTotalTax, textViewTotalInvoice;
    private ImageView imgGst, imgInvoice;
    /**
     * Invoice read from the launching intent. The screen must be started with the
     * "invoice_detail_by_project" extra: initView and bindValues dereference this field without a
     * null check.
     */
    private GetInvoiceSummaryByProjectDao getInvoiceSummaryByProjectDao;
    private ApiService mAPIService;
    private LTApplication ltApplication;
    private TextView txtGstStatus, txtInvStatus;
    private RMSwitch switchGst, switchInv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendor_detail_screen);
        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        if (getIntent() != null) {
            // If the extra is missing, getParcelableExtra returns null and initView throws when it
            // reads the project name.
            getInvoiceSummaryByProjectDao = getIntent().getParcelableExtra("invoice_detail_by_project");
        }
        initView();
    }

    private void initView() {

        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar's login-name view is reused here to show the invoice's project name.
        textViewLoginName = toolbar.findViewById(R.id.txt_loginname);
        edtInvNo = findViewById(R.id.edt_invoiceno);
        edtTaxInvamt = findViewById(R.id.edt_taxInvAmt);
        edtIgst = findViewById(R.id.edt_igst);
        edtCgst = findViewById(R.id.edt_cgst);
        edtSgst = findViewById(R.id.edt_sgst);
        edtCess = findViewById(R.id.edt_cess);
        imgGst = findViewById(R.id.img_gst);
        imgInvoice = findViewById(R.id.img_invoice);
        textViewDate = findViewById(R.id.txt_invDate);
        textViewTotalTax = findViewById(R.id.txt_totaltaxamt);
        textViewTotalInvoice = findViewById(R.id.txt_totalInvAmt);
        switchGst = findViewById(R.id.switch_gst);
        switchInv = findViewById(R.id.switch_invoice);
        txtGstStatus = findViewById(R.id.txt_gststatus);
        txtInvStatus = findViewById(R.id.txt_invstatus);

        textViewLoginName.setText(getInvoiceSummaryByProjectDao.getProjectname());

        // Values are bound before the click listeners are attached; the listeners read the same
        // invoice object when tapped.
        bindValues();

        imgGst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageScreenActivity.class);
                // Passes the stored path under "image_file"; a null path is sent as-is to
                // ImageScreenActivity.
                intent.putExtra("image_file", getInvoiceSummaryByProjectDao.getGSTFilePath());
                startActivity(intent);
            }
        });
        imgInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageScreenActivity.class);
                intent.putExtra("image_file", getInvoiceSummaryByProjectDao.getInvoiceFilePath());
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindValues() {

        edtInvNo.setText(getInvoiceSummaryByProjectDao.getInvoiceNumber());
        // Each amount is parsed as a double and then formatted with "##.##", which drops trailing
        // zeros and keeps at most two decimal places, with no grouping. For example, "1500.00"
        // shows as "1500" and "1234.567" shows as "1234.57". A null or non-numeric string throws
        // here and stops the screen from binding.
        edtTaxInvamt.setText(new DecimalFormat("##.##").format(Double.parseDouble(getInvoiceSummaryByProjectDao.getTotalTaxableInvoiceAmount())));
        edtIgst.setText(new DecimalFormat("##.##").format(Double.parseDouble(getInvoiceSummaryByProjectDao.getIGST())));
        edtCgst.setText(new DecimalFormat("##.##").format(Double.parseDouble(getInvoiceSummaryByProjectDao.getCGST())));
        edtSgst.setText(new DecimalFormat("##.##").format(Double.parseDouble(getInvoiceSummaryByProjectDao.getSGST())));
        edtCess.setText(new DecimalFormat("##.##").format(Double.parseDouble(getInvoiceSummaryByProjectDao.getCESS())));
        // The date is shown only after Utility.splitTValue processes it.
        textViewDate.setText(Utility.splitTValue(getInvoiceSummaryByProjectDao.getInvoiceDate()));
        textViewTotalTax.setText(new DecimalFormat("##.##").format(Double.parseDouble(getInvoiceSummaryByProjectDao.getTotalTaxAmount())));
        textViewTotalInvoice.setText(new DecimalFormat("##.##").format(Double.parseDouble(getInvoiceSummaryByProjectDao.getTotalInvoiceAmount())));

        // The two branches make the same Glide call with the no_image placeholder. The only
        // difference is that a non-null path also forces the image view visible.
        if (getInvoiceSummaryByProjectDao.getGSTFilePath() != null) {
            imgGst.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(getInvoiceSummaryByProjectDao.getGSTFilePath())
                    .placeholder(R.drawable.no_image)
                    .into(imgGst);
        } else {
            Glide.with(context)
                    .load(getInvoiceSummaryByProjectDao.getGSTFilePath())
                    .placeholder(R.drawable.no_image)
                    .into(imgGst);
        }

        if (getInvoiceSummaryByProjectDao.getInvoiceFilePath() != null) {
            imgInvoice.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(getInvoiceSummaryByProjectDao.getInvoiceFilePath())
                    .placeholder(R.drawable.no_image)
                    .into(imgInvoice);
        } else {
            Glide.with(context)
                    .load(getInvoiceSummaryByProjectDao.getInvoiceFilePath())
                    .placeholder(R.drawable.no_image)
                    .into(imgInvoice);
        }
        // A status equal to "Un-verified", ignoring case, leaves the switch unchecked, and any
        // other non-null value checks it. For example, "VERIFIED" and "Pending" both turn the
        // switch on. If the status is null, the text and switch keep their layout defaults.
        if (getInvoiceSummaryByProjectDao.getInvoiceVerified() != null) {
            if (getInvoiceSummaryByProjectDao.getInvoiceVerified().equalsIgnoreCase("Un-verified")) {
                txtInvStatus.setText(getInvoiceSummaryByProjectDao.getInvoiceVerified());
                switchInv.setChecked(false);
                // The switch is disabled in both branches, so it only reflects status and cannot
                // be toggled.
                switchInv.setEnabled(false);
            } else {
                switchInv.setChecked(true);
                switchInv.setEnabled(false);
                txtInvStatus.setText(getInvoiceSummaryByProjectDao.getInvoiceVerified());

            }
        }

        if (getInvoiceSummaryByProjectDao.getGSTVerified() != null) {
            // Uses the same rule as the invoice status: only "Un-verified", ignoring case, shows
            // as off, and the raw status string is displayed next to the switch.
            if (getInvoiceSummaryByProjectDao.getGSTVerified().equalsIgnoreCase("Un-verified")) {
                txtGstStatus.setText(getInvoiceSummaryByProjectDao.getGSTVerified());
                switchGst.setChecked(false);
                switchGst.setEnabled(false);
            } else {
                switchGst.setChecked(true);
                switchGst.setEnabled(false);
                txtGstStatus.setText(getInvoiceSummaryByProjectDao.getGSTVerified());
            }
        }

    }
}
