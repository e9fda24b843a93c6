/*
 * Shows an admin list of invoice summaries, lets the admin narrow it by vendor and date range, and
 * handles status changes and taps coming from the list. Loading runs as a chain: onCreate builds
 * the views, the vendor request fills the auto-complete names, and only that request's success
 * starts the full invoice request. Each server call shows the progress overlay and blocks window
 * touches until its onNext or onError clears them. Every list result replaces the static
 * invoiceSummaryDaoList and goes into one shared adapter. Invoice and GST status updates reload
 * the full list when the server answers with code "1".
 */
package net.talrolor.ltvendor.admin;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.AdminInvoiceSumaryAdapter;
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
 * Serves as both listener types that the adapter takes, so row actions come back here to
 * invoiceStatus, gstStatus, the two image handlers and the two loadDetail overloads.
 */
public class AdminInvoiceActivity extends AppCompatActivity implements View.OnClickListener, AdminListener, InvoiceSumaryListener
{
    private Context context;
    private TextView textViewLoginName, textViewFrom, textViewTo;
    private Button buttonDateSearch;
    private LinearLayout linearDate;
    private RecyclerView recyclerViewAdmin;
    private RelativeLayout progressDialog, relativeNorecord;
    /**
     * Holds the vendor picked from the suggestions. It stays empty until an item is chosen, and
     * dateWiseSearch sends nothing while it is empty. Typing text without picking a suggestion
     * does not change it.
     */
    private String vendorName = "";
    private AutoCompleteTextView autoVendor;
    /**
     * Static, so every instance of the class shares it and it outlives this activity. Each
     * successful list response reassigns the reference instead of copying rows into the existing
     * list.
     */
    public static List<InvoiceSummaryDao> invoiceSummaryDaoList;
    /**
     * Suggestion names for autoVendor, appended in the order the vendor response lists them.
     */
    private List<String> vendorNameList;
    private ApiService mAPIService;
    private List<VendorDao> vendorDaoList;
    /**
     * Built on the first non-empty response only; later responses pass their list to updateAdapter
     * on this same instance.
     */
    private AdminInvoiceSumaryAdapter adminInvoiceSumaryAdapter;
    private LTApplication ltApplication;
    private String commonSearch;
    private Toolbar toolbar;
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_search);
        context = this;
        //ApiService and ApiUtils class to call webservice
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();

        // The extra may be absent, in which case commonSearch is left null.
        if (getIntent()!=null){
            commonSearch = getIntent().getStringExtra(AppConstants.common_search);
        }
        initView();

    }

    /**
     * Binds the views and sets up the toolbar with an up arrow, then starts the vendor request.
     * The click listeners are set afterwards, and results are delivered on the main thread, so
     * they are in place before any response is handled.
     */
    private void initView() {
        toolbar=(Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        linearDate=(LinearLayout)findViewById(R.id.linear_date);
        textViewLoginName=(TextView)toolbar.findViewById(R.id.txt_loginname);
        textViewFrom=(TextView) findViewById(R.id.txt_from);
        textViewTo=(TextView)findViewById(R.id.txt_to);
        buttonDateSearch=(Button)findViewById(R.id.but_dateSearch);
        recyclerViewAdmin=(RecyclerView)findViewById(R.id.recycle_admin);
        recyclerViewAdmin.setLayoutManager(new LinearLayoutManager(context));
        relativeNorecord=(RelativeLayout)findViewById(R.id.relative_norecord);
        autoVendor=(AutoCompleteTextView)findViewById(R.id.search_vendor);
        progressDialog=(RelativeLayout)findViewById(R.id.progressDialog);
        vendorDaoList=new ArrayList<>();
        vendorNameList = new ArrayList<>();
        textViewLoginName.setText("INVOICE");
        // The date filter row is shown on this screen.
        linearDate.setVisibility(View.VISIBLE);
        invoiceSummaryDaoList = new ArrayList<>();
        // Starts the load chain. The invoice list is requested only from inside this call's
        // success path.
        getVendorDetails();
        autoVendor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field text after a suggestion is picked, so vendorName holds the
                // chosen suggestion exactly as shown.
                vendorName = autoVendor.getText().toString();
            }
        });

        textViewFrom.setOnClickListener(this);
        textViewTo.setOnClickListener(this);
        buttonDateSearch.setOnClickListener(this);
    }
    /**
     * Requests every invoice summary and shows it. It is called after the vendors load and after a
     * successful invoice or GST status update.
     */
    private void loadInvoiceSummaryDetailsJson() {
        progressDialog.setVisibility(View.VISIBLE);
        // Blocks touches on the whole window while the request runs; onNext and onError clear it.
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Both ids are sent as "0". Unlike dateWiseSearch, this request carries no vendor name and
        // no dates.
        InvoiceSummaryDao invoiceSummaryDao=new InvoiceSummaryDao();
        invoiceSummaryDao.setUserid("0");
        invoiceSummaryDao.setInvoiceId("0");
        mAPIService.getInvoiceSummary(invoiceSummaryDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) .subscribe(new Subscriber<List<InvoiceSummaryDao>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                getWindow().clearFlags(
                        android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
            }
            @Override
            public void onNext(List<InvoiceSummaryDao> invoiceSummaryDaos) {
                getWindow().clearFlags(
                        android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                invoiceSummaryDaoList = invoiceSummaryDaos;
                // A null or empty response hides the list and shows the no-record panel. Any
                // existing adapter keeps its earlier rows while it is hidden.
                if (invoiceSummaryDaoList!=null && invoiceSummaryDaoList.size()>0) {
                    // The adapter is created only the first time. Later loads hand the new list to
                    // updateAdapter, so the RecyclerView keeps the same adapter.
                    if (adminInvoiceSumaryAdapter != null) {
                        adminInvoiceSumaryAdapter.updateAdapter(invoiceSummaryDaoList);
                    } else {
                        invoiceSummaryAdapter();
                    }
                    recyclerViewAdmin.setVisibility(View.VISIBLE);
                    relativeNorecord.setVisibility(View.GONE);
                }
                else
                {
                    recyclerViewAdmin.setVisibility(View.GONE);
                    relativeNorecord.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Passes the activity for both listener parameters, so row callbacks arrive in this class.
     */
    private void invoiceSummaryAdapter()
    {
        adminInvoiceSumaryAdapter=new AdminInvoiceSumaryAdapter(context,invoiceSummaryDaoList,this,this);
        recyclerViewAdmin.setAdapter(adminInvoiceSumaryAdapter);
    }

    /**
     * Fetches vendors, fills the suggestion names, then starts the invoice load. On error the
     * chain stops there, so no invoice request is sent and the list stays empty.
     */
    private void getVendorDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Cleared before the call, but onNext replaces the reference with the response list
        // anyway.
        vendorDaoList.clear();
        mAPIService.getVendors().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VendorDao>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                    @Override
                    public void onNext(List<VendorDao> vendorDaos) {

                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        progressDialog.setVisibility(View.GONE);
                        vendorDaoList = vendorDaos;
                        // Names are appended, not replaced, and each vendor adds one entry, so two
                        // vendors with the same name appear twice. A null or empty response adds
                        // nothing.
                        if (vendorDaoList != null && vendorDaoList.size() > 0) {
                            for (int i =0; i<vendorDaoList.size();i++){
                                vendorNameList.add(vendorDaoList.get(i).getVendorname());
                            }
                        }
                        // With no names, autoVendor gets no adapter and offers no suggestions, so
                        // no vendor can be picked for dateWiseSearch.
                        if (vendorNameList.size() > 0) {
                            AutoSuggestAdapter autoSuggestAdapter = new AutoSuggestAdapter(context,
                                    R.layout.support_simple_spinner_dropdown_item,
                                    vendorNameList);
                            autoVendor.setAdapter(autoSuggestAdapter);
                        }
                        // Runs after the vendor setup whether or not any vendor came back.
                        loadInvoiceSummaryDetailsJson();

                    }
                });
    }

    /**
     * Sends the two date fields to the picker and the search button to dateWiseSearch. Any other
     * view reaching this listener is ignored.
     */
    @Override
    public void onClick(View view) {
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

    /**
     * Requests summaries for the picked vendor, optionally bounded by the from and to dates. It
     * shows the result in the same list and adapter that the full load uses.
     */
    private void dateWiseSearch() {
        String from = textViewFrom.getText().toString();
        String to = textViewTo.getText().toString();
        // Checks against the empty string, so no request goes out until a suggestion has been
        // picked.
        if (vendorName.equalsIgnoreCase("")){
            Toasty.error(context,"Plese Select Vendor",Toast.LENGTH_SHORT).show();
        }
        else {
            progressDialog.setVisibility(View.VISIBLE);
            getWindow().setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            InvoiceSummaryDao invoiceSummaryDao = new InvoiceSummaryDao();
            // An empty date field is sent as null, so either bound can be left open. For example,
            // a from date with an empty to field sends only the start of the range, with to set to
            // null.
            if (!from.isEmpty()){
                // Converts the text that showInvoiceDateDialog wrote into the server's date form
                // through Utility.convertDateServerFormat.
                invoiceSummaryDao.setFrom(Utility.convertDateServerFormat(from));
            }
            else {
                invoiceSummaryDao.setFrom(null);
            }
            if (!to.isEmpty()){
                invoiceSummaryDao.setTo(Utility.convertDateServerFormat(to));
            }
            else {
                invoiceSummaryDao.setTo(null);
            }
            // The vendor is sent by name, not by id, as it was picked from the suggestion text.
            invoiceSummaryDao.setVendorname(vendorName);
            mAPIService.getFilterInvoiceSummary(invoiceSummaryDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<InvoiceSummaryDao>>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            getWindow().clearFlags(
                                    android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressDialog.setVisibility(View.GONE);
                            Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                        @Override
                        public void onNext(List<InvoiceSummaryDao> invoiceSummaryDaos) {
                            getWindow().clearFlags(
                                    android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressDialog.setVisibility(View.GONE);
                            // The filtered result takes the place of the full list in the shared
                            // static field.
                            invoiceSummaryDaoList = invoiceSummaryDaos;
                            if (invoiceSummaryDaoList != null && invoiceSummaryDaoList.size() > 0) {
                                recyclerViewAdmin.setVisibility(View.VISIBLE);
                                relativeNorecord.setVisibility(View.GONE);
                                if (adminInvoiceSumaryAdapter != null) {
                                    adminInvoiceSumaryAdapter.updateAdapter(invoiceSummaryDaoList);
                                } else {
                                    invoiceSummaryAdapter();
                                }
                            }
                            else {
                                recyclerViewAdmin.setVisibility(View.GONE);
                                relativeNorecord.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into the given field as day,
     * month text and year joined by dashes.
     */
    private void showInvoiceDateDialog(final TextView txtFromToDate) {

        /**
         * Calendar untuk mendapatkan tanggal sekarang
         */
        Calendar newCalendar = Calendar.getInstance();

        /**
         * Initiate DatePicker dialog
         */
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            // DatePicker passes a zero-based month (0 for January), which Utility.theMonth turns
            // into the month part. The day has no leading zero, so picking the 5th gives text that
            // starts with "5-".
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                /**
                 * Method ini akan dipanggil saat kita selesai memilih tanggal pada DatePicker
                 */
                String theMonth = Utility.theMonth(month);

                /**
                 * Update TextView dengan tanggal yang kita pilih
                 */
                txtFromToDate.setText(day + "-" + theMonth + "-" + year);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Sends a new status for one invoice. On code "1" it shows the server message and reloads all
     * summaries; any other code shows the message as an error and leaves the list as it is.
     */
    @Override
    public void invoiceStatus(String invoiceId, String status) {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        UpdateInvoiceFileStatusDao updateInvoiceFileStatusDao=new UpdateInvoiceFileStatusDao();
        updateInvoiceFileStatusDao.setInvoiceid(invoiceId);
        updateInvoiceFileStatusDao.setStatus(status);
        mAPIService.updateInvoiceFileStatus(updateInvoiceFileStatusDao).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateInvoiceFileStatusDao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(UpdateInvoiceFileStatusDao updateInvoiceFileStatusDao) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        if (updateInvoiceFileStatusDao.getCode().equals("1")){
                            Toasty.success(context, updateInvoiceFileStatusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            // The reload uses the unfiltered request, so a vendor or date filter
                            // on screen is replaced by the full list.
                            loadInvoiceSummaryDetailsJson();
                        }
                        else {
                            Toasty.error(context, updateInvoiceFileStatusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The toolbar's up arrow closes this activity. Other items go to the default handling.
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Follows the same flow as invoiceStatus, but sends the GST file status through
     * updateGSTFileStatus and reloads the full list on code "1".
     */
    @Override
    public void gstStatus(String invoiceId, String status) {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        UpdateGSTFileStatusDao updateGSTFileStatusDao=new UpdateGSTFileStatusDao();
        updateGSTFileStatusDao.setInvoiceid(invoiceId);
        updateGSTFileStatusDao.setStatus(status);
        mAPIService.updateGSTFileStatus(updateGSTFileStatusDao).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateGSTFileStatusDao>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(UpdateGSTFileStatusDao updateGSTFileStatusDao) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        if (updateGSTFileStatusDao.getCode().equals("1")){
                            Toasty.success(context, updateGSTFileStatusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            loadInvoiceSummaryDetailsJson();
                        }
                        else {
                            Toasty.error(context, updateGSTFileStatusDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });
    }

    /**
     * clickAdminImage and clickImage both open ImageScreenActivity the same way, passing the URL
     * under the "image_file" key.
     */
    @Override
    public void clickAdminImage(String url) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putExtra("image_file", url);
        startActivity(intent);
    }

    @Override
    public void clickImage(String url) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putExtra("image_file", url);
        startActivity(intent);
    }

    /**
     * Rows grouped by project open AdminDetailScreenActivity with the key
     * "invoice_detail_by_project". The InvoiceSummaryDao overload below opens DetailScreenActivity
     * with the key "invoice_detail".
     */
    @Override
    public void loadDetail(GetInvoiceSummaryByProjectDao getInvoiceSummaryByProjectDao) {

        Intent intent = new Intent(context, AdminDetailScreenActivity.class);
        intent.putExtra("invoice_detail_by_project", getInvoiceSummaryByProjectDao);
        startActivity(intent);

    }

    @Override
    public void loadDetail(InvoiceSummaryDao invoiceSummaryDao) {
        Intent intent = new Intent(context, DetailScreenActivity.class);
        intent.putExtra("invoice_detail", invoiceSummaryDao);
        startActivity(intent);
    }

}
