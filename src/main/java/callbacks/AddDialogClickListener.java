package callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;

/** Adds the category, then closes the dialog. */
public class AddDialogClickListener extends AddClickListener {
    public final Dialog dialog;

    public AddDialogClickListener(CardsMainDashboardActivity activity, Spinner spinner, EditText editText, Dialog dialog) {
        super(activity, editText, spinner);
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dialog.dismiss();
    }
}
