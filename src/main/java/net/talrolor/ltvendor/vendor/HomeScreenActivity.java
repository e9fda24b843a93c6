/*
 * Vendor home screen. It shows the signed-in user's name from preferences in the toolbar and turns
 * four tiles into links to the add-invoice, edit-invoice, document and invoice-summary screens.
 * onCreate sets the context and the application singleton before initView, because initView reads
 * preferences through them. The toolbar's up arrow and the logout menu item open the same
 * confirmation dialog. That dialog's Yes button removes the stored user id, name and group id,
 * then closes the screen. The back key closes the screen without touching them.
 */
package net.talrolor.ltvendor.vendor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class HomeScreenActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout addInvoice, editInvoice, summary, upload;
    private Context context;
    private LTApplication ltApplication;
    private Toolbar toolbar;
    private TextView textViewLoginName;
    /**
     * Read once in initView. When no name is stored it is null, and the toolbar label keeps the
     * text from the layout.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_vendor_screen);
        context = this;
        ltApplication = LTApplication.getInstance();
        initView();
    }

    private void initView(){
        userName = ltApplication.getPreferenceFromString(context,ApiUtils.USER_NAME);
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // The up arrow shown here does not navigate back: onOptionsItemSelected treats it as a
        // logout request.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        addInvoice = findViewById(R.id.lineaer_add);
        editInvoice = findViewById(R.id.lineaer_edit);
        upload = findViewById(R.id.lineaer_document);
        summary = findViewById(R.id.lineaer_summary);
        textViewLoginName = (TextView)toolbar.findViewById(R.id.txt_loginname);
        if(userName != null){
            textViewLoginName.setText(userName);
        }
        // All four tiles share this activity as their listener, and onClick tells them apart by
        // view id. A new tile needs both a listener here and a case in onClick.
        summary.setOnClickListener(this);
        addInvoice.setOnClickListener(this);
        editInvoice.setOnClickListener(this);
        upload.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.log_out, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logout:
                showLogoutDialog();
                return true;
            // The toolbar's up arrow arrives as android.R.id.home and opens the logout dialog
            // instead of navigating to a parent screen.
            case android.R.id.home:
                showLogoutDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lineaer_add:
                startActivity(new Intent(context,AddInvoiceActivity.class));
                break;
            case R.id.lineaer_edit:
                startActivity(new Intent(context,EditInvoiceActivity.class));
                break;
            case R.id.lineaer_document:
                startActivity(new Intent(context,DocumentActivity.class));
                break;
            case R.id.lineaer_summary:
                startActivity(new Intent(context,InvoiceSummaryActivity.class));
                break;
        }
    }

    /**
     * Back only finishes the activity. The stored user id stays, so LandingThread sends the next
     * launch straight to a home screen again.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void showLogoutDialog(){
        new AlertDialog.Builder(HomeScreenActivity.this)
                .setTitle("Logout")
                .setMessage("Are You Sure Want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // LandingThread routes on whether USER_ID is present, so removing these
                        // three keys makes the next launch open LoginActivity.
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_ID);
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_NAME);
                        ltApplication.clearPreferenceData(context, ApiUtils.USERGROUP_ID);
                        finish();
                    }})
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog, leaving the stored login and this screen as
                        // they were.
                        dialog.dismiss();
                    }
                }).show();
    }
}
