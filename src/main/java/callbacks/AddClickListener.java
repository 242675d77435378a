package callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;

import model.CardCategoryModel;
import model.CardImageModel;

/** Adds a category of the typed name and the picked picture, off the main thread. */
public class AddClickListener implements View.OnClickListener {
    public final CardsMainDashboardActivity activity;
    public final EditText editText;
    public final Spinner spinner;

    public AddClickListener(CardsMainDashboardActivity activity, EditText editText, Spinner spinner) {
        this.activity = activity;
        this.editText = editText;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        CardCategoryModel category = new CardCategoryModel();
        category.name = editText.getText().toString();
        category.imgId = ((CardImageModel) spinner.getSelectedItem()).imageId;
        activity.executor.execute(() -> activity.database.categoryDao().insert(category));
    }
}
