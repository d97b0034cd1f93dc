/*
 * Binds each name in fonts to a row drawn in that font from the assets folder. A tap stores the
 * name in Home2Activity's static font field and closes its static popup, so that popup must be set
 * before the list is shown.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvero.collagephotoeditor.Activity.Home2Activity;
import com.pelvero.collagephotoeditor.R;

/**
 * The fonts in assets, each shown in itself; a tap makes it the text stickers' font.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    Context con;
    /**
     * Each name must match a file in assets named name + ".ttf", and its array index is its row
     * position.
     */
    String[] fonts = {"amazr", "UndergroundNF"};

    public FontAdapter(Context con) {
        this.con = con;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(con).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txt.setText(fonts[position]);
        // The typeface is loaded again on every bind, not cached, so scrolling reloads the asset.
        holder.txt.setTypeface(Typeface.createFromAsset(con.getAssets(), fonts[position] + ".ttf"));
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name is stored; whoever reads Home2Activity.font must build the
                // Typeface from it.
                Home2Activity.font = fonts[position];
                Home2Activity.popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;

        ViewHolder(View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
