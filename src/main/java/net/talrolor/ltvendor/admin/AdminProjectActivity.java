/*
 * Lists projects for an admin, with a floating button that opens AddProjectActivity and a delete
 * callback from each row. getProjectDetails fetches the list, switches between the list and the
 * no-record panel, and builds a fresh adapter for each non-empty result. It runs from initView
 * during onCreate and again in every onResume, so the first start sends two requests and returning
 * from the add screen reloads the list. Each request shows the progress overlay and blocks window
 * touches until onNext or onError clears them. A delete answered with code "1" triggers a reload.
 */
package net.talrolor.ltvendor.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.ProjectListAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.ProjectListener;
import net.talrolor.ltvendor.model.DeleteProjectDao;
import net.talrolor.ltvendor.model.ProjectDao;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the ProjectListener given to each adapter, so row deletions arrive in deleteItem.
 */
public class AdminProjectActivity extends AppCompatActivity implements ProjectListener {
    private Context context;
    private Toolbar toolbar;
    private RecyclerView recycleAdminProject;
    private RelativeLayout progressDialog, relativeNorecord;
    /**
     * Holds the last response. onNext swaps in the response object rather than filling this list.
     */
    private List<ProjectDao> projectDaoList;
    private ProjectListAdapter projectListAdapter;
    private LTApplication ltApplication;
    private FloatingActionButton fabAdd;
    private ApiService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_screen);
        context = this;
        //ApiService and ApiUtils class to call webservice
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        initView();
    }

    private void initView() {
        toolbar=(Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recycleAdminProject=(RecyclerView)findViewById(R.id.recycle_adminproject);
        recycleAdminProject.setLayoutManager(new LinearLayoutManager(context));
        relativeNorecord=(RelativeLayout)findViewById(R.id.relative_norecord);
        progressDialog=(RelativeLayout)findViewById(R.id.progressDialog);
        // The add button starts AddProjectActivity without waiting for a result. The new project
        // shows up through the reload in onResume.
        fabAdd=(FloatingActionButton)findViewById(R.id.fab_add);
        projectDaoList = new ArrayList<>();
        // This first load is followed right away by the one in onResume, which Android calls after
        // onCreate.
        getProjectDetails();
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddProjectActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getProjectDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        // Blocks touches while the request runs. onNext and onError clear the flag.
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The list is cleared before the call, and onNext then replaces the reference with the
        // response.
        projectDaoList.clear();
        mAPIService.getProject().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ProjectDao>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                    @Override
                    public void onNext(List<ProjectDao> projectDaos) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        projectDaoList = projectDaos;
                        // A null or empty response hides the list and shows the no-record panel.
                        // The previous adapter, if any, stays attached but hidden.
                        if (projectDaoList!=null && projectDaoList.size()>0) {
                            recycleAdminProject.setVisibility(View.VISIBLE);
                            relativeNorecord.setVisibility(View.GONE);
                            // A new adapter is built each time instead of updating the existing
                            // one.
                            setProjectAdapter();
                        }
                        else {
                            recycleAdminProject.setVisibility(View.GONE);
                            relativeNorecord.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setProjectAdapter() {
        // Passes the activity as the listener, so delete taps from rows come back to deleteItem.
        projectListAdapter = new ProjectListAdapter(context, projectDaoList, this);
        recycleAdminProject.setAdapter(projectListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getProjectDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this activity. Other items go to the default handling.
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void deleteItem(String projectid) {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        DeleteProjectDao deleteProjectDao=new DeleteProjectDao();
        deleteProjectDao.setProjectId(projectid);
        mAPIService.deleteProject(deleteProjectDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeleteProjectDao>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        Toasty.error(context, e.getMessage(), Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onNext(DeleteProjectDao deleteProjectDao) {
                        getWindow().clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progressDialog.setVisibility(View.GONE);
                        if (deleteProjectDao.getCode().equals("1")){
                            Toasty.success(context, deleteProjectDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                            // Refetches the whole list rather than removing the row locally, so
                            // the screen matches what the server now holds.
                            getProjectDetails();
                        }
                        else {
                            Toasty.error(context, deleteProjectDao.getMessage(), Toast.LENGTH_SHORT, true).show();
                        }

                    }
                });

    }

}
