/*
 * Shows a horizontal strip of uploaded files, one thumbnail per ImageDao, and builds each file's
 * URL by putting ApiUtils.IMAGE_API in front of the stored path. Tapping a thumbnail opens that
 * URL in an outside viewer. Tapping the trash icon asks for confirmation and then passes the
 * invoice id, file path, file kind and position to ImageListener.deleteImageFile, which does the
 * removal. The trash icon is shown only on the "vendor" screen, for files not yet verified.
 */
package net.talrolor.ltvendor.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.listener.ImageListener;
import net.talrolor.ltvendor.model.ImageDao;
import es.dmoral.toasty.Toasty;

public class InGstImageAdapter extends RecyclerView.Adapter<InGstImageAdapter.ViewHolder> {

    private Context context;
    private List<ImageDao> imageDaoList;
    private ImageListener imageListener;
    private String invoiceId;
    /**
     * The file kind given back to the listener on delete; it is compared with "INVOICE" ignoring
     * case.
     */
    private String checkFile;
    /**
     * The screen name; only "vendor", compared ignoring case, can show the trash icon.
     */
    private String clasname;
    /**
     * The verification label; "Verified" in any case hides the trash icon.
     */
    private String verifiedOrNot;
    public InGstImageAdapter(Context context, List<ImageDao> imageDaoList, String invoiceId, ImageListener imageListener, String checkFile, String clasname,String verifiedOrNot){
        this.context=context;
        this.imageDaoList=imageDaoList;
        this.imageListener=imageListener;
        this.invoiceId=invoiceId;
        this.checkFile=checkFile;
        this.clasname=clasname;
        this.verifiedOrNot=verifiedOrNot;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_list,viewGroup,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Visibility is set in every branch on every bind, so a reused holder never keeps the
        // trash icon from an earlier row.
        if (clasname.equalsIgnoreCase("vendor")) {

            if (verifiedOrNot.equalsIgnoreCase("Verified")) {

                viewHolder.imageTrash.setVisibility(View.GONE);

            } else {

                viewHolder.imageTrash.setVisibility(View.VISIBLE);
            }
        }
        else {

            viewHolder.imageTrash.setVisibility(View.GONE);

        }

        if (imageDaoList!=null && imageDaoList.size()>0) {

            String imageFileUrl = ApiUtils.IMAGE_API + imageDaoList.get(position).getImg();
            if (imageFileUrl != null) {
                // Any URL with "pdf" anywhere in it gets the pdf drawable as Glide's placeholder
                // while it loads; other files load with no placeholder.
                if (imageFileUrl.contains("pdf")) {
                    Glide.with(context).load(imageFileUrl)
                            .placeholder(R.drawable.pdf)
                            .into(viewHolder.imageView);
                } else {
                    Glide.with(context).load(imageFileUrl).into(viewHolder.imageView);
                }
            }
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is built again at tap time from the list entry at the position captured
                // at bind.
                String imageFileUrl = ApiUtils.IMAGE_API + imageDaoList.get(position).getImg();
                if (imageFileUrl != null) {
                    // With no app for the file, tell the user instead of crashing.
                    try {
                        // PDFs get an explicit "application/pdf" type so that a PDF viewer is
                        // picked; setDataAndType replaces the data set in the constructor with the
                        // same URI. Other URLs, .docx included, rely on the system resolving the
                        // URI alone.
                        if (imageFileUrl.contains("pdf")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageFileUrl));
                            Uri uri=Uri.parse(imageFileUrl);
                            intent.setDataAndType(uri, "application/pdf");
                            context.startActivity(intent);
                        } else if (imageFileUrl.contains(".docx")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageFileUrl));
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imageFileUrl));
                            context.startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        // Raised when no installed app accepts the intent; the user sees a toast
                        // and the screen stays open.
                        Toasty.error(context, "No App Found To Open This File", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });

        viewHolder.imageTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the position captured when this row was bound.
                showWarnigDialog(position);

            }
        });
    }

    /**
     * Builds a Yes/No dialog: Yes reports the file at position to imageListener, and No only
     * closes the dialog. Nothing is removed from imageDaoList here, so the listener must update
     * the list and refresh the view.
     */
    private void showWarnigDialog(int position) {

        new AlertDialog.Builder(context)
                .setTitle("Alert")
                .setMessage("Would You Like To Delete?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (checkFile.equalsIgnoreCase("INVOICE")){

                            imageListener.deleteImageFile(invoiceId,imageDaoList.get(position).getImg(),checkFile,position);
                        }
                        else {

                            imageListener.deleteImageFile(invoiceId,imageDaoList.get(position).getImg(),checkFile,position);
                        }
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })
                .show();

    }

    @Override
    public int getItemCount() {
        return imageDaoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * imageView shows the file thumbnail and opens it; imageTrash starts the delete
         * confirmation.
         */
        private ImageView imageView,imageTrash;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageFile);
            imageTrash=itemView.findViewById(R.id.img_trash);
        }
    }
}
