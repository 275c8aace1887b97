/*
 * Five request methods follow one pattern. Each takes an Observable the caller has already built
 * and hands it to ExecuteHttpManger with a NetworkCallback made from the view's context and no
 * loading text. The reply goes to one success method on the view, and a failure goes to onFailure
 * with a code naming that request. Callbacks arrive on the main thread, so they touch mView
 * directly. The class keeps no fields, so nothing is stored between calls and several requests can
 * be in flight at once.
 */
package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

/**
 * Runs the school menu tab's requests through ExecuteHttpManger and forwards the replies to mView.
 * A reply reaches the view only when assertionObjIsNotNull passes; an error arriving after the
 * view is gone is dropped.
 */
public class SchoolMenuPresenter extends BasePresenterImpl<SchoolMenuContract.View> implements SchoolMenuContract.Presenter {

    @Override
    public void gHeadListDefault(Observable<HeadBean> observable) {
        // mView is read before the request starts, so this must be called while a view is
        // attached. Made with only a context, the callback shows no loading dialog, and
        // setContextIfAbsent keeps the context given here.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<HeadBean>(mView.getContext()) {
            @Override
            public void onNext(HeadBean headBean) {
                // A reply that fails this check is dropped silently: neither the success method
                // nor onFailure is called.
                if (assertionObjIsNotNull(headBean)) {
                    mView.gHeadListDefaultSuccess(headBean);
                }
            }

            @Override
            public void onError(String e) {
                // Unlike onNext, the error path tests mView itself. e is already a user-facing
                // message from NetworkCallback, such as timeout, no network, a server code, bad
                // data or a generic failure.
                if (mView != null) {
                    mView.onFailure(SchoolMenuContract.FAILURE_GHEADLIST, e);
                }
            }
        });
    }

    @Override
    public void gDateList(Observable<DateBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<DateBean>(mView.getContext()) {
            @Override
            public void onNext(DateBean dateBean) {
                if (assertionObjIsNotNull(dateBean)) {
                    mView.gDateListSuccess(dateBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(SchoolMenuContract.FAILURE_GLISTDATE, e);
                }
            }
        });
    }

    @Override
    public void gMenuList(Observable<MenuBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<MenuBean>(mView.getContext()) {
            @Override
            public void onNext(MenuBean menuBean) {
                if (assertionObjIsNotNull(menuBean)) {
                    mView.gMenuListSuccess(menuBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(SchoolMenuContract.FAILURE_GMENUDATE, e);
                }
            }
        });
    }

    @Override
    public void getStudentId(Observable<SchoolBeen> observable) {
        // The reply goes to getSchoolSuccess, and failures carry FAILURE_GETSTUDENTID.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<SchoolBeen>(mView.getContext()) {
            @Override
            public void onNext(SchoolBeen schoolBeen) {
                if (assertionObjIsNotNull(schoolBeen)) {
                    mView.getSchoolSuccess(schoolBeen);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(SchoolMenuContract.FAILURE_GETSTUDENTID, e);
                }
            }
        });
    }

    @Override
    public void pComment(Observable<CommentBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<CommentBean>(mView.getContext()) {
            @Override
            public void onNext(CommentBean commentBean) {
                // Same flow as the reads above; whatever the comment carries is already inside the
                // Observable, and this method adds nothing to it.
                if (assertionObjIsNotNull(commentBean)) {
                    mView.pCommentSuccess(commentBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // Each method reports its own failure code, so a view running several requests
                    // can tell which one failed; keep the codes distinct when adding a request.
                    mView.onFailure(SchoolMenuContract.FAILURE_PCOMMENT, e);
                }
            }
        });
    }
}
