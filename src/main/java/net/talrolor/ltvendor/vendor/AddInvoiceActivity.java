/*
 * Collects one vendor invoice on a single screen and submits it to the server through the Rx-based
 * ApiService. On start the project list is fetched into a spinner whose first entry is a
 * placeholder. Text watchers on the five amount fields keep a running total tax and total invoice
 * in shared double fields. Leaving the invoice-number field sends the number to the server for
 * checking. Invoice and GST images come from the camera or the gallery, are re-encoded as JPEG and
 * held as Base64 strings until submit, which validates the form, copies every field into an
 * InsertInvoiceDao and, on a response code of "1", opens the invoice summary and closes this
 * screen.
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
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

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
import net.talrolor.ltvendor.adapter.ProjectSpinnerAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.CheckInvNoDao;
import net.talrolor.ltvendor.model.InsertInvoiceDao;
import net.talrolor.ltvendor.model.ProjectDao;
import net.talrolor.ltvendor.util.DecimalDigitsInputFilter;
import net.talrolor.ltvendor.util.Utility;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity that also acts as the click listener for the upload button, the submit button and the
 * date view. Every network call here blocks touch input with FLAG_NOT_TOUCHABLE and shows the
 * progressDialog overlay. Both the onError and onNext callbacks undo that, so a new call must
 * clear the flag on each of its exit paths or the screen stays frozen.
 */
public class AddInvoiceActivity extends AppCompatActivity implements View.OnClickListener {

    private Button uploadInvoice, buttonSubmit;
    private TextView textViewDate, txtCgstErr, txtIgstErr, txtSgstErr,
            txtInvnoErr, textViewTotalTax, textViewTotalInvoice;

    private EditText edtInvNo, edtTaxInvamt, edtIgst, edtCgst, edtSgst, edtCess;
    private Spinner spinnerProject;
    private Context context;
    private LTApplication ltApplication;
    /**
     * Overlay shown while a request is in flight, always paired with FLAG_NOT_TOUCHABLE on the
     * window.
     */
    private RelativeLayout progressDialog;
    private ImageView imgGst, imgInvoice;
    private ApiService mAPIService;

    private Toolbar toolbar;
    //images//
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 100;
    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult uses them to rerun
     * either the camera or the gallery action once access is granted.
     */
    private static final int PERMISSION_REQUEST_CODE_GALLERY = 200;
    /**
     * Request codes for startActivityForResult; onActivityResult tells gallery and camera results
     * apart only by these, so they must stay distinct.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Subfolder appended to Environment.DIRECTORY_PICTURES inside the app-specific external files
     * directory where camera captures are written.
     */
    private static final String IMAGE_DIRECTORY = "/landt";

    /**
     * Permissions that checkPermissionCamera found missing; both request methods turn this list
     * into the array given to requestPermissions.
     */
    final List<String> permissionsToRequest = new ArrayList<>();
    /**
     * Absolute path of the temp file handed to the camera app; onActivityResult reads the captured
     * photo back from this path rather than from the result Intent.
     */
    private String pictureFilePath;
    //values //
    private String invNo, invDate, taxableInvAmt, igst, cgst, sgst, cess, projectId;
    /**
     * Together with the fields above, string snapshots of the form taken by insertInvoiceDetails
     * and read by insertInvoiceDetailsJson, so validation and the request see the same values.
     */
    private String totalTaxAmt, totalInvAmt;

    /**
     * Spinner backing list; index 0 is the placeholder with id "0" added in getProjectDetails, so
     * spinner positions map one-to-one onto this list.
     */
    private List<ProjectDao> projectDaoList;
    private ProjectSpinnerAdapter projectSpinnerAdapter;

    /**
     * Chooses which slot a picked image fills: true for the invoice image (imgInvoice,
     * encodedInvoiceImage), false for the GST image (imgGst, encodedGstImage). It must be set
     * before the chooser opens, because onActivityResult and saveImage read it only when the
     * result arrives.
     */
    private boolean isInvoiceImage;

