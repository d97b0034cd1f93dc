/*
 * Feeds a grid of numbered cells, one per collage frame, with the cell's position as both item and
 * id.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvero.collagephotoeditor.R;

/**
 * The 38 collage frames in order: position N is the frame HomeActivity shows for POS N.
 */
public class SymbolAdapter extends BaseAdapter {
    Context con;

    public SymbolAdapter(Context con) {
        this.con = con;
    }

    @Override
    public int getCount() {
        // Fixed count; it has to match the number of frames the screen can show.
        return 38;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and item_text's root must be a TextView for the cast to
        // hold.
        TextView txt = (TextView) (convertView != null ? convertView : LayoutInflater.from(con).inflate(R.layout.item_text, parent, false));
        // Labels start at 1: position 0 shows "1", position 37 shows "38".
        txt.setText(String.valueOf(position + 1));
        return txt;
    }
}
