package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import model.CardImageModel;

/** The category pictures to pick from, one picture a row. */
public class SpinnerAdapter extends BaseAdapter {
    public final Context context;
    public List<CardImageModel> images = new ArrayList<>();

    public SpinnerAdapter(Context context) {
        this.context = context;
    }

    /** The drawable that a category picture names. */
    public static int pictureOf(Context context, CardImageModel image) {
        return context.getResources().getIdentifier(image.imagePath, "drawable", context.getPackageName());
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public CardImageModel getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return images.get(position).imageId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setImageResource(pictureOf(context, getItem(position)));
        return view;
    }
}
