/*
 * Screen for registering a child: it gathers a name, sex, school, class and parent relation, then
 * submits them through the presenter. The name input is filtered and capped at 10 characters; sex
 * comes from SexSelectDialog, school and relation come back from activities started for a result,
 * and class comes from a three-level picker built once the presenter's gClass request returns
 * through gClassSuccess. Picking a new school clears the class, since the class list is fetched
 * per school. Save checks each field in a fixed order, calls pAddChild, and pAddChildSuccess
 * removes the stored "is_new" relation and closes the screen.
 */
package cn.raltetor.tianfangcatering.module.activities.addchild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.builder.OptionsPickerBuilder;
import cn.raltetor.tianfangcatering.dialog.SexSelectDialog;
import cn.raltetor.tianfangcatering.listener.OnItemSelectedListener;
import cn.raltetor.tianfangcatering.listener.OnOptionsSelectListener;
import cn.raltetor.tianfangcatering.module.activities.chooseparent.ChooseParentActivity;
import cn.raltetor.tianfangcatering.module.activities.schoolsearch.SchoolSearchActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.KeyBoardUtil;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.StringUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own View for AddChildPresenter: results of the two requests come back through
 * gClassSuccess, pAddChildSuccess and onFailure below.
 */
public class AddChildActivity extends MVPBaseActivity<AddChildContract.View, AddChildPresenter> implements AddChildContract.View {

    /**
     * Filled by AddChildActivity$$ViewInjector during ButterKnife.inject; null before that and
     * after reset.
     */
    @InjectView(R.id.title_tv)
    TextView mTitleTv;
    @InjectView(R.id.name_et)
    EditText mNameEt;
    @InjectView(R.id.sex_tv)
    TextView mSexTv;
    @InjectView(R.id.class_ll)
    LinearLayout mClassLl;
    @InjectView(R.id.school_tv)
    TextView mSchoolTv;
    @InjectView(R.id.class_tv)
    TextView mClassTv;
    @InjectView(R.id.parent_tv)
    TextView mParentTv;

    /**
     * Request codes that let onActivityResult tell the school search result from the parent choice
     * result.
     */
    private static final int RESULT_SCHOOL = 100;
    private static final int RESULT_PARENT = 101;


    /**
     * -1 means not chosen yet, and save refuses while either is -1. Sex is 1 for man and 2 for
     * woman; the relation codes 1 to 7 map to the labels other, father, mother, grandfather,
     * grandmother and the two further grandparent strings.
     */
    private int mStudentSex = -1;
    private int mStudentParentRelation = -1;
    /**
     * mSchoolId comes from the school search result and mClassId from the class picker; mClassId
     * is nulled whenever the school changes.
     */
    private String mSchoolId;
    private String mClassId;

    /**
     * Mode values for initOptionPicker: SELECT_CLASS adds a title and fills all three picker
     * columns, SELECT_SEX fills only the first.
     */
    private static final int SELECT_SEX = 1;

    private static final int SELECT_CLASS = 2;
    /**
     * Last class tree received, kept so the picker's three indices can be mapped back to the class
     * value id.
     */
    private ClassBean.DataBean mBeanData;


    /**
     * Three parallel picker columns: classItems1.get(i) is level i, classItems2.get(i) holds its
     * grade labels, and classItems3.get(i).get(j) holds the class labels of grade j in level i.
     * The indices must match mBeanData's tree, which the picker callback depends on.
     */
    private List<ProvinceBean> classItems1 = new ArrayList<>();
    private List<List> classItems2 = new ArrayList<>();
    private List<List<List>> classItems3 = new ArrayList<>();

