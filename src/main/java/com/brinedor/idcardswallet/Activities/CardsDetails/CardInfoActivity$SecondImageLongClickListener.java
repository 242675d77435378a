package com.brinedor.idcardswallet.Activities.CardsDetails;

import android.content.DialogInterface;

import app.listeners.CardSaveClickListener;

/** Long-click on the back picture: asks whether to save it. */
public class CardInfoActivity$SecondImageLongClickListener extends CardInfoActivity$FirstImageLongClickListener {
    public CardInfoActivity$SecondImageLongClickListener(CardInfoActivity activity) {
        super(activity);
    }

    /** What Yes does: saves the back picture. */
    @Override
    public DialogInterface.OnClickListener saveListener() {
        return new CardSaveClickListener(this);
    }
}
