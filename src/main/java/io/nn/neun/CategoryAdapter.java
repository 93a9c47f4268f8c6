/*
 * Builds each row in code as a padded TextView that can take focus and clicks, then binds it by
 * writing the category name of the model at that position. The click listener is attached once per
 * holder. It reads the holder's adapter position only when clicked, so the position it reports
 * stays current after rows move without a rebind. Rows come from the caller's list, held by
 * reference.
 */
package io.nn.neun;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;

import java.util.ArrayList;

/**
 * One row per category model: the row shows the model's category name. A click hands the row's
 * view holder and adapter position to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    public final Context context;
    public final ArrayList<BaseModel> categories;
    public final OnItemClickListener listener;

    public CategoryAdapter(Context context, ArrayList<BaseModel> categories, OnItemClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Leanback grids want plain ViewGroup.LayoutParams on item views made in code.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels, so this spacing does not scale with screen density.
        textView.setPadding(16, 16, 16, 16);
        textView.setFocusable(true);
        textView.setClickable(true);
        ViewHolder holder = new ViewHolder(textView);
        // getAdapterPosition is read at click time and may be RecyclerView.NO_POSITION (-1) while
        // an adapter update is pending. The listener receives that value unchanged.
        textView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseModel model = categories.get(position);
        // A model of any other class leaves name null, and setText(null) shows empty text.
        String name = null;
        if (model instanceof LiveChannelModel) {
            name = model.getCategory_name();
        } else if (model instanceof VodModel) {
            name = model.getCategory_name();
        } else if (model instanceof SeriesModel) {
            name = model.getCategory_name();
        }
        holder.name.setText(name);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
