/*
 * Shows a horizontal row of file thumbnails for a list of ImageDao entries and opens the tapped
 * file in another app. Each URL is the image host followed by the entry's path. URLs containing
 * "pdf" get a PDF icon as Glide's placeholder, and on a tap they are sent as an ACTION_VIEW intent
 * with a PDF MIME type, while every other URL is sent with no type set. There is no listener: the
 * adapter starts these activities itself through its Context.
 */
package net.talrolor.ltvendor.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.ImageDao;
import es.dmoral.toasty.Toasty;

public class SuperInGstImageAdapter extends RecyclerView.Adapter<SuperInGstImageAdapter.ViewHolder> {

    private Context context;
    private List<ImageDao> imageDaoList;

    public SuperInGstImageAdapter(Context context, List<ImageDao> imageDaoList) {
        this.context = context;
        this.imageDaoList = imageDaoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_list, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (imageDaoList != null && imageDaoList.size() > 0){
            String uri = ApiUtils.IMAGE_API + imageDaoList.get(position).getImg();
            if (uri != null){

                // This is a plain substring check on the whole URL, so "pdf" anywhere in the host
                // or the path picks the PDF placeholder, which shows while Glide loads.
                if (uri.contains("pdf")){

                    Glide.with(context).load(uri).placeholder(R.drawable.pdf).into(holder.imageView);

                } else {

                    Glide.with(context).load(uri).into(holder.imageView);

                }

            }
        }

        // position is the final parameter captured at bind time, so a tap opens the entry that was
        // at that index when the row was bound.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String uri = ApiUtils.IMAGE_API + imageDaoList.get(position).getImg();
                    if (uri != null){

                        try {
                            // The checks run in order, so a URL containing both "pdf" and ".docx"
                            // takes the PDF branch.
                            if (uri.contains("pdf")){
                                // PDFs get an explicit MIME type so a PDF viewer is chosen; other
                                // files rely on the URL alone. With no app that can handle the intent,
                                // the user is told so.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                intent.setDataAndType(Uri.parse(uri), "application/pdf");
                                context.startActivity(intent);
                            } else if (uri.contains(".docx")){

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                context.startActivity(intent);

                            } else {

                                Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(uri));
                                context.startActivity(intent);

                            }
                        } catch (ActivityNotFoundException e) {
                            Toasty.error(context, "No App Found To Open This File", Toast.LENGTH_SHORT, true).show();
                        }

                    }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageViewTrash, imageView;

        public ViewHolder(@NonNull View v) {
            super(v);

            imageView = (ImageView) v.findViewById(R.id.imageFile);
            imageViewTrash = (ImageView) v.findViewById(R.id.img_trash);

        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this does not check for null, so imageDaoList must be non-null.
        return imageDaoList.size();
    }
}
