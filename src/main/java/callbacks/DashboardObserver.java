package callbacks;

import androidx.lifecycle.Observer;

import com.brinedor.idcardswallet.Activities.MainDashboard.CardsMainDashboardActivity;

import java.util.List;

import model.CardCategoryModel;
import model.CardImageModel;

/** Hands a list to the dashboard's categories: mode 0 the categories, mode 1 their pictures. */
public class DashboardObserver implements Observer<List<?>> {
    public final CardsMainDashboardActivity activity;
    public final int mode;

    public DashboardObserver(CardsMainDashboardActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(List<?> list) {
        if (mode == 0) {
            activity.categoryAdapter.categories = (List<CardCategoryModel>) list;
        } else {
            activity.categoryAdapter.images = (List<CardImageModel>) list;
        }
        activity.categoryAdapter.notifyDataSetChanged();
    }
}
