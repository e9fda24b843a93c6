/*
 * Lets a vendor pick one of their invoice numbers and shows the invoice and GST document images
 * the server already holds for it. The vendor can then capture or pick a replacement image for
 * either slot and submit the result. Startup fetches the invoice-number list into an autocomplete
 * field, and choosing an entry fetches that invoice's summary and resolves its id. The upload
 * buttons set isInvoiceImage to choose the slot and open a camera/gallery dialog; the result comes
 * back through onActivityResult, which re-encodes the image as JPEG Base64 into the matching field.
 * Submit sends the id, both encoded strings and the stored user id in one request, and each
 * network call blocks touches behind an overlay until its callback clears them.
 */
package net.talrolor.ltvendor.vendor;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.api.ApiService;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.model.GetInvoiceNoDao;
import net.talrolor.ltvendor.model.ImageDao;
import net.talrolor.ltvendor.model.InvoiceSummaryDao;
import net.talrolor.ltvendor.model.SubmitDocumentDao;
import net.talrolor.ltvendor.util.AutoSuggestAdapter;
import net.talrolor.ltvendor.util.Utility;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocumentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity so toasts, Glide loads and dialogs can use it later from callbacks and
     * listeners.
     */
    private Context context;
    private ApiService mAPIService;
    private LTApplication ltApplication;
    private Toolbar toolbar;
    private RelativeLayout progressDialog, relativeNorecord, relativeChose;
    private LinearLayout uploadInvoice, uploadGst, viewInvoice, viewGst, linearDocument;
    private List<GetInvoiceNoDao> getInvoiceNoDaoList;
    private AutoCompleteTextView autoInvoice;
    private ImageView imgGst, imgInvoice;
    /**
     * True sends the next camera or gallery result to the invoice slot and false to the GST slot.
     * It is set before showDialog, because onActivityResult and saveImage read it when the result
     * arrives.
     */
    private boolean isInvoiceImage;
    private Button buttonSubmit;
    /**
     * Resolved from the selected invoice number and stays null until a selection matches; submit
     * sends whatever it holds.
     */
    private String invoiceId;
    private List<String> invoiceNoList;
    private List<ImageDao> invoiceImages, gstImages;

    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell a gallery pick
     * from a camera capture.
     */
    private int GALLERY = 1, CAMERA = 2;
    private static final String IMAGE_DIRECTORY = "/landt";

    /**
     * getPictureFile sets pictureFilePath to the temp file the camera writes into, and the CAMERA
     * branch of onActivityResult reads it back. gstFilePath and invoiceFilePath hold the server
     * paths from the last summary, for the view buttons.
     */
    private String pictureFilePath, viewFile, gstFilePath, invoiceFilePath;
    /**
     * Separate codes let onRequestPermissionsResult know whether to resume the camera flow or the
     * gallery flow after the prompt.
     */
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 100, PERMISSION_REQUEST_CODE_GALLERY = 200;

    /**
     * checkPermissionCamera appends each permission not yet granted, and the whole list is handed
     * to requestPermissions.
     */
    final List<String> permissionsToRequest = new ArrayList<>();
    /**
     * Base64 JPEG payloads for the two slots. Each stays null until an image is chosen for that
     * slot, and a null is sent as it stands on submit.
     */
    private String encodedInvoiceImage = null;
    private String encodedGstImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_document_screen);
        context = this;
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
        relativeNorecord = findViewById(R.id.relative_norecord);
        relativeChose = findViewById(R.id.relative_chose);
        linearDocument = findViewById(R.id.linear_document);
        uploadInvoice = findViewById(R.id.uploadInvoice);
        uploadGst = findViewById(R.id.uploadGst);
        viewInvoice = findViewById(R.id.viewInvoice);
        viewGst = findViewById(R.id.viewGst);
        imgGst = findViewById(R.id.img_gst);
        imgInvoice = findViewById(R.id.img_invoice);
        buttonSubmit = findViewById(R.id.but_submit);
        autoInvoice = findViewById(R.id.search_invoice);
        getInvoiceNoDaoList = new ArrayList<>();
        invoiceNoList = new ArrayList<>();
        // Starts the asynchronous fetch that fills the autocomplete suggestions; its response is
        // delivered on the main thread.
        loadInvoiceNoDaoListJsonDetails();
        autoInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The field already holds the chosen suggestion at this point, so the summary is
                // requested with that exact string.
                String number = autoInvoice.getText().toString();
                if (!number.isEmpty()) {
                    loadGetInvoiceSummaryByInvoiceNumber(number);
                    // Matches case-insensitively against the fetched list. If several entries
                    // match, the last one's id wins; if none match, invoiceId keeps its earlier
                    // value.
                    for (int j = 0; j < getInvoiceNoDaoList.size(); j++) {
                        if (number.equalsIgnoreCase(getInvoiceNoDaoList.get(j).getInvoiceNumber())) {
                            invoiceId = getInvoiceNoDaoList.get(j).getInvoiceId();
                        }
                    }
                    // The document section appears only once a non-empty number is chosen;
                    // otherwise the prompt to choose stays visible.
                    relativeChose.setVisibility(View.GONE);
                    linearDocument.setVisibility(View.VISIBLE);
                } else {
                    relativeChose.setVisibility(View.VISIBLE);
                    linearDocument.setVisibility(View.GONE);
                }
            }
        });

        uploadInvoice.setOnClickListener(this);
        uploadGst.setOnClickListener(this);
        viewInvoice.setOnClickListener(this);
        viewGst.setOnClickListener(this);
        buttonSubmit.setOnClickListener(this);

    }

    private void loadGetInvoiceSummaryByInvoiceNumber(String number) {
        progressDialog.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while the request runs. Both onError
        // and onNext clear it along with the overlay, while onCompleted leaves both alone.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        InvoiceSummaryDao invoiceSummaryDao = new InvoiceSummaryDao();
        invoiceSummaryDao.setUserid(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        invoiceSummaryDao.setInvoiceNumber(number);
        mAPIService.getInvoiceSummaryByInvoiceNumber(invoiceSummaryDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<InvoiceSummaryDao>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                Toasty.error(context, e.getMessage(), Toasty.LENGTH_SHORT, true).show();
            }

            @Override
            public void onNext(List<InvoiceSummaryDao> invoiceSummaryDaos) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                // A null or empty list leaves the previously bound paths and images in place.
                if (invoiceSummaryDaos != null && invoiceSummaryDaos.size() > 0) {
                    bindValues(invoiceSummaryDaos.get(0));
                }
            }
        });
    }

    /**
     * Stores both server paths first, even when null, so the view buttons act on this invoice. For
     * each slot, a null path leaves the ImageView unchanged, an empty one is loaded with only the
     * view_file placeholder configured, and any other path is loaded by Glide.
     */
    private void bindValues(InvoiceSummaryDao invoiceSummaryDao) {
        gstFilePath = invoiceSummaryDao.getGSTFilePath();
        invoiceFilePath = invoiceSummaryDao.getInvoiceFilePath();
        invoiceImages = invoiceSummaryDao.getLsInvoiceimg();
        gstImages = invoiceSummaryDao.getLsGSTimg();
        if (invoiceSummaryDao.getGSTFilePath() != null) {
            if (!invoiceSummaryDao.getGSTFilePath().isEmpty()) {
                Glide.with(context).load(invoiceSummaryDao.getGSTFilePath()).into(imgGst);
            } else {
                Glide.with(context).load("").placeholder(R.drawable.view_file).into(imgGst);
            }
        }
        if (invoiceSummaryDao.getInvoiceFilePath() != null) {
            if (!invoiceSummaryDao.getInvoiceFilePath().isEmpty()) {
                Glide.with(context).load(invoiceSummaryDao.getInvoiceFilePath()).into(imgInvoice);
            } else {
                Glide.with(context).load("").placeholder(R.drawable.view_file).into(imgInvoice);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen and returns to the previous activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadInvoiceNoDaoListJsonDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        GetInvoiceNoDao getInvoiceNoDao = new GetInvoiceNoDao();
        getInvoiceNoDao.setUserid(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        mAPIService.getInvoiceNumberList(getInvoiceNoDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<GetInvoiceNoDao>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                Toasty.error(context, e.getMessage(), Toasty.LENGTH_SHORT, true).show();
            }

            @Override
            public void onNext(List<GetInvoiceNoDao> getInvoiceNoDaos) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                // Replaces the empty list from initView with the response, which may be null; the
                // id lookup on selection walks this list.
                getInvoiceNoDaoList = getInvoiceNoDaos;
                if (getInvoiceNoDaoList != null && getInvoiceNoDaoList.size() > 0) {
                    for (int i=0;i<getInvoiceNoDaoList.size();i++) {
                        invoiceNoList.add(getInvoiceNoDaoList.get(i).getInvoiceNumber());
                    }
                }
                // invoiceNoList is appended to, not reset, and this load runs once, from initView.
                // With no numbers, no adapter is set and the field offers no suggestions.
                if(invoiceNoList.size()>0){
                    AutoSuggestAdapter adapter = new AutoSuggestAdapter(context,
                            R.layout.support_simple_spinner_dropdown_item,
                            invoiceNoList);
                    autoInvoice.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uploadInvoice:
                isInvoiceImage = true;
                showDialog();
                break;
            case R.id.uploadGst:
                isInvoiceImage = false;
                showDialog();
                break;
            case R.id.viewInvoice:
                // A null server path does nothing, and an empty one reports No File. Otherwise the
                // image screen opens with that kind's file list under the image_file extra. These
                // buttons show only the server files from the summary, not newly picked images.
                if (invoiceFilePath != null) {
                    if (!invoiceFilePath.isEmpty()) {
                        Intent intent = new Intent(context, ImageScreenActivity.class);
                        intent.putParcelableArrayListExtra("image_file", (ArrayList<? extends Parcelable>) invoiceImages);
                        startActivity(intent);
                    } else
                        Toasty.error(context, "No File", Toasty.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.viewGst:
                if (gstFilePath != null) {
                    if (!gstFilePath.isEmpty()) {
                        Intent intent = new Intent(context, ImageScreenActivity.class);
                        intent.putParcelableArrayListExtra("image_file", (ArrayList<? extends Parcelable>) gstImages);
                        startActivity(intent);
                    } else
                        Toasty.error(context, "No File", Toasty.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.but_submit:
                submitDocumentDetails();
                break;
        }
    }

    /**
     * Sends whatever state is current: invoiceId may be null if nothing was selected, and either
     * encoded image may be null if that slot was never filled.
     */
    private void submitDocumentDetails() {
        progressDialog.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        SubmitDocumentDao submitDocumentDao = new SubmitDocumentDao();
        submitDocumentDao.setInvoiceid(invoiceId);
        submitDocumentDao.setMsinvoicefile(encodedInvoiceImage);
        submitDocumentDao.setMsgstfile(encodedGstImage);
        submitDocumentDao.setUserid(ltApplication.getPreferenceFromString(context, ApiUtils.USER_ID));
        mAPIService.submitDocumentDetails(submitDocumentDao).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SubmitDocumentDao>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                Toasty.error(context, e.getMessage(), Toasty.LENGTH_SHORT, true).show();
            }

            @Override
            public void onNext(SubmitDocumentDao submitDocumentDao) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressDialog.setVisibility(View.GONE);
                // Server code "1" means success, so the message is shown and the screen closes.
                // Any other code keeps the screen open and shows the message as an error.
                if (submitDocumentDao.getCode().equals("1")) {
                    Toasty.success(context, submitDocumentDao.getMessage(), Toasty.LENGTH_SHORT, true).show();
                    finish();
                } else {
                    Toasty.error(context, submitDocumentDao.getMessage(), Toasty.LENGTH_SHORT, true).show();
                }
            }
        });
    }


    private void showDialog() {
        // Non-cancelable, so back presses and outside taps do nothing; the dialog closes only
        // through the camera, gallery, OK or close views.
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_pic_dialog);
        dialog.setTitle("Choose Image");
        // The dialog is 90% of the screen width, with its height wrapping its content; for
        // example, a 1080 px wide screen gives 972 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout camera = dialog.findViewById(R.id.camera);
        LinearLayout gallery = dialog.findViewById(R.id.gallery);
        Button buttonOk = dialog.findViewById(R.id.but_Ok);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions exist from API 23 (M); below that the camera starts
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissionCamera()) {
                        takePhotoFromCamera();
                    } else {
                        requestPermissionCamera();
                    }
                } else {
                    takePhotoFromCamera();
                }
                // The dialog is dismissed at once even when a permission prompt is pending; the
                // flow resumes in onRequestPermissionsResult.
                dialog.dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The gallery path uses the same three-permission check as the camera path,
                    // then requests the collected list under the gallery code.
                    if (checkPermissionCamera()) {
                        choosePhotoFromGallary();
                    } else {
                        requestPermissionGallery();
                    }
                } else {
                    choosePhotoFromGallary();
                }
                dialog.dismiss();
            }
        });
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView cls = dialog.findViewById(R.id.cls);
        cls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void requestPermissionGallery() {
        Log.i("LANDT", "request permission entered");
        // Requests whatever checkPermissionCamera collected, so that check must run first. The
        // version guard matches requestPermissions, which exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE_GALLERY);
        }
    }

    private void choosePhotoFromGallary() {
        // The picker opens only when Utility.checkPermission returns true for read storage;
        // otherwise the tap has no effect.
        if (Utility.checkPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // ACTION_PICK on the external images collection returns a content URI in the result
            // data, which onActivityResult resolves to a file path.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            startActivityForResult(intent, GALLERY);
        }
    }

    private void requestPermissionCamera() {
        Log.i("LANDT", "request permission entered");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE_CAMERA);
        }
    }

    private void takePhotoFromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        // resolveActivity returns null when no app can capture a photo, and in that case nothing
        // happens.
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            File photoFile = null;
            try {
                // Creating the file first sets pictureFilePath, which the CAMERA result branch
                // reads once the capture returns.
                photoFile = getPictureFile();
                if (photoFile == null) {
                    return;
                }
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // EXTRA_OUTPUT makes the camera app write the full image into this file through a
            // FileProvider content URI. The authority string must match a provider declared in the
            // app manifest.
            Uri photoURI = FileProvider.getUriForFile(context,
                    "com.example.ltvendor.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, CAMERA);
        }
    }

    private File getPictureFile() throws IOException {
        // The target is an app-specific external directory, Pictures plus the IMAGE_DIRECTORY
        // suffix, created on first use.
        String storage = Environment.DIRECTORY_PICTURES + IMAGE_DIRECTORY;
        File directory = this.getExternalFilesDir(storage);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // createTempFile inserts a generated number between the prefix and the .jpg suffix, so
        // successive captures do not overwrite each other.
        File file = File.createTempFile("lt_camera", ".jpg", directory);
        pictureFilePath = file.getAbsolutePath();
        return file;
    }


    // Refills permissionsToRequest with the missing permissions; true only when none is missing
    private boolean checkPermissionCamera() {
        // The order of this array matters: the first missing entry collected is the one
        // onRequestPermissionsResult inspects.
        String[] PERMISSIONS = {
                android.Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        };

        permissionsToRequest.clear();

        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        return permissionsToRequest.isEmpty();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("LANDT", "request code permission result: " + requestCode);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_CAMERA:
                // Only grantResults[0] is checked, which is the first permission in the request.
                // On a grant the matching flow runs again; for the camera, that creates a fresh
                // temp file.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("LANDT", "valuePermission Granted, Now you can use local drive .");
                    takePhotoFromCamera();
                }
                break;
            case PERMISSION_REQUEST_CODE_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("LANDT", "valuePermission Granted, Now you can use local drive .");
                    choosePhotoFromGallary();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a gallery pick, data is null when the picker returns nothing, and the branch is
        // skipped.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                // The resolved filesystem path feeds both the Glide preview and saveImage, which
                // produces the encoded bytes.
                String file = getRealPathFromURI(contentURI);
                viewFile = file;
                if (isInvoiceImage) {
                    Glide.with(context).load(file).into(imgInvoice);
                } else {
                    Glide.with(context).load(file).into(imgGst);
                }
                try {
                    Bitmap bms = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    // saveImage re-reads the file by path and fills the encoded field for the slot
                    // chosen by isInvoiceImage. An IOException from getBitmap or saveImage shows
                    // Failed!.
                    saveImage(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERA) {
            // Reads back the file the camera wrote to pictureFilePath. A cancelled capture leaves
            // it empty, so decodeFile returns null and neither slot is changed.
            Bitmap bitmap = BitmapFactory.decodeFile(pictureFilePath);
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(pictureFilePath);
            } catch (Exception e) { // an unreadable file, or no path after the screen was recreated
                e.printStackTrace();
            }
            // When EXIF cannot be read, the orientation counts as undefined and the pixels are
            // kept as decoded.
            int orientation = exif != null
                    ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    : ExifInterface.ORIENTATION_UNDEFINED;
            // Cameras often record rotation as an EXIF tag instead of turning the pixels, and
            // rotating here makes the encoded JPEG upright. For example, a ROTATE_90 tag turns a
            // 4000x3000 bitmap into 3000x4000. Other tags, including flips, are left as they are.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = TransformationUtils.rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = TransformationUtils.rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = TransformationUtils.rotateImage(bitmap, 270);
                    break;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (bitmap != null) {
                // Re-compressed at JPEG quality 90 so the upload carries the rotated pixels rather
                // than the original file bytes. Base64.DEFAULT adds a line break every 76 output
                // characters.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                byte[] byte_arr = bytes.toByteArray();
                viewFile = pictureFilePath;
                if (isInvoiceImage) {
                    Glide.with(context).load(pictureFilePath).into(imgInvoice);
                    encodedInvoiceImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                } else {
                    Glide.with(context).load(pictureFilePath).into(imgGst);
                    encodedGstImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                }
            }
        }
    }

    /**
     * Queries the DATA column for the picked URI and returns the first row's value as a filesystem
     * path. loadInBackground is called directly, so the query runs on the calling thread, here the
     * main thread.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Encodes the same way as the camera branch but without EXIF rotation. It decodes the file at
     * the path, compresses it to JPEG quality 90, and stores the Base64 text in the invoice or GST
     * field according to isInvoiceImage. A file that can't be decoded throws IOException.
     */
    public void saveImage(String file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        if (bitmap == null) throw new IOException("Cannot read " + file);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        byte[] byte_arr = bytes.toByteArray();
        if (isInvoiceImage) {
            encodedInvoiceImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        } else {
            encodedGstImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        }
    }

}
