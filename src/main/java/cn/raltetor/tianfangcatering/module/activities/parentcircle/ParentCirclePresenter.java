/*
 * Connects the parent-circle view to four network requests. Each method passes the Observable it
 * is given to ExecuteHttpManger.executeHttp, along with a NetworkCallback tied to the view's
 * context. A result that passes assertionObjIsNotNull goes to the view's matching success method.
 * An error goes to onFailure with a fixed index from 0 to 3 that tells the view which request
 * failed. mView, from BasePresenterImpl, is read before the request starts, so the view must be
 * attached when any of these methods is called.
 */
package cn.raltetor.tianfangcatering.module.activities.parentcircle;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;
import cn.raltetor.tianfangcatering.network.ExecuteHttpManger;
import cn.raltetor.tianfangcatering.network.NetworkCallback;

import rx.Observable;

public class ParentCirclePresenter extends BasePresenterImpl<ParentCircleContract.View> implements ParentCircleContract.Presenter {

    @Override
    public void gMyChildrens(Observable<ChildrensBean> observable) {
        // Unlike the invitation and relation-removal calls below, this callback gets no loading
        // text.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<ChildrensBean>(mView.getContext()) {
            @Override
            public void onNext(ChildrensBean childrensBean) {
                if (assertionObjIsNotNull(childrensBean)) {
                    mView.gMyChildrensSuccess(childrensBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    // The null check covers a view that has been detached by the time the error
                    // arrives; index 0 marks the children request.
                    mView.onFailure(0, e);
                }
            }
        });
    }

    @Override
    public void gParentList(Observable<ParentsBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<ParentsBean>(mView.getContext()) {
            @Override
            public void onNext(ParentsBean parentsBean) {
                if (assertionObjIsNotNull(parentsBean)) {
                    mView.gParentListSuccess(parentsBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(1, e);
                }
            }
        });
    }

    @Override
    public void gInvitation(Observable<InvitationBean> observable) {
        // The second constructor argument passes the loading_inviting text to the callback, which
        // the list requests above do not do.
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<InvitationBean>(mView.getContext(), mView.getContext().getResources().getString(R.string.loading_inviting)) {
            @Override
            public void onNext(InvitationBean invitationBean) {
                if (assertionObjIsNotNull(invitationBean)) {
                    mView.gInvitationSuccess(invitationBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(2, e);
                }
            }
        });
    }

    @Override
    public void gRelieveRelation(Observable<RelieveRelationBean> observable) {
        ExecuteHttpManger.executeHttp(mView.getContext(), observable, new NetworkCallback<RelieveRelationBean>(mView.getContext(), mView.getContext().getResources().getString(R.string.loading_delete)) {
            @Override
            public void onNext(RelieveRelationBean relieveRelationBean) {
                if (assertionObjIsNotNull(relieveRelationBean)) {
                    mView.gRelieveRelationSuccess(relieveRelationBean);
                }
            }

            @Override
            public void onError(String e) {
                if (mView != null) {
                    mView.onFailure(3, e);
                }
            }
        });
    }
}
