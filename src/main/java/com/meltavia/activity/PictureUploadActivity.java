/*
 * Gets one prescription photo, either from the camera or from the gallery picker as chosen by the
 * action extra, and uploads the image file through the API service. onCreate reads the stored
 * user's token and id and launches the chosen app; when the activity is re-created it only
 * restores photoUri and launches nothing. onActivityResult turns the result into a file path or a
 * bitmap and uploads it with a callback holding this activity, while a result other than RESULT_OK
 * returns to MainActivity. submitPrescription, reached through a static trigger, adds a path to
 * the photo list and creates a prescription for the user.
 */
package com.meltavia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavia.R;
import com.meltavia.base.BaseActivity;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.User;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.mime.TypedFile;

import unnamed.AvatarLoader;
import unnamed.PictureUploadLayoutCallback;
import unnamed.PictureUploadToastCallback;
import unnamed.PreferenceStore;
import unnamed.PrescriptionUploadCallback;
import unnamed.UiHandler;

public class PictureUploadActivity extends BaseActivity {
    /**
     * The action extra selects one of these codes and defaults to REQUEST_CAPTURE, so any value
     * other than REQUEST_PICK opens the camera.
     */
    static final int REQUEST_CAPTURE = 100;
    static final int REQUEST_PICK = 200;
    protected static final String TAG = PictureUploadActivity.class.getSimpleName();

    /**
     * Camera output location, or the URI of the picked item; saved in onSaveInstanceState so it
     * survives re-creation before the result comes back.
     */
    private Uri photoUri;
    private String userId, token;
    private List<String> photos = new ArrayList<String>();
    private int action;
    /**
     * Set just before each upload to the file being sent; outside code reads it through
     * getPhotoFile.
     */
    private File photoFile = null;
    private File tempFile = null;

    private UiHandler uiHandler;

    public static File getPhotoFile(PictureUploadActivity activity) {
        return activity.photoFile;
    }

    public static void triggerSubmitPrescription(PictureUploadActivity activity, String path) {
        activity.submitPrescription(path);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        token = PreferenceStore.getUser(this).getToken();
        userId = PreferenceStore.getUser(this).getId();
        // userId is later sent with every upload and set on the prescription's user.
        action = getIntent().getIntExtra("action", REQUEST_CAPTURE);

        // After re-creation the camera or picker has already been launched, so only photoUri is
        // restored and no second request starts; the pending result still reaches
        // onActivityResult.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }

        // pick from gallery, otherwise capture with the camera
        if (action == REQUEST_PICK) {
            Intent caIntent = new Intent(Intent.ACTION_PICK);
            caIntent.setType("image/*");
            startActivityForResult(caIntent, REQUEST_PICK);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Names the image after the current date in yyyyMMdd form, so captures made on the
            // same day share a name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String name = sdf.format(new Date());
            // The camera writes to this URI through EXTRA_OUTPUT, so on success the photo is read
            // from photoUri rather than from the result intent.
            photoUri = AvatarLoader.createImageUri(1, name);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same photoUri key.
        outState.putParcelable("photoUri", photoUri);
    }

    private void uploadPhotoPath(String path) {
        // When resolvePath gives no name, nothing is uploaded and only a log line is written.
        String   fileName = AvatarLoader.resolvePath(path);

        if (fileName != null) {
            photoFile = new File(fileName);
            ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
            // Sent as image/jpeg with the type prescription; PictureUploadToastCallback gets the
            // reply.
            apiService.uploadPhoto(new TypedFile("image/jpeg", photoFile), "prescription", userId, new PictureUploadToastCallback(this));
        } else {
            Log.i("path==null", "path==null");
        }
    }

    private void uploadBitmap(Bitmap bitmap) {
        // Same upload as uploadPhotoPath, but the bitmap is first saved to a file and the reply
        // goes to PictureUploadLayoutCallback.
        String fileName = AvatarLoader.saveBitmap(bitmap);

        if (fileName != null) {
            photoFile = new File(fileName);
            ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
            apiService.uploadPhoto(new TypedFile("image/jpeg", photoFile), "prescription", userId, new PictureUploadLayoutCallback(this));
        } else {
            Log.i("path==null", "path==null");
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, takes the else branch at the end.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CAPTURE) {
                // The progress view comes from the loading layout set in onCreate and is shown
                // only for camera results.
                LinearLayout progressBar = (LinearLayout) findViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);

                // Uses the URI chosen in onCreate, or the one restored after re-creation.
                uploadPhotoPath(photoUri.getPath());

            } else if (requestCode == REQUEST_PICK) {

                photoUri = data.getData();
                // With no path on the returned URI, the code falls back to a bitmap in the data
                // extra.
                if (photoUri.getPath() == null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.get("data");
                        uploadBitmap(bitmap);
                    } else {
                        Log.i("bundle != null", "bundle != null");
                    }
                } else {
                    Log.i("currentPhotoUri", photoUri.getPath().toString());

                    // Looks up the file path in the DATA column for the picked URI, then uploads
                    // from that path.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(photoUri, proj, null, null, null);
                    try {
                        // getColumnIndexOrThrow raises IllegalArgumentException when the column is
                        // missing, which the catch below logs.
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (cursor.moveToFirst()) {
                            uploadPhotoPath(cursor.getString(column_index));
                        } else {
                            Log.i(TAG, "no rows for photoUri");
                        }
                    } catch (IllegalArgumentException e) {
                        Log.i(TAG, "no path column for photoUri");
                    } finally {
                        // Closes the cursor whether a row was found, no row came back or the
                        // column was missing.
                        cursor.close();
                    }
                }

            }

        } else {
            // Back to main page if user hit cancel button
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes the
            // activities above it, rather than starting a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    // Submit the prescription with the uploaded photo to the server
    private void submitPrescription(String path) {
        // photos is never cleared, so each call sends every path added so far in this instance.
        photos.add(path);

        Prescription prescription = new Prescription();
        User user = new User();
        user.setId(userId);
        // The user carries only its id, a device id from PreferenceStore and the fixed device type
        // android.
        user.setDeviceId(PreferenceStore.getUuid(getApplicationContext()));
        user.setDeviceType("android");
        prescription.setUser(user);
        prescription.setPhotos(photos);

        ApiService apiService = ApiService.ApiServiceFactory.createService(getApplication());
        apiService.createPrescription(prescription, new PrescriptionUploadCallback(this));
    }

}
