/*
 * Lets the user edit a child's name, sex, school, class and parent relation, prefilled from the
 * ChildListBean.DataBean passed in the starting intent, and submits the result through the
 * presenter. Clicks arrive in onViewClicked. School and parent choices come back from two other
 * screens through onActivityResult, while the class list is fetched from the server for the
 * current school and shown as a three-level picker built in gClassSuccess. The fields mStudentSex,
 * mSchoolId, mClassId and mStudentParentRelation hold the current selections and are checked on
 * save. Choosing a new school clears the class, so a class must be picked after the school.
 */
package cn.raltetor.tianfangcatering.module.activities.editchild;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.builder.OptionsPickerBuilder;
import cn.raltetor.tianfangcatering.dialog.SexSelectDialog;
import cn.raltetor.tianfangcatering.listener.OnItemSelectedListener;
import cn.raltetor.tianfangcatering.listener.OnOptionsSelectListener;
import cn.raltetor.tianfangcatering.module.activities.addchild.ClassBean;
import cn.raltetor.tianfangcatering.module.activities.addchild.ProvinceBean;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;
import cn.raltetor.tianfangcatering.module.activities.chooseparent.ChooseParentActivity;
import cn.raltetor.tianfangcatering.module.activities.schoolsearch.SchoolSearchActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.KeyBoardUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.StringUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改孩子
 */
public class EditChildActivity extends MVPBaseActivity<EditChildContract.View, EditChildPresenter> implements EditChildContract.View {
    /**
     * Picker modes passed to initOptionPicker; they pick the title and how many picker columns are
     * shown.
     */
    private static final int SELECT_SEX = 0x001;
    private static final int SELECT_CLASS = 0x002;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private static final int RESULT_SCHOOL = 100;
    private static final int RESULT_PARENT = 101;
    TextView mTitleTv;
    //姓名
    EditText mNameEt;
    //性别
    TextView mSexTv;
    //学校
    TextView mSchoolTv;
    //班级
    TextView mClassTv;
    //家长
    TextView mParentTv;
    /**
     * Rebuilt on every initOptionPicker call, so each opening shows the latest class data.
     */
    private OptionsPickerView pvOptions;
    /**
     * Three parallel lists filled in gClassSuccess: classItems1 has one entry per level,
     * classItems2.get(i) holds level i's grade labels, and classItems3.get(i).get(j) holds the
     * class labels of grade j in level i.
     */
    private List<ProvinceBean> classItems1 = new ArrayList<>();
    private List<List> classItems2 = new ArrayList<>();
    private List<List<List>> classItems3 = new ArrayList<>();
    /**
     * 班级
     */
    private ClassBean.DataBean mBeanData;
    /**
     * Clear button next to the name field.
     */
    ImageView iv_right;

