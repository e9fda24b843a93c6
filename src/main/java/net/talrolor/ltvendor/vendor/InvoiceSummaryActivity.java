/*
 * Fetches the current user's invoice summaries from the API, lists them in a RecyclerView and
 * filters them from a toolbar search field. loadInvoiceSummaryDetailsJson runs the request on an
 * IO thread and shows a progress overlay, blocking window touches until the result or error
 * arrives on the main thread. The rows then go to InvoiceSummaryAdapter. The adapter calls back
 * through InvoiceSumaryListener: clickImage opens ImageScreenActivity and loadDetail opens
 * DetailScreenActivity for the chosen row. The search view is created in onCreateOptionsMenu, and
 * both back and up collapse it before they leave the screen.
 */
package net.talrolor.ltvendor.vendor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.InvoiceSummaryAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.InvoiceSumaryListener;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceSummaryActivity extends AppCompatActivity implements InvoiceSumaryListener {

    private Context context;
    private LTApplication ltApplication;
    private Toolbar toolbar;
    private ApiService mAPIService;
    private RecyclerView recyclerViewInvoice;
    /**
     * Static, so it outlives this instance and is reassigned by every initView. The request
     * callbacks hide whichever view it holds at the moment they run.
     */
    public static RelativeLayout progressDialog;
    /**
     * Static and shared. initView resets it to an empty list, and onNext replaces it with whatever
     * the server returned, which may be null.
     */
    public static List<InvoiceSummaryDao> invoiceSummaryDaoList;
    private TextView textViewLoginName;
    private InvoiceSummaryAdapter invoiceSummaryAdapter;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_summary);
        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        initView();
    }

    private void initView(){
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        textViewLoginName = (TextView)toolbar.findViewById(R.id.txt_loginname);
        textViewLoginName.setText("Invoice Summary");
        progressDialog = (RelativeLayout) findViewById(R.id.progressDialog);
        recyclerViewInvoice = (RecyclerView)findViewById(R.id.recycle_invoice);
        recyclerViewInvoice.setLayoutManager(new LinearLayoutManager(context));
        invoiceSummaryDaoList = new ArrayList<>();
        loadInvoiceSummaryDetailsJson();
    }

    private void loadInvoiceSummaryDetailsJson() {
        progressDialog.setVisibility(View.VISIBLE);
        // Makes the window ignore touches while the request is in flight. Both onError and onNext
        // clear the flag; any new exit path from the request must clear it too, or the screen
        // stays unresponsive.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        InvoiceSummaryDao  invoiceSummaryDao = new InvoiceSummaryDao();
        invoiceSummaryDao.setUserid(ltApplication.getPreferenceFromString(context,ApiUtils.USER_ID));
        // The request body carries only the stored user id and an invoice id of "0". The reply is
        // a list of InvoiceSummaryDao rows.
        invoiceSummaryDao.setInvoiceId("0");
        mAPIService.getInvoiceSummary(invoiceSummaryDao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InvoiceSummaryDao>>() {
                    // Left empty because onNext and onError already hide the overlay and restore
                    // touches.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // The exception message is shown as is. The list stays empty and no
                        // adapter is attached.
                        Toasty.error(context,
                                e.getMessage(),
                                Toast.LENGTH_SHORT,true).show();
                    }

                    @Override
                    public void onNext(List<InvoiceSummaryDao> invoiceSummaryDaos) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        invoiceSummaryDaoList = invoiceSummaryDaos;
                        // On a null or empty result no adapter is attached. The list then shows
                        // nothing, and search input is ignored because invoiceSummaryAdapter is
                        // still null.
                        if(invoiceSummaryDaoList != null && invoiceSummaryDaoList.size() > 0){
                            setAdapter();
                        }
                    }
                });
    }

    private void setAdapter() {
        // Passing this as the listener is what routes row taps to clickImage and loadDetail below.
        invoiceSummaryAdapter = new InvoiceSummaryAdapter(context,invoiceSummaryDaoList,this);
        recyclerViewInvoice.setAdapter(invoiceSummaryAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(final android.view.Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu, menu);
        final MenuItem item = menu.findItem(R.id.app_bar_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        // The inner EditText is found by the id search_src_text so the hint and text can be set to
        // white.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint(getResources().getString(R.string.search_hint));
        searchEditText.setHintTextColor(Color.WHITE);
        searchEditText.setTextColor(Color.WHITE);
        // Integer.MAX_VALUE lifts SearchView's width cap, so the expanded field can span the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if(invoiceSummaryAdapter != null){
                    // Filtering is delegated to the adapter. Before the first non-empty load the
                    // adapter is null and typing has no effect.
                    invoiceSummaryAdapter.filter(query);
                }
                // Returning false leaves SearchView's own handling of the text change in place.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The first back press only collapses an expanded search field; the next one leaves the
        // screen. searchView is assigned in onCreateOptionsMenu, so this relies on the menu having
        // been created.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Applies the same collapse-first rule to the toolbar's up arrow. Once the search
                // is collapsed, up finishes the screen rather than navigating to a parent.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                } else {
                    finish();
                }    return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by the adapter with a row's image value. It opens the viewer with that value as a
     * one-file list under the "image_file" key, the form the viewer reads.
     */
    @Override
    public void clickImage(String viewImage) {
        Intent intent = new Intent(context,ImageScreenActivity.class);
        ImageDao image = new ImageDao();
        image.setImg(viewImage);
        intent.putParcelableArrayListExtra("image_file", new ArrayList<>(Collections.singletonList(image)));
        startActivity(intent);
    }

    @Override
    public void loadDetail(InvoiceSummaryDao invoiceSummaryDao) {
        Intent intent = new Intent(context,DetailScreenActivity.class);
        // The whole row object goes to the detail screen in the "invoice_detail" extra.
        intent.putExtra("invoice_detail",invoiceSummaryDao);
        startActivity(intent);
    }
}
