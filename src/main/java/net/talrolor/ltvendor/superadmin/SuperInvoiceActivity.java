/*
 * Shows a searchable list of invoice summaries fetched from the API service, and opens a detail
 * screen for a tapped entry. initView sets up the views and starts the fetch, sending a request
 * whose user id and invoice id are both "0". The response replaces the shared static list, and
 * when it is non-empty a SuperInvoiceAdapter is built over it. The adapter reports taps through
 * invoiceDetails with a position, and the matching summary object is passed whole to
 * SuperInvoiceDetailActivity. While the request runs, a progress overlay is shown and window
 * touches are blocked until onNext or onError runs.
 */
package net.talrolor.ltvendor.superadmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.SuperInvoiceAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.SuperInvoiceListener;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuperInvoiceActivity extends AppCompatActivity implements SuperInvoiceListener
{

    private Toolbar toolbar;
    /**
     * Public and static, so other classes can reach it without an instance. initView resets it to
     * an empty list, and the response list then replaces it, which may be null.
     */
    public static List<InvoiceSummaryDao> invoiceSummaryDaoList;
    private Context context;
    private ApiService mAPIService;
    private LTApplication ltApplication;

    private RecyclerView recyclerViewInvoice;
    /**
     * Null until the first non-empty response, so the search listener must check it before use.
     */
    private SuperInvoiceAdapter superInvoiceAdapter;

    private SearchView searchViewInvoice;
    private RelativeLayout progressDialog, relativeNorecord;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_invoice_summary);
        context = SuperInvoiceActivity.this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        initView();

    }

    private void initView()
    {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, which is what makes getSupportActionBar return the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerViewInvoice = findViewById(R.id.recycler_invoice);
        recyclerViewInvoice.setLayoutManager(new LinearLayoutManager(context));

        searchViewInvoice = findViewById(R.id.searchsuperinvoice);
        progressDialog = findViewById(R.id.progressDialog);
        relativeNorecord = findViewById(R.id.relative_norecord);

        // Starts empty so the field is non-null before the response arrives. onNext replaces the
        // reference instead of filling this list.
        invoiceSummaryDaoList = new ArrayList<>();
        loadInvoiceSummaryDetailsJson();

        searchViewInvoice.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Returning false leaves a submit to the SearchView's default handling; filtering
                // runs on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                if (superInvoiceAdapter != null)
                {
                    // Text typed before the adapter exists is ignored, since there is nothing yet
                    // to filter.
                    superInvoiceAdapter.filter(newText);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadInvoiceSummaryDetailsJson()
    {
        progressDialog.setVisibility(View.VISIBLE);
        // Window touches are blocked until one of the subscriber callbacks below clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        InvoiceSummaryDao invoiceSummaryDao = new InvoiceSummaryDao();
        // Both ids are sent as the string "0" for this list request.
        invoiceSummaryDao.setUserid("0");
        invoiceSummaryDao.setInvoiceId("0");
        // Runs on the io scheduler and delivers results on the main thread, so the callbacks can
        // change views.
        mAPIService.getInvoiceSummary(invoiceSummaryDao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InvoiceSummaryDao>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // On failure the throwable's message is shown, and the list keeps whatever
                        // it showed before.
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(List<InvoiceSummaryDao> invoiceSummaryDaos)
                    {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        invoiceSummaryDaoList = invoiceSummaryDaos;
                        // A null or empty result hides the recycler and shows the no-record
                        // layout; no adapter is created in that case.
                        if (invoiceSummaryDaoList != null && invoiceSummaryDaoList.size() > 0)
                        {
                            recyclerViewInvoice.setVisibility(View.VISIBLE);
                            relativeNorecord.setVisibility(View.GONE);
                            setAdapter();
                        }
                        else
                        {
                            recyclerViewInvoice.setVisibility(View.GONE);
                            relativeNorecord.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setAdapter()
    {
        // This activity is passed as the SuperInvoiceListener, so taps on an item come back to
        // invoiceDetails.
        superInvoiceAdapter = new SuperInvoiceAdapter(context, invoiceSummaryDaoList, this);
        recyclerViewInvoice.setAdapter(superInvoiceAdapter);
    }

    @Override
    public void invoiceDetails(int position)
    {
        Intent intent = new Intent(context, SuperInvoiceDetailActivity.class);
        // The position is used as an index into invoiceSummaryDaoList. The whole summary object
        // goes into the "INVOICE_SUMMARY" extra, which requires its type to be Serializable or
        // Parcelable.
        intent.putExtra("INVOICE_SUMMARY", invoiceSummaryDaoList.get(position));
        startActivity(intent);
    }
}
