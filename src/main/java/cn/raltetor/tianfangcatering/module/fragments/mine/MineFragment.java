/*
 * Shows the signed-in parent's name, phone and child count, and opens four other screens from its
 * entries. ButterKnife binds the views in onCreateView and releases them in onDestroyView. The
 * data is requested through MinePresenter whenever the tab becomes visible, from onResume or
 * onHiddenChanged, and the reply comes back to gMySelfSuccess or onFailure. A reply can arrive
 * after the views are released, so gMySelfSuccess checks a bound view before writing.
 */
package cn.raltetor.tianfangcatering.module.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseFragment;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.module.activities.language.LanguageActivity;
import cn.raltetor.tianfangcatering.module.activities.mealrecords.MealRecordActivity;
import cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentListActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.DeviceUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;

/**
 * The main screen's third tab: the parent's own data (gMySelf) and the entries to my children,
 * no-meal records, payments and language.
 */
public class MineFragment extends MVPBaseFragment<MineContract.View, MinePresenter> implements MineContract.View {
    @InjectView(R.id.status_view)
    View mStatusView;
    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.name_tv)
    TextView mNameTv;
    @InjectView(R.id.phone_tv)
    TextView mPhoneTv;
    @InjectView(R.id.children_count_tv)
    TextView mChildrenCountTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before any bound field is used; those fields stay null until inject fills them.
        ButterKnife.inject(this, view);

        // The spacer takes the status bar's height, so the title starts below the translucent
        // status bar, as on the school menu tab.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.getStatusBarHeight(getActivity()));
        mStatusView.setLayoutParams(params);

        mTitleTv.setText(getString(R.string.mine_title));
        return view;
    }

    @OnClick({R.id.child_info_ll, R.id.meal_records_ll, R.id.payment_list_ll, R.id.language_ll})
    public void onViewClicked(View view) {
        // Only the four bound entries carry this listener, so the default branch is not reached
        // through the binding.
        switch (view.getId()) {
            case R.id.child_info_ll:
                startActivity(new Intent(getActivity(), ChildInfoActivity.class));
                break;
            case R.id.meal_records_ll:
                startActivity(new Intent(getActivity(), MealRecordActivity.class));
                break;
            case R.id.payment_list_ll:
                startActivity(new Intent(getActivity(), PaymentListActivity.class));
                break;
            case R.id.language_ll:
                startActivity(new Intent(getActivity(), LanguageActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every return, so a child added or removed elsewhere is counted. A hidden
        // tab waits until it is shown.
        if (!isHidden()) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not run onResume, so this covers switching back to the
        // tab. hidden true means the tab is leaving view, and no request is made.
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        // Builds the request from the shared request service and passes it through bindObs. The
        // presenter then runs it and reports back to gMySelfSuccess or onFailure. Each call starts
        // a fresh request.
        mPresenter.gMySelf(bindObs(getRequestService().gMySelf()));
    }

    @Override
    public void gMySelfSuccess(MySelfBean mySelfBean) {
        // Only code 100000 is success; other codes go to StatusCodeUtil.
        if (mySelfBean.getCode() == HttpResponseCode.STATUS_OK) {
            MySelfBean.DataBean data = mySelfBean.getData();
            // Returns early on a reply without data, or when ButterKnife.reset has already nulled
            // the views because the reply outlived onDestroyView.
            if (data == null || mNameTv == null) {
                return;
            }
            // A null or empty nickname shows the mine_no_nickname text, and a null or empty phone
            // shows three dashes; for example, nickName "" gives the placeholder.
            mNameTv.setText(TextUtils.isEmpty(data.getNickName()) ? getString(R.string.mine_no_nickname) : data.getNickName());
            mPhoneTv.setText(TextUtils.isEmpty(data.getPhoneNumber()) ? "---" : data.getPhoneNumber());
            // The count fills the format argument of mine_children_count; a reply that never set
            // it leaves the int at 0.
            mChildrenCountTv.setText(getString(R.string.mine_children_count, data.getChildrenCount()));
        } else {
            // Any code other than success goes to StatusCodeUtil with no method name and a null
            // first argument.
            StatusCodeUtil.alertStatusCode(null, getActivity(), RequestInterface.METHODNAME_NONE, mySelfBean.getCode());
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        // The type is not inspected, because gMySelf is this tab's only request; every failure
        // shows its message as a toast.
        ToastCommon.toast(getActivity(), failureMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the old view tree can be released; a late reply is then
        // stopped by the null check in gMySelfSuccess.
        ButterKnife.reset(this);
    }
}
