/*
 * Inflates item_announcement for each row and looks up the row's text view once, in its holder.
 * Binding writes the model's announcement text and attaches the one shared click listener. The
 * count follows the size of the list the caller passed in, which is held by reference, so edits to
 * that list show only after the adapter is notified.
 */
package io.nn.neun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.models.AppAnnouncementModel;
import com.ixsalin.iptv.android.views.LiveVerticalGridView;
import com.polar.purple.player.R;

import java.util.ArrayList;

/**
 * One row per announcement, showing its text. Each row is focusable and carries the id
 * parent_app_list, which AnnouncementActivity checks on DPAD_UP.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {
    public Context context;
    public ArrayList<AppAnnouncementModel> announcements;
    public View.OnClickListener clickListener;
    public LiveVerticalGridView gridView;

    public AnnouncementAdapter(Context context, ArrayList<AppAnnouncementModel> announcements, View.OnClickListener clickListener, LiveVerticalGridView gridView) {
        this.context = context;
        this.announcements = announcements;
        this.clickListener = clickListener;
        this.gridView = gridView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(announcements.get(position).getAnnouncement());
        // Every row gets the same listener object, so the listener can only tell rows apart by the
        // View it receives.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each later bind only sets text.
            text = itemView.findViewById(R.id.text_announcement);
        }
    }
}
