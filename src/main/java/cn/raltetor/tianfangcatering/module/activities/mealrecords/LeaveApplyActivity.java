/*
 * Screen for applying for, or editing, a no-meal period for a child. onCreate reads the launch
 * mode from the intent: type 1 is a new application, type 2 edits the record parcelled under
 * "info". onResume asks the presenter for the user's children, and the reply arrives in
 * gMyChildrensSuccess, which fills the child lists and selects a child. The date pickers validate
 * each date as it is chosen, save re-checks the form and sends an apply or edit request, and
 * updateRecordsSuccess closes the screen on success. The static Day carries the selected child's
 * notice days into the pickers and the tip text.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.builder.OptionsPickerBuilder;
import cn.raltetor.tianfangcatering.builder.TimePickerBuilder;
import cn.raltetor.tianfangcatering.listener.OnOptionsSelectListener;
import cn.raltetor.tianfangcatering.listener.OnTimeSelectListener;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.StringUtil;
import cn.raltetor.tianfangcatering.utils.TimeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.OptionsPickerView;
import cn.raltetor.tianfangcatering.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @describe 不用餐申请
 */

public class LeaveApplyActivity extends MVPBaseActivity<MealRecordsContract.View, MealRecordPresenter> implements MealRecordsContract.View {
    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_school)
    TextView mTvSchool;
    @InjectView(R.id.tv_class)
    TextView mTvClass;
    @InjectView(R.id.tv_start)
    TextView mTvStart;
    @InjectView(R.id.tv_end)
    TextView mTvEnd;
    /**
     * Chosen start date as text from TimeUtil.convertTime, where null or empty means not chosen;
     * the pickers and save parse it back with TimeUtil.stringToLong.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Student id sent with a new application; it is set when a loaded child matches the form or is
     * picked.
     */
    private String studentID;
    private OptionsPickerView pvOptions;
    /**
     * Children from the last OK reply; index i here is the same child as index i in list, which
     * the picker displays.
     */
    private List<MealChildBean.DataBean> childlist = new ArrayList<MealChildBean.DataBean>();
    private static final int SELECT_CHILD = 1;
    private List<String> list = new ArrayList<String>();
    /**
     * 1 for a new application (also the default when the intent has no type), 2 for editing
     * mDataBean; set once in onCreate.
     */
    private int mType;
    private MealRecordBean.DataBean mDataBean;
    /**
     * Notice days required by the selected child's school. It starts at 2 and is overwritten
     * whenever a child is matched or picked; being static, it keeps its last value for later
     * instances of the screen.
     */
    public static  int Day = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_apply);
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.no_meal_apply));
        // Placeholder tip until a child is known; gMyChildrensSuccess and the child picker replace
        // it with the school name and the real notice days.
        tv_tip.setText("阳光幼儿园不用餐申请须提前N天申请");

        Intent intent = getIntent();
        mDataBean = intent.getParcelableExtra("info");
        mType = intent.getIntExtra("type", 1);

        // Edit mode reads dates and name straight from mDataBean, so the intent must carry the
        // record; these pre-filled dates are not run through the picker checks.
        if (mType == 2) {
            //修改
            mStartTime = TimeUtil.convertTime(mDataBean.getStartDate());
            mEndTime = TimeUtil.convertTime(mDataBean.getEndDate());
            mTvStart.setText(mStartTime);
            mTvEnd.setText(mEndTime);
            mTvName.setText(mDataBean.getStudentName());
        }
    }

    /**
     * Children are reloaded on every resume, and gMyChildrensSuccess keeps a child already shown
     * in mTvName selected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 我的孩子
        mPresenter.gMyChildrens(bindObs(getRequestService().gMealsChildrens(0)));
    }


    @OnClick({R.id.toolbar_left_iv, R.id.save_bt, R.id.reset_tv, R.id.tv_start, R.id.tv_end, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv: // 返回
                finish();
                break;
            case R.id.save_bt: // 保存
                // The shown texts are checked in the order child, start, end, and the first empty
                // one stops the save with a toast.
                if (StringUtil.isEmptyWithString(mTvName.getText().toString().trim())) {
                    ToastCommon.toast(this, getString(R.string.please_choose_child));
                    return;
                }
                if (StringUtil.isEmptyWithString(mTvStart.getText().toString().trim())) {
                    ToastCommon.toast(this, getString(R.string.choose_start_time));
                    return;
                }
                if (StringUtil.isEmptyWithString(mTvEnd.getText().toString().trim())) {
                    ToastCommon.toast(this, getString(R.string.choose_end_time));
                    return;
                }

                // The request is built from mStartTime and mEndTime, not from the shown text; if
                // either is empty nothing is sent and no message appears. Both dates go out as
                // their parsed Long values turned into strings.
                if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                    Long startT = TimeUtil.stringToLong(mStartTime);
                    Long endT = TimeUtil.stringToLong(mEndTime);
                    if(startT > endT) {
                        ToastCommon.toast(this,getString(R.string.apply_no_meal_msg6));
                        return;
                    }
                    MealRecordBean.DataBean beanInfo = new MealRecordBean.DataBean();
                    beanInfo.setStartDate(startT + "");
                    beanInfo.setEndDate(endT + "");

                    // A new application sends the picked studentID; an edit sends the edited
                    // record's uid and no student id.
                    if (mType == 1) {
                        beanInfo.setStudentId(studentID);
                        // 申请不用餐
                        mPresenter.updateRecords(bindObs(getRequestService().applyNoMeal(beanInfo)));
                    } else {
                        beanInfo.setUid(mDataBean.getUid());
                        // 编辑不用餐
                        mPresenter.updateRecords(bindObs(getRequestService().editNoMeal(beanInfo)));
                    }
                }
                break;
            case R.id.reset_tv: //重置
                // Reset clears only the dates; the chosen child and its school and class stay.
                mStartTime = null;
                mEndTime = null;
                mTvStart.setText("");
                mTvEnd.setText("");
                break;

            case R.id.tv_start:
                showTimeDialog(0);
                break;
            case R.id.tv_end:
                showTimeDialog(1);
                break;
            case R.id.tv_name:
                // The child can only be changed for a new application; in edit mode taps on the
                // name do nothing.
                if(mType==1){
                    if (childlist.size() > 0) {
                        initOptionPicker(SELECT_CHILD);
                    } else {
                        ToastCommon.toast(this, getString(R.string.no_child));
                    }
                }
                break;
        }
    }

    /**
     * Opens a date picker for the start (type 0) or end (type 1). The callback stores and shows
     * the picked date, then checks it against the other date; a failed check clears only the date
     * just picked and shows a toast, so the earlier choice stays.
     */
    private void showTimeDialog(final int type) {
        TimePickerBuilder builder = new TimePickerBuilder(LeaveApplyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (type) {
                    case 0:
                        mStartTime = TimeUtil.convertTime(date.getTime());
                        mTvStart.setText(mStartTime);
                        Long startT = TimeUtil.stringToLong(mStartTime);
                        // With an end already chosen, the start must not be later than it and the
                        // first seven characters of both texts must be equal.
                        if (!TextUtils.isEmpty(mEndTime)){ //如果已经选择了结束时间,校验开始时间
                            Long endT = TimeUtil.stringToLong(mEndTime);
                            if(startT > endT) {
                                mStartTime = null;
                                mTvStart.setText("");
                                ToastCommon.toast(LeaveApplyActivity.this,getString(R.string.apply_no_meal_msg6));
                                return;
                            }

                            //开始与结束须在同一月
                            if (!mStartTime.substring(0,7).equals(mEndTime.substring(0,7))) {
                                mStartTime = null;
                                mTvStart.setText("");
                                ToastCommon.toast(LeaveApplyActivity.this, getString(R.string.apply_no_meal_msg8));
                                return;
                            }

                            // Characters 8 and 9 of each text are parsed as a number, and the
                            // end's may exceed the start's by at most 6: 12 and 19 differ by 7 and
                            // are refused, 12 and 18 pass. Both texts must be at least ten
                            // characters long with digits there.
                            if(Integer.parseInt(mEndTime.substring(8,10)) - Integer.parseInt(mStartTime.substring(8,10)) > 6){
                                //限制上限
                                mStartTime = null;
                                mTvStart.setText("");
                                ToastCommon.toast(LeaveApplyActivity.this,getString(R.string.apply_no_meal_msg3));
                                return;
                            }
                        }
                        // This notice check runs even when no end is chosen. The threshold is now
                        // plus Day-1 days, and the start must be strictly later: with Day 2 at
                        // noon today the threshold is noon tomorrow, so any start that parses to
                        // an instant up to then is refused.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.add(Calendar.DATE, Day-1);
                        Long towDay = calendar.getTimeInMillis();
                        if (startT <= towDay) { //开始时间需要大于当前时间加偏移时间
                            mStartTime = null;
                            mTvStart.setText("");
                            ToastCommon.toast(LeaveApplyActivity.this,"请假需要提前"+Day+"天,请检查后重试");
                            return;
                        }
                        break;
                    // The end gets the order, month and day-gap checks but no notice check. With
                    // no start yet it is kept unchecked, and the checks then run when the start is
                    // picked.
                    case 1:
                        mEndTime = TimeUtil.convertTime(date.getTime());
                        mTvEnd.setText(mEndTime);
                        if (TextUtils.isEmpty(mStartTime)) return; //如果还没有选择开始时间,不做校验
                        Long startT1 = TimeUtil.stringToLong(mStartTime);
                        Long endT1 = TimeUtil.stringToLong(mEndTime);
                        if(startT1 > endT1) {
                            mEndTime = null;
                            mTvEnd.setText("");
                            ToastCommon.toast(LeaveApplyActivity.this,getString(R.string.apply_no_meal_msg6));
                            return;
                        }

                        //开始与结束须在同一月
                        if (!mStartTime.substring(0,7).equals(mEndTime.substring(0,7))) {
                            mEndTime = null;
                            mTvEnd.setText("");
                            ToastCommon.toast(LeaveApplyActivity.this, getString(R.string.apply_no_meal_msg8));
                            return;
                        }

                        // The same six-day gap limit as for the start; on failure the end is
                        // cleared instead.
                        if(Integer.parseInt(mEndTime.substring(8,10)) - Integer.parseInt(mStartTime.substring(8,10)) > 6){
                            mEndTime = null;
                            mTvEnd.setText("");
                            ToastCommon.toast(LeaveApplyActivity.this,getString(R.string.apply_no_meal_msg3));
                            return;
                        }
                        break;
                }

            }
        });
        builder.setSubmitText(getString(R.string.carry_out));
        builder.setSubmitColor(getResources().getColor(R.color.color_green));
        Calendar calendar;
        switch (type) {
            case 0:
                // The picker opens on the previously chosen date when there is one; otherwise the
                // builder's default date is used.
                if (!TextUtils.isEmpty(mStartTime)) {
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(TimeUtil.stringToLong(mStartTime));
                    builder.setDate(calendar);
                }
                builder.setTitleText(getString(R.string.choose_start_time));
                break;
            case 1:
                if (!TextUtils.isEmpty(mEndTime)) {
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(TimeUtil.stringToLong(mEndTime));
                    builder.setDate(calendar);
                }
                builder.setTitleText(getString(R.string.choose_end_time));
                break;
        }

        // The picker is shown inside activity_rootview, the same root the child picker uses.
        builder.setDecorView(findViewById(R.id.activity_rootview));
        builder.setTitleColor(getResources().getColor(R.color.color_text_default));       // 自定义标题栏相关
        builder.setTitleSize(14);
        builder.setCancelText(getString(R.string.pickerview_cancel));
        TimePickerView build = builder.build();
        build.show();
    }

    /**
     * Shows a one-column picker of child names when type is SELECT_CHILD. The callback uses the
     * picked index in both list and childlist, which relies on their shared order, and copies that
     * child's id, school, grade joined with class, and notice days into the form and Day.
     */
    private void initOptionPicker(final int type) {
        String title = null;
        if (type == SELECT_CHILD) {
            title = getString(R.string.choose_child);
        }
        pvOptions = new OptionsPickerBuilder(LeaveApplyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (type == SELECT_CHILD) {   // 选择我的孩子
                    String option1 = list.get(options1);
                    studentID = childlist.get(options1).getStudentId();
                    mTvName.setText(option1);
                    mTvSchool.setText(childlist.get(options1).getSchoolName());
                    mTvClass.setText(childlist.get(options1).getGradeName() + childlist.get(options1).getClassRoomName());
                    Day=childlist.get(options1).getAdvanceDay();
                    tv_tip.setText(childlist.get(options1).getSchoolName()+"不用餐申请须提前"+Day+"天申请");
                }
            }
        })
                .setDecorView(findViewById(R.id.activity_rootview))
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(getResources().getColor(R.color.pickerview_timebtn_nor))
                .setSubmitColor(getResources().getColor(R.color.color_green))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x80000000) //设置外部遮罩颜色
                .build();
        if (type == SELECT_CHILD) {   // 选择我的孩子
            pvOptions.setPicker(list);
        }
        pvOptions.show();
    }

    @Override
    public void gRecordsSuccess(MealRecordBean recordBean) {

    }

    /**
     * A non-OK code is passed to StatusCodeUtil; an OK reply with no children leaves the form and
     * both lists as they were.
     */
    @Override
    public void gMyChildrensSuccess(MealChildBean childrensBean) {
        if (childrensBean.getCode() == HttpResponseCode.STATUS_OK) {
            if (childrensBean.getData() == null || childrensBean.getData().size() == 0) {
                //未设置孩子
            } else {
                // The reply replaces childlist and list is rebuilt in the same order, so picker
                // indices still line up with children.
                childlist = childrensBean.getData();
                list.clear();
                for (int i = 0; i < childlist.size(); i++) {
                    list.add(childlist.get(i).getStudentName());
                    // Because && binds before ||, a child matches if it is the default
                    // (getDefaulted() == 1) while no name is shown, or if its name equals the
                    // shown name. Each match overwrites the form, so the last match wins. With no
                    // name shown and children A (default) then B, A is selected; later loads keep
                    // A because its name now matches. In edit mode the record's student name
                    // matches the same way.
                    if (StringUtil.isEmptyWithString(mTvName.getText().toString().trim()) && childlist.get(i).getDefaulted() == 1
                            || childlist.get(i).getStudentName().equals(mTvName.getText().toString())){
                        studentID = childlist.get(i).getStudentId();
                        mTvName.setText(childlist.get(i).getStudentName());
                        mTvSchool.setText(childlist.get(i).getSchoolName());
                        mTvClass.setText(childlist.get(i).getGradeName() + childlist.get(i).getClassRoomName());
                        Day=childlist.get(i).getAdvanceDay();
                        tv_tip.setText(childlist.get(i).getSchoolName()+"不用餐申请须提前"+Day+"天申请");
                    }
                }
            }
        } else
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_GMYCHILDRENS, childrensBean.getCode());
    }

    /**
     * Handles replies to both apply and edit requests. Success shows the add-success toast and
     * closes the screen; any other code is reported under the apply-no-meal method name.
     */
    @Override
    public void updateRecordsSuccess(BaseBean recordBean) {
        if (recordBean.getCode() == HttpResponseCode.STATUS_OK) {
            ToastCommon.toastSuccess(this,getString(R.string.add_success));
            finish();
        } else
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_APPLYNOMEAL, recordBean.getCode());
    }

    /**
     * A failed request only shows its message, and the form stays filled so the user can retry.
     */
    @Override
    public void onFailure(int type, String failureMsg) {
        ToastCommon.toast(this, failureMsg);
    }


}
