/*
 * Nests two adapters. The outer one gives one vertical row per position, made of a title over a
 * HorizontalGridView. Each bind gives that grid a new TileAdapter over a copy of the row's items.
 * Row 0 draws from the filtered menu list and row n from content group n-1, so the count is 1 plus
 * the number of groups. showMenus rebinds only row 0, while showContent swaps rows 1 and up. Like
 * any adapter notify, both must run on the main thread. Tile clicks and focus changes all go to
 * the single Listener.
 */
package io.nn.neun;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.HomeContentGroup;
import com.ixsalin.iptv.android.models.MenuModel;
import com.polar.purple.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard home's rows: row 0 the shown menus, then one row per content group, its title over
 * a text tile per item. A click hands the tile's menu or model to the listener; a tile that takes
 * the focus hands its row's position.
 */
public class HomeRowsAdapter extends RecyclerView.Adapter<HomeRowsAdapter.RowHolder> {

    public interface Listener {
        void onTileClick(Object item);

        void onRowFocused(int row);
    }

    public final Context context;
    public final Listener listener;
    /**
     * Keeps only the menus marked shown, refilled by each call to showMenus.
     */
    private final List<MenuModel> menus = new ArrayList<>();
    private final List<HomeContentGroup> groups = new ArrayList<>();

    public HomeRowsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the menus marked shown join the row, in their stored order.
     */
    public void showMenus(List<MenuModel> menuList) {
        // Example: menus A (shown), B (hidden) and C (shown) leave A and C, in that order.
        // notifyItemChanged(0) then rebinds row 0, which builds a new TileAdapter from this list.
        menus.clear();
        for (MenuModel menu : menuList) {
            if (menu.isMenuShown()) {
                menus.add(menu);
            }
        }
        notifyItemChanged(0);
    }

    /**
     * Replaces the rows below the menu row, which keeps its tiles and their focus.
     */
    public void showContent(List<HomeContentGroup> groupList) {
        // The removal is counted with the old group count and the insertion with the new one, so
        // row 0 is never included. Example: 3 old groups and 2 new ones remove positions 1 to 3,
        // insert positions 1 to 2, and leave getItemCount at 3.
        notifyItemRangeRemoved(1, groups.size());
        groups.clear();
        groups.addAll(groupList);
        notifyItemRangeInserted(1, groups.size());
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Leanback grids want plain ViewGroup.LayoutParams on item views made in code.
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextColor(Color.LTGRAY);
        // Padding is in pixels.
        title.setPadding(0, 16, 0, 8);
        HorizontalGridView tiles = new HorizontalGridView(context);
        tiles.setHorizontalSpacing(16);
        // Lets the tile row take the height of its tiles rather than a fixed height.
        tiles.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(title);
        row.addView(tiles, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row, title, tiles);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Row 0 has no group, so its title is empty and set to GONE, which keeps it from taking
        // space above the menu tiles.
        String title = position == 0 ? "" : groups.get(position - 1).getTitle();
        holder.title.setText(title);
        holder.title.setVisibility(position == 0 ? TextView.GONE : TextView.VISIBLE);
        // Anything shown in a row comes from a TileAdapter made at bind time, so a row's tiles
        // change only when that row is rebound.
        holder.tiles.setAdapter(new TileAdapter(holder, position == 0 ? menus : groups.get(position - 1).getItems()));
    }

    @Override
    public int getItemCount() {
        // Row 0 always exists, even with no menus and no groups.
        return 1 + groups.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final HorizontalGridView tiles;

        public RowHolder(LinearLayout itemView, TextView title, HorizontalGridView tiles) {
            super(itemView);
            this.title = title;
            this.tiles = tiles;
        }
    }

    /**
     * One text tile per menu or model of a row, named by its menu name or its name.
     */
    private class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RowHolder row;
        private final List<?> items;

        TileAdapter(RowHolder row, List<?> items) {
            this.row = row;
            // A copy, so showMenus clearing and refilling the menu list does not change what an
            // already bound row shows until that row is rebound.
            this.items = new ArrayList<>(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tile = new TextView(context);
            tile.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tile.setPadding(24, 16, 24, 16);
            tile.setTextColor(Color.WHITE);
            tile.setBackgroundResource(R.drawable.control_focus);
            tile.setFocusable(true);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(tile) {
            };
            // The position is read when the tile is clicked, so the listener gets the item the
            // tile shows at that moment.
            tile.setOnClickListener(v -> listener.onTileClick(items.get(holder.getAdapterPosition())));
            tile.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // This is the row's position in the outer adapter, not the tile's. A tile in
                    // the second content group reports 2. The value is NO_POSITION (-1) while that
                    // row has a pending update.
                    listener.onRowFocused(row.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A MenuModel shows its menu name. Every other item is cast to BaseModel and shows its
            // name.
            Object item = items.get(position);
            ((TextView) holder.itemView).setText(item instanceof MenuModel
                    ? ((MenuModel) item).getMenuName() : ((BaseModel) item).getName());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
