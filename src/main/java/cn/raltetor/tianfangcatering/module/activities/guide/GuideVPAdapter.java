/*
 * Supplies the guide's ViewPager with one page per position, built from three parallel arrays of
 * resource ids. Each page is item_guide inflated and filled on demand, then added to the
 * container. The same View is returned as the page key, so isViewFromObject can compare by
 * identity and destroyItem can remove it directly.
 */
package cn.raltetor.tianfangcatering.module.activities.guide;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;

/**
 * The guide's pages: each is item_guide filled with one image, title and text.
 */
public class GuideVPAdapter extends PagerAdapter {

    /**
     * Indexed by page position; the arrays are kept as passed.
     */
    private final int[] mImages;
    private final int[] mTitles;
    private final int[] mTexts;

    public GuideVPAdapter(int[] images, int[] titles, int[] texts) {
        mImages = images;
        mTitles = titles;
        mTexts = texts;
    }

    @Override
    public int getCount() {
        // The count comes from the images alone, so titles and texts must be at least as long.
        // GuideActivity passes three of each, which gives 3 pages.
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating against the container gives the page its layout params, but attachToRoot is
        // false because the page is added below, after it is filled.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, container, false);
        ImageView iv = view.findViewById(R.id.guide_iv);
        TextView titleTv = view.findViewById(R.id.guide_title_tv);
        TextView textTv = view.findViewById(R.id.guide_text_tv);
        iv.setImageResource(mImages[position]);
        titleTv.setText(mTitles[position]);
        textTv.setText(mTexts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page View itself as its object.
        container.removeView((View) object);
    }
}
