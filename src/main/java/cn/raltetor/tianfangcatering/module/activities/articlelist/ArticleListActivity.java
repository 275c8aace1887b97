/*
 * Shows articles grouped by channel as swipeable tabs. The Intent supplies the channels and the
 * index to open first. onCreate builds one ArticleListFragment and one tab name per channel, in
 * the same order, then connects them through VPAndTLAdapter to the pager and tab layout. The
 * toolbar title always shows the name of the selected page.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.fragments.health.ArticleSortBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends MVPBaseActivity<ArticleListContract.View, ArticleListPresenter> implements ArticleListContract.View, ViewPager.OnPageChangeListener {

    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.tl)
    TabLayout mTabLayout;
    @InjectView(R.id.vp)
    ViewPager mViewPager;

    /**
     * Kept parallel with fragments: index i in both lists refers to the same channel.
     */
    private List<String> mTabNames = new ArrayList<>();
    private List<ArticleListFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // The caller must put a "listBean" list in the Intent; each entry gives a tab title and
        // the channel id for its fragment.
        List<ArticleSortBean.DataBean.ListBean> listBean = intent.getParcelableArrayListExtra("listBean");
        // Defaults to 0, and must be a valid index into listBean.
        int position = intent.getIntExtra("position", 0);

        for (int i = 0; i < listBean.size(); i++) {
            ArticleSortBean.DataBean.ListBean listBeanData = listBean.get(i);
            mTabNames.add(listBeanData.getArticleChannelName());

            fragments.add(new ArticleListFragment(listBeanData.getArticleChannelID()));
        }

        VPAndTLAdapter vpAndTLAdapter = new VPAndTLAdapter(getSupportFragmentManager(), mTabNames, fragments);
        mViewPager.setAdapter(vpAndTLAdapter);
        // The tabs take their titles from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);

        mViewPager.setCurrentItem(position);
        // The title is set directly, because setCurrentItem(0) on a fresh pager is not a page
        // change and may not reach onPageSelected.
        mTitleTv.setText(mTabNames.get(position));
    }


    @OnClick(R.id.toolbar_left_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title matched to the page, whether the user swipes or taps a tab.
        mTitleTv.setText(mTabNames.get(position));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
