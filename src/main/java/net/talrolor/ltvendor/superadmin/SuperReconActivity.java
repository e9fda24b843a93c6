/*
 * Lets the user pick a from date and a to date, fetches reconciliation entries for that range and
 * lists them. Tapping either date field opens a date picker preset to today, which writes the
 * chosen day back into that field as text. Submit checks that both fields are filled, converts
 * them with Utility.convertDateServerFormat and calls getReconciliationDetail on an io thread,
 * with results delivered on the main thread. While the request runs, a progress panel is shown and
 * window touches are blocked, and either callback undoes both. The list in the reply decides
 * whether the recycler or the no-record panel is shown.
 */
package net.talrolor.ltvendor.superadmin;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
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
import net.talrolor.ltvendor.adapter.SuperReconSummaryAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.GetReconciliationDao;
import net.talrolor.ltvendor.model.LsListDao;
import net.talrolor.ltvendor.util.Utility;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuperReconActivity extends AppCompatActivity {


    private Context context;
    private LTApplication ltApplication;
    private ApiService mAPIService;
    private TextView textViewFrom, textViewTo;
    private RelativeLayout progressDialog, relativeNorecord;
    /**
     * Replaced wholesale by each response, then handed to a new adapter in setReconSummaryAdapter.
     */
    private List<LsListDao> lsListDaoList;
    private Toolbar toolbar;
    private Button buttonSubmit, buttonCancel;
    private RecyclerView recyclerAdminRecon;
    private SuperReconSummaryAdapter superReconSummaryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_admin_recon_summary);
        context = SuperReconActivity.this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        initView();
    }

    private void initView()
    {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        textViewFrom = findViewById(R.id.txt_from);
        textViewTo = findViewById(R.id.txt_to);
        buttonSubmit = findViewById(R.id.but_submit);
        buttonCancel = findViewById(R.id.but_cancel);
        recyclerAdminRecon = findViewById(R.id.recycle_admin);
        recyclerAdminRecon.setLayoutManager(new LinearLayoutManager(context));
        relativeNorecord = findViewById(R.id.relative_norecord);
        progressDialog = findViewById(R.id.progressDialog);
        lsListDaoList = new ArrayList<>();

        textViewFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The same dialog helper serves both fields; the TextView passed in is the one
                // that receives the chosen date.
                showInvoiceDateDialog(textViewFrom);
            }
        });

        textViewTo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showInvoiceDateDialog(textViewTo);
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields hold the display text written by showInvoiceDateDialog, and that text
                // is what the server-format conversion below receives.
                String fromDate = textViewFrom.getText().toString();
                String toDate = textViewTo.getText().toString();
                // From is checked first, so when both fields are empty only the From message is
                // shown.
                if(fromDate.isEmpty())
                {
                    Toasty.error(context, "Please Choose From Date", Toast.LENGTH_SHORT).show();
                }
                else if(toDate.isEmpty())
                {
                    Toasty.error(context, "Please Choose To Date", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    progressDialog.setVisibility(View.VISIBLE);
                    // Blocks touches so Submit cannot be pressed again while the request is
                    // pending; both callbacks clear the flag.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    GetReconciliationDao getReconciliationDao = new GetReconciliationDao();
                    getReconciliationDao.setFrom(Utility.convertDateServerFormat(fromDate));
                    getReconciliationDao.setTo(Utility.convertDateServerFormat(toDate));
                    mAPIService.getReconciliationDetail(getReconciliationDao)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<GetReconciliationDao>() {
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
                                public void onNext(GetReconciliationDao getReconciliationDao) {
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    progressDialog.setVisibility(View.GONE);
                                    lsListDaoList = getReconciliationDao.getLsListDaoList();
                                    // A null or empty list hides the recycler and shows the
                                    // no-record panel. Otherwise the recycler is shown with a
                                    // fresh adapter.
                                    if(lsListDaoList!= null && lsListDaoList.size() > 0) {
                                        recyclerAdminRecon.setVisibility(View.VISIBLE);
                                        relativeNorecord.setVisibility(View.GONE);
                                        setReconSummaryAdapter();
                                    } else {
                                        recyclerAdminRecon.setVisibility(View.GONE);
                                        relativeNorecord.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the date texts are cleared; any list already shown stays on screen.
                textViewFrom.setText("");
                textViewTo.setText("");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showInvoiceDateDialog(final TextView txtFromToDate)
    {
        // The picker opens on the device's current date.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener()
                {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth)
                    {
                        // DatePickerDialog gives a zero-based month, which is passed to
                        // Utility.theMonth unchanged. The day is not zero-padded, so day 5
                        // produces text beginning "5-".
                        String monthName =Utility.theMonth(monthOfYear);
                        txtFromToDate.setText(dayOfMonth + "-" + monthName + "-" + year);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Builds a new adapter over the current lsListDaoList on every successful fetch instead of
     * updating an existing one.
     */
    private void setReconSummaryAdapter() {
        superReconSummaryAdapter = new SuperReconSummaryAdapter(context, lsListDaoList);
        recyclerAdminRecon.setAdapter(superReconSummaryAdapter);
    }
}
