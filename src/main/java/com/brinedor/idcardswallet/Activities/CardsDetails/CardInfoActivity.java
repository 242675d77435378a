/*
 * Shows the front and back images of the card chosen in AppConstants.selectedCardId and lets the
 * user view, save, delete or edit it. When the card's LiveData delivers, each side's stored file
 * in the app-private imageDir directory is run through AesStreamCipher with that side's key and
 * IV. The output goes to a sibling file with a .JPEG suffix, which feeds the image views, the
 * full-screen viewer and saving. Long presses ask before saving a side to a DCIM album through
 * saveBitmap. The delete button removes the card record and both files of each side, and the edit
 * menu item sets AppConstants.isEditMode and opens InsertNewCardsActivity.
 */
package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brinedor.idcardswallet.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import app.listeners.CancelDialogListener;
import app.listeners.CardSaveClickListener;
import model.CardModel;
import com.brinedor.idcardswallet.AesStreamCipher;
import viewmodel.CardViewModel;
import constants.AppConstants;
import helpers.LayoutHelper;

public class CardInfoActivity extends BaseCompatActivity {
    public static final int DEFAULT_ID = 0;
    public AdView adView;
    /**
     * Key and IV strings passed to AesStreamCipher for the front side; the second pair below is
     * used only for the back side.
     */
    public String firstKey = "Zpf6doVkO2bp30D1";
    public String firstIv = "4yMIcseBHaXPaWc1";
    public String secondKey = "Zpf6doVkO2bp30D2";
    public String secondIv = "4yMIcseBHaXPaWc2";
    /**
     * The .JPEG files produced from the stored files: they are what the views show, what
     * ImageShowActivity opens and what gets saved. Both stay null until the card data arrives, and
     * a side stays null when its path is null.
     */
    public File frontImage;
    public File backImage;
    /**
     * The stored files, named exactly by the card's image path, which are read as the input of
     * AesStreamCipher.
     */
    public File frontEncryptedFile;
    public File backEncryptedFile;
    /**
     * String form of the stored file locations, used by the delete button; null for a side without
     * an image.
     */
    public String frontImagePath;
    public String backImagePath;
    /**
     * Copied at construction, so this screen keeps the card that was selected when it opened.
     */
    public int cardId = AppConstants.selectedCardId;
    public CardViewModel cardViewModel;
    public ImageView frontImageView, backImageView;


