/*
 * Shows a banner carousel with page indicators and a list of article rows. The data is fetched on
 * background threads and applied on the UI through a static handler. onResume either reuses the
 * statically cached banner and article data or starts BannerThread and ArticleThread, which wait
 * briefly, issue the request and post the result as a Message to MyHandler via getHandler.
 * MyHandler stores the data in the static fields, builds the indicators and rows, and passes
 * non-OK status codes to StatusCodeUtil. The static fragment field, the caches, the threads and
 * the handler are shared by every instance, and onCreateView and onDestroyView reset them so a new
 * view triggers a fresh fetch.
 */
package cn.raltetor.tianfangcatering.module.fragments.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.listener.OnBannerListener;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleDetailActivity;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.NetworkCallback;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;
import cn.raltetor.tianfangcatering.utils.DPUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.view.MenuBannerView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TodayFragment extends Fragment implements OnBannerListener{
    /**
     * Latest instance, set by newInstance and onCreateView; the background threads read it when
     * their reply arrives, so a newly built handler targets whichever fragment last created its
     * view.
     */
    public static TodayFragment fragment;

    // bound by TodayFragment$$ViewInjector
    MenuBannerView mMenuBannerView;
    LinearLayout mIndicatorsLl;
    LinearLayout mLl;

    /**
     * Cached responses reused by onResume while a view exists; null means not fetched yet or
     * dropped, which makes onResume start a request.
     */
    private static List<BannersBean.DataBean> bannerData;
    private static ArticleListBean.DataBean articleData;

    /**
     * Message.what codes telling MyHandler whether a message carries banners or articles.
     */
    private static final int today_banner = 1;
    private static final int today_article = 2;

    /**
     * A thread object runs only once; onResume swaps in a fresh one once this one has left the NEW
     * state.
     */
    private static BannerThread bannerThread = new BannerThread();
    private static MyHandler myHandler;
    private static ArticleThread articleThread = new ArticleThread();


    /**
     * One ImageView per banner page, in page order; entry i is highlighted when the page position
     * modulo the list size equals i.
     */
    private List<ImageView> mIndicators = new ArrayList<>();


    /**
     * Returns the shared instance, creating it on first use, so callers get the same fragment each
     * time unless onCreateView has since replaced the static field.
     */
    public static final TodayFragment newInstance(){
        if (fragment==null){
            fragment = new TodayFragment();
        }
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root gets no layout params from container; the
        // fragment manager attaches the returned view to the container itself.
        LayoutInflater factory = LayoutInflater.from(container.getContext());
        View view = factory.inflate(R.layout.fragment_toady, null );

        if (mIndicatorsLl!=null){
            mIndicatorsLl.removeAllViews();
        }
        if(mIndicators!=null){
            mIndicators.clear();
        }
        if(mMenuBannerView!=null){
            mMenuBannerView.onDestroyHandler();
        }

        // Drops the cached data and the handler so that onResume fetches fresh data. The next
        // getHandler call then builds a handler for the current fragment, which may be one the
        // fragment manager restored.
        fragment = this;
        if (bannerData!=null)
        bannerData.clear();
        bannerData = null;
        if (myHandler!=null)
            myHandler = null;
        if (articleThread!=null)
            articleThread = null;
        if (articleData!=null)
            articleData = null;

        // Bound after the cleanup above, which is meant for the old views: the new banner view
        // keeps its auto-play handler.
        ButterKnife.inject(this,view);
        // initBanner and setOnBannerListener both need the bound banner view, so they must follow
        // inject.
        initBanner();
        mMenuBannerView.setOnBannerListener(this);

        return view;
    }

    /**
     * Sets the banner height to half of the display width plus dp2px(24). For example, a 1080 px
     * wide display with dp2px returning 72 gives (1080 + 72) / 2 = 576 px.
     */
    private void initBanner(){

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = mMenuBannerView.getLayoutParams();

        int width = wm.getDefaultDisplay().getWidth() + DPUtil.dp2px(getActivity(),24);
        params.height = width /2 ;
        mMenuBannerView.setLayoutParams(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (mIndicatorsLl!=null){
            mIndicatorsLl.removeAllViews();
        }
        if(mIndicators!=null){
            mIndicators.clear();
        }
        // Left null here; initIndicators recreates the list, and setIndicatorsPosition returns
        // early while it is null.
        mIndicators = null;
        if(mMenuBannerView!=null){
            mMenuBannerView.onDestroyHandler();
        }
        if (bannerData!=null)
        bannerData.clear();
        bannerData = null;
        if (myHandler!=null)
            myHandler = null;
        if (articleThread!=null)
            articleThread = null;
        if (articleData!=null)
            articleData = null;
    }

    @Override
    public void onBannerListener(int what, int position, BannersBean.DataBean bean) {
        if(what==0){
            setIndicatorsPosition(position);
        }else {
            if (bean.getType()==1){
                Intent intent = new Intent(getActivity(),ArticleDetailActivity.class);
                intent.putExtra("intent_type", 5);
                intent.putExtra("articleID",bean.getRefId());
                startActivity(intent);
            }else if (bean.getType()==2){
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("intent_type", 6);
                intent.putExtra("refUrl",bean.getRefUrl());
                intent.putExtra("title",bean.getTitle());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("main_todayFragment","onResume");
        // Without cached banners a fetch starts and MyHandler fills the view later. With a cache,
        // which means this view survived, for example while ArticleDetailActivity was in front,
        // the banners are reapplied directly and initIndicators keeps indicators already built.
        if (bannerData==null){
            // a thread can only be started once
            if (bannerThread==null || bannerThread.getState()!=Thread.State.NEW)
                bannerThread = new BannerThread();
            bannerThread.start();
        }else {
            initIndicators(bannerData.size());
            mMenuBannerView.setData(bannerData);
        }

        // Rows are rebuilt from the cache only when the container is empty, so resuming with rows
        // already shown does not add them twice; a null cache or a null list starts the article
        // fetch instead.
        if (articleData!=null&&articleData.getList()!=null) {
            if (mLl!=null&&mLl.getChildCount()==0){
                mLl.removeAllViews();

                for (int i = 0;i<articleData.getList().size();i++){
                    final ArticleListBean.DataBean.ListBean dataBean = articleData.getList().get(i);
                    View view  = LayoutInflater.from(getActivity()).inflate(R.layout.item_health,null);
                    ImageView iv = view.findViewById(R.id.iv);
                    TextView titleTv = view.findViewById(R.id.title_tv);
                    TextView contentTv = view.findViewById(R.id.content_tv);

                    Glide.with(getActivity())
                            .load(dataBean.getArticleImageTitleURL())
                            .placeholder(R.mipmap.ic_glide_article)
                            .error(R.mipmap.ic_glide_article)
                            .into(iv);
                    titleTv.setText(dataBean.getArticleTitle());
                    contentTv.setText(dataBean.getArticleContentKeyWords());

                    // Opens ArticleDetailActivity with intent_type 1 and the article's id, image
                    // URL, title, keywords and channel name; dataBean is final per iteration, so
                    // each row's listener keeps its own item.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(),ArticleDetailActivity.class);
                            intent.putExtra("intent_type", 1);
                            intent.putExtra("articleID",dataBean.getArticleID());
                            intent.putExtra("articleImageTitleURL",dataBean.getArticleImageTitleURL());
                            intent.putExtra("articleTitle",dataBean.getArticleTitle());
                            intent.putExtra("articleContentKeyWords",dataBean.getArticleContentKeyWords());
                            intent.putExtra("articleChannelName",dataBean.getArticleChannelName());
                            startActivity(intent);
                        }
                    });
                    mLl.addView(view);
                }

            }
        }else {
            if (articleThread==null || articleThread.getState()!=Thread.State.NEW){
                articleThread = new ArticleThread();
            }
            articleThread.start();
        }
    }
    private void initIndicators(int size) {
        // Returns early when indicators are already built, so repeated onResume calls with cached
        // data keep the current highlight.
        if (mIndicators != null && mIndicators.size() > 0 && mIndicatorsLl != null && mIndicatorsLl.getChildCount() > 0) {
            return;
        }
        if(mIndicatorsLl!=null)
        mIndicatorsLl.removeAllViews();
        if (mIndicators == null) {
            mIndicators = new ArrayList<>();
        }
        mIndicators.clear();


        // Fewer than two banners give no indicators at all, leaving the list empty.
        if (size < 2) {
            return;
        }
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(getActivity());
            // The first indicator starts with the image that setIndicatorsPosition uses for the
            // selected page.
            iv.setImageResource(i == 0 ? R.mipmap.ic_bowl_defaul : R.mipmap.ic_bowl_high);
            if(mIndicatorsLl!=null)
            mIndicatorsLl.addView(iv);
            // The params exist because addView has just given the ImageView LinearLayout params;
            // the margins are changed on that object in place.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
            lp.leftMargin = 20;
            lp.bottomMargin = DPUtil.dp2px(getActivity(), 14);
            mIndicators.add(iv);
        }

    }

    private void setIndicatorsPosition(int position) {
        if (mIndicators == null) {
            return;
        }


        // Example: with 3 indicators and position 4, 4 % 3 = 1 highlights the second one. With an
        // empty list the loop body never runs, so the modulo never divides by zero.
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageResource(i == position % mIndicators.size() ? R.mipmap.ic_bowl_defaul : R.mipmap.ic_bowl_high);
            //只设选中和未选中
        }
    }

    /**
     * Waits 1.5 s, then requests the banners and posts the outcome to MyHandler with what
     * today_banner: type 1 with the response on success, type 0 without one on error.
     */
    private static class BannerThread extends Thread {
        @Override
        public void run() {
            super.run();

                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ExecuteHttpManger.executeHttp(MyApplication.getApplication().getBaseContext(),
                        RetroftServiceManager.getService(RequestInterface.class).gBanners(),new NetworkCallback<BannersBean>(){

                            @Override
                            public void onNext(BannersBean bannersBean) {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                msg.what = today_banner;
                                bundle.putParcelable("banner",bannersBean);
                                bundle.putInt("type",1);
                                msg.setData(bundle);
                                // fragment is read when the reply arrives, not when the thread
                                // started.
                                getHandler(fragment).sendMessage(msg);
                            }

                            @Override
                            public void onError(String e) {
                                Log.d("main_todayfragment",e+"xxxxxx");
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                msg.what = today_banner;
                                bundle.putInt("type",0);
                                msg.setData(bundle);
                                getHandler(fragment).sendMessage(msg);
                            }
                        });
        }
    }

    /**
     * Creates the handler lazily for the given fragment; once it exists, later calls return it
     * unchanged whatever fragment is passed, until onCreateView or onDestroyView nulls myHandler.
     */
    private static MyHandler getHandler(TodayFragment fragment){
        if (myHandler==null){
            myHandler = new MyHandler(fragment);
        }
        return myHandler;
    }


    private static class MyHandler extends Handler {
        /**
         * Weak, so a pending message does not keep a destroyed fragment alive; each use reads it
         * again.
         */
        WeakReference<TodayFragment> weakReference;

        MyHandler(TodayFragment fragment){
            weakReference = new WeakReference<TodayFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the fragment's view is gone is dropped.
            if (weakReference.get() == null || weakReference.get().getView() == null)
                return;
            switch (msg.what){
                case today_banner :
                    int type = msg.getData().getInt("type");
                    if (type==1) {
                        BannersBean bannersBean = msg.getData().getParcelable("banner");
                        // On a non-OK code nothing is cached, and the code is passed to
                        // StatusCodeUtil.alertStatusCode with the fragment's activity.
                        if (bannersBean.getCode()==HttpResponseCode.STATUS_OK){
                            // Stored statically so onResume can reapply it without another
                            // request.
                            bannerData = bannersBean.getData();
                            if(bannerData!=null){
                                weakReference.get().initIndicators(bannerData.size());
                                weakReference.get().mMenuBannerView.setData(bannerData);
                            }
                        }else {
                            StatusCodeUtil.alertStatusCode(null,weakReference.get().getActivity(),RequestInterface.METHODNAME_NONE,bannersBean.getCode());
                        }
                    }
                    break;
                case today_article:
                    // Only ArticleThread's onNext sends today_article, so the bundle always
                    // carries an ArticleListBean here.
                    ArticleListBean articleListBean = msg.getData().getParcelable("article");
                    if(articleListBean.getCode()==HttpResponseCode.STATUS_OK){
                        articleData = articleListBean.getData();
                        if (articleData!=null&&articleData.getList()!=null){
                            if (weakReference.get().mLl!=null) {
                                // Old rows go first so a new response replaces the list rather
                                // than appending to it.
                                weakReference.get().mLl.removeAllViews();
                            }
                            for (int i = 0;i<articleData.getList().size();i++){
                                final ArticleListBean.DataBean.ListBean dataBean = articleData.getList().get(i);
                                View view  = LayoutInflater.from(weakReference.get().getActivity()).inflate(R.layout.item_health,null);
                                ImageView iv = view.findViewById(R.id.iv);
                                TextView titleTv = view.findViewById(R.id.title_tv);
                                TextView contentTv = view.findViewById(R.id.content_tv);

                                Glide.with(weakReference.get().getActivity())
                                        .load(dataBean.getArticleImageTitleURL())
                                        .placeholder(R.mipmap.ic_glide_article)
                                        .error(R.mipmap.ic_glide_article)
                                        .into(iv);
                                titleTv.setText(dataBean.getArticleTitle());
                                contentTv.setText(dataBean.getArticleContentKeyWords());

                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(weakReference.get().getActivity(),ArticleDetailActivity.class);
                                        intent.putExtra("intent_type", 1);
                                        intent.putExtra("articleID",dataBean.getArticleID());
                                        intent.putExtra("articleImageTitleURL",dataBean.getArticleImageTitleURL());
                                        intent.putExtra("articleTitle",dataBean.getArticleTitle());
                                        intent.putExtra("articleContentKeyWords",dataBean.getArticleContentKeyWords());
                                        intent.putExtra("articleChannelName",dataBean.getArticleChannelName());
                                        weakReference.get().startActivity(intent);
                                    }
                                });
                                weakReference.get().mLl.addView(view);
                            }

                        }else {
                            // An OK response without a list empties the rows; articleData still
                            // holds that DataBean with a null list, which onResume treats as
                            // missing and refetches.
                            if (weakReference.get().mLl!=null)
                                weakReference.get().mLl.removeAllViews();
                        }
                    }else {
                        StatusCodeUtil.alertStatusCode(null,weakReference.get().getActivity(),RequestInterface.METHODNAME_NONE,articleListBean.getCode());
                    }
                    break;
            }

        }
    }

    /**
     * Waits 1 s, then requests the article list with arguments 1 and 20 and posts a successful
     * response to MyHandler as today_article.
     */
    private static class ArticleThread extends Thread {
        @Override
        public void run() {
            super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ExecuteHttpManger.executeHttp(MyApplication.getApplication().getBaseContext(),
                        RetroftServiceManager.getService(RequestInterface.class).gArticleList(1,20),new NetworkCallback<ArticleListBean>(){

                            @Override
                            public void onNext(ArticleListBean articleListBean) {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                msg.what = today_article;
                                bundle.putParcelable("article",articleListBean);
                                msg.setData(bundle);
                                getHandler(fragment).sendMessage(msg);
                            }

                            @Override
                            public void onError(String e) {
                                // Errors are only logged and no message is sent; articleData stays
                                // null, so the next onResume starts a new request.
                                Log.d("main_todayfragment",e+"xxxxxx");
                            }
                        });
        }
    }



}
