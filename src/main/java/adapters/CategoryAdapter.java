package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.idcardswallet.Activities.CardsDetails.AllCardsActivity;
import com.brinedor.idcardswallet.R;

import java.util.ArrayList;
import java.util.List;

import constants.AppConstants;
import model.CardCategoryModel;
import model.CardImageModel;

/** The categories of the dashboard, each with its name and picture; a tap opens its cards. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Activity activity;
    public List<CardCategoryModel> categories = new ArrayList<>();
    public List<CardImageModel> images = new ArrayList<>();

    public CategoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CardCategoryModel category = categories.get(position);
        holder.name.setText(category.name);
        holder.picture.setImageDrawable(null);
        for (CardImageModel image : images) {
            if (image.imageId == category.imgId) {
                holder.picture.setImageResource(SpinnerAdapter.pictureOf(activity, image));
            }
        }
        holder.itemView.setOnClickListener(v -> {
            AppConstants.selectedCategoryId = category.id;
            activity.startActivity(new Intent(activity, AllCardsActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView picture;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.categoryName);
            picture = view.findViewById(R.id.categoryImage);
        }
    }
}
