/*
 * Binds each ThumbnailItem to a preview image and filter name, and passes the tapped item's Filter
 * to the listener. The list is shared with the caller, so any change the caller makes is seen at
 * the next bind or count, once the caller notifies the adapter.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvero.collagephotoeditor.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * The filter thumbnails; it keeps the caller's list, which the caller fills later.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ViewHolder> {
    Context con;
    /**
     * Held by reference, not copied; getItemCount reads its size live.
     */
    List<ThumbnailItem> thumbnailItemList;
    /**
     * Gets every tap; it is called without a null check, so it must be non-null.
     */
    ThumbnailsAdapterListener listener;

    public ThumbnailsAdapter(Context con, List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        this.con = con;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(con).inflate(R.layout.item_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is captured at bind time, so a tap sends the filter this row showed when it was
        // bound.
        final ThumbnailItem item = thumbnailItemList.get(position);
        holder.thumbnail.setImageBitmap(item.image);
        holder.filter_name.setText(item.filterName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the Filter object itself; applying it to the picture is up to the
                // listener.
                listener.onFilterSelected(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    /**
     * Callback the owning screen implements to apply the chosen filter.
     */
    public interface ThumbnailsAdapterListener {
        void onFilterSelected(Filter filter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView filter_name;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            filter_name = (TextView) itemView.findViewById(R.id.filter_name);
        }
    }
}
