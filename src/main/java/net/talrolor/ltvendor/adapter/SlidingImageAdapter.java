/*
 * Pager adapter that shows one zoomable PhotoView page per ImageDao, loading each picture with
 * Glide from the image host plus the entry's path. Each page view is inflated in instantiateItem,
 * added to the pager container and returned as its own key, which isViewFromObject and destroyItem
 * rely on. A ScaleGestureDetector with a nested listener keeps a running scale factor.
 */
package net.talrolor.ltvendor.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.ImageDao;

public class SlidingImageAdapter extends PagerAdapter {

    private Context context;
    private List<ImageDao> IMAGES;
    private LayoutInflater inflater;
    private ImageView imageView;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Running zoom. It starts at 1.0, which means no scaling, and ScaleListener keeps it between
     * 0.1 and 10.
     */
    private float mScaleFactor = 1.0f;

    public SlidingImageAdapter(Context context, List<ImageDao> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches its key only
        // by being that same view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        PhotoView imageView = (PhotoView) imageLayout
                .findViewById(R.id.imageViewFile);
        // getImg is taken as a path appended straight to the image host; the no_image drawable
        // shows while loading or on failure.
        Glide.with(context).load(ApiUtils.IMAGE_API + IMAGES.get(position).getImg())
                .placeholder(R.drawable.no_image)
                .into(imageView);
        // The page is inserted at index 0 of the container; the pager tracks pages by the returned
        // key, not by child order.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, so restoreState has nothing to read.
        return null;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {

            // Each gesture step multiplies the factor, so zoom builds up: a step of 2.0 followed
            // by one of 1.5 gives 3.0. The clamp then holds the result within [0.1, 10], so 8.0 ×
            // 1.5 = 12 is cut to 10.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            imageView.setScaleX(mScaleFactor);
            imageView.setScaleY(mScaleFactor);
            return true;

        }
    }

}