    /**
     * Running values behind the totals: the four taxes, the taxable amount and the total tax
     * parsed back from textViewTotalTax. Each tax watcher updates its own value and resums the
     * four taxes into totalTaxValue while the taxable amount is non-empty; the
     * taxable watcher resums them itself, so the order of typing does not matter. Example: IGST
     * 18 and CESS 2 give a total tax of 20, and with a taxable amount of 100 the invoice total
     * shows 120.
     */
    private double igstValue = 0, cgstValue = 0, sgstValue = 0, cessValue = 0, taxableValue = 0, totalTaxValue = 0;
    /**
     * "##.##" with a dot whatever the device locale, so the shown amounts parse back with
     * Double.parseDouble.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Base64 JPEG data for the two attachments; each stays null until an image is picked and is
     * passed to the request unchanged.
     */
    private String encodedInvoiceImage = null;
    private String encodedGstImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice);
        // The Activity itself serves as the context for toasts, dialogs, Glide and the spinner
        // adapter.
        context = this;
        // Used to read the stored USER_ID preference that goes into both server requests.
        ltApplication = LTApplication.getInstance();

        // Must run after setContentView, because initView looks up every view in the inflated
        // layout.
        initView();
    }

    private void initView() {

        mAPIService = ApiUtils.getAPIService();

        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // The up arrow's click arrives in onOptionsItemSelected as android.R.id.home and closes
        // the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        uploadInvoice = findViewById(R.id.chose_invoicefile);
        buttonSubmit = findViewById(R.id.but_submit);

        edtInvNo = findViewById(R.id.edt_invoiceno);
        edtTaxInvamt = findViewById(R.id.edt_taxInvAmt);
        edtIgst = findViewById(R.id.edt_igst);
        edtCgst = findViewById(R.id.edt_cgst);
        edtSgst = findViewById(R.id.edt_sgst);
        edtCess = findViewById(R.id.edt_cess);
        // The same DecimalDigitsInputFilter settings are applied to every editable amount field.
        edtTaxInvamt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtIgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtCgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtSgst.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        edtCess.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});

        textViewDate = findViewById(R.id.txt_invDate);
        textViewTotalTax = findViewById(R.id.txt_totaltaxamt);
        textViewTotalInvoice = findViewById(R.id.txt_totalInvAmt);
        // InputFilters on a TextView also run on setText, so the totals written by the watchers
        // pass through the same filter.
        textViewTotalTax.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        textViewTotalInvoice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(12, 2)});
        spinnerProject = findViewById(R.id.spin_project);
        progressDialog = findViewById(R.id.progressDialog);

        imgGst = findViewById(R.id.img_gst);
        imgInvoice = findViewById(R.id.img_invoice);

        txtCgstErr = findViewById(R.id.txt_cgsterror);
        txtSgstErr = findViewById(R.id.txt_sgsterror);
        txtIgstErr = findViewById(R.id.txt_igsterror);
        txtInvnoErr = findViewById(R.id.txt_invnoerror);

        // Only these three views route to onClick; the image views get no listener here.
        uploadInvoice.setOnClickListener(this);
        buttonSubmit.setOnClickListener(this);
        textViewDate.setOnClickListener(this);

        projectDaoList = new ArrayList<>();

        // Starts the project fetch at once; until the response arrives the spinner stays empty and
        // projectId stays null.
        getProjectDetails();

        // Losing focus, either by moving to another field or by tapping outside, which
        // dispatchTouchEvent turns into clearFocus, sends the current invoice number to the
        // server; an empty number is sent as well.
        edtInvNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkInvoice();
                }
            }
        });

        // Keeps the invoice total in step with the taxable amount, using the total tax summed into
        // totalTaxValue.
        edtTaxInvamt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The total tax may have changed while the taxable amount was empty.
                totalTaxValue = igstValue + cgstValue + sgstValue + cessValue;
                // An empty field counts as 0, while a lone "." is skipped so parseDouble never
                // sees it, which leaves taxableValue and the total as they were. Example: with
                // totalTaxValue at 20, typing 100 shows 120 and clearing the field shows 20.
                if (!edtTaxInvamt.getText().toString().isEmpty()) {
                    if (!edtTaxInvamt.getText().toString().equalsIgnoreCase(".")) {
                        Log.v("**length", String.valueOf(s.length()));
                        if (s.length() >= 1) {
                            taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                            double total = taxableValue + totalTaxValue;
                            // DecimalFormat("##.##") prints at most two decimals and drops
                            // trailing zeros, so 120.0 shows as "120" and 118.5 as "118.5".
                            textViewTotalInvoice.setText("" + amountFormat.format(total));
                        } else {
                            taxableValue = 0.0;
                            double total = taxableValue + totalTaxValue;
                            textViewTotalInvoice.setText("" + amountFormat.format(total));
                        }
                    }
                } else {
                    taxableValue = 0.0;
                    double total = taxableValue + totalTaxValue;
                    textViewTotalInvoice.setText("" + amountFormat.format(total));
                }

            }
        });


        edtIgst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Error labels change only while both CGST and SGST hold text: a non-empty IGST
                // then flags CGST and SGST as the conflicting fields, and an empty IGST shows the
                // IGST label instead.
                if (!edtCgst.getText().toString().isEmpty() && !edtSgst.getText().toString().isEmpty()) {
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

                // Same parse-or-zero rule as the taxable watcher, but it resums all four tax slots
                // into textViewTotalTax. When a taxable amount exists, it then rereads both the
                // taxable amount and the just-written total-tax text to refresh the invoice total.
                if (!edtIgst.getText().toString().isEmpty()) {
                    if (!edtIgst.getText().toString().equalsIgnoreCase(".")) {
                        Log.v("**length", String.valueOf(s.length()));
                        if (s.length() >= 1) {
                            igstValue = Double.parseDouble(edtIgst.getText().toString());
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                // totalTaxValue is parsed from the formatted text rather than
                                // taken from total, so it carries the two-decimal rounding
                                // applied by DecimalFormat.
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }

                        } else {
                            igstValue = 0.0;
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }
                        }
                    }
                } else {
                    igstValue = 0.0;
                    double total = igstValue + cgstValue + sgstValue + cessValue;
                    textViewTotalTax.setText("" + amountFormat.format(total));
                    if (!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                        double total1 = taxableValue + totalTaxValue;
                        textViewTotalInvoice.setText("" + amountFormat.format(total1));
                    }
                }

            }
        });


        edtCgst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // While IGST has text, any CGST text shows the CGST error label and clearing CGST
                // hides it; with IGST empty the label is left as it was.
                if (!edtIgst.getText().toString().isEmpty()) {
                    if (edtCgst.getText().toString().length() != 0) {
                        txtCgstErr.setVisibility(View.VISIBLE);

                    } else {
                        txtCgstErr.setVisibility(View.GONE);
                    }
                }

                // Same steps as the IGST watcher, with cgstValue as this field's slot.
                if (!edtCgst.getText().toString().isEmpty()) {
                    if (!edtCgst.getText().toString().equalsIgnoreCase(".")) {
                        Log.v("**length", String.valueOf(s.length()));
                        if (s.length() >= 1) {
                            cgstValue = Double.parseDouble(edtCgst.getText().toString());
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }

                        } else {
                            cgstValue = 0.0;
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }
                        }
                    }
                } else {
                    cgstValue = 0.0;
                    double total = igstValue + cgstValue + sgstValue + cessValue;
                    textViewTotalTax.setText("" + amountFormat.format(total));
                    if (!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                        double total1 = taxableValue + totalTaxValue;
                        textViewTotalInvoice.setText("" + amountFormat.format(total1));
                    }
                }

            }
        });

        edtSgst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // While IGST has text, any SGST text shows the SGST error label and clearing SGST
                // hides it; with IGST empty the label is left as it was.
                if (!edtIgst.getText().toString().isEmpty()) {
                    if (edtSgst.getText().toString().length() != 0) {
                        txtSgstErr.setVisibility(View.VISIBLE);

                    } else {
                        txtSgstErr.setVisibility(View.GONE);
                    }
                }

                // Same steps as the IGST watcher, with sgstValue as this field's slot.
                if (!edtSgst.getText().toString().isEmpty()) {
                    if (!edtSgst.getText().toString().equalsIgnoreCase(".")) {
                        Log.v("**length", String.valueOf(s.length()));
                        if (s.length() >= 1) {
                            sgstValue = Double.parseDouble(edtSgst.getText().toString());
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }

                        } else {
                            sgstValue = 0.0;
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }
                        }
                    }
                } else {
                    sgstValue = 0.0;
                    double total = igstValue + cgstValue + sgstValue + cessValue;
                    textViewTotalTax.setText("" + amountFormat.format(total));
                    if (!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                        double total1 = taxableValue + totalTaxValue;
                        textViewTotalInvoice.setText("" + amountFormat.format(total1));
                    }
                }

            }
        });

        edtCess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // CESS has no error label and only feeds cessValue into the total tax. Example:
                // IGST 18 and CESS 2.5 give "20.5".
                if (!edtCess.getText().toString().isEmpty()) {
                    if (!edtCess.getText().toString().equalsIgnoreCase(".")) {
                        Log.v("**length", String.valueOf(s.length()));
                        if (s.length() >= 1) {
                            cessValue = Double.parseDouble(edtCess.getText().toString());
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }

                        } else {
                            cessValue = 0.0;
                            double total = igstValue + cgstValue + sgstValue + cessValue;
                            textViewTotalTax.setText("" + amountFormat.format(total));
                            if (!edtTaxInvamt.getText().toString().isEmpty()) {
                                taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                                totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                                double total1 = taxableValue + totalTaxValue;
                                textViewTotalInvoice.setText("" + amountFormat.format(total1));
                            }
                        }
                    }
                } else {
                    cessValue = 0.0;
                    double total = igstValue + cgstValue + sgstValue + cessValue;
                    textViewTotalTax.setText("" + amountFormat.format(total));
                    if (!edtTaxInvamt.getText().toString().isEmpty()) {
                        taxableValue = Double.parseDouble(edtTaxInvamt.getText().toString());
                        totalTaxValue = Double.parseDouble(textViewTotalTax.getText().toString());
                        double total1 = taxableValue + totalTaxValue;
                        textViewTotalInvoice.setText("" + amountFormat.format(total1));
                    }
                }

            }
        });

        spinnerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes projectDaoList directly, so selecting the first row yields
                // the placeholder id "0", which insertInvoiceDetails rejects as no project chosen.
                projectId = projectDaoList.get(position).getProjectId();
                projectId.equalsIgnoreCase("0");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Sends the entered invoice number and the stored user id to checkInvoiceNumber. A response
     * code of "1" hides txtInvnoErr; any other code shows it and toasts the server's message. The
     * label is display only, and insertInvoiceDetails does not consult it.
     */
    private void checkInvoice() {

        String invoiceNumber = edtInvNo.getText().toString();

        progressDialog.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE stops taps from reaching the window until a callback clears it, so no
        // edits or submits happen mid-request.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        CheckInvNoDao checkInvNoDao = new CheckInvNoDao();
        checkInvNoDao.setUserId(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        checkInvNoDao.setInvoiceNumber(invoiceNumber);

        rx.Observable<CheckInvNoDao> responseObservable = mAPIService.checkInvoiceNumber(checkInvNoDao);
        // The request runs on the io scheduler and its callbacks return on the main thread, which
        // the view updates inside them require.
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckInvNoDao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unblocks the window before showing the error, so a failed request does
                        // not leave the screen untouchable.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(CheckInvNoDao checkInvNoDao) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        if (!checkInvNoDao.getCode().equals("1")) {
                            txtInvnoErr.setVisibility(View.VISIBLE);
                            Toasty.error(context, checkInvNoDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        } else {
                            txtInvnoErr.setVisibility(View.GONE);

                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getProjectDetails() {
        // Clearing projectDaoList below first keeps a repeat call from stacking a second
        // placeholder and duplicate projects onto the old entries.
        progressDialog.setVisibility(View.VISIBLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        projectDaoList.clear();

        rx.Observable<List<ProjectDao>> responseObservable = mAPIService.getProject();
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<ProjectDao>>() {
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
                    public void onNext(List<ProjectDao> projectList) {

                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // A placeholder row with id "0" goes in before the server entries.
                        // Example: two server projects give a three-entry list, with the
                        // placeholder at position 0.
                        ProjectDao projectDao = new ProjectDao("0", "Select Project");

                        projectDaoList.add(projectDao);

                        // Copies only the id and name of each server entry into new ProjectDao
                        // objects.
                        for (int i = 0; i < projectList.size(); i++) {
                            ProjectDao projectDao1 = new ProjectDao(projectList.get(i).getProjectId(),
                                    projectList.get(i).getProjectName());
                            projectDaoList.add(projectDao1);

                        }

                        // A new adapter is built on every response; once it is set, the spinner
                        // normally reports its first row, which sets projectId to "0".
                        projectSpinnerAdapter = new ProjectSpinnerAdapter(context, projectDaoList);
                        spinnerProject.setAdapter(projectSpinnerAdapter);

                    }
                });
    }


    /**
     * Sees every touch before the views do: a press outside the on-screen rectangle of the focused
     * EditText clears its focus and hides the keyboard. Clearing focus on edtInvNo fires its focus
     * listener, so tapping elsewhere is what usually starts checkInvoice. The event is still
     * passed on, so the tapped view handles the press as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_invoicefile:
                // The image upload sets isInvoiceImage to true before opening the chooser, so its
                // result lands in the invoice slot.
                isInvoiceImage = true;
                showDialog();
                break;
            case R.id.but_submit:
                insertInvoiceDetails();
                break;
            case R.id.txt_invDate:
                showInvoiceDateDialog();
                break;
        }
    }


    /**
     * Snapshots every field into the string members, then runs a first-match validation chain.
     * Only two combinations reach insertInvoiceDetailsJson: IGST alone, or CGST and SGST together.
     * CESS is optional, and the totals are taken from the watcher-written TextViews rather than
     * recomputed.
     */
    private void insertInvoiceDetails() {
        invNo = edtInvNo.getText().toString();
        invDate = textViewDate.getText().toString();
        taxableInvAmt = edtTaxInvamt.getText().toString();
        igst = edtIgst.getText().toString();
        cgst = edtCgst.getText().toString();
        sgst = edtSgst.getText().toString();
        cess = edtCess.getText().toString();
        totalTaxAmt = textViewTotalTax.getText().toString();
        totalInvAmt = textViewTotalInvoice.getText().toString();

        // Null covers a project list that has not loaded yet; "0" is the placeholder row.
        if (projectId == null || projectId.equalsIgnoreCase("0")) {
            Toasty.error(context, "Plese Select Project", Toast.LENGTH_SHORT).show();
        } else if (invNo.isEmpty()) {
            Toasty.error(context, "Plese Enter Invoice No", Toast.LENGTH_SHORT).show();
        } else if (invDate.isEmpty()) {
            Toasty.error(context, "Plese Select Date", Toast.LENGTH_SHORT).show();
        } else if (taxableInvAmt.isEmpty()) {
            Toasty.error(context, "Plese Enter Taxable Invoice Amount", Toast.LENGTH_SHORT).show();
        } else if (igst.isEmpty() && cgst.isEmpty() && sgst.isEmpty()) {
            Toasty.error(context, "Plese Enter IGST Value or CGST & SGST value", Toast.LENGTH_SHORT).show();
        } else if (!igst.isEmpty()) {
            Log.v("****text1***", "in");
            if (cgst.isEmpty() && sgst.isEmpty()) {
                insertInvoiceDetailsJson();
            } else {
                Toasty.error(context, "You Enter The Igst,Can't enter cgst,sgst", Toast.LENGTH_SHORT).show();
            }
        } else if (!cgst.isEmpty()) {
            // Reached only with IGST empty, so CGST needs SGST. Example: CGST "9" with SGST empty
            // gives the "Enter sgst" toast, and CGST "9" with SGST "9" is submitted.
            Log.v("****text2***", "in");
            if (!igst.isEmpty()) {
                Toasty.error(context, "You Enter The cgst,Can't enter Igst", Toast.LENGTH_SHORT).show();
            } else if (sgst.isEmpty()) {
                Toasty.error(context, " Enter sgst value", Toast.LENGTH_SHORT).show();
            } else {
                insertInvoiceDetailsJson();
            }
        } else if (!sgst.isEmpty()) {
            // Reached only with both IGST and CGST empty, so a lone SGST always ends in the "Enter
            // cgst" toast.
            Log.v("****text3***", "in");
            if (!igst.isEmpty()) {
                Toasty.error(context, "You Enter The sgst,Can't enter Igst", Toast.LENGTH_SHORT).show();
            } else if (cgst.isEmpty()) {
                Toasty.error(context, " Enter cgst value", Toast.LENGTH_SHORT).show();
            } else {
                insertInvoiceDetailsJson();
            }
        } else if (!igst.isEmpty() && !cgst.isEmpty() && !sgst.isEmpty()) {
            Log.v("****text4***", "in");
            Toasty.error(context, "Plese Enter IGST Value or CGST & SGST value", Toast.LENGTH_SHORT).show();
        } else {
            Log.v("****text***", "in");
        }

    }

    /**
     * Builds the request from the snapshot strings. The user id comes from stored preferences, and
     * the date text is passed through Utility.convertDateServerFormat. On code "1" it toasts
     * success, opens InvoiceSummaryActivity and finishes, so back does not return to the filled
     * form; any other code keeps the form open for correction.
     */
    private void insertInvoiceDetailsJson() {
        progressDialog.setVisibility(View.VISIBLE);
        // Blocking touch while the request is pending keeps a second tap on submit from sending
        // the invoice twice.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        InsertInvoiceDao insertInvoiceDao = new InsertInvoiceDao();
        insertInvoiceDao.setUserid(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        insertInvoiceDao.setInvoiceNumber(invNo);
        insertInvoiceDao.setInvoiceDate(Utility.convertDateServerFormat(invDate));

        // Each amount follows the same rule: an empty string or a lone "." becomes 0.0 and anything
        // else goes through Double.parseDouble. Example: CESS left empty is sent as 0.0, and CESS "2.5" as
        // 2.5.
        if (taxableInvAmt != null && taxableInvAmt.length() > 0 && !taxableInvAmt.equals(".")) {
            insertInvoiceDao.setTotalTaxableInvoiceAmount(Double.parseDouble(taxableInvAmt));
        } else {
            insertInvoiceDao.setTotalTaxableInvoiceAmount(0.0);
        }

        if (totalInvAmt != null && totalInvAmt.length() > 0) {
            insertInvoiceDao.setTotalInvoiceAmount(Double.parseDouble(totalInvAmt));
        } else {
            insertInvoiceDao.setTotalInvoiceAmount(0.0);
        }

        if (sgst != null && sgst.length() > 0 && !sgst.equals(".")) {
            insertInvoiceDao.setSGST(Double.parseDouble(sgst));
        } else {
            insertInvoiceDao.setSGST(0.0);
        }

        if (cgst != null && cgst.length() > 0 && !cgst.equals(".")) {
            insertInvoiceDao.setCGST(Double.parseDouble(cgst));
        } else {
            insertInvoiceDao.setCGST(0.0);
        }

        if (igst != null && igst.length() > 0 && !igst.equals(".")) {
            insertInvoiceDao.setIGST(Double.parseDouble(igst));
        } else {
            insertInvoiceDao.setIGST(0.0);
        }

        if (totalTaxAmt != null && totalTaxAmt.length() > 0) {
            insertInvoiceDao.setTotalTaxAmount(Double.parseDouble(totalTaxAmt));
        } else {
            insertInvoiceDao.setTotalTaxAmount(0.0);
        }

        if (cess != null && cess.length() > 0 && !cess.equals(".")) {
            insertInvoiceDao.setCESS(Double.parseDouble(cess));
        } else {
            insertInvoiceDao.setCESS(0.0);

        }

        // Null when no image of that kind was attached.
        insertInvoiceDao.setMsinvoicefile(encodedInvoiceImage);

        insertInvoiceDao.setMsgstfile(encodedGstImage);

        insertInvoiceDao.setProjectId(projectId);

        rx.Observable<InsertInvoiceDao> responseObservable = mAPIService.insertInvoiceDetails(insertInvoiceDao);
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<InsertInvoiceDao>() {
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
                    public void onNext(InsertInvoiceDao insertInvoiceDao) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        if (insertInvoiceDao.getCode().equals("1")) {
                            Toasty.success(context, insertInvoiceDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            startActivity(new Intent(context, InvoiceSummaryActivity.class));
                            // Finishing after the summary starts removes this form from the back
                            // stack.
                            finish();

                        } else {
                            Toasty.error(context, insertInvoiceDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }


                    }
                });
    }

    /**
     * Opens a date picker preset to today and capped at the current time, so a future invoice date
     * cannot be picked. The chosen date is written as day, month text and year joined by "-", with
     * the day unpadded and the month text taken from Utility.theMonth of the zero-based month
     * index. insertInvoiceDetailsJson later converts this text for the server, so both must keep
     * the same format.
     */
    private void showInvoiceDateDialog() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String month = Utility.theMonth(monthOfYear);
                        textViewDate.setText(dayOfMonth + "-" + month + "-" + year);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Shows a non-cancellable chooser with camera and gallery options plus two close controls;
     * back and outside taps do not dismiss it, so but_Ok and cls are the only ways out without
     * picking. Each option dismisses the dialog right after starting its action or its permission
     * request.
     */
    private void showDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_pic_dialog);
        dialog.setTitle("Choose Image");
        // dialog width is 90% of the screen width
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);

        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayoutCamera = dialog.findViewById(R.id.camera);
        LinearLayout linearLayoutGallery = dialog.findViewById(R.id.gallery);
        Button cls = dialog.findViewById(R.id.but_Ok);
        linearLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runtime permissions exist only from API 23 (M); older devices go straight to the
                // camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissionCamera()) {
                        takePhotoFromCamera();
                    } else {
                        requestPermissionCamera();
                    }
                } else {
                    takePhotoFromCamera();
                }


                dialog.dismiss();
            }
        });

        linearLayoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The gallery option checks the same camera-and-storage set, but a denial is
                    // requested under the gallery code, so a grant reopens the gallery rather than
                    // the camera.
                    if (checkPermissionCamera()) {
                        choosePhotoFromGallary();
                    } else {
                        requestPermissionGallery();
                    }
                } else {
                    choosePhotoFromGallary();
                }

                dialog.dismiss();
            }
        });

        cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        ImageView clsImg = dialog.findViewById(R.id.cls);
        clsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for whatever checkPermissionCamera has added to permissionsToRequest, so it relies on
     * that check having run first and found something missing.
     */
    private void requestPermissionCamera() {
        Log.i("LANDT", "request permission entered");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE_CAMERA);
        }
    }

    private void requestPermissionGallery() {
        Log.i("LANDT", "request permission entered");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE_GALLERY);
        }
    }

    /**
     * Checks CAMERA, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE in that order and refills
     * permissionsToRequest with each one not granted. Example: camera granted with both storage
     * permissions denied returns false and lists those two; true only when all three are granted.
     */
    private boolean checkPermissionCamera() {
        permissionsToRequest.clear();

        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        for (String p : permissions) {
            int result = ActivityCompat.checkSelfPermission(getApplicationContext(), p);

            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(p);
            }
        }
        return permissionsToRequest.isEmpty();
    }

    /**
     * Opens the system picker over external image media only if Utility.checkPermission approves
     * READ_EXTERNAL_STORAGE; otherwise nothing happens. The picked URI arrives in onActivityResult
     * under GALLERY.
     */
    private void choosePhotoFromGallary() {
        //Check runtime permission
        if (Utility.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.
                    Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(galleryIntent, GALLERY);
        }
    }

    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE. The photo is written
     * to a fresh temp file shared through FileProvider, whose authority string must match a
     * provider declared in the manifest or getUriForFile throws. If the file cannot be created,
     * the user sees a toast and no camera opens.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photofile = null;

            try {
                photofile = getPictureFile();
                if (photofile == null) {
                    return;
                }

            } catch (IOException e) {
                Toast.makeText(this,
                        "Photo file can't be created, please try again",
                        Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            Uri photoUri = FileProvider.getUriForFile(context,
                    "com.example.ltvendor.provider",
                    photofile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            startActivityForResult(intent, CAMERA);
        }
    }

    /**
     * Creates an empty, uniquely named lt_camera*.jpg under the app's external Pictures/landt
     * folder, making the folder if needed, and records the path in pictureFilePath for
     * onActivityResult. Each capture gets a new file.
     */
    private File getPictureFile() throws IOException {
        String imageFile = Environment.DIRECTORY_PICTURES + IMAGE_DIRECTORY;
        File storageDirectory = getExternalFilesDir(imageFile);

        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs();
        }

        File tempImageFile = File.createTempFile("lt_camera", ".jpg", storageDirectory);
        pictureFilePath = tempImageFile.getAbsolutePath();

        return tempImageFile;
    }

    /**
     * Only the first grant result is checked. On a grant the original action is retried; on a
     * denial nothing happens and the user must tap the option again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.i("LANDT", "request code permission result: " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_CAMERA:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("LANDT", "valuePermission Granted, Now you can use local drive .");
                    takePhotoFromCamera();
                }

                break;

            case PERMISSION_REQUEST_CODE_GALLERY:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("LANDT", "valuePermission Granted, Now you can use local drive .");
                    choosePhotoFromGallary();
                }

                break;

        }

    }

    /**
     * Both branches act on requestCode alone. A cancelled gallery pick normally returns null data,
     * which the null check skips.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                // The image is resolved to a file path through the MediaStore DATA column, and
                // both the preview and saveImage work from that path.
                String selectedImagePath = getRealPathFromURI(contentURI);
                if (isInvoiceImage) {
                    Glide.with(context)
                            .load(selectedImagePath)
                            .into(imgInvoice);
                } else {
                    Glide.with(context)
                            .load(selectedImagePath)
                            .into(imgGst);
                }
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    // saveImage re-decodes the file and stores its Base64 JPEG in the slot chosen
                    // by isInvoiceImage.
                    saveImage(selectedImagePath);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == CAMERA) {
            // Reads the full-size capture from the temp file named by pictureFilePath.
            Bitmap bitmap = BitmapFactory.decodeFile(pictureFilePath);

            //For detecting the rotation of the captured image and roatating accodingly
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(pictureFilePath);
            } catch (Exception e) { // an unreadable file, or no path after the screen was recreated
                e.printStackTrace();
            }
            // ORIENTATION_UNDEFINED is returned when the tag is absent, or the file unreadable, and
            // falls through the switch below untouched.
            int orientation = exif == null ? ExifInterface.ORIENTATION_UNDEFINED : exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
            );

            // EXIF orientations of 90, 180 and 270 are undone by rotating the bitmap by the same
            // angle; any other value leaves it as captured. Example: a shot tagged
            // ORIENTATION_ROTATE_90 is turned 90 degrees before encoding.
            switch (orientation) {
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
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // A capture that produced no decodable image leaves the previous encoded value and
            // preview in place.
            if (bitmap != null) {
                // Re-encodes at JPEG quality 90; Base64.DEFAULT output includes line breaks, so
                // the request carries wrapped Base64 text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                byte[] imageBytes = baos.toByteArray();
                if (isInvoiceImage) {
                    // The preview loads from the file on disk, while the encoded bytes come from
                    // the rotated bitmap.
                    Glide.with(context)
                            .load(pictureFilePath).into(imgInvoice);
                    encodedInvoiceImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                } else {
                    Glide.with(context)
                            .load(pictureFilePath).into(imgGst);
                    encodedGstImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                }
            }

        }

    }


    /**
     * Decodes the chosen file at full size, recompresses it to JPEG at quality 90 and
     * Base64-encodes it into encodedInvoiceImage when isInvoiceImage is true, otherwise into
     * encodedGstImage. A file that can't be decoded throws IOException.
     */
    private void saveImage(String selectedImagePath) throws IOException {
        Bitmap myBitmap = BitmapFactory.decodeFile(selectedImagePath);
        if (myBitmap == null) throw new IOException("Cannot read " + selectedImagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] b = baos.toByteArray();
        if (isInvoiceImage) {
            encodedInvoiceImage = Base64.encodeToString(b, Base64.DEFAULT);
        } else {
            encodedGstImage = Base64.encodeToString(b, Base64.DEFAULT);
        }
    }

    /**
     * Finds the file path behind a content URI by querying its MediaStore DATA column and
     * returning the value from the first row. Calling loadInBackground directly runs the query on
     * the calling thread, which here is the main thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }


}
