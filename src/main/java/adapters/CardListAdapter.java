package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.idcardswallet.Activities.CardsDetails.CardInfoActivity;

import java.util.ArrayList;
import java.util.List;

import constants.AppConstants;
import model.CardModel;

/** The cards of a category by name; a tap opens the card. */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.Holder> {
    public final Activity activity;
    public List<CardModel> cardList = new ArrayList<>();

    public CardListAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CardModel card = cardList.get(position);
        holder.name.setText(card.name);
        holder.itemView.setOnClickListener(v -> {
            AppConstants.selectedCardId = card.id;
            activity.startActivity(new Intent(activity, CardInfoActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
