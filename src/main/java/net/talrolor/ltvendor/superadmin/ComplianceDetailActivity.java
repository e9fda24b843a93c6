/*
 * Loads one vendor's details from the API service and shows them in a form. onCreate reads the
 * vendor id from the "VENDOR_ID" intent extra, then initView looks up every field view and starts
 * the request. The request sends a VendorDetailDao that carries only that id. When the returned
 * list has at least one element, the first element is stored and bindValues copies its fields into
 * the views. A progress overlay is shown and window touches are blocked from the start of the
 * request until onNext or onError runs.
 */
package net.talrolor.ltvendor.superadmin;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import es.dmoral.toasty.Toasty;

import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.VendorDetailDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplianceDetailActivity extends AppCompatActivity
{

    private Toolbar toolbar;
    private Context context;
    private ApiService mAPIService;
    private LTApplication ltApplication;
    /**
     * Read from the "VENDOR_ID" extra that ComplianceActivity sets. It stays null when the extra
     * is absent and is then sent in the request as it is.
     */
    private String vendorId;

    /**
     * Holds the first record of the last successful response. bindValues reads from it, so it must
     * be assigned before bindValues is called.
     */
    private VendorDetailDao vendorDetailDao;
    private RelativeLayout progressDialog;
    private TextInputEditText txtPassword;
    private TextView txtUserName, txtVendorName, txtContactName, txtContactNo, txtDesignation, txtGstNo, txtPanNo, txtEmailID, txtFy1920, txtFy1819, txtAddress, txtCity, txtPincode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_vendor_detail_screen);
        context = ComplianceDetailActivity.this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();

        if (getIntent() != null)
        {
            vendorId = getIntent().getStringExtra("VENDOR_ID");
        }

        initView();
    }

    private void initView()
    {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = findViewById(R.id.progressDialog);

        txtPassword = findViewById(R.id.edt_pass);

        txtUserName = findViewById(R.id.txt_username);
        txtVendorName = findViewById(R.id.txt_vendorname);
        txtContactName = findViewById(R.id.txt_contactname);
        txtContactNo = findViewById(R.id.txt_contactno);
        txtDesignation = findViewById(R.id.txt_designation);
        txtGstNo = findViewById(R.id.txt_gstno);
        txtPanNo = findViewById(R.id.txt_panno);
        txtEmailID = findViewById(R.id.txt_email);
        txtFy1920 = findViewById(R.id.txt_tofy1920);
        txtFy1819 = findViewById(R.id.txt_tofy1819);
        txtAddress = findViewById(R.id.txt_addres);
        txtCity = findViewById(R.id.txt_city);
        txtPincode = findViewById(R.id.txt_pincode);

        // Every view must be looked up before this call, because the response handler writes into
        // them.
        getVendorDetailsJsonDetails();
    }

    private void getVendorDetailsJsonDetails()
    {
        progressDialog.setVisibility(View.VISIBLE);
        // Touches are blocked until one of the subscriber callbacks below clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // This local has the same name as the field. It only carries the id for the request; the
        // field is set later from the response.
        VendorDetailDao vendorDetailDao = new VendorDetailDao();
        vendorDetailDao.setVendorId(vendorId);

        // The call runs on the io scheduler and reports on the main thread, where the views can be
        // updated.
        mAPIService.getVendorDetail(vendorDetailDao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VendorDetailDao>>()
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
                    public void onNext(List<VendorDetailDao> vendorDetailDaos)
                    {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // With a null or empty list the overlay is hidden, but the fields stay
                        // blank and no message is shown. With more than one record, only the first
                        // is used.
                        if (vendorDetailDaos != null && vendorDetailDaos.size() > 0)
                        {
                            // The qualified this is needed to reach the field, because inside this
                            // callback the plain name refers to the request local of the enclosing
                            // method.
                            ComplianceDetailActivity.this.vendorDetailDao = vendorDetailDaos.get(0);
                            bindValues();
                        }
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

    private void bindValues()
    {
        // Copies each field of the stored record into its own view, one to one. The password goes
        // into an editable text input, and the two turnover getters fill txtFy1920 and txtFy1819.
        txtPassword.setText(vendorDetailDao.getPassword());
        txtUserName.setText(vendorDetailDao.getUsername());
        txtVendorName.setText(vendorDetailDao.getVendorname());
        txtContactName.setText(vendorDetailDao.getContactName());
        txtContactNo.setText(vendorDetailDao.getContactNumber());
        txtDesignation.setText(vendorDetailDao.getDesignation());
        txtGstNo.setText(vendorDetailDao.getGSTNumber());
        txtPanNo.setText(vendorDetailDao.getPANNumber());
        txtEmailID.setText(vendorDetailDao.getEmailID());
        txtFy1920.setText(vendorDetailDao.getTurnoverforFY201920());
        txtFy1819.setText(vendorDetailDao.getTurnoverforFY201819());
        txtAddress.setText(vendorDetailDao.getAddress());
        txtCity.setText(vendorDetailDao.getCity());
        txtPincode.setText(vendorDetailDao.getPincode());
    }

}
