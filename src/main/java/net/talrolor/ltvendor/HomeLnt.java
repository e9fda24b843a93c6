/*
 * Activity that lists invoice summaries in a RecyclerView and lets the user filter them by vendor
 * and date range. On creation it fetches the vendor list to fill the autocomplete field, and only
 * when that succeeds does it load the full invoice summary list. The search button sends the
 * chosen vendor and optional dates as a filtered request. As the adapter's listener, the activity
 * posts invoice and GST status changes, which reload the unfiltered list when the server answers
 * with code "1", and opens the image and detail screens. Every network call shows the progress
 * overlay and blocks touch input until its onNext or onError runs.
 */
package net.talrolor.ltvendor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.talrolor.ltvendor.adapter.LntInvoiceSummarydapter;
import net.talrolor.ltvendor.admin.AdminDetailScreenActivity;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.AdminListener;
import net.talrolor.ltvendor.listener.InvoiceSumaryListener;
import net.talrolor.ltvendor.model.GetInvoiceSummaryByProjectDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.model.UpdateGSTFileStatusDao;
import net.talrolor.ltvendor.model.UpdateInvoiceFileStatusDao;
import net.talrolor.ltvendor.model.VendorDao;
import net.talrolor.ltvendor.util.AppConstants;
import net.talrolor.ltvendor.util.AutoSuggestAdapter;
import net.talrolor.ltvendor.util.Utility;
import net.talrolor.ltvendor.vendor.DetailScreenActivity;
import net.talrolor.ltvendor.vendor.ImageScreenActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity implements both listener interfaces, so it can hand itself to the adapter for both
 * callback roles.
 */