    /**
     * -1 means nothing chosen, and save refuses while either value stays -1; sex uses 1 for man
     * and 2 for woman, as set by the sex dialog.
     */
    private int mStudentParentRelation = -1;
    private int mStudentSex = -1;
    /**
     * A null or empty id also blocks saving; mClassId is set to null whenever a new school is
     * picked.
     */
    private String mClassId;
    private String mSchoolId;
    /**
     * The record being edited; its studentID and link ids go unchanged into the save request.
     */
    private ChildListBean.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editchild);
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.info_edit));
        // Rejects any inserted text that contains a character other than an ASCII letter, a digit,
        // an underscore or a CJK ideograph in the 4E00–9FA5 range. Returning "" drops the whole
        // inserted chunk, so pasting "Tom Li" inserts nothing because of the space, while "TomLi"
        // passes; null keeps the input unchanged.
        InputFilter inputFilter = new InputFilter() {

            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                }
                return "";
            }
        };
        // The length filter then caps the name at 10 characters.
        mNameEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(10)});

        // mDataBean is used below without a null check, so the starting intent must carry this
        // extra.
        mDataBean = getIntent().getParcelableExtra(ChildInfoActivity.INTENT_CHILDBEAN);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNameEt.setText("");
            }
        });
        // For a record marked as cancelled, school and class are cleared and shown as "-". With
        // their ids now null, save is blocked until the user picks a new school and then a class.
        if(true == mDataBean.getCancellation()){
            mDataBean.setClassRoomID(null);
            mDataBean.setClassRoomName("-");
            mDataBean.setSchoolUUID(null);
            mDataBean.setSchoolName("-");
            mDataBean.setGradeName("");
        }

        mNameEt.setText(mDataBean.getStudentName());
        // Any value other than 1 shows woman, but mStudentSex keeps the raw value; for example 0
        // shows woman, stays 0, and the sex dialog is later preselected at index -1.
        mSexTv.setText(getString(mDataBean.getStudentSex() == 1 ? R.string.man : R.string.woman));
        mStudentSex = mDataBean.getStudentSex();
        mSchoolTv.setText(mDataBean.getSchoolName());
        mSchoolId = mDataBean.getSchoolUUID();
        // Grade and classroom names are joined with no separator; a cancelled record shows "" +
        // "-" = "-".
        mClassTv.setText(mDataBean.getGradeName() + mDataBean.getClassRoomName());
        mClassId = mDataBean.getClassRoomID();
        mStudentParentRelation = mDataBean.getStudentParentRelation();
        // Codes 1 to 7 map to relation labels; any other code leaves the text as the layout set
        // it, while mStudentParentRelation still holds that code.
        switch (mDataBean.getStudentParentRelation()) {
            case 0x001:
                mParentTv.setText(getString(R.string.other));
                break;
            case 0x002:
                mParentTv.setText(getString(R.string.father));
                break;
            case 0x003:
                mParentTv.setText(getString(R.string.mather));
                break;
            case 0x004:
                mParentTv.setText(getString(R.string.grandfather));
                break;
            case 0x005:
                mParentTv.setText(getString(R.string.grandmother));
                break;
            case 0x006:
                mParentTv.setText(getString(R.string.grandfather_on));
                break;
            case 0x007:
                mParentTv.setText(getString(R.string.grandma));
                break;
        }

    }

    /**
     * Single click handler for the views bound in the injector, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_ll:
                // A tap on the root layout hides the keyboard.
                KeyBoardUtil.hideKey(mNameEt, this);
                break;
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.sex_ll:
                SexSelectDialog sexSelectDialog = new SexSelectDialog(this);
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.man));
                list.add(getString(R.string.woman));
                // The preselected index is sex minus one: 1 preselects index 0 (man), 2 preselects
                // index 1 (woman).
                sexSelectDialog.setData(list, mStudentSex - 1);
                sexSelectDialog.setTitle(getString(R.string.choose_sex));
                sexSelectDialog.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int i) {
                        // Maps the index back: 0 becomes 1 (man), any other index becomes 2
                        // (woman).
                        mStudentSex = i == 0 ? 1 : 2;
                        mSexTv.setText(getString(i == 0 ? R.string.man : R.string.woman));
                    }
                });
                sexSelectDialog.show();
                break;
            case R.id.school_ll:
                Intent intent = new Intent(this, SchoolSearchActivity.class);
                // The school comes back in onActivityResult under RESULT_SCHOOL.
                startActivityForResult(intent, RESULT_SCHOOL);
                break;
            case R.id.class_ll:
                // The class list is fetched per school, so without a school id only a prompt is
                // shown.
                if (StringUtil.isEmptyWithString(mSchoolId)) {
                    ToastCommon.toast(this, getString(R.string.choose_school));
                    return;
                }
                // The presenter answers through gClassSuccess or onFailure, and the picker opens
                // from there.
                mPresenter.gClass(bindObs(getRequestService().gClass(mSchoolId)));
                break;
            case R.id.parent_ll:
                Intent parentIntent = new Intent(this, ChooseParentActivity.class);
                parentIntent.putExtra("type", 1);
                startActivityForResult(parentIntent, RESULT_PARENT);
                break;
            case R.id.save_bt:
                // Checks run in the order name, sex, school, class, relation; the first one that
                // fails shows its toast and stops the save.
                String name = mNameEt.getText().toString().trim();
                if (StringUtil.isEmptyWithString(name)) {
                    ToastCommon.toast(this, getString(R.string.input_name));
                    return;
                }
                if (mStudentSex == -1) {
                    ToastCommon.toast(this, getString(R.string.please_choose_sex));
                    return;
                }
                if (StringUtil.isEmptyWithString(mSchoolId)) {
                    ToastCommon.toast(this, getString(R.string.please_choose_school));
                    return;
                }
                if (StringUtil.isEmptyWithString(mClassId)) {
                    ToastCommon.toast(this, getString(R.string.please_choose_class));
                    return;
                }
                if (mStudentParentRelation == -1) {
                    ToastCommon.toast(this, getString(R.string.please_choose_parent));
                    return;
                }
                // The request combines the edited values with the unchanged ids of the original
                // record.
                PEditChildInfo info = new PEditChildInfo();
                info.setStudentName(mNameEt.getText().toString().trim());
                info.setStudentSex(mStudentSex);
                info.setSchoolUUID(mSchoolId);
                info.setClassRoomID(mClassId);
                info.setStudentParentRelation(mStudentParentRelation);
                info.setParentXStudentID(mDataBean.getParentXStudentID());
                info.setStudentXParentID(mDataBean.getStudentXParentID());
                info.setStudentID(mDataBean.getStudentID());
                // The result arrives in pEditChildSuccess, or in onFailure on error.
                mPresenter.pEditChild(bindObs(getRequestService().pModifyChild(info)));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_SCHOOL:
                // A cancelled or empty result leaves the current school untouched.
                if (RESULT_OK == resultCode && null != data) {
                    String name = data.getStringExtra("intent_schoolname");
                    mSchoolTv.setText(name);
                    mSchoolId = data.getStringExtra("intent_schoolid");
                    // A new school makes the old class invalid, so the class text is reset and
                    // mClassId is set to null, forcing a new class choice before saving.
                    mClassTv.setText(getString(R.string.please_choose));
                    mClassId = null;
                }
                break;
            case RESULT_PARENT:
                if (RESULT_OK == resultCode && null != data) {
                    // Falls back to code 1 when the extra is absent.
                    mStudentParentRelation = data.getIntExtra("parentType", 1);
                    switch (mStudentParentRelation) {
                        case 0x001:
                            mParentTv.setText(getString(R.string.other));
                            break;
                        case 0x002:
                            mParentTv.setText(getString(R.string.father));
                            break;
                        case 0x003:
                            mParentTv.setText(getString(R.string.mather));
                            break;
                        case 0x004:
                            mParentTv.setText(getString(R.string.grandfather));
                            break;
                        case 0x005:
                            mParentTv.setText(getString(R.string.grandmother));
                            break;
                        case 0x006:
                            mParentTv.setText(getString(R.string.grandfather_on));
                            break;
                        case 0x007:
                            mParentTv.setText(getString(R.string.grandma));
                            break;
                    }
                }
                break;
        }

    }

    /**
     * 清空班级的数据
     */
    private void clearSelect() {
        // Emptied before each fill so that a second class request replaces the previous lists
        // instead of appending to them.
        classItems1.clear();
        classItems2.clear();
        classItems3.clear();
    }

    /**
     * 初始化联动选择器
     */
    private void initOptionPicker(final int type) {
        // Hides the keyboard first so it does not cover the picker.
        KeyBoardUtil.hideKey(mNameEt, this);
        String title = null;
        switch (type) {
            case SELECT_CLASS:
                title = getString(R.string.choose_class);
                break;
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (type) {
                    case SELECT_CLASS:
                        String levelLabel = classItems1.get(options1).getName();
                        String gradeLabel = (String) classItems2.get(options1).get(options2);
                        String classLabel = (String) classItems3.get(options1).get(options2).get(options3);
                        mClassTv.setText(levelLabel + gradeLabel + classLabel);
                        mClassId = mBeanData.getLevelStr().get(options1).getChildren().get(options2).getChildren().get(options3).getValue();
                        break;
                }
            }
        }).setDecorView(findViewById(R.id.activity_rootview))
                .setTitleText(title)
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GRAY)//设置分割线的颜色gray
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x80000000) //设置外部遮罩颜色
                .build();
        // SELECT_SEX would show a one-column picker over classItems1; SELECT_CLASS shows all three
        // columns.
        switch (type) {
            case SELECT_SEX:
                pvOptions.setPicker(classItems1);//一级选择器
                break;
            case SELECT_CLASS:
                pvOptions.setPicker(classItems1, classItems2, classItems3);//三级选择器
                break;
        }
        pvOptions.show();
    }

    @Override
    public void gClassSuccess(ClassBean classBean) {
        // The lists are cleared before the code is checked, so a failed response also leaves them
        // empty.
        clearSelect();
        if (classBean.getCode() == HttpResponseCode.STATUS_OK) {
            // If data or levelStr is null, the lists stay empty and mBeanData keeps its previous
            // value, but the picker is still opened.
            if (null != classBean.getData() && null != classBean.getData().getLevelStr()) {
                mBeanData = classBean.getData();
                for (int i = 0; i < classBean.getData().getLevelStr().size(); i++) {
                    ClassBean.DataBean.LevelStrBean levelStrBean = classBean.getData().getLevelStr().get(i);
                    // Each level becomes a ProvinceBean holding its index and label, with two
                    // fixed strings from resources.
                    classItems1.add(new ProvinceBean(i, levelStrBean.getLabel(), getString(R.string.desc), getString(R.string.other_data)));
                    List items = new ArrayList<>();
                    List<List> itemsZ = new ArrayList<>();
                    for (int j = 0; j < levelStrBean.getChildren().size(); j++) {
                        ClassBean.DataBean.LevelStrBean.ChildrenBeanX childrenBeanX = levelStrBean.getChildren().get(j);
                        items.add(childrenBeanX.getLabel());
                        List itemsy = new ArrayList<>();
                        for (int y = 0; y < childrenBeanX.getChildren().size(); y++){
                            itemsy.add(childrenBeanX.getChildren().get(y).getLabel());
                        }
                        itemsZ.add(itemsy);
                    }
                    classItems2.add(items);
                    classItems3.add(itemsZ);
                }
            }
            initOptionPicker(SELECT_CLASS);
        } else {
            // Non-OK codes are handed to StatusCodeUtil for display, with no picker shown.
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_NONE, classBean.getCode());
        }
    }

    @Override
    public void pEditChildSuccess(EditChildBean childBean) {
        // On success the screen shows a toast and closes; any other code is handed to
        // StatusCodeUtil.
        if (childBean.getCode() == HttpResponseCode.STATUS_OK) {
            ToastCommon.toastSuccess(this, getString(R.string.successfully_modified));
            finish();
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_PMODIFYCHILD, childBean.getCode());
        }
    }

    @Override
    public void onFailure(int type, String msg) {
        // The failure type is ignored; both requests show their error message as a toast.
        ToastCommon.toast(this, msg);
    }
}
