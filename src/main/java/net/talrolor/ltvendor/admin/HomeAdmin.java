/*
 * Admin home screen that shows the stored user name in the toolbar and sends each of four tiles to
 * its own activity. The invoice tile goes through loadActivity, which adds the "INVOICE" search
 * extra. The toolbar home arrow and the logout menu item both open the same confirmation dialog;
 * confirming removes the stored user id, user name and user group id, then closes the screen. The
 * back button closes the screen without the dialog and without clearing those preferences.
 */
package net.talrolor.ltvendor.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.util.AppConstants;

public class HomeAdmin extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private Toolbar toolbar;
    private LTApplication ltApplication;

    private LinearLayout linearProject, linearInvoice, linearVendor, linearReconcile;
    private TextView textViewLoginName;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_admin_screen);

        context = this;
        ltApplication = LTApplication.getInstance();
        initView();

    }

    private void initView() {
        // Read from preferences before the views are built; when it is null the login label keeps
        // its layout text.
        userName = ltApplication.getPreferenceFromString(context, ApiUtils.USER_NAME);
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        linearProject = (LinearLayout) findViewById(R.id.linear_project);
        linearInvoice = (LinearLayout) findViewById(R.id.linear_invoice);
        linearVendor = (LinearLayout) findViewById(R.id.linear_vendor);
        linearReconcile = (LinearLayout) findViewById(R.id.linear_reconcile);
        // The login label lives inside the toolbar layout, so it is looked up through the toolbar.
        textViewLoginName = toolbar.findViewById(R.id.txt_loginname);

        if (userName != null) {
            textViewLoginName.setText(userName);
        }

        // All four tiles share this activity's onClick, which tells them apart by view id.
        linearProject.setOnClickListener(this);
        linearInvoice.setOnClickListener(this);
        linearVendor.setOnClickListener(this);
        linearReconcile.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Any id other than the four tiles falls through and does nothing.
        switch (view.getId()) {
            case R.id.linear_project: {
                startActivity(new Intent(context, AdminProjectActivity.class));
                break;
            }
            case R.id.linear_invoice: {
                // Only the invoice tile passes a search value, "INVOICE", to its target screen.
                loadActivity("INVOICE");
                break;
            }
            case R.id.linear_vendor: {
                startActivity(new Intent(context, AdminVendorActivity.class));
                break;
            }
            case R.id.linear_reconcile: {
                startActivity(new Intent(context, AdminReconActivity.class));
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the log_out menu, and returning true makes it show.
        getMenuInflater().inflate(R.menu.log_out, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            showLogoutDialog();
            return true;
        } else if (id == android.R.id.home) {
            showLogoutDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, skipping the dialog and leaving the stored login values in
        // place.
        finish();
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(HomeAdmin.this).setTitle("Logout")
                .setMessage("Are You Sure Want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exactly these three keys are removed before finishing, and any other
                        // stored preferences stay.
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_ID);
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_NAME);
                        ltApplication.clearPreferenceData(context, ApiUtils.USERGROUP_ID);
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No only closes the dialog and keeps the user on this screen.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Passes str under AppConstants.common_search to AdminInvoiceActivity; the only caller shown
     * passes "INVOICE".
     */
    private void loadActivity(String str) {
        Intent intent = new Intent(context, AdminInvoiceActivity.class);
        intent.putExtra(AppConstants.common_search, str);
        startActivity(intent);
    }
}
