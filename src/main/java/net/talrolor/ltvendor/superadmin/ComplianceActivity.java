/*
 * Shows a searchable list of vendor compliance summaries fetched from the API service, and lets
 * the user open or delete each entry. onCreate sets up the views through initView, which starts
 * the first fetch. When the result is non-empty it replaces the shared static list, and a
 * SuperComplianceAdapter is built over that list. The adapter calls back through the
 * ComplianceListener methods: viewDetails opens ComplianceDetailActivity with the vendor id, and
 * deleteDetails posts a delete request and, on a success code, repeats the fetch so the list is
 * rebuilt. While a request runs, a progress overlay is shown and the window ignores touches until
 * the subscriber's onNext or onError runs.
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
import net.talrolor.ltvendor.adapter.SuperComplianceAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.ComplianceListener;
import net.talrolor.ltvendor.model.DeleteComplianceDao;
import net.talrolor.ltvendor.model.VendorSummaryDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplianceActivity extends AppCompatActivity implements ComplianceListener
{

    private Toolbar toolbar;
    /**
     * Public and static, so other classes can reach it without an instance of this activity.
     * initView sets it to an empty list, and then the summary response replaces it with whatever
     * list comes back, which may be null.
     */
    public static List<VendorSummaryDao> vendorSummaryDaoList;
    private Context context;
    private ApiService mAPIService;
    private LTApplication ltApplication;

    private RecyclerView recyclerViewCompliance;
    /**
     * Stays null until the first non-empty fetch result arrives, which is why the search listener
     * checks it before filtering.
     */
    private SuperComplianceAdapter superComplianceAdapter;

    private SearchView searchViewCompliance;
    /**
     * progressDialog is an overlay layout, not a dialog. relativeNorecord is the placeholder shown
     * in place of the list when the fetch returns nothing.
     */
    private RelativeLayout progressDialog,relativeNorecord;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superadmin_complaiance_summary);
        // Kept as a field so the anonymous subscribers and listeners below can pass this activity
        // as a Context.
        context = ComplianceActivity.this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        initView();
    }

    private void initView()
    {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar on the line
        // above, so these two steps must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerViewCompliance = findViewById(R.id.recycler_compliance);
        recyclerViewCompliance.setLayoutManager(new LinearLayoutManager(context));

        searchViewCompliance = findViewById(R.id.searchComplaince);
        progressDialog = findViewById(R.id.progressDialog);
        relativeNorecord = findViewById(R.id.relative_norecord);

        // Gives the static field an empty list before the request returns. onNext later replaces
        // the reference instead of filling this list.
        vendorSummaryDaoList = new ArrayList<>();
        
        // The fetch starts before the search listener is attached. Typing before results arrive
        // has no effect because the adapter is still null.
        getVendorSummaryJsonDetails();

        searchViewCompliance.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Returning false leaves a submit to the SearchView's default handling; filtering
                // happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                if (superComplianceAdapter != null)
                {
                    // Filtering is handed to the adapter, which works on the list reference it was
                    // given when it was built.
                    superComplianceAdapter.filter(newText);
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
            // The toolbar's up arrow just closes this screen and returns to the one that started
            // it.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getVendorSummaryJsonDetails()
    {
        progressDialog.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore touches until onError or onNext clears the
        // flag. This stops the user from starting a delete or another action while the request
        // runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The request runs on the io scheduler and its callbacks arrive on the main thread, which
        // they need because they change views.
        mAPIService.getVendorSummaryDao()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VendorSummaryDao>>()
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
                        // Shows the throwable's message as an error toast and leaves the list and
                        // its visibility as they were.
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(List<VendorSummaryDao> vendorSummaryDaos)
                    {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);

                        // The server result replaces the static list reference. A null or empty
                        // result hides the recycler and shows the no-record layout instead.
                        vendorSummaryDaoList = vendorSummaryDaos;
                        if (vendorSummaryDaoList != null && vendorSummaryDaoList.size() > 0)
                        {
                            recyclerViewCompliance.setVisibility(View.VISIBLE);
                            relativeNorecord.setVisibility(View.GONE);
                            setVendorSummaryAdapter();
                        }
                        else
                        {
                            recyclerViewCompliance.setVisibility(View.GONE);
                            relativeNorecord.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setVendorSummaryAdapter()
    {
        // A new adapter replaces the previous one on every non-empty fetch, including the reload
        // after a delete. This activity is passed as the listener for item actions.
        superComplianceAdapter = new SuperComplianceAdapter(context,vendorSummaryDaoList,this);
        recyclerViewCompliance.setAdapter(superComplianceAdapter);
    }


    //Listener
    @Override
    public void viewDetails(String vendorId)
    {
        // The vendor id is passed under the "VENDOR_ID" key, which ComplianceDetailActivity reads
        // in its onCreate.
        Intent intent = new Intent(context, ComplianceDetailActivity.class);
        intent.putExtra("VENDOR_ID", vendorId);
        startActivity(intent);
    }

    @Override
    public void deleteDetails(String userId)
    {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        DeleteComplianceDao deleteComplianceDao = new DeleteComplianceDao();
        // Only the user id is set on the request. The same DAO type carries the server's code and
        // message back in onNext.
        deleteComplianceDao.setUserid(userId);

        mAPIService.deleteComplianceApplication(deleteComplianceDao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeleteComplianceDao>()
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
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(DeleteComplianceDao deleteComplianceDao)
                    {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // A code of "1" counts as success: the server message is shown as a
                        // success toast, and the summary list is fetched again so the screen
                        // matches the server's current data. Any other code shows the message as
                        // an error and leaves the list unchanged.
                        if (deleteComplianceDao.getCode().equals("1"))
                        {
                            Toasty.success(context, deleteComplianceDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            getVendorSummaryJsonDetails();
                        }
                        else
                        {
                            Toasty.error(context, deleteComplianceDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });
    }

}
