/*
 * Displays one image file in a zoomable view and lets the user save it to a DCIM album or share
 * it. The file path comes from the "path" extra that the card screen sets. The save button goes
 * through SaveClickListener and SavePermissionListener, which ask for storage permission and then
 * call the static saveBitmap here. The share button sends the same file through an ACTION_SEND
 * chooser.
 */
package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brinedor.idcardswallet.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;

import base.BaseCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import constants.AppConstants;

public class ImageShowActivity extends BaseCompatActivity {
    public ZoomageView imageView;

    public FloatingActionButton shareButton, saveButton;

    /**
     * Follows the same steps as CardInfoActivity.saveBitmap, except that the pre-Android-10 branch
     * uses imgName as the file name without adding .png. A name "abc.JPEG" is therefore written as
     * DCIM/<album>/abc.JPEG, even though it holds PNG data.
     */
    public static Uri saveBitmap(ImageShowActivity activity, final Context context, final Bitmap bitmap, final String albumName, final String imgName) throws IOException {
        OutputStream outputStream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + albumName);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            outputStream = resolver.openOutputStream(imageUri);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                // Removes the partly written MediaStore row before rethrowing, so no empty entry
                // remains.
                resolver.delete(imageUri, null, null);
                throw e;
            } finally {
                outputStream.close();
            }
            Toast.makeText(activity, "Saved to \"" + albumName + "\" folder", Toast.LENGTH_SHORT).show();
            return imageUri;
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + File.separator + albumName;
            File file = new File(imagesDir);
            if (!file.exists()) {
                file.mkdir();
            }
            File image = new File(imagesDir, imgName);
            outputStream = new FileOutputStream(image);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // Asks the media scanner to index the file so gallery apps list it.
            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);
            Uri savedImageURI = Uri.fromFile(image);
            Toast.makeText(activity, "Saved to \"" + albumName + "\" folder", Toast.LENGTH_SHORT).show();
            return savedImageURI;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_show);
        AppConstants.setStatusBarColor(this, R.color.colorPrimaryDark);
        imageView = findViewById(R.id.picture);
        saveButton = findViewById(R.id.saveBtn);
        shareButton = findViewById(R.id.shareBtn);
        getCompatActionBar().setTitle("Image Preview");
        getCompatActionBar().setDisplayShowHomeEnabled(true);


        // The extra must be set: a missing extra leaves path null, and new File(null) throws
        // NullPointerException.
        String path = getIntent().getStringExtra("path");

        File imageFile = new File(path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null for an unreadable file, which leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);

        // Save and share use the same File object, so both act on the file that is shown.
        saveButton.setOnClickListener(new SaveClickListener(this, imageFile));

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(ImageShowActivity.this, getPackageName() + ".provider", imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }


                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The MIME type is fixed to image/jpeg, whatever the file actually holds.
                share.setType("image/jpeg");
                // The chooser lets the user pick the receiving app, with the send_to string as its
                // title.
                startActivity(Intent.createChooser(share, getResources().getText(R.string.send_to)));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
