/*
 * Pages through a fixed int array of drawables, inflating one ImageView per page that the pager
 * asks for and removing it when the page goes out of range.
 */
package com.pelvero.collagephotoeditor.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvero.collagephotoeditor.R;

public class ViewPagerAdapter extends PagerAdapter {
    Context con;
    int[] images;

    public ViewPagerAdapter(Context con, int[] images) {
        this.con = con;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object instantiateItem returns is the page view itself, so identity is enough to
        // match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand, since the pager expects
        // instantiateItem to add the view to the container.
        ImageView img = (ImageView) LayoutInflater.from(con).inflate(R.layout.item_pager, container, false);
        img.setImageResource(images[position]);
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added; the pager creates it again if the page
        // comes back.
        container.removeView((View) object);
    }
}