public class HomeLnt extends AppCompatActivity implements View.OnClickListener, AdminListener, InvoiceSumaryListener {
    private Toolbar toolbar;
    private RecyclerView recyclerViewAdmin;
    private TextView textViewLoginName, textViewFrom, textViewTo;
    private LinearLayout linearDate;
    private Context context;
    private Button buttonDateSearch;
    private RelativeLayout relativeNorecord, progressDialog;
    private ApiService mAPIService;
    /**
     * Public and static, so other classes can read the latest result after this activity has gone.
     * Each successful fetch replaces the reference rather than copying into the existing list.
     */
    public static List<InvoiceSummaryDao> invoiceSummaryDaoList;
    private LntInvoiceSummarydapter lntInvoiceSummarydapter;
    private LTApplication ltApplication;
    private String projectId;
    private String commonSearch;
    private AutoCompleteTextView autoVendor;
    private List<VendorDao> vendorDaoList;
    private List<String> vendorNameList;
    /**
     * An empty string means no vendor has been picked, and dateWiseSearch refuses to search while
     * it stays empty. Only a click on a suggestion sets it, so typing a name without picking it
     * leaves the value unchanged.
     */
    private String vendorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_lnt);
        context = HomeLnt.this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        if (getIntent() != null) {
            commonSearch = getIntent().getStringExtra(AppConstants.common_search);
        }
        // Called after mAPIService and ltApplication are set, because initView starts
        // getVendorDetails, which needs mAPIService.
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // The up arrow shown here is routed to the logout dialog in onOptionsItemSelected rather
        // than to normal back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        linearDate = findViewById(R.id.linear_date);
        textViewLoginName = toolbar.findViewById(R.id.txt_loginname);
        textViewFrom = findViewById(R.id.txt_from);
        textViewTo = findViewById(R.id.txt_to);
        buttonDateSearch = findViewById(R.id.but_dateSearch);
        recyclerViewAdmin = findViewById(R.id.recycle_admin);
        recyclerViewAdmin.setLayoutManager(new LinearLayoutManager(context));
        relativeNorecord = findViewById(R.id.relative_norecord);
        autoVendor = findViewById(R.id.search_vendor);
        progressDialog = findViewById(R.id.progressDialog);
        // Both lists must exist before getVendorDetails runs, since it clears one and appends to
        // the other.
        vendorDaoList = new ArrayList<>();
        vendorNameList = new ArrayList<>();
        textViewLoginName.setText("INVOICE");
        linearDate.setVisibility(View.VISIBLE);
        // Starts empty so the static field is not null before the first response arrives.
        invoiceSummaryDaoList = new ArrayList<>();
        // Starts the load chain: the vendor request first, then the invoice summary request from
        // its onNext.
        getVendorDetails();
        autoVendor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                // Reads the text the field shows after the pick, which is the chosen suggestion,
                // instead of using position.
                vendorName = autoVendor.getText().toString();
            }
        });
        textViewFrom.setOnClickListener(this);
        textViewTo.setOnClickListener(this);
        buttonDateSearch.setOnClickListener(this);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.log_out, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up button and the logout menu item do the same thing.
            case android.R.id.home:
                showLogoutDialog();
                return true;
            case R.id.action_logout:
                showLogoutDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void showLogoutDialog() {
        new AlertDialog.Builder(HomeLnt.this)
                .setTitle("Logout")
                .setMessage("Are You Sure Want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clearPreferenceData wipes the whole preference file on every call. The
                        // first call therefore already removes all three keys, and the next two
                        // run on an empty file.
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_ID);
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_NAME);
                        ltApplication.clearPreferenceData(context, ApiUtils.USERGROUP_ID);
                        // Only this activity is closed; any earlier activities on the back stack
                        // stay.
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void loadInvoiceSummaryDetailsJson() {
        // The overlay and the FLAG_NOT_TOUCHABLE window flag are set together here and cleared
        // together in both callbacks below.
        progressDialog.setVisibility(View.VISIBLE);
        // block touches while the request is running
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        final InvoiceSummaryDao invoiceSummary = new InvoiceSummaryDao();
        // Sends fixed ids of "0" and no vendor or dates, so this request ignores the filter inputs
        // on screen.
        invoiceSummary.setUserid("0");
        invoiceSummary.setInvoiceId("0");
        // The request runs on the io scheduler and the callbacks are delivered on the main thread,
        // so they can change views directly.
        mAPIService.getInvoiceSummary(invoiceSummary).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<InvoiceSummaryDao>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // onCompleted does nothing, so onError and onNext must each restore touch input
                // and hide the overlay. Otherwise the screen would stay locked.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
            }

            @Override
            public void onNext(List<InvoiceSummaryDao> invoiceSummaryDaos) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                // A null or empty result only hides the list and shows the no-record view. The
                // adapter keeps whatever rows it had before.
                invoiceSummaryDaoList = invoiceSummaryDaos;
                if (invoiceSummaryDaoList != null && invoiceSummaryDaoList.size() > 0) {
                    // The adapter is created on the first non-empty result; later results go
                    // through updateAdapter on that same instance.
                    if (lntInvoiceSummarydapter != null) {
                        lntInvoiceSummarydapter.updateAdapter(invoiceSummaryDaoList);
                    } else {
                        invoiceSummaryAdapter();
                    }
                    recyclerViewAdmin.setVisibility(View.VISIBLE);
                    relativeNorecord.setVisibility(View.GONE);
                } else {
                    recyclerViewAdmin.setVisibility(View.GONE);
                    relativeNorecord.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    private void invoiceSummaryAdapter() {
        // this is passed twice because the activity serves as both listeners the adapter takes.
        lntInvoiceSummarydapter = new LntInvoiceSummarydapter(context, invoiceSummaryDaoList, this, this);
        recyclerViewAdmin.setAdapter(lntInvoiceSummarydapter);
    }

    private void getVendorDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The list is cleared here, but onNext replaces the whole reference with the server's list
        // anyway.
        vendorDaoList.clear();
        mAPIService.getVendors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<VendorDao>>() {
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
            public void onNext(List<VendorDao> vendorDaos) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                // For a response of three vendors, the loop adds three names in server order. A
                // null or empty response adds none.
                vendorDaoList = vendorDaos;
                if (vendorDaoList != null && vendorDaoList.size() > 0) {
                    for (int i = 0; i < vendorDaoList.size(); i++) {
                        vendorNameList.add(vendorDaoList.get(i).getVendorname());
                    }
                }
                // When no names were collected, no adapter is set, so the field offers no
                // suggestions and vendorName cannot be set.
                if (vendorNameList.size() > 0) {
                    AutoSuggestAdapter adapter = new AutoSuggestAdapter(context, R.layout.support_simple_spinner_dropdown_item, vendorNameList);
                    autoVendor.setAdapter(adapter);
                }
                // Invoices load only after the vendor list succeeds; onError above does not start
                // this request.
                loadInvoiceSummaryDetailsJson();
            }
        });
    }
    @Override
    public void onClick(View view) {
        // One listener serves both date fields and the search button, told apart by view id.
        switch (view.getId()) {
            case R.id.txt_from:
                showInvoiceDateDialog(textViewFrom);
                break;
            case R.id.txt_to:
                showInvoiceDateDialog(textViewTo);
                break;
            case R.id.but_dateSearch:
                dateWiseSearch();
                break;
        }
    }
    private void dateWiseSearch() {
        final String fromDate = textViewFrom.getText().toString();
        final String toDate = textViewTo.getText().toString();
        // Blocks the request until a vendor suggestion has been picked; the dates alone are not
        // enough.
        if (vendorName.equalsIgnoreCase("")) {
            Toasty.error(context, "Plese Select Vendor", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            InvoiceSummaryDao invoiceSummary = new InvoiceSummaryDao();
            // Each date field is optional: empty text sends null, and any other text, in the form
            // written by showInvoiceDateDialog, is converted by Utility.convertDateServerFormat.
            if (!fromDate.isEmpty()) {
                invoiceSummary.setFrom(Utility.convertDateServerFormat(fromDate));
            } else {
                invoiceSummary.setFrom(null);
            }
            if (!toDate.isEmpty()) {
                invoiceSummary.setTo(Utility.convertDateServerFormat(toDate));
            } else {
                invoiceSummary.setTo(null);
            }
            invoiceSummary.setVendorname(vendorName);
            mAPIService.getFilterInvoiceSummary(invoiceSummary).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<InvoiceSummaryDao>>() {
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
                public void onNext(List<InvoiceSummaryDao> invoiceSummaryDaos) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressDialog.setVisibility(View.GONE);
                    // The filtered result replaces the static list just as the full load does, so
                    // both requests share one adapter.
                    invoiceSummaryDaoList = invoiceSummaryDaos;
                    if (invoiceSummaryDaoList != null && invoiceSummaryDaoList.size() > 0) {
                        recyclerViewAdmin.setVisibility(View.VISIBLE);
                        relativeNorecord.setVisibility(View.GONE);
                        if (lntInvoiceSummarydapter != null) {
                            lntInvoiceSummarydapter.updateAdapter(invoiceSummaryDaoList);
                        } else {
                            invoiceSummaryAdapter();
                        }
                    } else {
                        recyclerViewAdmin.setVisibility(View.GONE);
                        relativeNorecord.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    private void showInvoiceDateDialog(final TextView txtFromToDate) {
        // The picker opens on the current date each time, not on the date already shown in the
        // field.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based as DatePickerDialog delivers it and is turned into a
                // name by Utility.theMonth. The day is not zero-padded, so day 7 starts the text
                // with "7-".
                String monthName = Utility.theMonth(monthOfYear);
                txtFromToDate.setText(dayOfMonth + "-" + monthName + "-" + year);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void invoiceStatus(String invoiceid, String status) {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        UpdateInvoiceFileStatusDao updateInvoiceFileStatusDao = new UpdateInvoiceFileStatusDao();
        updateInvoiceFileStatusDao.setInvoiceid(invoiceid);
        updateInvoiceFileStatusDao.setStatus(status);
        mAPIService.updateInvoiceFileStatus(updateInvoiceFileStatusDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UpdateInvoiceFileStatusDao>() {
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
            public void onNext(UpdateInvoiceFileStatusDao statusDao) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                // On code "1" the unfiltered list is reloaded, which replaces any vendor or date
                // filter results shown at that moment. Any other code shows the server's message
                // as an error.
                if (statusDao.getCode().equals("1")) {
                    Toasty.success(context, statusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                    loadInvoiceSummaryDetailsJson();
                } else {
                    Toasty.error(context, statusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }
    @Override
    public void gstStatus(String invoiceid, String status) {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        UpdateGSTFileStatusDao updateGSTFileStatusDao = new UpdateGSTFileStatusDao();
        updateGSTFileStatusDao.setInvoiceid(invoiceid);
        updateGSTFileStatusDao.setStatus(status);
        mAPIService.updateGSTFileStatus(updateGSTFileStatusDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UpdateGSTFileStatusDao>() {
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
            public void onNext(UpdateGSTFileStatusDao statusDao) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                // Success on code "1" reloads the full list in the same way as an invoice status
                // change.
                if (statusDao.getCode().equals("1")) {
                    Toasty.success(context, statusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                    loadInvoiceSummaryDetailsJson();
                } else {
                    Toasty.error(context, statusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }

    @Override
    public void clickAdminImage(String imagefile) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putExtra("image_file", imagefile);
        startActivity(intent);
    }
    @Override
    public void clickImage(String imagefile) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putExtra("image_file", imagefile);
        startActivity(intent);
    }

    @Override
    public void loadDetail(GetInvoiceSummaryByProjectDao invoicesummary) {
        Intent intent = new Intent(context, AdminDetailScreenActivity.class);
        intent.putExtra("invoice_detail_by_project", invoicesummary);
        startActivity(intent);
    }

    @Override
    public void loadDetail(InvoiceSummaryDao invoicesummary) {
        Intent intent = new Intent(context, DetailScreenActivity.class);
        intent.putExtra("invoice_detail", invoicesummary);
        startActivity(intent);
    }
}
