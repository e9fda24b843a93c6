/*
 * Shows the full record of one vendor, identified by the id that AdminVendorActivity puts under
 * the "VENDOR_ID" intent extra. The id is placed in an otherwise empty VendorDetailDao and sent to
 * getVendorDetail. The first element of the returned list is kept in vendorDetailDao, and
 * bindValues copies its fields into the screen's text views. The request starts at the end of
 * initView, after every view has been looked up, because onNext writes into those views. While
 * loading, the progress overlay is visible and the window ignores touches, and both onNext and
 * onError undo this.
 */
package net.talrolor.ltvendor.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class AdminVendorDetailActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private ApiService mAPIService;
    private LTApplication ltApplication;

    private RelativeLayout progressDialog;
    private TextView txtUserName, txtVendorName, txtContactName, txtContactNo, txtDesignation,
            txtGstNo, txtPanNo, txtEmailID,
            txtFy1920, txtFy1819, txtAddress, txtCity, txtPincode;
    /**
     * Unlike the other fields, the password is shown in a TextInputEditText rather than a plain
     * TextView.
     */
    private TextInputEditText txtPassword;

    private String vendorId;
    /**
     * Holds the first element of the latest response, and it is the only source bindValues reads.
     */
    private VendorDetailDao vendorDetailDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_vendor_detail_screen);

        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();

        // getStringExtra gives null when the extra is absent, and vendorId is then sent as null.
        if (getIntent() != null) {
            vendorId = getIntent().getStringExtra("VENDOR_ID");
        }
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = (RelativeLayout) findViewById(R.id.progressDialog);

        txtPassword = (TextInputEditText) findViewById(R.id.edt_pass);
        txtUserName = (TextView) findViewById(R.id.txt_username);
        txtVendorName = (TextView) findViewById(R.id.txt_vendorname);
        txtContactName = (TextView) findViewById(R.id.txt_contactname);
        txtContactNo = (TextView) findViewById(R.id.txt_contactno);
        txtDesignation = (TextView) findViewById(R.id.txt_designation);
        txtGstNo = (TextView) findViewById(R.id.txt_gstno);
        txtPanNo = (TextView) findViewById(R.id.txt_panno);
        txtEmailID = (TextView) findViewById(R.id.txt_email);
        txtFy1920 = (TextView) findViewById(R.id.txt_tofy1920);
        txtFy1819 = (TextView) findViewById(R.id.txt_tofy1819);
        txtAddress = (TextView) findViewById(R.id.txt_addres);
        txtCity = (TextView) findViewById(R.id.txt_city);
        txtPincode = (TextView) findViewById(R.id.txt_pincode);

        // Called last, so all the views that bindValues fills already exist when the response
        // arrives.
        getVendorDetailsJsonDetails();
    }

    private void getVendorDetailsJsonDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        // Touches are blocked while loading, and both callbacks below clear the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // VendorDetailDao serves both as the request body, with only the vendor id set, and as the
        // element type of the response list.
        VendorDetailDao detailDao = new VendorDetailDao();
        detailDao.setVendorId(vendorId);

        // The call runs on the io scheduler and its callbacks come back on the main thread,
        // because bindValues changes views.
        mAPIService.getVendorDetail(detailDao).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VendorDetailDao>>() {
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
                    public void onNext(List<VendorDetailDao> vendorDetailDaos) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        // Only the first element is read, and any further elements are ignored.
                        vendorDetailDao = vendorDetailDaos.get(0);
                        bindValues();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar arrow simply closes this screen and returns to the vendor list.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindValues() {
        // Each field is copied straight from its getter, one view per getter, with no formatting
        // in between.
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
