/*
 * Edits an existing invoice. On start it fetches the user's invoice numbers into an autocomplete,
 * and picking one fetches that invoice's summary and binds it into the form. Text watchers keep
 * the shown total tax and total invoice figures in step with the amount fields, and the update
 * button checks the tax fields before posting the whole form to the server. Images for the invoice
 * and its GST document come from the camera or the gallery and are held as Base64 JPEG strings
 * until the update is sent, while stored images sit in two horizontal lists whose delete callbacks
 * call the server and drop the entry. The fetched summary, the cached parsed amounts and the
 * isInvoiceImage flag are state shared by these paths. The fetch and update calls block touches on
 * the window until their result or error arrives.
 */
package net.talrolor.ltvendor.vendor;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.rm.rmswitch.RMSwitch;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.InGstImageAdapter;
import net.talrolor.ltvendor.adapter.InvoiceSpinnerAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.ImageListener;
import net.talrolor.ltvendor.model.DeleteImageFileDao;
import net.talrolor.ltvendor.model.GetInvoiceNoDao;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.model.UpdateInvoiceDao;
import net.talrolor.ltvendor.util.AutoSuggestAdapter;
import net.talrolor.ltvendor.util.DecimalDigitsInputFilter;
import net.talrolor.ltvendor.util.Utility;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles its own buttons and date text through onClick, and takes view and delete requests from
 * the image lists through the ImageListener callbacks loadImages and deleteImageFile.
 */
public class EditInvoiceActivity extends AppCompatActivity implements View.OnClickListener, ImageListener {
    private AutoCompleteTextView autoInvoice;
    private ImageView imgGst,imgInvoice;
    private TextView txtInvStatus,txtGstStatus,textViewDate,textViewTotalTax,textViewTotalInvoice,txtCgstErr,txtSgstErr,txtIgstErr;
    private EditText edtInvNo,edtTaxInvamt,edtIgst,edtCgst,edtSgst,edtCess;
    private LTApplication ltApplication;
    private LinearLayout linearEdit;
    private RelativeLayout relativeNorecord,relativeChose,progressDialog;
    private Context context;
    private ApiService mAPIService;
    private RMSwitch switchGst,switchInv;
    private Toolbar toolbar;
    private RecyclerView recyclerViewGst,recyclerViewInvoice;
    private Button uploadGst,uploadInvoice,buttonUpdate;
    private InvoiceSummaryDao currentInvoiceSummaryDao;
    /**
     * The first group is copied from the fetched summary in bindValues and sent back unchanged.
     * The rest are filled from the form by updateInvoiceDetails and read by
     * updateInvoiceDetailsJson, so those two must run in that order within one tap.
     */
    private String gstVerified,invoiceVerified,projectId,invoiceId,gstFilePath,invoiceFilePath,invNo,invDate,taxableInvAmt,igst,cgst,sgst,cess,totalTaxAmt,totalInvAmt;
    /**
     * Cached parsed amounts: the four taxes, the taxable amount and the total tax. Each watcher
     * re-parses only its own field and sums the cached rest, so a field that is empty or just "."
     * counts as 0.
     */
    private double igstValue= 0, cgstValue= 0, sgstValue = 0, cessValue = 0,taxableValue=0,totalTaxValue=0;
    /**
     * "##.##" with a dot whatever the device locale, so the shown amounts parse back with
     * Double.parseDouble.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
    private InGstImageAdapter inGstImageAdapter;
    /**
     * Replaced by the list the server returns; only its invoice numbers are used, copied into
     * invoiceNoList for the autocomplete.
     */
    List<GetInvoiceNoDao> getInvoiceNoDaoList;
    private List<String> invoiceNoList;
    private InvoiceSpinnerAdapter invoiceSpinnerAdapter;
    /**
     * Request codes given to startActivityForResult and compared in onActivityResult to tell a
     * gallery pick from a camera capture.
     */
    private int GALLERY = 1, CAMERA = 2;
    private static final String IMAGE_DIRECTORY = "/landt";
    /**
     * Set by onClick just before the chooser opens and read when the result comes back: true sends
     * the image to the invoice preview and encodedInvoiceImage, false to the GST preview and
     * encodedGstImage.
     */
    private boolean isInvoiceImage;
    /**
     * Filled by checkPermissionCamera with each permission still denied, then read by both request
     * methods, which rely on a check having just run.
     */
    final List<String> permissionsToRequest = new ArrayList<>();
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 100;
    private static final int PERMISSION_REQUEST_CODE_GALLERY = 200;
    /**
     * Absolute path of the temp file made for the latest capture; onActivityResult reads it back
     * for the CAMERA code.
     */
    private String pictureFilePath;
    /**
     * Both stay null until an image is chosen in this screen and are sent as they are, so an
     * update without a new image sends null for that attachment.
     */
    private String encodedInvoiceImage = null;
    private String encodedGstImage = null;
    private String invoiceNo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context, mAPIService and ltApplication must be set before initView, because initView
        // starts the invoice number fetch that uses all three.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_invoice_screen);
        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        initView();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the screen; any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binds the views, starts the invoice number fetch, wires the click listeners and installs one
     * TextWatcher per amount field. Each tax watcher rebuilds the total tax from the four cached
     * tax values and then, if the taxable field has text, the total invoice.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = findViewById(R.id.progressDialog);

        autoInvoice = findViewById(R.id.search_invoice);
        // With a threshold of 1 the suggestion list opens after the first typed character.
        autoInvoice.setThreshold(1);

