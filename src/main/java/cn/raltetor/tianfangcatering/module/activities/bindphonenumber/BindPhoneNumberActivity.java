/*
 * Lets a user attach a mobile number to the account named by the incoming appToken: pick a server
 * area, load a captcha image, request an SMS code, tick the agreement box and submit. Taps and the
 * keyboard Send action go through onViewClicked or the editor listener, which point the static
 * AppConfig.BASE_IP at the chosen area before a request is made. The presenter answers through the
 * Success callbacks or onFailure. The chosen area lives in mUserArea, restored from SPUtil in
 * onCreate and written back after a successful bind, and a Handler runs a 60-step countdown after
 * an SMS code is sent.
 */
package cn.raltetor.tianfangcatering.module.activities.bindphonenumber;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.builder.OptionsPickerBuilder;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.listener.OnOptionsSelectListener;
import cn.raltetor.tianfangcatering.module.activities.addchild.ProvinceBean;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleDetailActivity;
import cn.raltetor.tianfangcatering.module.activities.chooseparent.ChooseParentActivity;
import cn.raltetor.tianfangcatering.module.activities.login.ImgCodeBean;
import cn.raltetor.tianfangcatering.module.activities.login.UserAreaBean;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.KeyBoardUtil;
import cn.raltetor.tianfangcatering.utils.LanguageConstants;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.OptionsPickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneNumberActivity extends MVPBaseActivity<BindPhoneNumberContract.View,
        BindPhoneNumberPresenter> implements BindPhoneNumberContract.View {
    /**
     * Read from the "appToken" extra and sent with the bind request; null if the extra is absent.
     */
    private String mAppToken;
    TextInputEditText mAccountEt;
    ImageView mAccountDelIv;
    TextInputEditText mVerificationEt;
    TextView mGetVerificationTv;
    ImageView mGetImgcodeIv;
    EditText mImgcodeEt;
    TextView mCheck;
    TextView mGetAreaTv;
    /**
     * Seconds left before the SMS code can be requested again. It is set to 60 on a good response
     * and decremented before each display.
     */
    private int mNum;
    /**
     * Created with the activity, so it posts to the thread that built the activity, the main
     * thread.
     */
    private VerificationHandler mHandler = new VerificationHandler(this);
    /**
     * Checked and unchecked icons for the agreement box.
     */
    Drawable drawleft_s;
    Drawable drawleft_us;
    /**
     * State of the agreement box; login refuses to send while it is false.
     */
    boolean mIsSelect = false;
    /**
     * Picker rows, cleared and rebuilt from mUserAreas each time the picker opens. Row i stands
     * for mUserAreas index i.
     */
    private List<ProvinceBean> pickerOptions1Items = new ArrayList<>();
    private List<UserAreaBean.DataBean> mUserAreas;
    /**
     * Area that requests are routed to. It stays null until one is picked or restored, and the
     * verification, captcha-tap and bind paths show a toast and stop while it is null.
     */
    private UserAreaBean.DataBean mUserArea;
    /**
     * Index of the last picked area, used to preselect that row when the picker reopens.
     */
    private int mCurrentArea;
    /**
     * Id from the last captcha response, sent along with the typed captcha in the SMS code
     * request.
     */
    private String codeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phonenumber);
        // Must follow setContentView, since each lookup in the injector is required and fails on a
        // missing view.
        ButterKnife.inject(this);
