package bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.idcardswallet.R;

/** The views of activity_cards_main_dashboard. */
public final class ActivityCardsMainDashboardBinding {
    public final View root;
    public final RecyclerView recyclerView;

    private ActivityCardsMainDashboardBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityCardsMainDashboardBinding inflate(LayoutInflater inflater) {
        return new ActivityCardsMainDashboardBinding(inflater.inflate(R.layout.activity_cards_main_dashboard, null, false));
    }
}
