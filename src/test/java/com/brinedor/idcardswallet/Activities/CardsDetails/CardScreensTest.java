/*
 * Drives the card screens end to end under Robolectric with native graphics. The screens cover
 * listing a category's cards, adding a card with a gallery picture and a camera picture, viewing,
 * saving, sharing, deleting and editing it. Each test starts from one category, which the @Before
 * method inserts and sets as AppConstants.selectedCategoryId. Stored cards keep both pictures
 * encrypted in the app's private imageDir. Helpers seed cards the way the app stores them, follow
 * the activity started last, pick items from the picture-source dialog and answer confirmation
 * dialogs, while the Wait calls hold each test until the database or the views reach the expected
 * state.
 */
package com.brinedor.idcardswallet.Activities.CardsDetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.idcardswallet.AesStreamCipher;
import com.brinedor.idcardswallet.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import app.dao.CardDao;
import app.listeners.AllCardsAdLoadCallback;
import app.listeners.CancelDialogListener;
import app.listeners.CardSaveClickListener;
import app.listeners.DismissDialogListener;
import constants.AppConstants;
import db.DatabaseProvider;
import db.Wait;
import model.CardCategoryModel;
import model.CardModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests seed and read cards through this DAO directly, without going through the screens.
     */
    private final CardDao cards = DatabaseProvider.getDatabase(app).cardDao();
    private File imageDir;

    @Before
    public void category() throws Exception {
        // imageDir is the private directory where the app writes card pictures; storedCard writes
        // its encrypted pictures there as well.
        imageDir = app.getDir("imageDir", Context.MODE_PRIVATE);
        CardCategoryModel category = new CardCategoryModel();
        category.name = "Bank";
        category.imgId = 1;
        // The insert runs off the main thread and returns no id here, so the id is read back from
        // the category LiveData once the list is no longer empty.
        Wait.background(() -> DatabaseProvider.getDatabase(app).categoryDao().insert(category));
        AppConstants.selectedCategoryId = Wait.value(DatabaseProvider.getDatabase(app).categoryDao().getAll(), l -> !l.isEmpty()).get(0).id;
        // Both values are static and carry over from one test to the next, so each test resets
        // them: the new category becomes the selected one and edit mode starts off.
        AppConstants.isEditMode = false;
        // The camera and storage permissions are granted before any screen is built, in every
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        // @After runs after every test, including one that fails, so the database is always
        // closed.
        Wait.closeDatabase();
    }

    /**
     * Writes an 8 by 8 PNG of one flat colour into the cache directory; the colours only keep the
     * front and back pictures apart.
     */
    private File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 makes no difference to the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A card stored as the app stores it, with both pictures when withPictures. */
    private CardModel storedCard(String name, boolean withPictures) throws Exception {
        CardModel card = new CardModel();
        card.name = name;
        card.cardCategoryId = AppConstants.selectedCategoryId;
        if (withPictures) {
            // Picture names come from the card name: Visa gives Visa-front and Visa-back, which
            // the save tests later expect as Visa-front.JPEG and Visa-back.JPEG.
            card.frontSideImagePath = name + "-front";
            card.backSideImagePath = name + "-back";
            // Each side is encrypted with its own key and IV pair into imageDir, so the files on
            // disk do not decode as images.
            AesStreamCipher.encrypt("Zpf6doVkO2bp30D1", "4yCGpfuOTuWUgMm2", new FileInputStream(picture("f.png", Color.RED)), new FileOutputStream(new File(imageDir, card.frontSideImagePath)));
            AesStreamCipher.encrypt("Zpf6doVkO2bp30D2", "4yMXhviAYkXTpWh7", new FileInputStream(picture("b.png", Color.BLUE)), new FileOutputStream(new File(imageDir, card.backSideImagePath)));
        }
        // The database assigns the id, so the stored card is found again by its name once the
        // LiveData list contains it; card names must therefore be unique within a test.
        Wait.background(() -> cards.insert(card));
        return Wait.value(cards.getAll(), l -> l.stream().anyMatch(c -> name.equals(c.name))).stream().filter(c -> name.equals(c.name)).findFirst().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent the from activity started last is what the next screen must receive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the target activity with that same intent passes its extras on, as the real
        // start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private CardInfoActivity openCard(CardModel card) throws Exception {
        // CardInfoActivity reads the card id from this static value, so it must be set before the
        // activity is built.
        AppConstants.selectedCardId = card.id;
        CardInfoActivity info = Robolectric.buildActivity(CardInfoActivity.class).setup().get();
        // The toolbar title changes to the card name only once the card has loaded from the
        // database, so this wait marks the screen as ready.
        Wait.until(() -> card.name.equals(((Toolbar) info.findViewById(R.id.toolBar)).getTitle()));
        return info;
    }

    private static void choose(Activity activity, int viewId, int item) {
        // Clicking the picture view opens a list dialog; item is the row clicked there, for
        // example 1 for the gallery and 0 for the camera, as the add test uses them.
        activity.findViewById(viewId).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Idling the main looper runs the work that the click posted, before the test reads the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file name of the last picture saved to the MediaStore. */
    private String lastSaved() {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Takes the display name of the newest MediaStore insert; this throws if nothing has been
        // saved yet.
        return inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
    }

    /**
     * Clicks a button of the newest AlertDialog, such as BUTTON_POSITIVE or BUTTON_NEGATIVE, then
     * runs the main-thread work it posted.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCategoryListsItsCardsUnderItsName() throws Exception {
        CardModel visa = storedCard("Visa", false);
        AllCardsActivity all = Robolectric.buildActivity(AllCardsActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The list fills asynchronously, and the action bar title becomes Bank, the category name
        // from the @Before setup.
        Wait.until(() -> list.getChildCount() == 1 && "Bank".equals(all.getSupportActionBar().getTitle()));
        list.getChildAt(0).performClick();
        // Tapping a row both records the card as selected and starts CardInfoActivity for it.
        assertEquals(visa.id, AppConstants.selectedCardId);
        assertEquals(visa.id, next(all, CardInfoActivity.class).cardId);
    }

    @Test
    public void addedCardStoresItsPicturesEncrypted() throws Exception {
        AllCardsActivity all = Robolectric.buildActivity(AllCardsActivity.class).setup().get();
        // The add menu item starts InsertNewCardsActivity, which is then built from that intent.
        shadowOf(all).clickMenuItem(R.id.addBtn);
        InsertNewCardsActivity insert = next(all, InsertNewCardsActivity.class);
        ((EditText) insert.findViewById(R.id.cardName)).setText("Passport");
        File front = picture("front.png", Color.GREEN);
        // Item 1 of the front picture dialog starts a gallery pick, which is answered with the
        // front file's URI.
        choose(insert, R.id.frontImage, 1);
        Intent gallery = shadowOf(insert).getNextStartedActivityForResult().intent;
        shadowOf(insert).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(front)));
        File back = picture("back.png", Color.YELLOW);
        choose(insert, R.id.backImage, 0);
        // Item 0 starts the camera with request code 1001, and the activity then reads the picture
        // from insert.cameraImageUri.
        assertEquals(1001, shadowOf(insert).getNextStartedActivityForResult().requestCode);
        // That URI is made to stream the back file, so the captured picture is known in advance.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(insert.cameraImageUri, () -> {
            try {
                return new FileInputStream(back);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The camera result carries no data; the picture comes from cameraImageUri instead.
        shadowOf(insert).receiveResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        insert.findViewById(R.id.saveCardBtn).performClick();
        // A valid save finishes the insert screen.
        assertTrue(insert.isFinishing());

        // Only one card is expected in the category, and it may appear after the save returns, so
        // the test waits for it.
        CardModel card = Wait.value(cards.getByCategoryId(AppConstants.selectedCategoryId), l -> l.size() == 1).get(0);
        assertEquals("Passport", card.name);
        File stored = new File(imageDir, card.frontSideImagePath);
        // The stored file is ciphertext and does not decode as a bitmap.
        assertNull(BitmapFactory.decodeFile(stored.getPath()));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Running the same stream cipher again with the activity's first key and IV reverses it,
        // giving back exactly the bytes of the chosen front file.
        AesStreamCipher.encrypt(insert.firstKey, insert.firstIv, new FileInputStream(stored), plain);
        assertArrayEquals(Files.readAllBytes(front.toPath()), plain.toByteArray());
        plain.reset();
        // The back picture is checked the same way with the second key and IV pair.
        AesStreamCipher.encrypt(insert.secondKey, insert.secondIv, new FileInputStream(new File(imageDir, card.backSideImagePath)), plain);
        assertArrayEquals(Files.readAllBytes(back.toPath()), plain.toByteArray());
    }

    @Test
    public void detailsShowTheNameAndViewableCopiesOfThePictures() throws Exception {
        CardInfoActivity info = openCard(storedCard("Visa", true));
        // CardInfoActivity decrypts into separate plain files that decode as bitmaps, while the
        // encrypted originals still do not decode.
        assertNotNull(BitmapFactory.decodeFile(info.frontImage.getPath()));
        assertNotNull(BitmapFactory.decodeFile(info.backImage.getPath()));
        assertNull(BitmapFactory.decodeFile(info.frontEncryptedFile.getPath()));
        assertNotNull(((ImageView) info.findViewById(R.id.frontIV)).getDrawable());
        assertNotNull(((ImageView) info.findViewById(R.id.backIV)).getDrawable());
    }

    @Test
    public void fullScreenPictureSavesAndShares() throws Exception {
        CardInfoActivity info = openCard(storedCard("Visa", true));
        info.findViewById(R.id.frontIV).performClick();
        ImageShowActivity show = next(info, ImageShowActivity.class);
        // The full-screen viewer shows the tapped picture.
        assertNotNull(((ImageView) show.findViewById(R.id.picture)).getDrawable());
        show.findViewById(R.id.saveBtn).performClick();
        // Saving posts work to the main looper; idling the looper lets the confirmation toast
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved to \"IDCardWallet\" folder", ShadowToast.getTextOfLatestToast());
        show.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream URI must come from the app's own
        // content provider authority.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brinedor.idcardswallet.provider", shared.getAuthority());
    }

    @Test
    public void longPressYesSavesEachPictureAndNoCloses() throws Exception {
        CardInfoActivity info = openCard(storedCard("Visa", true));
        info.findViewById(R.id.frontIV).performLongClick();
        // Answering yes to the long-press dialog saves that side of the card to the MediaStore.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Saved to \"IDCardWallet\" folder", ShadowToast.getTextOfLatestToast());
        // The saved name is the picture's stored name followed by .JPEG.
        assertEquals("Visa-front.JPEG", lastSaved());
        // Resetting the toasts means each later check sees only the newest toast.
        ShadowToast.reset();
        info.findViewById(R.id.backIV).performLongClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Saved to \"IDCardWallet\" folder", ShadowToast.getTextOfLatestToast());
        assertEquals("Visa-back.JPEG", lastSaved());
        ShadowToast.reset();
        info.findViewById(R.id.backIV).performLongClick();
        // Answering no closes the dialog without saving, so no toast appears.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listenersSaveEitherPictureDismissAndKeepTheLoadedAd() throws Exception {
        CardInfoActivity info = openCard(storedCard("Visa", true));
        // This wraps the front long-click listener and saves as soon as it is clicked, with no
        // dialog in between.
        new CardSaveClickListener(new CardInfoActivity.FirstImageLongClickListener(info)).onClick(null, 0);
        assertEquals("Visa-front.JPEG", lastSaved());
        // The back listener shows the confirmation dialog first, and only the positive answer
        // saves.
        new CardInfoActivity.SecondImageLongClickListener(info).onLongClick(null);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Visa-back.JPEG", lastSaved());
        AlertDialog dialog = new AlertDialog.Builder(info).setMessage("?").show();
        // Each of the two listener singletons closes the dialog it is handed.
        CancelDialogListener.INSTANCE.onClick(dialog, 0);
        assertFalse(dialog.isShowing());
        dialog.show();
        DismissDialogListener.INSTANCE.onClick(dialog, 0);
        assertFalse(dialog.isShowing());

        AllCardsActivity all = Robolectric.buildActivity(AllCardsActivity.class).setup().get();
        // A stub ad that does nothing, here only to check how the load callback stores it.
        InterstitialAd ad = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
            }
        };
        AllCardsAdLoadCallback callback = new AllCardsAdLoadCallback(all);
        callback.onAdLoaded(ad);
        // A loaded ad is kept on the activity.
        assertEquals(ad, all.interstitialAd);
        // A failed load clears the stored ad back to null.
        callback.onAdFailedToLoad(new LoadAdError("no fill"));
        assertNull(all.interstitialAd);
    }

    @Test
    public void longPressOnACardWithoutPicturesToasts() throws Exception {
        // Library has no pictures, so a long press shows a toast about the missing image instead
        // of asking to save.
        CardInfoActivity info = openCard(storedCard("Library", false));
        info.findViewById(R.id.frontIV).performLongClick();
        assertEquals("Image does not exits", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesOnlyThatCardAndItsFiles() throws Exception {
        CardModel other = storedCard("Other", false);
        CardInfoActivity info = openCard(storedCard("Visa", true));
        // The file references are taken before the deletion so that their absence can be checked
        // afterwards.
        File front = info.frontEncryptedFile;
        info.findViewById(R.id.deleteCardInfoBtn).performClick();
        // Only Other remains, and all four picture files of Visa, the encrypted and the decrypted
        // ones, are gone.
        List<CardModel> left = Wait.value(cards.getAll(), l -> l.size() == 1);
        assertEquals("Other", left.get(0).name);
        assertFalse(front.exists());
        assertFalse(info.backEncryptedFile.exists());
        assertFalse(info.frontImage.exists());
        assertFalse(info.backImage.exists());
        // Deleting a card that has no picture files still removes its row and shows no toast.
        openCard(other).findViewById(R.id.deleteCardInfoBtn).performClick();
        Wait.value(cards.getAll(), List::isEmpty);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editChangesTheNameOfTheSameRow() throws Exception {
        CardModel card = storedCard("Visa", true);
        CardInfoActivity info = openCard(card);
        // The edit item sets the static edit flag and then opens the insert screen.
        shadowOf(info).clickMenuItem(R.id.editBtn);
        assertTrue(AppConstants.isEditMode);
        InsertNewCardsActivity edit = next(info, InsertNewCardsActivity.class);
        EditText name = edit.findViewById(R.id.cardName);
        // The edit screen fills the name field from the stored card asynchronously.
        Wait.until(() -> "Visa".equals(name.getText().toString()));
        name.setText("Visa Gold");
        edit.findViewById(R.id.saveCardBtn).performClick();
        // Only one card exists at this point, so the first row is the edited one.
        CardModel changed = Wait.value(cards.getAll(), l -> "Visa Gold".equals(l.get(0).name)).get(0);
        // Saving in edit mode updates the existing row: the id and the picture paths stay the
        // same, and the flag is cleared again.
        assertEquals(card.id, changed.id);
        assertEquals(card.frontSideImagePath, changed.frontSideImagePath);
        assertFalse(AppConstants.isEditMode);
    }
}
