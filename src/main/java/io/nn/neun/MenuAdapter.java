package io.nn.neun;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.models.MenuModel;

import java.util.ArrayList;

/**
 * One row per menu: the menu name, checked while the menu is shown. A click hands the row's menu
 * and adapter position to the listener; the row shows the model again when it is redrawn.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

    public final Context context;
    public final ArrayList<MenuModel> menus;
    public final OnItemClickListener listener;

    public MenuAdapter(Context context, ArrayList<MenuModel> menus, OnItemClickListener listener) {
        this.context = context;
        this.menus = menus;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(context);
        // Leanback grids want plain ViewGroup.LayoutParams on item views made in code.
        checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        checkBox.setFocusable(true);
        ViewHolder holder = new ViewHolder(checkBox);
        checkBox.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            listener.onItemClick(menus.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuModel menu = menus.get(position);
        holder.checkBox.setText(menu.getMenuName());
        holder.checkBox.setChecked(menu.isMenuShown());
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public ViewHolder(CheckBox itemView) {
            super(itemView);
            checkBox = itemView;
        }
    }
}
