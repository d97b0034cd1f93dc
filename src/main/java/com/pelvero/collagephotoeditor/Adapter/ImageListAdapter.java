/*
 * Binds each resource id to an item_image row and sends taps to the subclass's onItemClick, which
 * decides what the tapped drawable does. Each subclass supplies the array and reads it back by the
 * same position.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvero.collagephotoeditor.R;

/**
 * A horizontal list of drawables; a tap hands the tapped position to onItemClick.
 */
public abstract class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    Context con;
    /**
     * Drawable resource ids, indexed by adapter position and also by onItemClick.
     */
    Integer[] images;

    ImageListAdapter(Context con, Integer[] images) {
        this.con = con;
        this.images = images;
    }

    /**
     * Called with the holder's current adapter position, which subclasses use as an index into
     * images.
     */
    abstract void onItemClick(int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(con).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.img.setImageResource(images[position]);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so a recycled holder reports the row it
                // shows now, not the row it was first bound to.
                onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
