/*
 * Signs a user in against the remote API and offers a collapsible panel for requesting a password
 * reset by email. Button clicks and the password field's done or enter action lead to
 * validateLogin or validateForgotPassword. Each of those checks for empty input, shows the
 * progress overlay, blocks touches on the window and sends its request on an IO thread, with the
 * result delivered on the main thread. Both result callbacks lift the overlay and the touch block
 * before showing a toast. A successful login stores the user's id, group id and name as
 * preferences, then opens the home screen for that group and finishes.
 */
package net.talrolor.ltvendor.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import es.dmoral.toasty.Toasty;

import net.talrolor.ltvendor.HomeLnt;
import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.admin.HomeAdmin;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.ForgotPasswordDao;
import net.talrolor.ltvendor.model.LoginDao;
import net.talrolor.ltvendor.superadmin.HomeSuperAdmin;
import net.talrolor.ltvendor.util.Utility;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private Button buttonLogin;
    private LTApplication ltApplication;
    private Context context;
    private ApiService mAPIService;
    private TextInputEditText editUserName, editTextPassword;
    private RelativeLayout progressDialog;
    private TextView textViewForgotPass;

    private LinearLayout linearForgotPass;
    private Button buttonForgot;
    private EditText editTextForgotEmail;
    private boolean isCollapsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);

        // Kept as a field so the anonymous listeners and subscribers below can reach the activity
        // for toasts and intents, where this would mean the inner object.
        context = LoginActivity.this;

        initView();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated login_screen
     * layout and would return null before it.
     */
    private void initView() {

        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();

        buttonLogin = (Button) findViewById(R.id.but_login);
        editUserName = (TextInputEditText) findViewById(R.id.edt_username);
        editTextPassword = (TextInputEditText) findViewById(R.id.edt_pass);
        progressDialog = (RelativeLayout) findViewById(R.id.progressDialog);

        textViewForgotPass = (TextView) findViewById(R.id.txt_forgotpass);
        linearForgotPass = (LinearLayout) findViewById(R.id.linear_forgotpass);
        buttonForgot = (Button) findViewById(R.id.butforgot);
        editTextForgotEmail = (EditText) findViewById(R.id.edt_forgotmail);

        isCollapsed = true;

        editTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Since && binds tighter than ||, this reads as (event non-null and key is ENTER)
                // or (action is DONE), so a null event is only checked against actionId. Returning
                // false leaves the default editor handling in place.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    validateLogin();
                }
                return false;
            }
        });

        textViewForgotPass.setOnClickListener(this);
        buttonLogin.setOnClickListener(this);
        buttonForgot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click from any other view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.but_login:
                validateLogin();
                break;

            case R.id.txt_forgotpass:
                openForgotPass();
                break;

            case R.id.butforgot:
                validateForgotPassword();
                break;
        }
    }

    private void validateForgotPassword() {
        String userEmail = editTextForgotEmail.getText().toString();
        // Only an empty string is rejected, so spaces or a malformed address are still sent to the
        // server.
        if (userEmail.isEmpty()) {
            Toasty.error(context, "Please Enter Email", Toast.LENGTH_SHORT, true).show();
        } else {
            progressDialog.setVisibility(View.VISIBLE);
            // Blocks all touches while the request is in flight so the user cannot resend or edit.
            // Both onError and onNext clear the flag again; otherwise the screen would stay
            // frozen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ForgotPasswordDao forgotPasswordDao = new ForgotPasswordDao();
            forgotPasswordDao.setMailId(userEmail);

            // subscribeOn keeps the network call off the main thread, and observeOn brings the
            // callbacks back to it because they change views.
            mAPIService.forgotPasswordDetails(forgotPasswordDao)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ForgotPasswordDao>() {
                        // Left empty because onNext and onError already restore the UI.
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
                        public void onNext(ForgotPasswordDao forgotPasswordDao) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressDialog.setVisibility(View.GONE);
                            // A code of "1" counts as success. On success the field is cleared and
                            // openForgotPass toggles the panel, collapsing it if it is open. Any
                            // other code shows the server's message and leaves the panel and input
                            // as they are.
                            if (forgotPasswordDao.getCode().equals("1")) {
                                Toasty.success(context, forgotPasswordDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                                editTextForgotEmail.setText("");
                                openForgotPass();
                            } else {
                                Toasty.error(context, forgotPasswordDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the forgot-password panel when it is collapsed, and collapses it otherwise.
     * isCollapsed starts true in initView, which assumes the layout shows the panel collapsed.
     */
    private void openForgotPass() {
        if (isCollapsed) {
            Utility.expand(linearForgotPass);
            isCollapsed = false;
        } else {
            Utility.collapse(linearForgotPass);
            isCollapsed = true;
        }
    }

    /**
     * Same flow as validateForgotPassword, but both fields must be non-empty. For example, user
     * "a" with an empty password gets the error toast and no request is sent.
     */
    private void validateLogin() {
        String userName = editUserName.getText().toString();
        String password = editTextPassword.getText().toString();

        if (userName.isEmpty() || password.isEmpty()) {
            Toasty.error(context, "Please Enter All Fields", Toast.LENGTH_SHORT, true).show();
        } else {
            progressDialog.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            LoginDao loginDao = new LoginDao();
            loginDao.setUserName(userName);
            loginDao.setPassword(password);
            mAPIService.checkLogin(loginDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginDao>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressDialog.setVisibility(View.GONE);
                    // e.getMessage() may be null for some exceptions, in which case the toast has
                    // no text.
                    Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                }

                @Override
                public void onNext(LoginDao loginDao) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progressDialog.setVisibility(View.GONE);
                    if (loginDao.getCode().equals("1")) {
                        Toasty.success(context, loginDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        // The preferences are written before the next activity starts, so the home
                        // screen can read the user id, group id and name.
                        ltApplication.storePreference(context, ApiUtils.USER_ID, loginDao.getUserId());
                        ltApplication.storePreference(context, ApiUtils.USERGROUP_ID, loginDao.getUserGroupId());
                        ltApplication.storePreference(context, ApiUtils.USER_NAME, loginDao.getUserName());
                        // Open the home screen that belongs to the user's group
                        if (loginDao.getUserGroupId().equalsIgnoreCase("3")) {
                            // Group "3" opens HomeScreenActivity, "2" HomeAdmin, "4" HomeLnt and
                            // "1" HomeSuperAdmin. Any other group id still stores the preferences
                            // and shows the success toast, but stays on this screen. finish()
                            // removes the login screen from the back stack, so Back from home does
                            // not return here.
                            startActivity(new Intent(context, HomeScreenActivity.class));
                            finish();
                        } else if (loginDao.getUserGroupId().equalsIgnoreCase("2")) {
                            startActivity(new Intent(context, HomeAdmin.class));
                            finish();
                        } else if (loginDao.getUserGroupId().equalsIgnoreCase("4")) {
                            startActivity(new Intent(context, HomeLnt.class));
                            finish();
                        } else if (loginDao.getUserGroupId().equalsIgnoreCase("1")) {
                            startActivity(new Intent(context, HomeSuperAdmin.class));
                            finish();
                        }
                    } else {
                        // A non-"1" code shows the server's message and stores nothing, so the
                        // user can correct the fields and try again.
                        Toasty.error(context, loginDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                }
            });
        }
    }


}
