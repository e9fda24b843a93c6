/*
 * Lets the user pick a from date and a to date, then fetches reconciliation rows for that range
 * and lists them. Each date label opens a date picker through showInvoiceDateDialog, and the
 * chosen text is stored only in that TextView. Submit reads the two labels back, converts them
 * with Utility.convertDateServerFormat and sends them in a GetReconciliationDao to
 * getReconciliationDetail. The response's list is shown through AdminReconSummaryAdapter, or the
 * no-record panel is shown when the list is null or empty. While the request runs, the progress
 * overlay is visible and the window ignores touches, and both onNext and onError undo this.
 */
package net.talrolor.ltvendor.admin;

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

import androidx.annotation.NonNull;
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
import net.talrolor.ltvendor.adapter.AdminReconSummaryAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.GetReconciliationDao;
import net.talrolor.ltvendor.model.LsListDao;
import net.talrolor.ltvendor.util.Utility;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdminReconActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate and used for toasts, the date dialog and the adapter.
     */
    private Context context;
    private Toolbar toolbar;
    private ApiService mAPIService;
    private LTApplication ltApplication;

    private TextView textViewFrom, textViewTo;
    private Button buttonSubmit, buttonCancel;
    private RecyclerView recyclerAdminRecon;
    private RelativeLayout progressDialog, relativeNorecord;
    private AdminReconSummaryAdapter adminReconSummaryAdapter;
    /**
     * Replaced by each successful response, and setReconSummaryAdapter reads it, so it must be
     * assigned before that call.
     */
    private List<LsListDao> lsListDaoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_recon_summary);
        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();

        // Runs after setContentView because every findViewById inside initView needs the inflated
        // layout.
        initView();
    }

    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // before; the home arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        textViewFrom = (TextView) findViewById(R.id.txt_from);
        textViewTo = (TextView) findViewById(R.id.txt_to);
        buttonSubmit = (Button) findViewById(R.id.but_submit);
        buttonCancel = (Button) findViewById(R.id.but_cancel);
        recyclerAdminRecon = (RecyclerView) findViewById(R.id.recycle_admin);
        recyclerAdminRecon.setLayoutManager(new LinearLayoutManager(context));
        relativeNorecord = (RelativeLayout) findViewById(R.id.relative_norecord);
        progressDialog = (RelativeLayout) findViewById(R.id.progressDialog);

        lsListDaoList = new ArrayList<>();

        // Both labels share one dialog method, which is handed the view it should write the picked
        // date into.
        textViewFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInvoiceDateDialog(textViewFrom);
            }
        });

        textViewTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInvoiceDateDialog(textViewTo);
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String fromDate = textViewFrom.getText().toString();
                String toDate = textViewTo.getText().toString();

                // From is checked before to, so when both are empty only the from-date error
                // appears; an empty label means no date was picked yet or Cancel cleared it.
                if (fromDate.isEmpty()) {
                    Toasty.error(context, "Please Choose From Date", Toast.LENGTH_SHORT).show();
                } else if (toDate.isEmpty()) {
                    Toasty.error(context, "Please Choose To Date", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.setVisibility(View.VISIBLE);
                    // FLAG_NOT_TOUCHABLE stops every touch on the window, so a second submit
                    // cannot be sent while this one runs; the flag must be cleared in both onNext
                    // and onError or the screen stays frozen.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    GetReconciliationDao getReconciliationDao = new GetReconciliationDao();
                    // The labels hold the day-month-year text built in showInvoiceDateDialog, and
                    // that text is what the conversion receives.
                    getReconciliationDao.setFrom(Utility.convertDateServerFormat(fromDate));
                    getReconciliationDao.setTo(Utility.convertDateServerFormat(toDate));

                    // The call runs on the io scheduler and its callbacks come back on the main
                    // thread, because they change views.
                    mAPIService.getReconciliationDetail(getReconciliationDao).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<GetReconciliationDao>() {
                                // Nothing to do here, since onNext and onError already remove the
                                // overlay and restore touch.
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
                                    // A null or empty list hides the recycler and shows the
                                    // no-record panel; the previous adapter stays attached but is
                                    // not visible.
                                    lsListDaoList = getReconciliationDao.getLsListDaoList();
                                    if (lsListDaoList != null && lsListDaoList.size() > 0) {
                                        recyclerAdminRecon.setVisibility(View.VISIBLE);
                                        relativeNorecord.setVisibility(View.GONE);
                                        // A new adapter is built for every non-empty result
                                        // instead of updating the old one.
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
                // Only the two labels are cleared; rows already shown stay on screen until the
                // next submit.
                textViewFrom.setText("");
                textViewTo.setText("");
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


    /**
     * Opens a picker preset to today, not to the date already in the label. DatePicker months are
     * zero-based like Calendar.MONTH, so picking 5 March 2021 delivers selectedmonth 2, which goes
     * through Utility.theMonth; the label becomes "5-" + that result + "-2021", with the day left
     * unpadded.
     */
    private void showInvoiceDateDialog(TextView textViewFromTo) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {
                String theMonth = Utility.theMonth(selectedmonth);
                textViewFromTo.setText(selectedday + "-" + theMonth + "-" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    private void setReconSummaryAdapter() {
        // The adapter is handed the same list object that onNext stored in lsListDaoList.
        adminReconSummaryAdapter = new AdminReconSummaryAdapter(context, lsListDaoList);
        recyclerAdminRecon.setAdapter(adminReconSummaryAdapter);
    }
}
