/*
 * Shows one invoice passed in through the launching Intent and lets the user attach internal and
 * external comments to it. onCreate reads the parcelable invoice summary, then initView wires the
 * views and calls bindValues. bindValues fills the amount fields, shows the GST and invoice image
 * strips or their empty-state panels, and starts the first comment fetch. Submit posts both
 * comment texts with the invoice id and the stored user id, and a successful reply clears the
 * inputs and fetches the comments again. Both network calls run on an io scheduler and deliver to
 * the main thread, and the comment fetch blocks window touches until it answers.
 */
package net.talrolor.ltvendor.superadmin;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.SuperInGstImageAdapter;
import net.talrolor.ltvendor.adapter.SuperLsCommentAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.GetCommentsInvoiceIdDao;
import net.talrolor.ltvendor.model.InsertCommentsDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.model.LsCommensDao;
import net.talrolor.ltvendor.util.Utility;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuperInvoiceDetailActivity extends AppCompatActivity
{
    private RecyclerView recyclerViewInvoice, recyclerViewGst,recyclerViewComments;
    private Context context;
    private LTApplication ltApplication;
    private ApiService mAPIService;
    /**
     * Set once in onCreate from the "INVOICE_SUMMARY" extra. bindValues and both network calls
     * dereference it, so the screen needs that extra to be present.
     */
    private InvoiceSummaryDao invoiceSummaryDao;
    private RelativeLayout relativeNorecordInv, relativeNorecordGst, progressDialog;
    /**
     * bindValues assigns this twice, first for the GST images and then for the invoice images, so
     * afterwards it refers only to the invoice-image adapter.
     */
    private SuperInGstImageAdapter superInGstImageAdapter;
    private TextView txtVendorName,txtProjectname,txtInvNo,txtInvDate,txtTaxInvAmt,txtCgst,txtSgst,txtIgst,txtCess,
            txtTotalTaxAmt,txtTotalInvAmt;
    private Toolbar toolbar;
    private EditText editTextInternal,editTextExternal;
    private Button buttonSubmit,buttonCancel;
    /**
     * Starts empty and is replaced by the list from each comment response; results are not merged
     * with earlier ones.
     */
    private List<LsCommensDao> lsCommensDaoList;
    private SuperLsCommentAdapter superLsCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_invoice_detail_screen);
        context = SuperInvoiceDetailActivity.this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        // getParcelableExtra returns null when the extra is absent, which would leave
        // invoiceSummaryDao null when initView binds values.
        if(getIntent()!=null)
        {
            invoiceSummaryDao = getIntent().getParcelableExtra("INVOICE_SUMMARY");
        }
        // Must run after invoiceSummaryDao is assigned, because initView ends by calling
        // bindValues.
        initView();
    }

    private void initView()
    {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        txtVendorName = findViewById(R.id.txt_vendorname);
        txtProjectname = findViewById(R.id.txt_projectname);
        txtInvNo = findViewById(R.id.txt_invnumber);
        txtInvDate = findViewById(R.id.txt_invdate);
        txtTaxInvAmt = findViewById(R.id.txt_taxinvamt);
        txtCgst = findViewById(R.id.txt_cgst);
        txtSgst = findViewById(R.id.txt_sgst);
        txtIgst = findViewById(R.id.txt_igst);
        txtCess = findViewById(R.id.txt_cess);
        txtTotalTaxAmt = findViewById(R.id.txt_totaltaxamt);
        txtTotalInvAmt = findViewById(R.id.txt_totalInvAmt);
        progressDialog = findViewById(R.id.progressDialog);
        editTextInternal = findViewById(R.id.edt_internal);
        editTextExternal = findViewById(R.id.edt_external);
        buttonSubmit = findViewById(R.id.but_submit);
        buttonCancel = findViewById(R.id.but_cancel);
        relativeNorecordGst = findViewById(R.id.relative_norecordgst);
        relativeNorecordInv = findViewById(R.id.relative_norecordinv);
        recyclerViewInvoice = findViewById(R.id.recycle_invoiceImg);
        // reverseLayout is true, so item 0 is placed at the trailing end of the horizontal strip
        // and later items extend back toward the start.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        recyclerViewInvoice.setLayoutManager(mLayoutManager);

        recyclerViewGst = findViewById(R.id.recycle_gstImg);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        recyclerViewGst.setLayoutManager(mLayoutManager2);

        recyclerViewComments = findViewById(R.id.recycle_comments);
        // Comments use the default vertical orientation without reversal, so they appear in the
        // order the server returns them.
        recyclerViewComments.setLayoutManager(new LinearLayoutManager(context));


        lsCommensDaoList = new ArrayList<>();
        // bindValues needs every text view and recycler found above, so it runs after the lookups
        // and before the click listeners are attached.
        bindValues();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both texts are read as typed and sent even when empty.
                String internalComments = editTextInternal.getText().toString();
                String externalComments = editTextExternal.getText().toString();

                InsertCommentsDao insertCommentsDao = new InsertCommentsDao();
                insertCommentsDao.setInternalcomments(internalComments);
                insertCommentsDao.setExternalcomments(externalComments);
                insertCommentsDao.setInvoiceid(invoiceSummaryDao.getInvoiceId());
                // The updater id comes from stored preferences under ApiUtils.USER_ID, not from
                // the invoice itself.
                insertCommentsDao.setUpdatedBy(ltApplication.getPreferenceFromString(context,ApiUtils.USER_ID));

                // The request runs on the io scheduler, and the callbacks are moved to the main
                // thread because they touch views.
                mAPIService.insertCommentsDetails(insertCommentsDao)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<InsertCommentsDao>()
                        {
                            @Override
                            public void onCompleted()
                            {

                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                // Only the progress panel is hidden here; the inputs keep their
                                // text, so the user can submit again.
                                progressDialog.setVisibility(View.GONE);
                                Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT,true).show();
                            }

                            @Override
                            public void onNext(InsertCommentsDao insertCommentsDao)
                            {
                                // clearFlags has no effect if the flag is not set; the refresh
                                // call below sets it again while it loads.
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                progressDialog.setVisibility(View.GONE);
                                editTextInternal.setText("");
                                editTextExternal.setText("");
                                // Reloads the list so the new comment appears, reusing the same
                                // progress and touch-block handling as the first load.
                                getCommentsByInvoiceidJsonDetails();

                            }
                        });
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only clears the two inputs; nothing is sent and the comment list is left as it
                // is.
                editTextInternal.setText("");
                editTextExternal.setText("");
            }
        });
    }

    private void bindValues()
    {
        txtVendorName.setText(invoiceSummaryDao.getVendorname());
        txtProjectname.setText(invoiceSummaryDao.getProjectname());
        txtInvNo.setText(invoiceSummaryDao.getInvoiceNumber());
        // The raw invoice date is passed through Utility.splitTValue before it is shown; the other
        // fields are shown as received.
        txtInvDate.setText(Utility.splitTValue(invoiceSummaryDao.getInvoiceDate()));
        txtTaxInvAmt.setText(invoiceSummaryDao.getTotalTaxableInvoiceAmount());
        txtCgst.setText(invoiceSummaryDao.getCGST());
        txtSgst.setText(invoiceSummaryDao.getSGST());
        txtIgst.setText(invoiceSummaryDao.getIGST());
        txtCess.setText(invoiceSummaryDao.getCESS());
        txtTotalTaxAmt.setText(invoiceSummaryDao.getTotalTaxAmount());
        txtTotalInvAmt.setText(invoiceSummaryDao.getTotalInvoiceAmount());

        // A null or empty GST image list hides the strip and shows the no-record panel instead.
        // The invoice image list below follows the same rule.
        if(invoiceSummaryDao.getLsGSTimg()!=null && invoiceSummaryDao.getLsGSTimg().size()>0)
        {
            recyclerViewGst.setVisibility(View.VISIBLE);
            relativeNorecordGst.setVisibility(View.GONE);
            superInGstImageAdapter = new SuperInGstImageAdapter(context, invoiceSummaryDao.getLsGSTimg());
            recyclerViewGst.setAdapter(superInGstImageAdapter);
        }
        else
        {
            recyclerViewGst.setVisibility(View.GONE);
            relativeNorecordGst.setVisibility(View.VISIBLE);
        }


        if(invoiceSummaryDao.getLsInvoiceimg()!=null && invoiceSummaryDao.getLsInvoiceimg().size()>0)
        {
            recyclerViewInvoice.setVisibility(View.VISIBLE);
            relativeNorecordInv.setVisibility(View.GONE);
            superInGstImageAdapter = new SuperInGstImageAdapter(context, invoiceSummaryDao.getLsInvoiceimg());
            recyclerViewInvoice.setAdapter(superInGstImageAdapter);
        }
        else
        {
            recyclerViewInvoice.setVisibility(View.GONE);
            relativeNorecordInv.setVisibility(View.VISIBLE);
        }

        // Fetched last, so the invoice fields are already filled while the comments load.
        getCommentsByInvoiceidJsonDetails();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId())
        {
            // The toolbar up arrow closes the screen, and returning true marks the item as
            // handled. Every other item goes to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    private void getCommentsByInvoiceidJsonDetails() {
        // Shows the progress panel and sets FLAG_NOT_TOUCHABLE so the window ignores touches until
        // onNext or onError clears it.
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        GetCommentsInvoiceIdDao getCommentsInvoiceIdDao = new GetCommentsInvoiceIdDao();
        // The request carries only the invoice id.
        getCommentsInvoiceIdDao.setInvoiceid(invoiceSummaryDao.getInvoiceId());
        mAPIService.getCommentsByInvoiceidJsonDetails(getCommentsInvoiceIdDao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCommentsInvoiceIdDao>() {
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
                    public void onNext(GetCommentsInvoiceIdDao getCommentsInvoiceIdDao) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        lsCommensDaoList = getCommentsInvoiceIdDao.getLsCommensDaoList();
                        // A null or empty reply leaves the adapter from any earlier fetch in place
                        // and shows no empty-state panel.
                        if(lsCommensDaoList!= null && lsCommensDaoList.size() > 0) {
                            superLsCommentAdapter = new SuperLsCommentAdapter(context, lsCommensDaoList);
                            recyclerViewComments.setAdapter(superLsCommentAdapter);
                        }

                    }
                });
    }
}
