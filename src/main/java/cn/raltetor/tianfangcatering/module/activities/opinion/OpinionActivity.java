/*
 * Builds the dislike form. onCreate reads the extras, sets up a three-column tag grid and a live
 * character count, then asks the presenter for the tags. gGetAllTagSuccess fills
 * OpinionTagAdapter, where the parent toggles tags. submit then puts the selected ids and the
 * trimmed text into a PCommmentInfo for pComment. Replies come back through the View methods: a
 * non-OK code goes to StatusCodeUtil, and a network failure goes to a toast with its message.
 */
package cn.raltetor.tianfangcatering.module.activities.opinion;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.CommentBean;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.PCommmentInfo;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.KeyBoardUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;

import java.util.List;

/**
 * Dislikes one dish of one day's menu: the parent picks opinion tags and/or writes a text, and it
 * is sent through pComment. The dish comes from SchoolMenuFragment in the string extras
 * "dishesId", "caterTypeId", "menuGroupId", "dateStr" (yyyy-MM-dd) and "supplierId". On success
 * the screen closes with RESULT_OK.
 */
public class OpinionActivity extends MVPBaseActivity<OpinionContract.View, OpinionPresenter> implements OpinionContract.View {

    /**
     * pComment's appraise for a dislike (a like sends 10).
     */
    public static final int APPRAISE_DISLIKE = 0;
    /**
     * The length the server accepts; a longer text is still sent and the server's refusal shown.
     */
    public static final int MAX_CONTENT_LENGTH = 200;

    /**
     * Package-private, because OpinionActivity$$ViewInjector assigns them.
     */
    TextView mTitleTv;
    RecyclerView mTagRv;
    EditText mContentEt;
    TextView mCountTv;

    private OpinionTagAdapter mTagAdapter;

    /**
     * Any extra missing from the intent makes getStringExtra return null, and that null is passed
     * on into PCommmentInfo.
     */
    private String mDishesId;
    private String mCaterTypeId;
    private String mMenuGroupId;
    private String mDateStr;
    private String mSupplierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        // Must follow setContentView, because inject looks the views up in the inflated layout,
        // and the lines below use those fields.
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.opinion_title));

        mDishesId = getIntent().getStringExtra("dishesId");
        mCaterTypeId = getIntent().getStringExtra("caterTypeId");
        mMenuGroupId = getIntent().getStringExtra("menuGroupId");
        mDateStr = getIntent().getStringExtra("dateStr");
        mSupplierId = getIntent().getStringExtra("supplierId");

        // Three tags per row.
        mTagRv.setLayoutManager(new GridLayoutManager(this, 3));
        mTagAdapter = new OpinionTagAdapter();
        mTagRv.setAdapter(mTagAdapter);

        // Only afterTextChanged does work, so the count is redrawn once per edit from the whole
        // text.
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount(s.length());
            }
        });
        // Shows 0/200 before any typing, because the watcher fires only on changes.
        updateCount(0);

        // The tags are requested once per onCreate. Until the reply comes the grid is empty, and a
        // text alone can still be submitted.
        mPresenter.gGetAllTag(bindObs(getRequestService().gGetAllTag()));
    }

    /**
     * Shows "n/200", in the warning colour once the text is too long.
     */
    private void updateCount(int length) {
        // Example: 205 characters show 205/200 in color_red. At 200 the count stays gray6, because
        // only a length above the limit switches the colour.
        mCountTv.setText(getString(R.string.opinion_count, length, MAX_CONTENT_LENGTH));
        mCountTv.setTextColor(getResources().getColor(length > MAX_CONTENT_LENGTH ? R.color.color_red : R.color.gray6));
    }

    /**
     * OpinionActivity$$ViewInjector calls this for both the toolbar back icon and the submit
     * button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.submit_bt:
                submit();
                break;
        }
    }

    /**
     * Sends the dislike; a tag or a text is needed.
     */
    private void submit() {
        List<String> tagIds = mTagAdapter.getSelectedIds();
        // Trimmed, so a text of only spaces counts as empty.
        String content = mContentEt.getText().toString().trim();
        // Example: no tag and a text of spaces shows opinion_empty and sends nothing. One tag with
        // no text is sent with an empty content.
        if (tagIds.isEmpty() && TextUtils.isEmpty(content)) {
            ToastCommon.toast(this, getString(R.string.opinion_empty));
            return;
        }
        // The keyboard is hidden only after the form passes the check above.
        KeyBoardUtil.hideKey(mContentEt, this);

        PCommmentInfo pCommmentInfo = new PCommmentInfo();
        pCommmentInfo.setDishUUID(mDishesId);
        pCommmentInfo.setDishType(mCaterTypeId);//餐类型
        pCommmentInfo.setMenuGroupId(mMenuGroupId);
        pCommmentInfo.setServeFoodTimeStr(mDateStr);
        // The student comes from the application-wide mStudentId, not from the extras.
        pCommmentInfo.setStudentId(MyApplication.getApplication().mStudentId);
        pCommmentInfo.setChannelType("ANDROID");
        pCommmentInfo.setSupplierId(mSupplierId);
        pCommmentInfo.setAppraise(APPRAISE_DISLIKE);
        // The ids come in the order the tags were chosen, as getSelectedIds returns them.
        pCommmentInfo.setTagIds(tagIds);
        pCommmentInfo.setContent(content);
        mPresenter.pComment(bindObs(getRequestService().pComment(pCommmentInfo)));
    }

    @Override
    public void gGetAllTagSuccess(TagBean tagBean) {
        // A non-OK code leaves the grid empty and hands the code to StatusCodeUtil with
        // METHODNAME_NONE.
        if (tagBean.getCode() == HttpResponseCode.STATUS_OK) {
            mTagAdapter.setData(tagBean.getData());
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_NONE, tagBean.getCode());
        }
    }

    @Override
    public void pCommentSuccess(CommentBean commentBean) {
        // Only an OK code closes the screen with RESULT_OK. Any other code keeps the form as
        // filled in, so it can be submitted again.
        if (commentBean.getCode() == HttpResponseCode.STATUS_OK) {
            ToastCommon.toastSuccess(this, getString(R.string.successfully_submitte));
            setResult(RESULT_OK);
            finish();
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_PCOMMENT, commentBean.getCode());
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        // type is not read, so a failure of either request shows the same toast with its message.
        ToastCommon.toast(this, failureMsg);
    }
}
