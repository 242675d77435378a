package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.brinedor.idcardswallet.AesStreamCipher;
import com.brinedor.idcardswallet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import app.listeners.ImagePickerListener;
import base.BaseCompatActivity;
import constants.AppConstants;
import model.CardModel;
import viewmodel.CardViewModel;

/**
 * Adds a card to the selected category, or in edit mode changes the selected card: its name and
 * its front and back pictures, from the camera or the gallery, stored encrypted.
 */
public class InsertNewCardsActivity extends BaseCompatActivity {
    public static final int GALLERY_REQUEST = 1002;
    public String firstKey = "Zpf6doVkO2bp30D1";
    public String firstIv = "4yMIcseBHaXPaWc1";
    public String secondKey = "Zpf6doVkO2bp30D2";
    public String secondIv = "4yMIcseBHaXPaWc2";
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    public Uri cameraImageUri;
    public Uri frontUri, backUri;
    public boolean pickingFront;
    public boolean editMode;
    public CardModel card = new CardModel();
    public EditText nameInput;
    public ImageView frontImageView, backImageView;
    public CardViewModel cardViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_new_cards);
        nameInput = findViewById(R.id.cardName);
        frontImageView = findViewById(R.id.frontImage);
        backImageView = findViewById(R.id.backImage);
        cardViewModel = new ViewModelProvider(this).get(CardViewModel.class);
        editMode = AppConstants.isEditMode;
        AppConstants.isEditMode = false;
        if (editMode) {
            cardViewModel.repository.getCardById(AppConstants.selectedCardId).observe(this, cards -> {
                if (!cards.isEmpty() && card.id == 0) {
                    card = cards.get(0);
                    nameInput.setText(card.name);
                }
            });
        }
        frontImageView.setOnClickListener(v -> pickPicture(true));
        backImageView.setOnClickListener(v -> pickPicture(false));
        findViewById(R.id.saveCardBtn).setOnClickListener(v -> saveCard());
    }

    /** Asks for the camera or the gallery; the choice goes to ImagePickerListener. */
    public void pickPicture(boolean front) {
        pickingFront = front;
        new AlertDialog.Builder(this)
                .setTitle(front ? "Front side" : "Back side")
                .setItems(new String[] {"Camera", "Gallery"}, new ImagePickerListener(this))
                .show();
    }

    public void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri picture = requestCode == 1001 ? cameraImageUri : data != null ? data.getData() : null;
        if (picture == null) {
            return;
        }
        if (pickingFront) {
            frontUri = picture;
            frontImageView.setImageURI(picture);
        } else {
            backUri = picture;
            backImageView.setImageURI(picture);
        }
    }

    /** Writes the picture encrypted into imageDir under a new name, and returns the name. */
    public String store(Uri picture, String key, String iv) throws Exception {
        String name = UUID.randomUUID().toString();
        File directory = getDir("imageDir", Context.MODE_PRIVATE);
        AesStreamCipher.encrypt(key, iv, getContentResolver().openInputStream(picture), new FileOutputStream(new File(directory, name)));
        return name;
    }

    public void saveCard() {
        try {
            if (frontUri != null) {
                card.frontSideImagePath = store(frontUri, firstKey, firstIv);
            }
            if (backUri != null) {
                card.backSideImagePath = store(backUri, secondKey, secondIv);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        card.name = nameInput.getText().toString();
        if (editMode) {
            cardViewModel.repository.update(card);
        } else {
            card.cardCategoryId = AppConstants.selectedCategoryId;
            cardViewModel.repository.insert(card);
        }
        finish();
    }
}
