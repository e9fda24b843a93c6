/*
 * Loads the vendor summary list once when the screen opens, shows it through
 * AdminVendorSummaryAdapter, and narrows it as the search text changes. The activity passes itself
 * to the adapter as its AdminVendorListener, so a row calls viewDetail, which opens
 * AdminVendorDetailActivity with that vendor's id. While the request runs, the progress overlay is
 * visible and the window ignores touches, and both onNext and onError undo this. A null or empty
 * response shows the no-record panel instead of the list.
 */
package net.talrolor.ltvendor.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import net.talrolor.ltvendor.adapter.AdminVendorSummaryAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.AdminVendorListener;
import net.talrolor.ltvendor.model.VendorSummaryDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdminVendorActivity extends AppCompatActivity implements AdminVendorListener {

    private Context context;
    private Toolbar toolbar;
    private ApiService mAPIService;
    private LTApplication ltApplication;

    private SearchView searchViewVendor;
    private RecyclerView recyclerViewAdminVendor;
    private AdminVendorSummaryAdapter adminVendorSummaryAdapter;
    /**
     * Public and static, so it is shared by every instance and reachable from other classes.
     * initView resets it to an empty list, and onNext replaces it with the response.
     */
    public static List<VendorSummaryDao> vendorSummaryDaoList;
    private RelativeLayout progressDialog, relativeNorecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_vendor_simmary);
        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();

        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerViewAdminVendor = (RecyclerView) findViewById(R.id.recycler_adminvendor);
        recyclerViewAdminVendor.setLayoutManager(new LinearLayoutManager(context));
        searchViewVendor = (SearchView) findViewById(R.id.searchadminvendor);
        progressDialog = (RelativeLayout) findViewById(R.id.progressDialog);
        relativeNorecord = (RelativeLayout) findViewById(R.id.relative_norecord);

        vendorSummaryDaoList = new ArrayList<>();

        // The request starts before the search listener is attached; text typed before a non-empty
        // response arrives filters nothing because no adapter exists yet.
        getVendorSummaryJsonDetails();

        searchViewVendor.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting the query does nothing extra, because filtering already happens on
                // every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is only created after a non-empty response, hence the null check;
                // the filtering itself is done inside the adapter.
                if (adminVendorSummaryAdapter != null) {
                    adminVendorSummaryAdapter.filter(newText);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar arrow simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void getVendorSummaryJsonDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        // Touches are blocked while loading, and both callbacks below must clear the flag or the
        // screen stays frozen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The call runs on the io scheduler and its callbacks come back on the main thread,
        // because they change views.
        mAPIService.getVendorSummaryDao().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VendorSummaryDao>>() {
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
                    public void onNext(List<VendorSummaryDao> vendorSummaryDaos) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // The static field now points to the response list, which
                        // setVendorSummaryAdapter passes on.
                        vendorSummaryDaoList = vendorSummaryDaos;
                        if (vendorSummaryDaoList != null && vendorSummaryDaoList.size() > 0) {
                            recyclerViewAdminVendor.setVisibility(View.VISIBLE);
                            relativeNorecord.setVisibility(View.GONE);
                            setVendorSummaryAdapter();
                        } else {
                            recyclerViewAdminVendor.setVisibility(View.GONE);
                            relativeNorecord.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }


    private void setVendorSummaryAdapter() {
        // Passing this as the listener is what lets rows reach viewDetail.
        adminVendorSummaryAdapter = new AdminVendorSummaryAdapter(context, vendorSummaryDaoList, this);
        recyclerViewAdminVendor.setAdapter(adminVendorSummaryAdapter);
    }

    @Override
    public void viewDetail(String vendorId) {
        Intent intent = new Intent(context, AdminVendorDetailActivity.class);
        intent.putExtra("VENDOR_ID", vendorId);
        startActivity(intent);
    }
}