    /**
     * Rebuilt from scratch on each initOptionPicker call.
     */
    private OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addchild);
        ButterKnife.inject(this);

        mTitleTv.setText(getString(R.string.add_child));

        // Rejects any inserted chunk that contains a character other than an ASCII letter, a
        // digit, an underscore or a CJK ideograph in U+4E00 to U+9FA5. Returning "" drops the
        // whole chunk and null keeps it as typed, so pasting "Tom!" inserts nothing while "Tom_1"
        // is accepted.
        InputFilter inputFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // The character filter runs first, then the length filter caps the name at 10 characters.
        mNameEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(10)});

        // A stored "is_new" value other than -1 pre-selects the parent relation; pAddChildSuccess
        // removes this key once a child is saved.
        if (SPUtil.getInt(this, "is_new") != -1) {
            mStudentParentRelation = SPUtil.getInt(this, "is_new");
            // Same code-to-label mapping as in onActivityResult; a code outside 1 to 7 is still
            // kept in mStudentParentRelation but leaves the label unchanged.
            switch (mStudentParentRelation) {
                case 1:
                    mParentTv.setText(getString(R.string.other));
                    break;
                case 2:
                    mParentTv.setText(getString(R.string.father));
                    break;
                case 3:
                    mParentTv.setText(getString(R.string.mather));
                    break;
                case 4:
                    mParentTv.setText(getString(R.string.grandfather));
                    break;
                case 5:
                    mParentTv.setText(getString(R.string.grandmother));
                    break;
                case 6:
                    mParentTv.setText(getString(R.string.grandfather_on));
                    break;
                case 7:
                    mParentTv.setText(getString(R.string.grandma));
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.toolbar_left_iv, R.id.sex_ll, R.id.school_ll, R.id.parent_ll, R.id.save_bt, R.id.base_ll, R.id.class_ll})
    public void onViewClicked(View view) {
        // One handler for every id the injector wired, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.sex_ll:
                SexSelectDialog sexSelectDialog = new SexSelectDialog(this);
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.man));
                names.add(getString(R.string.woman));
                // The dialog's initial selection is mStudentSex - 1: code 1 gives 0 (man), code 2
                // gives 1 (woman), and with no choice yet -2 is passed.
                sexSelectDialog.setData(names, mStudentSex - 1);
                sexSelectDialog.setTitle(getString(R.string.choose_sex));
                sexSelectDialog.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Index 0 becomes code 1 (man); any other index becomes code 2 (woman).
                        mStudentSex = index == 0 ? 1 : 2;
                        mSexTv.setText(getString(index == 0 ? R.string.man : R.string.woman));
                    }
                });
                sexSelectDialog.show();
                break;
            case R.id.school_ll:
                Intent intent = new Intent(AddChildActivity.this, SchoolSearchActivity.class);
                startActivityForResult(intent, RESULT_SCHOOL);
                break;
            case R.id.class_ll:
                // The class list is requested per school, so without a school id only a toast is
                // shown.
                if (StringUtil.isEmptyWithString(mSchoolId)) {
                    ToastCommon.toast(this, getString(R.string.choose_school));
                    return;
                }
                // The class tree arrives in gClassSuccess, which fills the columns and opens the
                // picker; nothing is shown here.
                mPresenter.gClass(bindObs(getRequestService().gClass(mSchoolId)));
                break;
            case R.id.parent_ll:
                Intent parentIntent = new Intent(AddChildActivity.this, ChooseParentActivity.class);
                parentIntent.putExtra("type", 1);
                startActivityForResult(parentIntent, RESULT_PARENT);
                break;
            case R.id.save_bt:
                // Checks run in the order name, sex, school, class, relation and stop at the first
                // missing one, each with its own toast.
                if (StringUtil.isEmptyWithString(mNameEt.getText().toString().trim())) {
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
                // The name is trimmed as in the check above, so leading and trailing spaces are
                // not sent.
                mPresenter.pAddChild(bindObs(getRequestService().pAddChild(mNameEt.getText().toString().trim(), mStudentSex, mSchoolId, mClassId, mStudentParentRelation)));
                break;
            case R.id.base_ll:
                // Tapping the base layout hides the soft keyboard for the name field.
                KeyBoardUtil.hideKey(mNameEt, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_SCHOOL:
                // A cancelled or empty result (not RESULT_OK, or data null) leaves the current
                // school untouched.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    String name = data.getStringExtra("intent_schoolname");
                    mSchoolTv.setText(name);
                    mSchoolId = data.getStringExtra("intent_schoolid");

                    // A new school invalidates the chosen class: the label is reset and mClassId
                    // nulled, so save demands a fresh class choice.
                    mClassTv.setText(getString(R.string.please_choose));
                    mClassId = null;
                }
                break;
            case RESULT_PARENT:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    // A missing extra defaults to 1, which shows the "other" label.
                    mStudentParentRelation = data.getIntExtra("parentType", 1);
                    switch (mStudentParentRelation) {
                        case 1:
                            mParentTv.setText(getString(R.string.other));
                            break;
                        case 2:
                            mParentTv.setText(getString(R.string.father));
                            break;
                        case 3:
                            mParentTv.setText(getString(R.string.mather));
                            break;
                        case 4:
                            mParentTv.setText(getString(R.string.grandfather));
                            break;
                        case 5:
                            mParentTv.setText(getString(R.string.grandmother));
                            break;
                        case 6:
                            mParentTv.setText(getString(R.string.grandfather_on));
                            break;
                        case 7:
                            mParentTv.setText(getString(R.string.grandma));
                            break;
                        default:
                            break;
                    }
                }
                break;

        }
    }

    /**
     * Empties the three columns so a repeated class request starts from empty lists instead of
     * appending to old ones.
     */
    private void clearSelect() {
        classItems1.clear();
        classItems2.clear();
        classItems3.clear();
    }

    private void initOptionPicker(final int type) {
        // Hides the keyboard first so it does not cover the picker.
        KeyBoardUtil.hideKey(mNameEt, this);
        String title = null;
        if (type == SELECT_CLASS) {
            title = getString(R.string.choose_class);
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2,
                                        int options3, View v) {
                // The three indices address the parallel lists: options (0, 1, 2) pick level 0,
                // its grade 1 and that grade's class 2. The label joins level, grade and class
                // text, and the id is read from mBeanData at the same indices, which holds only
                // because gClassSuccess built the lists in the tree's order.
                if (type == SELECT_CLASS) {
                    String levelLabel = classItems1.get(options1).getName();
                    String gradeLabel = (String) classItems2.get(options1).get(option2);
                    String classLabel = (String) classItems3.get(options1).get(option2).get(options3);
                    mClassTv.setText(levelLabel + gradeLabel + classLabel);
                    mClassId = mBeanData.getLevelStr().get(options1).getChildren().get(option2).getChildren().get(options3).getValue();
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
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x80000000)
                .build();
        // SELECT_SEX fills one column with classItems1 only; SELECT_CLASS links all three so the
        // later columns follow the earlier selection.
        if (type == SELECT_SEX) {
            pvOptions.setPicker(classItems1);
        } else if (type == SELECT_CLASS) {
            pvOptions.setPicker(classItems1, classItems2, classItems3);
        }
        pvOptions.show();
    }

    @Override
    public void gClassSuccess(ClassBean classBean) {
        // The columns are emptied before the code is checked, so after an error or empty data the
        // lists hold no stale entries.
        clearSelect();
        if (classBean.getCode() == HttpResponseCode.STATUS_OK) {
            // With no data or no level list, a toast is shown and the picker is not opened.
            if (classBean.getData() == null || classBean.getData().getLevelStr() == null) {
                ToastCommon.toast(this, "关联班级信息数据为空");
                return;
            }
            mBeanData = classBean.getData();
            // Walks the tree level by level; the loop index i becomes the ProvinceBean id, and for
            // each grade the class labels are gathered into one list.
            for (int i = 0; i < classBean.getData().getLevelStr().size(); i++) {
                final ClassBean.DataBean.LevelStrBean levelStrBean = classBean.getData().getLevelStr().get(i);
                ProvinceBean provinceBean = new ProvinceBean(i, levelStrBean.getLabel(), getString(R.string.desc), getString(R.string.other_data));
                classItems1.add(provinceBean);
                List<String> grades = new ArrayList<>();
                List<List> gradeClasses = new ArrayList<>();
                for (int j = 0; j < levelStrBean.getChildren().size(); j++) {
                    ClassBean.DataBean.LevelStrBean.ChildrenBeanX childrenBeanX = levelStrBean.getChildren().get(j);
                    grades.add(childrenBeanX.getLabel());
                    List<String> classes = new ArrayList<>();
                    for (int y = 0; y < childrenBeanX.getChildren().size(); y++) {
                        ClassBean.DataBean.LevelStrBean.ChildrenBeanX.ChildrenBean childrenBeanY = childrenBeanX.getChildren().get(y);
                        classes.add(childrenBeanY.getLabel());
                    }
                    gradeClasses.add(classes);
                }

                // Each level's grade and class lists are added after its inner loops finish, so
                // index i refers to the same level in all three columns.
                classItems2.add(grades);
                classItems3.add(gradeClasses);
            }
            initOptionPicker(SELECT_CLASS);
        } else {
            // A non-OK code is passed to StatusCodeUtil with METHODNAME_NONE.
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_NONE, classBean.getCode());
        }
    }

    @Override
    public void pAddChildSuccess(AddChildBean addChildBean) {
        // On success the stored "is_new" relation is removed so it is not pre-selected next time,
        // and the screen closes.
        if (addChildBean.getCode() == HttpResponseCode.STATUS_OK) {
            ToastCommon.toastSuccess(this, getString(R.string.add_success));
            SPUtil.remove(this, "is_new");
            finish();
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_PADDCHILD, addChildBean.getCode());
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        // Shows the failure message whatever the failure type is.
        ToastCommon.toast(this, failureMsg);
    }
}