//        清除cookie
        SPUtil.remove(MyApplication.getApplication(), "domain_cookies");
        SPUtil.remove(MyApplication.getApplication(), "expiresat_cookies");
        SPUtil.remove(MyApplication.getApplication(), "name_cookies");
        SPUtil.remove(MyApplication.getApplication(), "path_cookies");
        SPUtil.remove(MyApplication.getApplication(), "value_cookies");
        SPUtil.remove(MyApplication.getApplication(), "string_cookies");
        // Read here but only used later, by login.
        mAppToken = getIntent().getStringExtra("appToken");
        ToastCommon.nativityToast(this, R.string.please_bind_your_mobile);
        // Depends on the fields injected above.
        initEvent();
        drawleft_s = getContext().getResources().getDrawable(R.mipmap.ic_pay_high);
        // setCompoundDrawables draws with the drawable's own bounds, so without these calls the
        // check icons would have zero size.
        drawleft_s.setBounds(0, 0, drawleft_s.getMinimumWidth(), drawleft_s.getMinimumHeight());
        drawleft_us = getContext().getResources().getDrawable(R.mipmap.ic_pay_defaut);
        drawleft_us.setBounds(0, 0, drawleft_us.getMinimumWidth(), drawleft_us.getMinimumHeight());
        // Placeholder state, replaced below when a saved area exists. The view is kept clickable
        // so the area list can be requested.
        mGetAreaTv.setTextColor(getResources().getColor(R.color.color_text_default));
        mGetAreaTv.setText(getString(R.string.please_choose_area));
        mGetAreaTv.setClickable(true);
        String labelCn = SPUtil.getString(this, "area_labelcn");
        String labelEn = SPUtil.getString(this, "area_labelen");
        String domain = SPUtil.getString(this, "area_domain");
        String place = SPUtil.getString(this, "area_place");
        // Only a non-empty saved domain restores an area, and missing labels or place become empty
        // strings. A saved place without a domain is ignored.
        if (domain != null && !"".equals(domain)) {
            if (mUserArea == null) {
                mUserArea = new UserAreaBean.DataBean();
            }
            mUserArea.setLabelCn(labelCn == null ? "" : labelCn);
            mUserArea.setLabelEn(labelEn == null ? "" : labelEn);
            mUserArea.setDomain(domain == null ? "" : domain);
            mUserArea.setPlace(place == null ? "" : place);
            mGetAreaTv.setTextColor(getResources().getColor(R.color.color_green));
            String language = SPUtil.getString(this, "language");
            // Shows the English label only when the saved language equals
            // LanguageConstants.ENGLISH; an unset language shows the Chinese label.
            mGetAreaTv.setText(language != null && LanguageConstants.ENGLISH.equals(language) ? mUserArea.getLabelEn() : mUserArea.getLabelCn());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches a fresh captcha every time the screen comes to the front, replacing any captcha
        // shown earlier. The request goes to whatever AppConfig.BASE_IP holds at that moment,
        // since nothing on this path sets it.
        mPresenter.gGetImgCode(bindObs(getRequestService().gGetImgCode(256, 96)));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the countdown's queued tick, which holds this screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initEvent() {
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while the phone field has text, so clearing the field
                // through the icon hides the icon again.
                if (TextUtils.isEmpty(s.toString())) {
                    mAccountDelIv.setVisibility(View.GONE);

                } else {
                    mAccountDelIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mVerificationEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action does anything, and it repeats the login button's path.
                // Returning false in every case leaves the event to the keyboard's default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mUserArea == null) {
                        ToastCommon.toast(BindPhoneNumberActivity.this, getString(R.string.please_choose_area));
                        return false;
                    }
                    setRequestNull();
                    String domain = mUserArea.getDomain();
                    String baseIp;
                    String place = mUserArea.getPlace();
                    if (domain != null && !"".equals(domain)) {
                        // Example: domain D with place P gives "D/P", and an empty place gives
                        // just D. An empty domain falls back to BASE_ONLINE_URL and ignores the
                        // place.
                        baseIp = domain + (place != null && !"".equals(place) ? "/" + place : "");
                    } else {
                        baseIp = AppConfig.BASE_ONLINE_URL;
                    }
                    // BASE_IP is a static field, so this value persists beyond this screen.
                    AppConfig.BASE_IP = baseIp;
                    login();
                }
                return false;
            }
        });
    }

    private void login() {
        // The checks run in this order, and the first one that fails shows a toast and returns:
        // empty phone, bad phone format, empty SMS code, unticked agreement.
        String account = mAccountEt.getText().toString().trim();
        String verification = mVerificationEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastCommon.toast(this, getString(R.string.please_input_phone));
            return;
        }
        if (!isTelephone(account)) {
            ToastCommon.toast(this, getString(R.string.please_input_phone_regex));
            return;
        }
        if (TextUtils.isEmpty(verification)) {
            ToastCommon.toast(this, getString(R.string.please_input_verification));
            return;
        }
        if (!mIsSelect) {
            ToastCommon.toast(this, getString(R.string.login_nocheck_msg));
            return;
        }
