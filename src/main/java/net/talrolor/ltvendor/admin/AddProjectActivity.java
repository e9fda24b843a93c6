/*
 * Presents a form for a new project name and description and submits it through
 * ApiService.insertProject. A tap on submit checks that the name is filled in. It then shows the
 * progress overlay, blocks touches on the window and sends the request on an IO thread. The result
 * is handled on the main thread. Both onNext and onError remove the overlay and unblock touches.
 * The activity closes only when the server replies with code "1"; any other reply or error leaves
 * the form open so the user can retry.
 */
package net.talrolor.ltvendor.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import es.dmoral.toasty.Toasty;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.InsertProjectDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddProjectActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private EditText edtProjectName, edtProjectDesc;
    private ApiService mAPIService;
    private Button buttonSubmit;
    private RelativeLayout progressDialog;
    private LTApplication ltApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_project);
        context = this;
        // The service and application instance are fetched before initView, because the submit
        // handler created there uses mAPIService.
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = findViewById(R.id.progressDialog);
        edtProjectName = findViewById(R.id.edt_projectname);

        edtProjectDesc = findViewById(R.id.edt_projectDesc);

        buttonSubmit = findViewById(R.id.but_submit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String projectName = edtProjectName.getText().toString();
                String description = edtProjectDesc.getText().toString();


                // Only the project name is required; an empty description is sent as an empty
                // string. A name made only of spaces is not empty, so it passes this check.
                if (projectName.isEmpty()) {
                    Toasty.error(context, "Please Enter Project Name", Toast.LENGTH_SHORT, true).show();
                } else {
                    progressDialog.setVisibility(View.VISIBLE);
                    // FLAG_NOT_TOUCHABLE stops the window from taking touches, which prevents
                    // repeated taps on submit while the request is running. Every later path must
                    // clear it, or the screen stays unresponsive.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    final InsertProjectDao insertProjectDao = new InsertProjectDao();
                    insertProjectDao.setProjectName(projectName);
                    insertProjectDao.setDescription(description);

                    // The network call runs on an IO thread, and the callbacks run on the main
                    // thread so they can update views.
                    mAPIService.insertProject(insertProjectDao).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<InsertProjectDao>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressDialog.setVisibility(View.GONE);
                            // Shows the exception message from the failed request; the form keeps
                            // its input.
                            Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onNext(InsertProjectDao insertProjectDao) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progressDialog.setVisibility(View.GONE);
                            // Treats a code of exactly "1" as success and finishes the screen.
                            // getCode must be non-null here, or equals throws.
                            if (insertProjectDao.getCode().equals("1")) {
                                Toasty.success(context, insertProjectDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                                finish();
                            } else {
                                Toasty.error(context, insertProjectDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            }
                        }
                    });
                }
            }

        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen in the same way as the back button.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
