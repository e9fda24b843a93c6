/*
 * Full-screen image viewer. It takes the ImageDao list passed in the "image_file" extra and pages
 * through it with SlidingImageAdapter inside a ViewPagerFixed. The toolbar's up arrow finishes the
 * screen.
 */
package net.talrolor.ltvendor.vendor;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.adapter.SlidingImageAdapter;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.util.ViewPagerFixed;

public class ImageScreenActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private String viewFile;
    private ViewPagerFixed viewPager;
    private ScaleGestureDetector scaleGestureDetector;
    private float mScaleFactor = 1.0f;
    private RelativeLayout progressDialog;
    private LTApplication ltApplication;
    private ApiService mAPIService;
    private List<ImageDao> imageDaoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_screen);
        context = this;
        mAPIService = ApiUtils.getAPIService();
        ltApplication = LTApplication.getInstance();
        // The empty list from the field initializer remains only when there is no intent. If the
        // intent lacks the extra, the call returns null and the adapter is built with null.
        if(getIntent() != null){
            imageDaoList = getIntent().getParcelableArrayListExtra("image_file");
        }
        initView();
    }

    private void initView(){
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        viewPager = (ViewPagerFixed)findViewById(R.id.pager);
        // The adapter owns the display of every page; this activity keeps no index of which image
        // is showing.
        viewPager.setAdapter(new SlidingImageAdapter(context,imageDaoList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Touches go to the scale detector only once one has been assigned. Returning true marks every
     * touch that reaches the activity as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(motionEvent);
        }
        return true;
    }
}
