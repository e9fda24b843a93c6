/*
 * Super-admin home screen: three tiles open the compliance, invoice and reconciliation lists, and
 * the toolbar shows the stored user name. Both the toolbar's logout item and its up arrow open a
 * confirmation dialog. Confirming clears the stored user id, name and group id and closes the
 * screen, while the back key closes it without clearing anything.
 */
package net.talrolor.ltvendor.superadmin;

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

public class HomeSuperAdmin extends AppCompatActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private LTApplication ltApplication;
    private Context context;
    private String userName;
    private LinearLayout linearCompliance, linearInvoice, linearReconcile;
    private TextView textViewLoginName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superadmin_home_screen);
        context = HomeSuperAdmin.this;
        ltApplication = LTApplication.getInstance();
        initView();
    }

    private void initView()
    {
        // Read from preferences before the toolbar is set up. It may be null, in which case the
        // name label keeps the text from its layout.
        userName = ltApplication.getPreferenceFromString(context, ApiUtils.USER_NAME);
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        linearCompliance = findViewById(R.id.linear_compliance);
        linearInvoice = findViewById(R.id.linear_invoice);
        linearReconcile = findViewById(R.id.linear_reconc);
        // The name label is looked up inside the toolbar view rather than in the whole layout.
        textViewLoginName = toolbar.findViewById(R.id.txt_loginname);

        if (userName != null)
            textViewLoginName.setText(userName);

        linearCompliance.setOnClickListener(this);
        linearInvoice.setOnClickListener(this);
        linearReconcile.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // All three tiles share this listener and are told apart by view id; any other id does
        // nothing.
        switch (view.getId())
        {
            case R.id.linear_compliance:
            {
                startActivity(new Intent(context, ComplianceActivity.class));
                break;
            }

            case R.id.linear_invoice:
            {
                startActivity(new Intent(context, SuperInvoiceActivity.class));
                break;
            }

            case R.id.linear_reconc:
            {
                startActivity(new Intent(context, SuperReconActivity.class));
                break;
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // Adds the logout action to the toolbar; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.log_out, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            case R.id.action_logout:
                showLogoutDialog();
                return true;
            // The up arrow is handled as a logout request rather than a plain close, so leaving
            // this way asks for confirmation.
            case android.R.id.home:
                showLogoutDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Closes the screen directly, skipping the dialog and leaving the stored login preferences
        // in place.
        finish();
    }

    private void showLogoutDialog()
    {
        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Are You Sure Want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        // Clears the three stored login keys before finishing. The dialog's "No"
                        // button only dismisses it.
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_ID);
                        ltApplication.clearPreferenceData(context, ApiUtils.USER_NAME);
                        ltApplication.clearPreferenceData(context, ApiUtils.USERGROUP_ID);
                        finish();
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