    /**
     * Writes the bitmap as a PNG into an album folder under DCIM, returns its Uri and shows a
     * toast naming the album on success. From Android 10 (API 29) it goes through MediaStore with
     * no file path. Before that it writes into the public DCIM directory and asks the media
     * scanner to index the file. The activity argument is used only for the toast and the context
     * for storage access, and any IOException reaches the caller.
     */
    public static Uri saveBitmap(CardInfoActivity activity, final Context context, final Bitmap bitmap, final String albumName, final String imgName) throws IOException {
        OutputStream outputStream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // DISPLAY_NAME is imgName unchanged, while the older branch appends .png: a name such
            // as "front.JPEG" stays "front.JPEG" here but becomes "front.JPEG.png" there.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH places the entry in DCIM/<albumName>, so this branch has no
            // directory-creation step.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + albumName);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            outputStream = resolver.openOutputStream(imageUri);
            try {
                // Quality 100 is passed, although PNG is lossless and ignores the quality value.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                // On a failed write the partly created MediaStore row is removed before the
                // exception is rethrown, so the gallery is not left with an empty entry.
                resolver.delete(imageUri, null, null);
                throw e;
            } finally {
                // Runs in every case, including after the rethrow.
                outputStream.close();
            }
            Toast.makeText(activity, "Saved to \"" + albumName + "\" folder", Toast.LENGTH_SHORT).show();
            return imageUri;
        } else {
            // Before Android 10 the public DCIM path is written directly, which requires storage
            // write permission.
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + File.separator + albumName;
            File file = new File(imagesDir);
            // mkdir creates only the last path level, the album folder under DCIM.
            if (!file.exists()) {
                file.mkdir();
            }
            File image = new File(imagesDir, imgName + ".png");
            outputStream = new FileOutputStream(image);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // Without the scan, the new file would not show up in gallery apps until the media
            // store next indexes that directory.
            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);
            Uri savedImageURI = Uri.fromFile(image);
            Toast.makeText(activity, "Saved to \"" + albumName + "\" folder", Toast.LENGTH_SHORT).show();
            return savedImageURI;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        AppConstants.setStatusBarColor(this, R.color.colorPrimaryDark);
        MobileAds.initialize(this);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        LayoutHelper.prepareLayout(this);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolBar);
        frontImageView = findViewById(R.id.frontIV);
        backImageView = findViewById(R.id.backIV);
        getCompatDelegate().setSupportActionBar(toolbar);
        LayoutHelper.prepareWindow(this);
        cardViewModel = new ViewModelProvider(this).get(CardViewModel.class);
        // The lookup returns a list, and only its first entry is used.
        cardViewModel.repository.getCardById(cardId).observe(this, new Observer<List<CardModel>>() {
            @Override
            public void onChanged(List<CardModel> cardData) {
                // An empty list changes nothing on screen.
                if (cardData.size() != 0) {
                    toolbar.setTitle(cardData.get(0).name);
                    ContextWrapper cw = new ContextWrapper(getApplicationContext());
                    // getDir returns the app-private directory for the name "imageDir", creating
                    // it if needed.
                    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                    if (cardData.get(0).frontSideImagePath != null) {
                        // For a stored path "abc" this yields imageDir/abc.JPEG as the viewable
                        // file, imageDir/abc as the stored file and the string ".../abc" for
                        // deletion; the back side follows the same pattern.
                        frontImage = new File(directory, cardData.get(0).frontSideImagePath + ".JPEG");
                        frontImagePath = directory + "/" + cardData.get(0).frontSideImagePath;
                        frontEncryptedFile = new File(directory, cardData.get(0).frontSideImagePath);
                    }
                    if (cardData.get(0).backSideImagePath != null) {
                        backImage = new File(directory, cardData.get(0).backSideImagePath + ".JPEG");
                        backImagePath = directory + "/" + cardData.get(0).backSideImagePath;
                        backEncryptedFile = new File(directory, cardData.get(0).backSideImagePath);
                    }


                    // Write viewable copies of the stored card images, then show them
                    try {
                        // Each side is handled only when its path is set; the front uses
                        // firstKey/firstIv and the back uses secondKey/secondIv.
                        if (cardData.get(0).frontSideImagePath != null) {
                            // The output stream truncates any earlier .JPEG copy, so the copy is
                            // rewritten each time the data is delivered.
                            AesStreamCipher.encrypt(firstKey, firstIv, new FileInputStream(frontEncryptedFile), new FileOutputStream(frontImage));
                        }
                        if (cardData.get(0).backSideImagePath != null) {
                            AesStreamCipher.encrypt(secondKey, secondIv, new FileInputStream(backEncryptedFile), new FileOutputStream(backImage));
                        }

                    } catch (NoSuchPaddingException e) {
                        // Failures are only logged. Because both sides share one try, an exception
                        // on the front side skips the back side.
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even after a failure, so the views are pointed at the .JPEG files
                        // in whatever state the copy left them.
                        if (cardData.get(0).frontSideImagePath != null) {
                            frontImageView.setImageURI(Uri.fromFile(frontImage));
                        }
                        if (cardData.get(0).backSideImagePath != null) {
                            backImageView.setImageURI(Uri.fromFile(backImage));
                        }
                    }


                }

            }
        });
        // Opens the viewer only when the .JPEG copy exists, so a tap before the data arrives, or
        // on a side without an image, does nothing.
        frontImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frontImage != null && frontImage.exists()) {
                    Intent intent = new Intent(CardInfoActivity.this, ImageShowActivity.class);
                    // ImageShowActivity reads this "path" extra to load, save and share the file.
                    intent.putExtra("path", frontImage.getAbsolutePath());
                    startActivity(intent);
                }
            }
        });
        // Asks before saving. The Yes branch decodes the .JPEG copy and passes it to saveBitmap
        // under the album name from resources, with the copy's file name as the image name.
        frontImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (frontImage != null && frontImage.exists()) {
                    new AlertDialog.Builder(CardInfoActivity.this)
                            .setMessage("Do you want to save this file ?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        BitmapFactory.Options options = new BitmapFactory.Options();


                                        File file = new File(frontImage.getAbsolutePath());
                                        //Read bitmap decoded
                                        Bitmap bitmapImage = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                                        // decodeFile returns null for a file it cannot read; the
                                        // exception that saveBitmap then raises is caught below
                                        // and shown as a toast.
                                        saveBitmap(CardInfoActivity.this, CardInfoActivity.this, bitmapImage, getString(R.string.albumName), file.getName());
                                    } catch (IOException e) {
                                        Toast.makeText(CardInfoActivity.this, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        Toast.makeText(CardInfoActivity.this, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();

                } else {
                    // Shown for a long press before the copy exists, or on a side without an
                    // image.
                    Toast.makeText(CardInfoActivity.this, "Image does not exits", Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes the long press, so the click listener does not also open
                // the viewer.
                return true;
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backImage != null && backImage.exists()) {
                    Intent intent = new Intent(CardInfoActivity.this, ImageShowActivity.class);
                    intent.putExtra("path", backImage.getAbsolutePath());
                    startActivity(intent);
                }
            }
        });
        // Same flow as the front side, applied to the back side's .JPEG copy.
        backImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                if (backImage != null && backImage.exists()) {
                    new AlertDialog.Builder(CardInfoActivity.this)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        BitmapFactory.Options options = new BitmapFactory.Options();


                                        File file = new File(backImage.getAbsolutePath());
                                        //Read bitmap decoded
                                        Bitmap bitmapImage = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                                        saveBitmap(CardInfoActivity.this, CardInfoActivity.this, bitmapImage, getString(R.string.albumName), file.getName());
                                    } catch (IOException e) {
                                        Toast.makeText(CardInfoActivity.this, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        Toast.makeText(CardInfoActivity.this, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            })
                            .setMessage("Do you want to save this file ?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();

                } else {
                    Toast.makeText(CardInfoActivity.this, "Image Does not exists", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        FloatingActionButton deleteBtn = findViewById(R.id.deleteCardInfoBtn);
        // Removes the card record, then both files of each side that has a path. The activity
        // stays open afterwards.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // DeleteCardTask is an inner class of CardViewModel, hence the
                    // cardViewModel.new form; it receives the repository and the card id.
                    cardViewModel.new DeleteCardTask(cardViewModel.repository).execute(cardId);
                    if (frontImagePath != null) {
                        new File(frontImagePath).delete();
                        // frontImage is non-null whenever frontImagePath is, since the observer
                        // sets both together. File.delete returns false for a missing file, and
                        // that result is not used here.
                        frontImage.delete();
                    }
                    if (backImagePath != null) {
                        new File(backImagePath).delete();
                        backImage.delete();
                    }
                } catch (Exception e) {
                    // Any exception from the task start or the deletions ends in this toast
                    // instead of a crash.
                    Toast.makeText(CardInfoActivity.this, "Cannot delete image : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        try {
            // Wrapped so that a missing action bar only logs an error instead of stopping
            // onCreate.
            getCompatActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.card_info_menu, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.editBtn) {
            // Global flag set before the insert screen starts; nothing here resets it.
            AppConstants.isEditMode = true;
            startActivity(new Intent(this, InsertNewCardsActivity.class));

        }

        // Every item also reaches the superclass.
        return super.onOptionsItemSelected(item);

    }

    /** Long-click on the front picture: asks whether to save it. */
    public static class FirstImageLongClickListener implements View.OnLongClickListener {
        /**
         * The screen that the dialog is shown on.
         */
        public final CardInfoActivity activity;

        public FirstImageLongClickListener(CardInfoActivity activity) {
            this.activity = activity;
        }

        /** What Yes does: saves the front picture. */
        public DialogInterface.OnClickListener saveListener() {
            // Passes this listener object, and through it the activity field, to
            // CardSaveClickListener.
            return new CardSaveClickListener(this);
        }

        /**
         * Shows the dialog on every long press and returns true to consume it. The action behind
         * Yes comes from saveListener, which the subclass overrides.
         */
        @Override
        public boolean onLongClick(View view) {
            new AlertDialog.Builder(activity)
                    .setMessage("Do you want to save this file ?")
                    .setPositiveButton("Yes", saveListener())
                    .setNegativeButton("No", CancelDialogListener.INSTANCE)
                    .create()
                    .show();
            return true;
        }
    }

    /** Long-click on the back picture: asks whether to save it. */
    public static class SecondImageLongClickListener extends FirstImageLongClickListener {
        /**
         * The dialog comes from the parent class; only the saveListener override differs, and it
         * passes this back-side instance.
         */
        public SecondImageLongClickListener(CardInfoActivity activity) {
            super(activity);
        }

        /** What Yes does: saves the back picture. */
        @Override
        public DialogInterface.OnClickListener saveListener() {
            return new CardSaveClickListener(this);
        }
    }
}
