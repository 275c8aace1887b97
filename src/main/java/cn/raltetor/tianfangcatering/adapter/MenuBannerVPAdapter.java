package cn.raltetor.tianfangcatering.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnBannerListener;
import cn.raltetor.tianfangcatering.module.fragments.health.BannersBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the health tab's banner carousel. With two or more banners the pager runs over a very
 * large count and page p shows banner p % size, so MenuBannerView's auto-play can keep moving
 * forward; a single banner is one page. Tapping a page reports it to the listener with type 1.
 */
public class MenuBannerVPAdapter extends PagerAdapter {

    /**
     * Page count used for cycling, large enough that auto-play never reaches the end.
     */
    private static final int LOOP_COUNT = 10000;

    private List<BannersBean.DataBean> mList = new ArrayList<>();
    private OnBannerListener mOnBannerListener;

    public void setListener(OnBannerListener onBannerListener) {
        mOnBannerListener = onBannerListener;
    }

    /**
     * The banners shown; never null.
     */
    public List<BannersBean.DataBean> getList() {
        return mList;
    }

    /**
     * Copies the banners in; a null list clears them.
     */
    public void setList(List<BannersBean.DataBean> list) {
        mList = new ArrayList<>();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() < 2 ? mList.size() : LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final int index = position % mList.size();
        final BannersBean.DataBean bean = mList.get(index);
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(container.getContext())
                .load(bean.getImageUrl())
                .placeholder(R.mipmap.ic_glide_article)
                .error(R.mipmap.ic_glide_article)
                .into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 0 is a click for the listener; 0 is a page change.
                if (mOnBannerListener != null) {
                    mOnBannerListener.onBannerListener(1, index, bean);
                }
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt when the banners change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