//        清除cookie
        SPUtil.remove(MyApplication.getApplication(), "domain_cookies");
        SPUtil.remove(MyApplication.getApplication(), "expiresat_cookies");
        SPUtil.remove(MyApplication.getApplication(), "name_cookies");
        SPUtil.remove(MyApplication.getApplication(), "path_cookies");
        SPUtil.remove(MyApplication.getApplication(), "value_cookies");
        SPUtil.remove(MyApplication.getApplication(), "string_cookies");
        // Sends appToken, the trimmed phone and the SMS code. gBindParentSuccess reads the phone
        // field again when it stores the account.
        mPresenter.gBindParent(bindObs(getRequestService().gBindParent(mAppToken, account, verification)));

    }

    public boolean isTelephone(String str) {
        // Matches eleven digits starting with 1. "12345678901" matches, while "+8612345678901" or
        // a ten-digit number fails. Inner spaces also fail, because callers trim only the ends.
        String regex = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * One click handler for every view bound in the injector; it branches on the clicked view's
     * id.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.account_del_iv:
                mAccountEt.setText("");
                break;
            case R.id.get_verification_tv:
                if (mUserArea == null) {
                    ToastCommon.toast(this, getString(R.string.please_choose_area));
                    return;
                }
                // The route is set before the phone and captcha checks, so BASE_IP changes even
                // when those checks then stop the request.
                setRequestNull();
                String domain = mUserArea.getDomain();
                String place = mUserArea.getPlace();
                if (domain != null && !"".equals(domain)) {
                    AppConfig.BASE_IP = domain + (place != null && !"".equals(place) ? "/" + place : "");
                } else {
                    AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                }
                String phone = mAccountEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastCommon.toast(this, getString(R.string.please_input_phone));
                    return;
                }
                String imgcode = mImgcodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(imgcode)) {
                    ToastCommon.toast(this, getString(R.string.please_input_imgcode));
                    return;
                }
                // Stays disabled until a reply arrives. An error code or a failure re-enables it;
                // a success keeps it disabled until the countdown ends.
                mGetVerificationTv.setClickable(false);
                // Sends codeid from the most recent captcha response together with the typed
                // captcha.
                mPresenter.gGetVerification(bindObs(getRequestService().gGetVerification(phone, imgcode, codeid)));
                break;
            case R.id.get_imgcode_iv:
                if (mUserArea == null) {
                    ToastCommon.toast(this, getString(R.string.please_choose_area));
                    return;
                }
                setRequestNull();
                // domain and place reuse the locals declared in the earlier case. Java scopes them
                // to the whole switch block, and they are assigned here before use.
                domain = mUserArea.getDomain();
                place = mUserArea.getPlace();
                if (domain != null && !"".equals(domain)) {
                    AppConfig.BASE_IP = domain + (place != null && !"".equals(place) ? "/" + place : "");
                } else {
                    AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                }
                // The same captcha request as in onResume, now sent to the chosen area.
                mPresenter.gGetImgCode(bindObs(getRequestService().gGetImgCode(256, 96)));
                break;
            case R.id.tv_check:
                mIsSelect = !mIsSelect;
                // The icon follows the toggled state, and login checks mIsSelect.
                mCheck.setCompoundDrawables(mIsSelect ? drawleft_s : drawleft_us, null, null, null);
                break;
            case R.id.get_area_tv:
                // The area list always comes from BASE_ONLINE_URL, whatever area was chosen
                // before. The button stays disabled until gGetAreaListSuccess or onFailure type 4
                // re-enables it.
                setRequestNull();
                AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                mGetAreaTv.setClickable(false);
                mPresenter.gGetAreaList(bindObs(getRequestService().gGetAreaList()));
                break;
            case R.id.protocol_tv:
                // The two document links differ only in rule_type: 1 here and 2 for privacy.
                intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("intent_type", 3);
                intent.putExtra("rule_type", 1);
                startActivity(intent);
                break;
            case R.id.privacy_tv:
                intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("intent_type", 3);
                intent.putExtra("rule_type", 2);
                startActivity(intent);
                break;
            case R.id.login_bt:
                if (mUserArea == null) {
                    ToastCommon.toast(this, getString(R.string.please_choose_area));
                    return;
                }
                setRequestNull();
                domain = mUserArea.getDomain();
                place = mUserArea.getPlace();
                if (domain != null && !"".equals(domain)) {
                    AppConfig.BASE_IP = domain + (place != null && !"".equals(place) ? "/" + place : "");
                } else {
                    AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                }
                // login runs its own field checks after the route is set.
                login();
                break;
            case R.id.ll:
                // A tap on the background container hides the keyboard.
                KeyBoardUtil.hideKey(mVerificationEt, BindPhoneNumberActivity.this);
                break;
        }
    }

    @Override
    public void gGetVerificationSuccess(BaseBean baseBean) {
        // On an error code the button is released at once. On success mNum becomes 60 and
        // startCountDown shows 59 straight away.
        if (baseBean.getCode() != HttpResponseCode.STATUS_OK) {
            mGetVerificationTv.setClickable(true);
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_GGETVERIFICATION, baseBean.getCode());
            return;
        }
        mNum = 60;
        startCountDown();
    }

    @Override
    public void gGetImgCodeSuccess(ImgCodeBean baseBean) {
        if (baseBean.getCode() == HttpResponseCode.STATUS_OK) {
            codeid = baseBean.getData().getId();
            // The content is split at commas and the part at index 1 is Base64-decoded, so a value
            // shaped "header,payload" yields payload. The decoded bitmap replaces the placeholder
            // background.
            byte[] decodekey = Base64.decode(baseBean.getData().getContent().split(",")[1], Base64.DEFAULT);
            Bitmap newbitmap = BitmapFactory.decodeByteArray(decodekey, 0, decodekey.length);
            mGetImgcodeIv.setBackground(null);
            mGetImgcodeIv.setImageBitmap(newbitmap);
        } else {
            ToastCommon.toast(this, baseBean.getAlert());
            // On an error code the placeholder image comes back and codeid keeps its previous
            // value.
            mGetImgcodeIv.setBackgroundResource(R.mipmap.imgcode);
        }

    }

    @Override
    public void gBindParentSuccess(BindPhoneBean bindPhoneBean) {
        if (bindPhoneBean.getCode() == HttpResponseCode.STATUS_OK) {
            // Stores the trimmed phone as the account. The area keys written next are the same
            // ones onCreate reads back.
            SPUtil.putString(BindPhoneNumberActivity.this, "string_account", mAccountEt.getText().toString().trim());
            if (mUserArea != null) {
                String labelCn = mUserArea.getLabelCn();
                String labelEn = mUserArea.getLabelEn();
                String domain = mUserArea.getDomain();
                String place = mUserArea.getPlace();
                SPUtil.putString(this, "area_domain", domain == null ? "" : domain);
                SPUtil.putString(this, "area_place", place == null ? "" : place);
                SPUtil.putString(this, "area_labelcn", labelCn == null ? "" : labelCn);
                SPUtil.putString(this, "area_labelen", labelEn == null ? "" : labelEn);
                // Uses the same routing rule as the request paths.
                AppConfig.BASE_IP = domain != null && !"".equals(domain) ? domain + (place != null && !"".equals(place) ? "/" + place : "") : AppConfig.BASE_ONLINE_URL;
            }
            // A null data object counts as an existing account. A new account goes to
            // ChooseParentActivity with type 0 and this screen finishes. An existing account opens
            // MainActivity with NEW_TASK and CLEAR_TASK, which clears the task including this
            // screen, so no finish is needed.
            if (bindPhoneBean.getData() != null && bindPhoneBean.getData().isNew()) {
                Intent intent = new Intent(BindPhoneNumberActivity.this, ChooseParentActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(BindPhoneNumberActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ToastCommon.toastSuccess(BindPhoneNumberActivity.this, getString(R.string.login_success));
            }
        } else {
            StatusCodeUtil.alertStatusCode(null, BindPhoneNumberActivity.this, RequestInterface.METHODNAME_NONE, bindPhoneBean.getCode());
        }
    }

    @Override
    public void gGetAreaListSuccess(UserAreaBean baseBean) {
        // On success the picker opens at once with the new list. Either way, the area button is
        // clickable again afterwards.
        if (baseBean.getCode() == 200) {
            mUserAreas = baseBean.getData();
            initOptionPicker(0);
        } else {
            ToastCommon.toast(this, baseBean.getAlert());
        }
        mGetAreaTv.setClickable(true);
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        // Type 2 is ignored. Type 4 shows the message and releases the area button, undoing the
        // disable set in onViewClicked.
        switch (type) {
            case BindPhoneNumberContract.FAILURE_GGETVERIFICATION:
                ToastCommon.toast(this, getString(R.string.verification_failer));
                mGetVerificationTv.setClickable(true);
                break;
            case BindPhoneNumberContract.FAILURE_GBINDPARENT:
                ToastCommon.toast(this, failureMsg);
                break;
            case 2:
                break;
            case BindPhoneNumberContract.FAILURE_GGEIMGCODE:
                ToastCommon.toast(this, getString(R.string.verification_failer));
                break;
            case 4:
                ToastCommon.toast(this, failureMsg);
                mGetAreaTv.setClickable(true);
                break;
        }

    }

    /**
     * Each message is one countdown tick. The weak reference lets a tick that arrives after the
     * activity is gone do nothing.
     */
    private class VerificationHandler extends Handler {
        private WeakReference<BindPhoneNumberActivity> mViewWeakReference;

        public VerificationHandler(BindPhoneNumberActivity bindPhoneNumberActivity) {
            mViewWeakReference = new WeakReference<>(bindPhoneNumberActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindPhoneNumberActivity bindPhoneNumberActivity = mViewWeakReference.get();
            if (bindPhoneNumberActivity != null) {
                // Trace: the ticks at 1 to 59 seconds show 58 down to 0, and the tick at 60
                // seconds finds mNum at 0 and ends the countdown.
                if (bindPhoneNumberActivity.mNum > 0) {
                    bindPhoneNumberActivity.startCountDown();
                } else {
                    bindPhoneNumberActivity.endCountDown();
                }
            }
        }
    }

    /**
     * The button is greyed and disabled on every tick. Clearing pending messages before
     * posting keeps a single tick queued, so a second start cannot double the speed.
     */
    private void startCountDown() {
        // Decrements first, so the shown value is already one lower than it was before the call.
        this.mNum--;
        if (mHandler != null) {
            mGetVerificationTv.setClickable(false);
            mGetVerificationTv.setTextColor(getResources().getColor(R.color.color_text_default));
            mGetVerificationTv.setText(mNum + getString(R.string.countdown));
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * Restores the resend button and drops any queued tick, so no further step runs.
     */
    private void endCountDown() {
        mGetVerificationTv.setClickable(true);
        mGetVerificationTv.setText(getString(R.string.reacquire));
        mGetVerificationTv.setTextColor(getResources().getColor(R.color.color_green));
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    //type 0 地区选择
    private void initOptionPicker(final int type) {
        // Hides the keyboard from all three fields so it does not cover the picker.
        KeyBoardUtil.hideKey(mAccountEt, this);
        KeyBoardUtil.hideKey(mVerificationEt, this);
        KeyBoardUtil.hideKey(mImgcodeEt, this);
        String title = null;
        int mark = 0;
        if (type == 0) {
            title = getString(R.string.choose_area);
            // Preselects the previously picked row, which is 0 on the first open.
            mark = mCurrentArea;
            // With no areas nothing opens; only a toast is shown.
            if (mUserAreas == null || mUserAreas.size() == 0) {
                ToastCommon.toast(BindPhoneNumberActivity.this, R.string.no_areas);
                return;
            }
            String language = SPUtil.getString(BindPhoneNumberActivity.this, "language");
            pickerOptions1Items.clear();
            ProvinceBean provinceBean;
            for (int j = 0; j < mUserAreas.size(); j++) {
                // Row id j is the list index, so the picker's options1 indexes mUserAreas
                // directly. Labels follow the saved language, as in onCreate.
                provinceBean = new ProvinceBean(j, language != null && LanguageConstants.ENGLISH.equals(language) ? mUserAreas.get(j).getLabelEn() : mUserAreas.get(j).getLabelCn(),
                        getString(R.string.desc), getString(R.string.other_data));
                pickerOptions1Items.add(provinceBean);
            }
        }
        // The picker is attached under activity_rootview and preselects the row given by mark.
        OptionsPickerView<ProvinceBean> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //地区选择
                if (type == 0) {
                    // A pick only updates mUserArea and the label here. SPUtil stores the area
                    // only after a successful bind.
                    mCurrentArea = options1;
                    mGetAreaTv.setTextColor(getResources().getColor(R.color.color_green));
                    String language = SPUtil.getString(BindPhoneNumberActivity.this, "language");
                    mGetAreaTv.setText(language != null && LanguageConstants.ENGLISH.equals(language) ? mUserAreas.get(options1).getLabelEn() : mUserAreas.get(options1).getLabelCn());
                    if (mUserArea == null) {
                        mUserArea = new UserAreaBean.DataBean();
                    }
                    mUserArea.setLabelCn(mUserAreas.get(options1).getLabelCn());
                    mUserArea.setLabelEn(mUserAreas.get(options1).getLabelEn());
                    mUserArea.setDomain(mUserAreas.get(options1).getDomain());
                    mUserArea.setPlace(mUserAreas.get(options1).getPlace());
                }
            }
        }).setDecorView(findViewById(R.id.activity_rootview))
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(mark)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.color_green))
                .setTitleColor(getResources().getColor(R.color.color_text_default))
                .setTitleSize(14)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x80000000)
                .build();
        // The rows are handed over after build; this is the shared list rebuilt above.
        pvOptions.setPicker(pickerOptions1Items);
        pvOptions.show();
    }

}
