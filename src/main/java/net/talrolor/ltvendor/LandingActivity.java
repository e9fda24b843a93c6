/*
 * Runs the launch screen: it checks for a Play Store update and then either starts the immediate
 * update flow or hands off to LandingThread. onCreate creates the AppUpdateManager and, only when
 * Utility reports a connection, calls checkUpdate. checkUpdate's success callback starts the
 * update flow under request code 124, and the result of that flow returns through
 * onActivityResult. Any result other than cancel or success runs checkUpdate again.
 * loadLoginActivity reads the stored user id and group id, then after SPLASH_TIME_OUT picks the
 * next screen from the group id. updateAlertDialog sends the user to the app's store listing.
 */
package net.talrolor.ltvendor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import net.talrolor.ltvendor.Network.Network;
import net.talrolor.ltvendor.admin.HomeAdmin;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.superadmin.HomeSuperAdmin;
import net.talrolor.ltvendor.util.Utility;
import net.talrolor.ltvendor.vendor.HomeScreenActivity;
import net.talrolor.ltvendor.vendor.LandingThread;
import net.talrolor.ltvendor.vendor.LoginActivity;

public class LandingActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the routing runnable in loadLoginActivity runs; 3000 is three
     * seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private Handler handler;
    private Runnable runnable;
    private String sLatestVersion;
    private String sCurrentVersion;
    private Context context;
    private LTApplication ltApplication;
    private AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult; results under any other
     * request code are left to the superclass call.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
    /**
     * Filled from preferences in loadLoginActivity and read later by the delayed runnable.
     */
    private String userId, userGroupId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        context = LandingActivity.this;
        // Must be created before checkUpdate runs, since checkUpdate and its callback both use
        // this manager.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Get the global variable instance
        ltApplication = LTApplication.getInstance();
        // When offline only a toast is shown: no update check runs and LandingThread is not
        // started.
        if(Utility.checkConnectivity(this))
        {
            checkUpdate();
        }
        else{
            Toast.makeText(getApplicationContext(),"Check Your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            // A cancelled update only shows a toast; nothing further is started from this branch.
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                checkUpdate();
            }
        }
    }
    private void loadLandingthread() {
        // The thread is given this activity as its argument and started at once.
        LandingThread synchTask = new LandingThread(LandingActivity.this);
        synchTask.start();
    }
    private void checkUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Only a success listener is attached, so if the update info cannot be fetched, this code
        // takes neither path.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Both conditions must hold. For example, if an update is available but only the
                // flexible type is allowed, control falls to the else-if and the landing thread
                // starts instead.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, LandingActivity.this, IMMEDIATE_APP_UPDATE_REQ_CODE);

                    } catch (IntentSender.SendIntentException e) {
                        // If the flow cannot be launched, the exception is only printed and the
                        // landing thread is not started.
                        e.printStackTrace();
                    }
                } else  if (Network.checkConnectivity(LandingActivity.this)) {
                    loadLandingthread();
                }
            }

        });
    }
    private void loadLoginActivity() {
        userId = ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID);
        userGroupId = ltApplication.getPreferenceFromString(context, ApiUtils.USERGROUP_ID);
        // The Handler is created on the thread that calls this method, and the runnable is posted
        // to it.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked again when the delay ends; if offline, the runnable
                // opens nothing and this screen stays.
                if(Utility.checkConnectivity(LandingActivity.this))
                {
                    // A stored user id leads to a home screen chosen by group id, compared
                    // case-insensitively: "3" HomeScreenActivity, "2" HomeAdmin, "4" HomeLnt, "1"
                    // HomeSuperAdmin. Any other group value opens nothing. A null id goes to
                    // LoginActivity.
                    if (userId != null) {
                        if (userGroupId.equalsIgnoreCase("3")) {
                            Intent intent = new Intent(context, HomeScreenActivity.class);
                            startActivity(intent);
                            // finish removes this screen from the back stack, so Back from the
                            // home screen does not return here.
                            finish();
                        }
                        else if(userGroupId.equalsIgnoreCase("2")) {
                            Intent intent = new Intent(context, HomeAdmin.class);
                            startActivity(intent);
                            finish();
                        }
                        else if(userGroupId.equalsIgnoreCase("4")) {
                            Intent intent = new Intent(context, HomeLnt.class);
                            startActivity(intent);
                            finish();
                        }
                        else if(userGroupId.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(context, HomeSuperAdmin.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        // If called at time t, the routing check runs at t plus 3000 ms.
        handler.postDelayed(runnable, SPLASH_TIME_OUT);
    }

    private void updateAlertDialog() {
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Update Available").setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // Tries the market scheme first. If no activity handles it, the catch
                            // opens the same listing over https instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                        }
                        dialog.dismiss();

                    }
                }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Choosing Later closes the dialog and then closes this activity.
                        finish();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

}