        linearEdit = findViewById(R.id.linear_edit);
        relativeNorecord = findViewById(R.id.relative_norecord);
        relativeChose = findViewById(R.id.relative_chose);
        uploadGst = findViewById(R.id.chose_gstfile);
        uploadInvoice = findViewById(R.id.chose_invoicefile);
        buttonUpdate = findViewById(R.id.but_update);
        edtInvNo = findViewById(R.id.edt_invoiceno);
        edtTaxInvamt = findViewById(R.id.edt_taxInvAmt);
        edtIgst = findViewById(R.id.edt_igst);
        edtCgst = findViewById(R.id.edt_cgst);
        edtSgst = findViewById(R.id.edt_sgst);
        edtCess = findViewById(R.id.edt_cess);

        txtCgstErr = findViewById(R.id.txt_cgsterror);
        txtSgstErr = findViewById(R.id.txt_sgsterror);
        txtIgstErr = findViewById(R.id.txt_igsterror);

        // restrict the amount fields to decimal input
        edtTaxInvamt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtIgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtCgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtSgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtCess.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});

        imgGst = findViewById(R.id.img_gst);
        imgInvoice = findViewById(R.id.img_invoice);

        textViewDate = findViewById(R.id.txt_invDate);
        textViewTotalTax = findViewById(R.id.txt_totaltaxamt);
        textViewTotalInvoice= findViewById(R.id.txt_totalInvAmt);

        textViewTotalTax.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        textViewTotalInvoice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});

        switchGst = findViewById(R.id.switch_gst);
        switchInv  = findViewById(R.id.switch_invoice);
        txtGstStatus= findViewById(R.id.txt_gststatus);
        txtInvStatus = findViewById(R.id.txt_invstatus);

        recyclerViewGst = findViewById(R.id.recycle_gstImg);
        recyclerViewInvoice = findViewById(R.id.recycle_invoiceImg);

        getInvoiceNoDaoList = new ArrayList<>();
        // The fetch returns at once; its result arrives later on the main thread.
        loadInvoiceNoDaoListJsonDetails();
        //load List
        invoiceNoList = new ArrayList<>();

        uploadGst.setOnClickListener(this);
        uploadInvoice.setOnClickListener(this);
        buttonUpdate.setOnClickListener(this);
        textViewDate.setOnClickListener(this);

        // Picking a suggestion puts its number in the field, so the text read back is the chosen
        // invoice number. That number is fetched, and the choose prompt is hidden while an invoice
        // is loaded.
        autoInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String invoiceNumber = autoInvoice.getText().toString();
                if(!invoiceNumber.isEmpty() ){
                    loadGetInvoiceSummaryByInvoiceNumber(invoiceNumber);
                    relativeChose.setVisibility(View.GONE);
                }else {
                    relativeChose.setVisibility(View.VISIBLE);

                }
            }
        });
        // The taxable amount changes only the total invoice; the shown total tax is left as it is.
        edtTaxInvamt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The total tax may have changed while the taxable amount was empty.
                totalTaxValue = igstValue + cgstValue + sgstValue + cessValue;
                if(!edtTaxInvamt.getText().toString().isEmpty())
                {
                    // A lone "." matches neither branch, so taxableValue and the shown total keep
                    // their previous values until a digit follows.
                    if(!edtTaxInvamt.getText().toString().equalsIgnoreCase("."))
                    {
                        Log.v("**length",String.valueOf(editable.length()));
                        if(editable.length() >= 1) {
                            taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                            double total = (taxableValue+totalTaxValue);
                            // The "##.##" pattern drops trailing zeros: taxable 1000.5 with total
                            // tax 180 shows "1180.5", and 1000 with 180 shows "1180".
                            textViewTotalInvoice.setText(""+amountFormat.format(total));
                        } else {
                            taxableValue = 0;
                            double total = (taxableValue+totalTaxValue);
                            textViewTotalInvoice.setText(""+amountFormat.format(total));

                        }
                    }
                } else {
                    // Clearing the field counts the taxable amount as 0, so the total invoice
                    // falls back to the total tax alone, e.g. 180 with taxes of 180.
                    taxableValue = 0;
                    double total = (taxableValue+totalTaxValue);
                    textViewTotalInvoice.setText(""+amountFormat.format(total));
                }
            }
        });

        // IGST watcher: it updates the IGST error labels, igstValue, the shown total tax and, when
        // a taxable amount is present, the total invoice.
        edtIgst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Labels change only when CGST and SGST both hold text. Then a filled IGST shows
                // the CGST and SGST labels and hides the IGST one, and an empty IGST does the
                // reverse. If either CGST or SGST is empty, the labels stay as they were.
                if(!edtCgst.getText().toString().isEmpty() && !edtSgst.getText().toString().isEmpty()) {
                    if (edtIgst.getText().toString().length() != 0) {
                        txtIgstErr.setVisibility(View.GONE);
                        txtSgstErr.setVisibility(View.VISIBLE);
                        txtCgstErr.setVisibility(View.VISIBLE);
                    } else {
                        txtIgstErr.setVisibility(View.VISIBLE);
                        txtSgstErr.setVisibility(View.GONE);
                        txtCgstErr.setVisibility(View.GONE);
                    }
                }

                if(!edtIgst.getText().toString().isEmpty())
                {
                    // A lone "." skips the recompute, so igstValue and both totals keep their
                    // previous values until a digit is typed.
                    if(!edtIgst.getText().toString().equalsIgnoreCase("."))
                    {
                        Log.v("**length",String.valueOf(editable.length()));
                        if(editable.length() >= 1) {
                            igstValue = Double.parseDouble(edtIgst.getText().toString());
                            // Example: IGST 18 with CGST and SGST at 0 and cess 2.5 gives 20.5,
                            // shown as "20.5".
                            double total = igstValue + cgstValue + sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));

                            // Without a taxable amount only the total tax changes; the total
                            // invoice keeps its old figure until the taxable field gets text.
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                // totalTaxValue is read back from the shown total tax, so the
                                // invoice total is built from the rounded two-decimal figure the
                                // user sees, not the raw sum.
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                // Example: taxable 1000 with a summed tax of 180.456, shown as
                                // "180.46", gives 1180.46 rather than 1180.456.
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));

                            }

                        } else {
                            igstValue = 0;
                            double total = igstValue + cgstValue + sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                            }

                        }
                    }
                } else {
                    // An emptied IGST field resets igstValue to 0, so that tax drops out of the
                    // sum: CGST 9 and SGST 9 with IGST cleared from 18 gives a total tax of 18.
                    igstValue = 0;
                    double total = igstValue + cgstValue + sgstValue+cessValue;
                    textViewTotalTax.setText(""+amountFormat.format(total));
                    if(!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                        double totalInv = (taxableValue+totalTaxValue);
                        textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                    }
                }
            }
        });

        // CGST watcher; it works like the IGST one but has its own error label rule.
        edtCgst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only while IGST has text: the CGST error label shows when CGST is filled and
                // hides when it is cleared. With IGST empty the label is left as it was.
                if(!edtIgst.getText().toString().isEmpty()  ) {
                    if (edtCgst.getText().toString().length() != 0) {
                        txtCgstErr.setVisibility(View.VISIBLE);
                    } else {
                        txtCgstErr.setVisibility(View.GONE);
                    }
                }
                if(!edtCgst.getText().toString().isEmpty())
                {
                    if(!edtCgst.getText().toString().equalsIgnoreCase("."))
                    {
                        Log.v("**length",String.valueOf(editable.length()));
                        if(editable.length() >= 1) {
                            // Example: CGST 9 with SGST 9 and nothing else gives a total tax of
                            // 18; with a taxable amount of 100 the total invoice becomes 118.
                            cgstValue = Double.parseDouble(edtCgst.getText().toString());
                            double total = igstValue + cgstValue + sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                            }
                        } else {
                            cgstValue = 0;
                            double total = igstValue + cgstValue + sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                            }

                        }
                    }
                }else{
                    // Clearing CGST sets cgstValue to 0 and rebuilds both totals from the
                    // remaining cached taxes.
                    cgstValue = 0;
                    double total = igstValue + cgstValue + sgstValue+cessValue;
                    textViewTotalTax.setText(""+amountFormat.format(total));
                    if(!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                        double totalInv = (taxableValue+totalTaxValue);
                        textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                    }
                }

            }
        });
        // SGST watcher; it mirrors the CGST one with the SGST error label.
        edtSgst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // While IGST has text, the SGST error label follows whether SGST is filled; with
                // IGST empty it is left alone.
                if(!edtIgst.getText().toString().isEmpty()  ) {

                    if (edtSgst.getText().toString().length() != 0) {
                        txtSgstErr.setVisibility(View.VISIBLE);

                    } else {
                        txtSgstErr.setVisibility(View.GONE);
                    }
                }
                if(!edtSgst.getText().toString().isEmpty())
                {
                    if(!edtSgst.getText().toString().equalsIgnoreCase("."))
                    {
                        Log.v("**length",String.valueOf(editable.length()));
                        if(editable.length() >= 1) {
                            // Example: SGST 9 added to CGST 9 and cess 1 gives a total tax of 19.
                            sgstValue = Double.parseDouble(edtSgst.getText().toString());
                            double total = igstValue + cgstValue + sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                            }
                        } else {
                            sgstValue = 0;
                            double total = igstValue + cgstValue + sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                            }


                        }
                    }

                } else {
                    // An emptied SGST counts as 0 in both totals.
                    sgstValue = 0;
                    double total = igstValue + cgstValue + sgstValue+cessValue;
                    textViewTotalTax.setText(""+amountFormat.format(total));
                    if(!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                        double totalInv = (taxableValue+totalTaxValue);
                        textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                    }
                }
            }
        });
        // The cess watcher sets no error labels; cess only adds to the total tax, and
        // updateInvoiceDetails does not check it.
        edtCess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!edtCess.getText().toString().isEmpty())
                {
                    if(!edtCess.getText().toString().equalsIgnoreCase("."))
                    {
                        Log.v("**length",String.valueOf(editable.length()));
                        if(editable.length() >= 1) {
                            // Example: cess 2.5 added to IGST 18 gives a total tax of 20.5.
                            cessValue  = Double.parseDouble(edtCess.getText().toString());
                            double total = igstValue+cgstValue+sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                            }
                        } else {
                            cessValue = 0;
                            double total = igstValue+cgstValue+sgstValue+cessValue;
                            textViewTotalTax.setText(""+amountFormat.format(total));
                            if(!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                                double totalInv = (taxableValue+totalTaxValue);
                                textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                            }

                        }
                    }

                } else {
                    // An emptied cess field counts as 0 in the totals.
                    cessValue = 0;
                    double total = igstValue+cgstValue+sgstValue+cessValue;
                    textViewTotalTax.setText(""+amountFormat.format(total));
                    if(!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue  = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue =  Double.parseDouble(textViewTotalTax.getText().toString());
                        double totalInv = (taxableValue+totalTaxValue);
                        textViewTotalInvoice.setText(""+amountFormat.format(totalInv));
                    }
                }

            }
        });
    }

    /**
     * Sends the stored user id and the chosen number, runs the call on the io scheduler and
     * handles the result on the main thread.
     */
    private void loadGetInvoiceSummaryByInvoiceNumber(String invoiceNumber) {
        progressDialog.setVisibility(View.VISIBLE);
        // Touches on the whole window are ignored until onNext or onError clears the flag, so a
        // second selection or tap cannot start while this fetch runs. Both paths clear it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        InvoiceSummaryDao invoiceSummaryDao = new InvoiceSummaryDao();
        invoiceSummaryDao.setUserid(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        invoiceSummaryDao.setInvoiceNumber(invoiceNumber);
        mAPIService.getInvoiceSummaryByInvoiceNumber(invoiceSummaryDao).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InvoiceSummaryDao>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();

                    }

                    @Override
                    public void onNext(List<InvoiceSummaryDao> invoiceListDaos) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // Only the first summary of a non-empty list is bound. A null or empty
                        // list hides the form and shows the no-record view;
                        // currentInvoiceSummaryDao then keeps any invoice bound earlier.
                        if (invoiceListDaos != null && invoiceListDaos.size() > 0) {
                            linearEdit.setVisibility(View.VISIBLE);
                            relativeNorecord.setVisibility(View.GONE);
                            bindValues(invoiceListDaos.get(0));

                        } else {
                            linearEdit.setVisibility(View.GONE);
                            relativeNorecord.setVisibility(View.VISIBLE);

                        }

                    }
                });
    }

    /**
     * Fills the form from a fetched invoice and keeps it in currentInvoiceSummaryDao for later
     * delete checks.
     */
    private void bindValues(InvoiceSummaryDao invoiceSummaryDao) {
        currentInvoiceSummaryDao = invoiceSummaryDao;
        // A "Verified" invoice (any case) locks every input and greys out the update button, while
        // any other value leaves the amounts and date editable. The invoice number field is
        // disabled in both cases, so it cannot be changed here.
        if(invoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Verified")){
            edtInvNo.setEnabled(false);
            edtTaxInvamt.setEnabled(false);
            edtIgst.setEnabled(false);
            edtCgst.setEnabled(false);
            edtSgst.setEnabled(false);
            edtCess.setEnabled(false);
            textViewDate.setEnabled(false);
            buttonUpdate.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_bg));
            buttonUpdate.setEnabled(false);
        }else {
            edtInvNo.setEnabled(false);
            edtTaxInvamt.setEnabled(true);
            edtIgst.setEnabled(true);
            edtCgst.setEnabled(true);
            edtSgst.setEnabled(true);
            edtCess.setEnabled(true);
            textViewDate.setEnabled(true);
            buttonUpdate.setBackground(ContextCompat.getDrawable(context, R.drawable.button_background));
            buttonUpdate.setEnabled(true);
        }
        // These copies go back unchanged in the update request, so the server gets the same ids
        // and stored file paths it sent.
        gstVerified = invoiceSummaryDao.getGSTVerified();
        invoiceVerified = invoiceSummaryDao.getInvoiceVerified();
        projectId = invoiceSummaryDao.getProjectId();
        invoiceId = invoiceSummaryDao.getInvoiceId();
        gstFilePath = invoiceSummaryDao.getGSTFilePath();
        invoiceFilePath = invoiceSummaryDao.getInvoiceFilePath();
        edtInvNo.setText(invoiceSummaryDao.getInvoiceNumber());

        // Amounts arrive as strings and are reformatted to at most two decimals, e.g. "1000.500"
        // shows "1000.5". Setting the text also fires the taxable watcher.
        edtTaxInvamt.setText(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getTotalTaxableInvoiceAmount())));
        // A stored "0.000" empties the field (and its watcher value) and is shown as a hint.
        // Validation treats empty as not entered, so a zero IGST does not clash with filled CGST
        // and SGST, and an empty field is sent as 0.0.
        if(invoiceSummaryDao.getIGST().equalsIgnoreCase("0.000")){
            edtIgst.setText("");
            edtIgst.setHint(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getIGST())));
        } else {
            edtIgst.setText(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getIGST())));
        }
        if(invoiceSummaryDao.getCGST().equalsIgnoreCase("0.000")){
            edtCgst.setText("");
            edtCgst.setHint(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getCGST())));
        } else {
            edtCgst.setText(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getCGST())));
        }
        if(invoiceSummaryDao.getSGST().equalsIgnoreCase("0.000")){
            edtSgst.setText("");
            edtSgst.setHint(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getSGST())));
        } else {
            edtSgst.setText(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getSGST())));
        }
        if(invoiceSummaryDao.getCESS().equalsIgnoreCase("0.000")){
            edtCess.setText("");
            edtCess.setHint(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getCESS())));
        } else {
            edtCess.setText(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getCESS())));
        }
        // The update request passes whatever this text is, or a date picked later, through
        // Utility.convertDateServerFormat.
        textViewDate.setText(Utility.splitTValue(invoiceSummaryDao.getInvoiceDate()));
        // The totals are set after the amount fields, so the server's figures replace whatever the
        // watchers computed while the fields were being filled.
        textViewTotalTax.setText(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getTotalTaxAmount())));
        textViewTotalInvoice.setText(amountFormat.format(Double.parseDouble(invoiceSummaryDao.getTotalInvoiceAmount())));
        // The adapter gets the summary's own image list, the list deleteImageFile later removes
        // entries from by position before asking the adapter to refresh.
        if (invoiceSummaryDao.getLsGSTimg() !=null && invoiceSummaryDao.getLsGSTimg().size() > 0) {
            recyclerViewGst.setVisibility(View.VISIBLE);
            // Horizontal with reverseLayout true, so items are laid out starting from the end
            // edge.
            recyclerViewGst.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL,true));
            // The "GST" and "INVOICE" labels match the fileType strings deleteImageFile compares.
            // The inGstImageAdapter field is reused for both lists, so the delete refreshes reach
            // each list through getAdapter instead.
            inGstImageAdapter = new InGstImageAdapter(context,invoiceSummaryDao.getLsGSTimg(),invoiceSummaryDao.getInvoiceId(),this,"GST",
                    "vendor",invoiceSummaryDao.getGSTVerified());
            recyclerViewGst.setAdapter(inGstImageAdapter);
        } else {
            recyclerViewGst.setVisibility(View.GONE);
        }

        if (invoiceSummaryDao.getLsInvoiceimg() !=null &&invoiceSummaryDao.getLsInvoiceimg().size() > 0) {
            recyclerViewInvoice.setVisibility(View.VISIBLE);
            recyclerViewInvoice.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL,true));
            inGstImageAdapter = new InGstImageAdapter(context,invoiceSummaryDao.getLsInvoiceimg(),invoiceSummaryDao.getInvoiceId(),this,"INVOICE",
                    "vendor",invoiceSummaryDao.getInvoiceVerified());
            recyclerViewInvoice.setAdapter(inGstImageAdapter);
        } else {
            recyclerViewInvoice.setVisibility(View.GONE);
        }

        // Both switches only show the state and are disabled either way. Any value other than
        // "Un-verified" (any case) shows as checked, with the raw value as the status text, and a
        // null value leaves the switch and text as they were.
        if(invoiceSummaryDao.getInvoiceVerified() != null) {
            if (invoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Un-verified")) {
                txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());
                switchInv.setChecked(false);
                switchInv.setEnabled(false);

            } else {
                switchInv.setChecked(true);
                switchInv.setEnabled(false);
                txtInvStatus.setText(invoiceSummaryDao.getInvoiceVerified());

            }
        }

        if(invoiceSummaryDao.getGSTVerified() != null) {
            if (invoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Un-verified")) {
                txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());
                switchGst.setChecked(false);
                switchGst.setEnabled(false);

            } else {
                switchGst.setChecked(true);
                switchGst.setEnabled(false);
                txtGstStatus.setText(invoiceSummaryDao.getGSTVerified());

            }
        }

    }

    /**
     * Fetches every invoice number for the stored user id and feeds them into the autocomplete.
     * Touches are blocked in the same way as the summary fetch.
     */
    private void loadInvoiceNoDaoListJsonDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        GetInvoiceNoDao getInvoiceNoDao = new GetInvoiceNoDao();
        getInvoiceNoDao.setUserid(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        mAPIService.getInvoiceNumberList(getInvoiceNoDao).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GetInvoiceNoDao>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();

                    }

                    @Override
                    public void onNext(List<GetInvoiceNoDao> list) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // A null result skips the loop, and the adapter is then set only if
                        // numbers are already in invoiceNoList.
                        getInvoiceNoDaoList = list;
                        if (getInvoiceNoDaoList != null && getInvoiceNoDaoList.size() > 0) {
                            for (int i = 0; i < getInvoiceNoDaoList.size(); i++) {
                                // Numbers are appended to invoiceNoList without clearing it; in
                                // this code the fetch runs once, from initView.
                                invoiceNoList.add(getInvoiceNoDaoList.get(i).getInvoiceNumber());
                            }
                        }
                        // With no numbers no adapter is set, so the search field offers no
                        // suggestions.
                        if(invoiceNoList.size() > 0) {
                            AutoSuggestAdapter autoSuggestAdapter = new AutoSuggestAdapter(context,
                                    R.layout.support_simple_spinner_dropdown_item, invoiceNoList);

                            autoInvoice.setAdapter(autoSuggestAdapter);
                        }
                    }
                });

    }

    /**
     * Both upload buttons open the same chooser; only the isInvoiceImage value set here decides
     * which attachment the result fills.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_invDate:
                showInvoiceDateDialog();
                break;
            case R.id.chose_gstfile:
                isInvoiceImage = false;
                showDialog();
                break;
            case R.id.chose_invoicefile:
                isInvoiceImage = true;
                showDialog();
                break;
            case R.id.but_update:
                updateInvoiceDetails();
                break;
        }
    }

    /**
     * The picker opens at today's date, not at the date already shown.
     */
    private void showInvoiceDateDialog() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        final String monthName = Utility.theMonth(monthOfYear);
                        // Day and year are written without padding, and Utility.theMonth receives
                        // the zero-based month the picker reports, so day 5 is written as "5-"
                        // followed by the month name and year.
                        textViewDate.setText(dayOfMonth + "-" + monthName + "-" + year);
                    }
                }, year, month, day);

        datePicker.show();
    }

    /**
     * A dialog that only its own buttons can close, offering camera or gallery. Each option closes
     * it right after starting its flow.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_pic_dialog);
        dialog.setTitle("Choose Image");
        // The dialog takes 90% of the screen width, e.g. 972 px on a 1080 px wide screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout camera = dialog.findViewById(R.id.camera);
        LinearLayout gallery = dialog.findViewById(R.id.gallery);
        Button ok = dialog.findViewById(R.id.but_Ok);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 on, permissions are checked at run time. A missing one triggers the
                // request, and onRequestPermissionsResult resumes the capture if the first result
                // is granted. Below 23 the capture starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Marshmallow+
                    if (!checkPermissionCamera()) {
                        requestPermissionCamera();
                    } else {
                        takePhotoFromCamera();
                    }
                } else {
                    takePhotoFromCamera();
                }
                dialog.dismiss();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path runs the same camera and storage check, so its request lists
                // every missing permission among camera, write and read storage, under the gallery
                // request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Marshmallow+
                    if (!checkPermissionCamera()) {
                        requestPermissionGallery();
                    } else {
                        choosePhotoFromGallary();
                    }
                } else {
                    choosePhotoFromGallary();
                }
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView cls = dialog.findViewById(R.id.cls);
        cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Asks for whatever checkPermissionCamera last left in permissionsToRequest; in this code it
     * runs only right after that check returned false, so the list is never empty here.
     */
    private void requestPermissionGallery() {
        Log.i("LANDT", "request permission entered");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE_GALLERY);
        }

    }
    /**
     * Same as the gallery request, with the camera request code so the result resumes a capture.
     */
    private void requestPermissionCamera() {
        Log.i("LANDT", "request permission entered");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE_CAMERA);
        }

    }
    /**
     * Opens the image picker only when Utility.checkPermission reports read storage access;
     * otherwise the call does nothing.
     */
    private void choosePhotoFromGallary() {
        // READ STORAGE
        if (Utility.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY);
        }
    }

    /**
     * Starts a capture only when some activity handles the capture intent. An empty temp file is
     * created first and its content Uri is passed as EXTRA_OUTPUT, so the camera writes the
     * full-size image to the file whose path onActivityResult reads.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File pictureFile = null;
            try {
                pictureFile = getPictureFile();
            } catch (IOException ex) {
                Toast.makeText(this,
                        "Photo file can't be created, please try again",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (pictureFile != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
                // matches a provider declared in the manifest and the file lies under a path it
                // exposes.
                Uri photoURI = FileProvider.getUriForFile(context,
                        "com.example.ltvendor.provider",
                        pictureFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, CAMERA);
            }
        }
    }
    /**
     * Creates the capture file in the app's external pictures folder under the IMAGE_DIRECTORY
     * subfolder, creating the folder if needed. createTempFile adds a unique part between the
     * prefix and ".jpg", so each capture gets a new file.
     */
    private File getPictureFile() throws IOException {
        String imageFileName = "lt_camera";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + IMAGE_DIRECTORY);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        pictureFilePath = photoFile.getAbsolutePath();
        return photoFile;
    }
    /**
     * Checks camera and both storage permissions. True only when all are granted;
     * permissionsToRequest is refilled with each denied one.
     */
    private boolean checkPermissionCamera() {

        // Cleared first so the list holds only the permissions denied at this check.
        permissionsToRequest.clear();
        String[] permission = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String perms : permission) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                    perms) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(perms);
            }

        }

        return permissionsToRequest.isEmpty();


    }
    /**
     * Copies every field into the String fields, then checks them in order, and the first failure
     * wins with one toast per tap. The tax rule accepts IGST alone, CGST and SGST together, or
     * none of the three; cess and the taxable amount are not checked. Example: IGST 18 with CGST 9
     * is refused, CGST 9 with SGST 9 is sent.
     */
    private void updateInvoiceDetails() {
        invNo = edtInvNo.getText().toString();
        invDate = textViewDate.getText().toString();
        taxableInvAmt = edtTaxInvamt.getText().toString();
        igst = edtIgst.getText().toString();
        cgst = edtCgst.getText().toString();
        sgst = edtSgst.getText().toString();
        cess = edtCess.getText().toString();
        totalTaxAmt = textViewTotalTax.getText().toString();
        totalInvAmt = textViewTotalInvoice.getText().toString();

        if(invNo.isEmpty()) {
            Toasty.error(context,"Plese Enter Invoice No",Toast.LENGTH_SHORT).show();
        } else if(invDate.isEmpty()){
            Toasty.error(context,"Plese Select Date",Toast.LENGTH_SHORT).show();
        }else if(!igst.isEmpty()) {
            Log.v("****text1***","in");
            if((cgst.isEmpty() && sgst.isEmpty()) ){
                updateInvoiceDetailsJson();
            }else {
                Toasty.error(context,"You Enter The Igst,Can't enter cgst,sgst",Toast.LENGTH_SHORT).show();
            }
        } else if(!cgst.isEmpty()) {
            Log.v("****text2***","in");
            if(!igst.isEmpty()) {
                Toasty.error(context,"You Enter The cgst,Can't enter Igst",Toast.LENGTH_SHORT).show();
            } else if(sgst.isEmpty()){
                Toasty.error(context," Enter sgst value",Toast.LENGTH_SHORT).show();
            }else{
                updateInvoiceDetailsJson();
            }
        } else if(!sgst.isEmpty()) {
            Log.v("****text3***","in");
            if(!igst.isEmpty()) {
                Toasty.error(context,"You Enter The sgst,Can't enter Igst",Toast.LENGTH_SHORT).show();
            } else if(cgst.isEmpty()){
                Toasty.error(context," Enter cgst value",Toast.LENGTH_SHORT).show();
            }else{
                updateInvoiceDetailsJson();
            }
        }  else if(!igst.isEmpty() && !cgst.isEmpty() && !sgst.isEmpty()) {
            Log.v("****text4***","in");
            Toasty.error(context,"Plese Enter IGST Value or CGST & SGST value",Toast.LENGTH_SHORT).show();
        } else {
            Log.v("****text***","in");
            updateInvoiceDetailsJson();
        }
    }


    /**
     * Empty amount fields, and ones holding only ".", are sent as 0.0.
     */
    private void updateInvoiceDetailsJson() {
        // Builds the request from the values copied in updateInvoiceDetails and posts it, blocking
        // touches until the reply.
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        UpdateInvoiceDao updateInvoiceDao = new UpdateInvoiceDao();
        updateInvoiceDao.setUserid(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        updateInvoiceDao.setInvoiceNumber(invNo);
        // The shown date, whether bound from the server or picked, goes through
        // Utility.convertDateServerFormat.
        updateInvoiceDao.setInvoiceDate(Utility.convertDateServerFormat(invDate));
        if(taxableInvAmt!=null && taxableInvAmt.length() > 0 && !taxableInvAmt.equals(".")) {
            updateInvoiceDao.setTotalTaxableInvoiceAmount(Double.parseDouble(taxableInvAmt));
        } else {
            updateInvoiceDao.setTotalTaxableInvoiceAmount(0.0);
        }
        // The totals have no "." check; in this code they are only ever written by amountFormat,
        // which never produces a lone ".".
        if(totalInvAmt!=null && totalInvAmt.length() > 0) {
            updateInvoiceDao.setTotalInvoiceAmount(Double.parseDouble(totalInvAmt));
        } else {
            updateInvoiceDao.setTotalInvoiceAmount(0.0);
        }
        if(sgst!=null && sgst.length() > 0 && !sgst.equals(".")) {
            updateInvoiceDao.setSGST(Double.parseDouble(sgst));
        } else {
            updateInvoiceDao.setSGST(0.0);
        }
        if(cgst!=null && cgst.length() > 0 && !cgst.equals(".")) {
            updateInvoiceDao.setCGST(Double.parseDouble(cgst));
        } else {
            updateInvoiceDao.setCGST(0.0);
        }
        if(igst!=null && igst.length() > 0 && !igst.equals(".")) {
            updateInvoiceDao.setIGST(Double.parseDouble(igst));
        } else {
            updateInvoiceDao.setIGST(0.0);
        }
        if(totalTaxAmt!=null && totalTaxAmt.length() > 0) {
            updateInvoiceDao.setTotalTaxAmount(Double.parseDouble(totalTaxAmt));
        } else {
            updateInvoiceDao.setTotalTaxAmount(0.0);
        }
        if(cess!=null && cess.length() > 0 && !cess.equals(".")) {
            updateInvoiceDao.setCESS(Double.parseDouble(cess));
        } else {
            updateInvoiceDao.setCESS(0.0);
        }
        // The Base64 strings are null unless an image was chosen on this screen.
        updateInvoiceDao.setMsinvoicefile(encodedInvoiceImage);
        updateInvoiceDao.setMsgstfile(encodedGstImage);
        updateInvoiceDao.setProjectId(projectId);
        updateInvoiceDao.setGSTFilePath(gstFilePath);
        updateInvoiceDao.setInvoiceFilePath(invoiceFilePath);
        updateInvoiceDao.setInvoiceid(invoiceId);


        mAPIService.updateInvoiceDetails(updateInvoiceDao).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateInvoiceDao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(UpdateInvoiceDao updateInvoiceDao) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // Code "1" means success: the summary screen opens and this one finishes,
                        // so back does not return to the edited form. Any other code shows the
                        // server's message and leaves the form for another try.
                        if (updateInvoiceDao.getCode().equals("1")) {
                            Toasty.success(context, updateInvoiceDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            Toasty.success(context, updateInvoiceDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            startActivity(new Intent(context, InvoiceSummaryActivity.class));
                            finish();
                        } else {
                            Toasty.error(context, updateInvoiceDao.getMessage(), Toast.LENGTH_SHORT, true).show();

                        }

                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("LANDT", "request code permission result: " + permsRequestCode);

        switch (permsRequestCode) {
            case PERMISSION_REQUEST_CODE_CAMERA:
                boolean writePermission = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (writePermission) {
                    Log.i("LANDT", "valuePermission Granted, Now you can use local drive .");
                    takePhotoFromCamera();
                }
                break;
            case PERMISSION_REQUEST_CODE_GALLERY:
                boolean readPermission = grantResults.length>0 && grantResults[0]  == PackageManager.PERMISSION_GRANTED;
                if (readPermission){
                    Log.i("LANDT", "valuePermission Granted, Now you can use local drive .");
                    choosePhotoFromGallary();
                }
                break;
        }
    }
    /**
     * Turns a picked or captured image into a preview and a Base64 JPEG for the attachment chosen
     * by isInvoiceImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap =null;
        // resultCode is not checked. A cancelled pick gives null data and nothing happens, and a
        // cancelled capture leaves the temp file empty, so decodeFile returns null and nothing is
        // encoded.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                // The picked image's file path comes from the MediaStore DATA column; both the
                // preview and saveImage read from that path.
                String selectedImagePath = getRealPathFromURI(contentURI);
                if(isInvoiceImage) {
                    Glide.with(context).load(selectedImagePath).into(imgInvoice);
                } else {
                    Glide.with(context).load(selectedImagePath).into(imgGst);
                }
                // If the bitmap cannot be opened or saveImage cannot decode the file, "Failed!" is
                // shown and the earlier encoded value for that attachment is kept.
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    saveImage(selectedImagePath);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        }
        else if (requestCode == CAMERA) {
            // Reads back the full-size image the camera wrote to the temp file.
            bitmap = BitmapFactory.decodeFile(pictureFilePath);
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(pictureFilePath);
            } catch (Exception e) { // an unreadable file, or no path after the screen was recreated
                e.printStackTrace();
            }
            // Camera JPEGs often store rotation only in EXIF, so the bitmap is turned upright
            // before it is re-encoded; other orientation values, or no EXIF, leave it as it is.
            int orientation = exif == null ? ExifInterface.ORIENTATION_UNDEFINED : exif.getAttributeInt( ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
            switch(orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = TransformationUtils.rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = TransformationUtils.rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = TransformationUtils.rotateImage(bitmap, 270);
                    break;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A null bitmap, from an empty or unreadable file, leaves both the preview and the
            // encoded string as they were.
            if(bitmap !=null) {
                // Re-encoded at JPEG quality 90 after rotation, so the uploaded image is upright
                // even when the file itself is not.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                byte[] byteFormat = bytes.toByteArray();
                if (isInvoiceImage) {
                    Glide.with(context).load(pictureFilePath).into(imgInvoice);
                    encodedInvoiceImage = Base64.encodeToString(byteFormat, Base64.DEFAULT);

                } else {
                    Glide.with(context).load(pictureFilePath).into(imgGst);
                    encodedGstImage = Base64.encodeToString(byteFormat, Base64.DEFAULT);
                }

            }
        }
    }
    /**
     * Looks up the file path behind a content Uri through the MediaStore DATA column of the first
     * row. loadInBackground runs the query directly on the calling thread, here the main thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Decodes the file and re-encodes it as JPEG 90 before Base64, so the upload is always JPEG
     * whatever format was picked. A file that can't be decoded throws IOException.
     */
    private void saveImage(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) throw new IOException("Cannot read " + path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] byteFormat = baos.toByteArray();
        if(isInvoiceImage) {
            encodedInvoiceImage = Base64.encodeToString(byteFormat, Base64.DEFAULT);

        } else {
            encodedGstImage = Base64.encodeToString(byteFormat, Base64.DEFAULT);
        }
    }

    @Override
    public void loadImages(List<ImageDao> lsImagesDaos) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putParcelableArrayListExtra("image_file", (ArrayList<? extends Parcelable>) lsImagesDaos);
        startActivity(intent);
    }

    @Override
    public void deleteImageFile(String invoiceId, String filePath, String fileType,int pos) {
        if(currentInvoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Verified")
                && currentInvoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Verified")) {
            Toasty.error(context, "Already Verified", Toast.LENGTH_SHORT, true).show();

        } else {
            // Only "INVOICE" (any case) goes to the invoice branch; any other fileType is handled
            // as a GST file.
            if (fileType.equalsIgnoreCase("INVOICE")) {
                if (currentInvoiceSummaryDao.getInvoiceVerified().equalsIgnoreCase("Verified")) {
                    Toasty.error(context, "Invoice File Already Verified", Toast.LENGTH_SHORT, true).show();
                } else {
                    // Unlike the fetch and update calls, the delete shows the progress view
                    // without blocking touches.
                    progressDialog.setVisibility(View.VISIBLE);
                    DeleteImageFileDao deleteImageFileDao = new DeleteImageFileDao();
                    deleteImageFileDao.setUserId(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
                    deleteImageFileDao.setInvoiceid(invoiceId);
                    deleteImageFileDao.setFilePath(filePath);
                    mAPIService.deleteInvoiceFileDetails(deleteImageFileDao).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DeleteImageFileDao>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    progressDialog.setVisibility(View.GONE);
                                    Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                                }

                                @Override
                                public void onNext(DeleteImageFileDao deleteImageFileDao) {
                                    progressDialog.setVisibility(View.GONE);
                                    if (deleteImageFileDao.getCode().equals("1")) {
                                        Toasty.success(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                                        // pos indexes the summary's own image list, the object
                                        // given to the adapter in bindValues, so removing it and
                                        // notifying the adapter drops the entry from the screen.
                                        // pos must still match that list.
                                        currentInvoiceSummaryDao.getLsInvoiceimg().remove(pos);
                                        // refresh the list the image was removed from
                                        if (recyclerViewInvoice.getAdapter() != null) {
                                            recyclerViewInvoice.getAdapter().notifyDataSetChanged();
                                        }
                                    } else {
                                        Toasty.error(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                                    }

                                }
                            });
                }
            } else {
                if (currentInvoiceSummaryDao.getGSTVerified().equalsIgnoreCase("Verified")) {
                    Toasty.error(context, "GST File Already Verified", Toast.LENGTH_SHORT, true).show();

                } else {
                    progressDialog.setVisibility(View.VISIBLE);
                    DeleteImageFileDao deleteImageFileDao = new DeleteImageFileDao();
                    deleteImageFileDao.setUserId(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
                    deleteImageFileDao.setInvoiceid(invoiceId);
                    deleteImageFileDao.setFilePath(filePath);
                    // GST deletes go to their own endpoint with the same request fields as invoice
                    // deletes.
                    mAPIService.deleteGstFileDetails(deleteImageFileDao).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<DeleteImageFileDao>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    progressDialog.setVisibility(View.GONE);
                                    Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                                }

                                @Override
                                public void onNext(DeleteImageFileDao deleteImageFileDao) {
                                    progressDialog.setVisibility(View.GONE);
                                    if (deleteImageFileDao.getCode().equals("1")) {

                                        Toasty.success(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                                        // Removes from the GST list the adapter was built on, so
                                        // the refresh below shows the entry gone.
                                        currentInvoiceSummaryDao.getLsGSTimg().remove(pos);
                                        // refresh the list the image was removed from
                                        if (recyclerViewGst.getAdapter() != null) {
                                            recyclerViewGst.getAdapter().notifyDataSetChanged();
                                        }

                                    } else {
                                        Toasty.error(context, deleteImageFileDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                                    }

                                }
                            });
                }
            }
        }
    }
}
