/*
 * Tests the launch and dashboard flow under Robolectric. MainActivity goes to PIN setup or to the
 * dashboard depending on whether a PIN is stored, and it finishes once the dashboard is gone. The
 * dashboard adds categories through a dialog that has a name field and a spinner of pictures. Its
 * settings lead to a PIN reset. addCategory and dashboardWith drive that dialog for other tests as
 * well, the Wait calls hold each test until views or LiveData catch up, and the database is closed
 * after every test.
 */
package com.brinedor.idcardswallet.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;
import com.brinedor.idcardswallet.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import callbacks.DashboardObserver;
import constants.AppConstants;
import db.Wait;
import model.CardCategoryModel;
import model.CardImageModel;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @After
    public void close() {
        // @After runs even when a test fails, so the database is always closed.
        Wait.closeDatabase();
    }

    /** Opens the add dialog from the menu, types name, picks the picture at position and taps a button. */
    static Dialog addCategory(CardsMainDashboardActivity dashboard, String name, int position, int button) throws Exception {
        shadowOf(dashboard).clickMenuItem(R.id.add_card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.position);
        // The picture spinner fills asynchronously, so the test waits until position exists before
        // selecting it.
        Wait.until(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        // button is R.id.add to save or R.id.cancel_button to discard, as the tests here use them.
        dialog.findViewById(button).performClick();
        return dialog;
    }

    /**
     * Adds one category per name, giving the i-th name the i-th picture, so Bank gets picture 0
     * and Travel picture 1, then waits until the list shows all of them.
     */
    static CardsMainDashboardActivity dashboardWith(String... names) throws Exception {
        CardsMainDashboardActivity dashboard = Robolectric.buildActivity(CardsMainDashboardActivity.class).setup().get();
        for (int i = 0; i < names.length; i++) {
            addCategory(dashboard, names[i], i, R.id.add);
        }
        RecyclerView list = dashboard.binding.recyclerView;
        Wait.until(() -> list.getChildCount() == names.length);
        return dashboard;
    }

    @Test
    public void firstStartOpensThePinSetupAndLaterOnesTheDashboard() {
        // With no PIN stored, MainActivity starts PinResetActivity.
        Intent first = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(PinResetActivity.class.getName(), first.getComponent().getClassName());
        // Storing a value under password_value sends every later start to the dashboard.
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "password_value", "12345");
        Intent later = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(CardsMainDashboardActivity.class.getName(), later.getComponent().getClassName());
    }

    @Test
    public void mainActivityFinishesOnceTheDashboardIsClosed() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<CardsMainDashboardActivity> dashboard = Robolectric.buildActivity(CardsMainDashboardActivity.class).setup();
        // While the dashboard is alive, pausing and resuming MainActivity leaves it running.
        main.pause();
        main.resume();
        assertFalse(main.get().isFinishing());
        // Once the dashboard is destroyed, the next resume of MainActivity finishes it.
        dashboard.pause().stop().destroy();
        main.pause();
        main.resume();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void addedCategoriesAreListedWithTheirPictures() throws Exception {
        CardsMainDashboardActivity dashboard = dashboardWith("Bank", "Travel");
        RecyclerView list = dashboard.binding.recyclerView;
        assertEquals("Bank", ((TextView) list.getChildAt(0).findViewById(R.id.categoryName)).getText());
        assertEquals("Travel", ((TextView) list.getChildAt(1).findViewById(R.id.categoryName)).getText());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.categoryImage)).getDrawable());
        // Categories are saved in the order they were added, each with the imageId of the picture
        // at its spinner position.
        List<CardCategoryModel> saved = Wait.value(dashboard.cardViewModel.cardCategories, l -> l.size() == 2);
        List<CardImageModel> pictures = Wait.value(dashboard.categoryViewModel.cardImages, l -> true);
        assertEquals(pictures.get(0).imageId, saved.get(0).imgId);
        assertEquals(pictures.get(1).imageId, saved.get(1).imgId);
        // Tapping add closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheDialog() throws Exception {
        CardsMainDashboardActivity dashboard = Robolectric.buildActivity(CardsMainDashboardActivity.class).setup().get();
        // A stub ad that reports a failed show through the callback the dashboard registers on it.
        dashboard.interstitialAd = new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError("not shown"));
            }
        };
        // Even when the ad fails to show, the add dialog opens and its spinner still fills.
        shadowOf(dashboard).clickMenuItem(R.id.add_card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spinner spinner = dialog.findViewById(R.id.position);
        Wait.until(() -> spinner.getCount() > 0);
    }

    @Test
    public void cancelClosesTheDialogAndAddsNothing() throws Exception {
        CardsMainDashboardActivity dashboard = Robolectric.buildActivity(CardsMainDashboardActivity.class).setup().get();
        Dialog dialog = addCategory(dashboard, "Unsaved", 0, R.id.cancel_button);
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and saves nothing, so the category list stays empty.
        assertEquals(0, Wait.value(dashboard.cardViewModel.cardCategories, l -> true).size());
    }

    @Test
    public void dashboardObserverRoutesEachListToItsField() {
        CardsMainDashboardActivity dashboard = Robolectric.buildActivity(CardsMainDashboardActivity.class).setup().get();
        List<CardImageModel> pictures = Collections.singletonList(new CardImageModel("category_red", false));
        List<CardCategoryModel> categories = Collections.singletonList(new CardCategoryModel());
        // The int chooses the target: 1 routes the list to the adapter's images and 0 to its
        // categories, and the very same list objects are stored.
        new DashboardObserver(dashboard, 1).onChanged(pictures);
        new DashboardObserver(dashboard, 0).onChanged(categories);
        assertSame(pictures, dashboard.categoryAdapter.images);
        assertSame(categories, dashboard.categoryAdapter.categories);
    }

    @Test
    public void settingsResetOpensThePinSetupInResetMode() {
        CardsMainDashboardActivity dashboard = Robolectric.buildActivity(CardsMainDashboardActivity.class).setup().get();
        // Settings starts SettingsActivity, which is built here from that same intent.
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        // resetMode is static, so it is cleared first; the assertion then shows that the reset
        // button set it.
        AppConstants.resetMode = false;
        screen.findViewById(R.id.resetPinButton).performClick();
        assertTrue(AppConstants.resetMode);
        assertEquals(PinResetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
