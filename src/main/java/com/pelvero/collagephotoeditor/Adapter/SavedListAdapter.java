/*
 * Shows one row per file path, decoding each picture straight from disk. It borrows
 * ImageListAdapter's ViewHolder, so item_saved must hold an ImageView with id img.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvero.collagephotoeditor.Activity.SavedDetailActivity;
import com.pelvero.collagephotoeditor.R;

import java.util.ArrayList;

/**
 * The saved pictures; a tap opens SavedDetailActivity with the file's path under "Link".
 */
public class SavedListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    Activity activity;
    /**
     * File paths, one per row; the list is kept by reference, so row count follows the caller's
     * list.
     */
    ArrayList<String> paths;

    public SavedListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public ImageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageListAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_saved, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageListAdapter.ViewHolder holder, final int position) {
        // The whole file is decoded on the main thread at every bind; if decodeFile returns null,
        // the row shows no picture.
        holder.img.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, SavedDetailActivity.class);
                // position is the one captured at bind time, so the row must be rebound if the
                // list changes before the tap.
                i.putExtra("Link", paths.get(position));
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
