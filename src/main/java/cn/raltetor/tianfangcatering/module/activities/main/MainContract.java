/*
 * Declares the main screen's MVP contract. The presenter takes Observables for the version check
 * and the message count, and the view gets one success method per request plus onFailure tagged
 * with FAILURE_GCHECKVERSION or FAILURE_GMESSAGECOUNT.
 */
package cn.raltetor.tianfangcatering.module.activities.main;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

import rx.Observable;

public class MainContract {

    public static final int FAILURE_GCHECKVERSION = 0X00000;
    public static final int FAILURE_GMESSAGECOUNT = 0X00001;

    interface View extends BaseView {

        void gCheckVersionSuccess(CheckVersionBean checkVersionBean);
        void  gMessageCountSuccess(MessageCountBean messageCountBean);


        void onFailure(int type, String failureMsg);
    }


    interface Presenter extends BasePresenter<View> {

        void gCheckVersion(Observable<CheckVersionBean> checkVersion);//版本更新
        void gMessageCount(Observable<MessageCountBean> messageCount);//消息数量

    }

}
