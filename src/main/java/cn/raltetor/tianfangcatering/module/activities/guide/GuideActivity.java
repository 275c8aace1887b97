package cn.raltetor.tianfangcatering.module.activities.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.activities.login.LoginActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;

/**
 * Intro pages shown once after installation. Leaving, by skip or by the start button on the last
 * page, stores INSTALLATION_FIRST false, so LaunchActivity goes to LoginActivity from then on.
 */
public class GuideActivity extends MVPBaseActivity<GuideContract.View, GuidePresenter> implements GuideContract.View, ViewPager.OnPageChangeListener {

    /**
     * Package-private, because GuideActivity$$ViewInjector assigns them.
     */
    ViewPager mVp;
    LinearLayout mDotsLl;
    TextView mSkipTv;
    Button mStartBt;

    /**
     * Image, title and text of each page, in page order.
     */
    private static final int[] PAGE_IMAGES = {R.drawable.ic_guide_page1, R.drawable.ic_guide_page2, R.drawable.ic_guide_page3};
    private static final int[] PAGE_TITLES = {R.string.guide_title1, R.string.guide_title2, R.string.guide_title3};
    private static final int[] PAGE_TEXTS = {R.string.guide_text1, R.string.guide_text2, R.string.guide_text3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);

        mVp.setAdapter(new GuideVPAdapter(PAGE_IMAGES, PAGE_TITLES, PAGE_TEXTS));
        mVp.addOnPageChangeListener(this);
        initDots(PAGE_IMAGES.length);
        onPageSelected(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip_tv:
            case R.id.start_bt:
                leave();
                break;
        }
    }

    /**
     * Stores that the guide has been seen and moves on to the login screen.
     */
    private void leave() {
        SPUtil.putBoolean(this, "INSTALLATION_FIRST", false);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * One dot per page; the current one is drawn with the selected shape.
     */
    private void initDots(int count) {
        mDotsLl.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.guide_dot_size);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            dot.setImageResource(R.drawable.draw_guide_dot_normal);
            mDotsLl.addView(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mDotsLl.getChildCount(); i++) {
            ((ImageView) mDotsLl.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.draw_guide_dot_selected : R.drawable.draw_guide_dot_normal);
        }
        // Only the last page offers the start button; skip is offered on the others.
        boolean last = position == PAGE_IMAGES.length - 1;
        mStartBt.setVisibility(last ? View.VISIBLE : View.GONE);
        mSkipTv.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
