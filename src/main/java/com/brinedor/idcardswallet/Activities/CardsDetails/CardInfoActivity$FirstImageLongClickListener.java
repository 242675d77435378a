package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.CancelDialogListener;
import app.listeners.CardSaveClickListener;

/** Long-click on the front picture: asks whether to save it. */
public class CardInfoActivity$FirstImageLongClickListener implements View.OnLongClickListener {
    public final CardInfoActivity this$0;

    public CardInfoActivity$FirstImageLongClickListener(CardInfoActivity activity) {
        this$0 = activity;
    }

    /** What Yes does: saves the front picture. */
    public DialogInterface.OnClickListener saveListener() {
        return new CardSaveClickListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this$0)
                .setMessage("Do you want to save this file ?")
                .setPositiveButton("Yes", saveListener())
                .setNegativeButton("No", CancelDialogListener.INSTANCE)
                .create()
                .show();
        return true;
    }
}
