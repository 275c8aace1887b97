/*
 * Runs the login screen. The user picks a service area from a list fetched online, loads an image
 * captcha, requests an SMS code and then logs in with phone and code, or signs in through the
 * WeChat SDK. Before most requests the code calls setRequestNull and resets the static
 * AppConfig.BASE_IP. The area list uses BASE_ONLINE_URL; captcha, SMS and login use the chosen
 * area's domain plus "/place" when a place is set, or BASE_ONLINE_URL when the domain is empty.
 * The presenter answers through the LoginContract.View callbacks, which on success save the
 * account and area in SPUtil and open the next screen. onResume asks for the latest version unless
 * an update prompt was declined less than eight hours earlier; an accepted update downloads on a
 * worker thread and reports progress and install through UpdateHandler.
 */
package cn.raltetor.tianfangcatering.module.activities.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.builder.OptionsPickerBuilder;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.dialog.CustomDialog;
import cn.raltetor.tianfangcatering.dialog.DownProgressDialog;
import cn.raltetor.tianfangcatering.dialog.SingleDialog;
import cn.raltetor.tianfangcatering.dialog.TaskDialog;
import cn.raltetor.tianfangcatering.listener.OnClickCommonDialogListener;
import cn.raltetor.tianfangcatering.listener.OnOptionsSelectListener;
import cn.raltetor.tianfangcatering.module.activities.addchild.ProvinceBean;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleDetailActivity;
import cn.raltetor.tianfangcatering.module.activities.bindphonenumber.BindPhoneNumberActivity;
import cn.raltetor.tianfangcatering.module.activities.chooseparent.ChooseParentActivity;
import cn.raltetor.tianfangcatering.module.activities.main.CheckVersionBean;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.utils.KeyBoardUtil;
import cn.raltetor.tianfangcatering.utils.LanguageConstants;
import cn.raltetor.tianfangcatering.utils.PermissionUtil;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.utils.StatusCodeUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.OptionsPickerView;

import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {
    /**
     * These view fields are filled by LoginActivity$$ViewInjector.inject during onCreate and are
     * null before that call.
     */
    EditText mAccountEt;
    ImageView mAccountDelIv;
    EditText mVerificationEt;
    TextView mGetVerificationTv;
    ImageView mGetImgcodeIv;
    EditText mImgcodeEt;
    TextView mCheck;
    TextView mGetAreaTv;
    /**
     * Seconds left in the SMS resend countdown. gGetVerificationSuccess sets it to 60, and each
     * startCountDown call lowers it by one before showing it.
     */
    private int mNum;
    /**
     * Delivers the one-second countdown ticks. onDestroy sets it to null, so a later
     * startCountDown only lowers mNum and posts nothing.
     */
    private VerificationHandler mHandler = new VerificationHandler(this);
    private IWXAPI api;
    /**
     * Created during field initialisation, so it uses the main thread's looper; the download
     * thread posts progress and the install signal here.
     */
    private UpdateHandler mUpHandler = new UpdateHandler(this);
    /**
     * Values of msg.what for UpdateHandler: IN_STALL starts the install, and IN_PROGRESS carries
     * the bytes downloaded so far in arg1.
     */
    private static final int IN_STALL = 0;
    private static final int IN_PROGRESS = 1;
    private WechatLoginBroadCast mWechatLoginBroadCast;
    /**
     * The downloaded APK. The worker thread in downLoadApk writes it before posting IN_STALL, and
     * installApk reads it.
     */
    private File file;
    private DownProgressDialog mDownProgressDialog;
    /**
     * Agreement checkbox state, toggled by tv_check. login refuses to send a request while it is
     * false.
     */
    boolean mIsSelect = false;
    Drawable drawleft_s, drawleft_us;
    /**
     * Area list from the last successful gGetAreaList reply. The picker's selected index is used
     * directly as a position in this list.
     */
    private List<UserAreaBean.DataBean> mUserAreas;
    /**
     * The chosen area. It is null until onCreate restores a saved one or the picker sets it, and
     * captcha, SMS and login all stop with a toast while it is null.
     */
    private UserAreaBean.DataBean mUserArea;
    /**
     * Index of the last picked area, passed to the picker as its preselected row.
     */
    private int mCurrentArea;
    /**
     * Id of the captcha image now shown. gGetImgCodeSuccess sets it, and it is sent with the phone
     * and the typed captcha in gGetVerification.
     */
    private String codeid;
    /**
     * Picker rows. initOptionPicker clears and rebuilds them each time, so row i always matches
     * mUserAreas.get(i).
     */
    private List<ProvinceBean> pickerOptions1Items = new ArrayList<>();

    private CustomDialog mBuilderWithUpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        // gLoginSuccess stores the trimmed account under "string_account", so the last account
        // that logged in is prefilled here.
        this.mAccountEt.setText(SPUtil.getString(this, "string_account"));
        // Asks for storage access early; downLoadApk checks this permission again before it writes
        // the APK.
        PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Must follow ButterKnife.inject, because initEvent attaches listeners to the bound
        // fields.
        initEvent();
        //账号为空时隐藏删除按钮
        if (TextUtils.isEmpty(mAccountEt.getText().toString().trim())) {
            mAccountDelIv.setVisibility(View.GONE);
        } else {
            mAccountDelIv.setVisibility(View.VISIBLE);
        }
        // The server switcher is wired up and shown only when AppConfig.ONLINE is true.
        if (AppConfig.ONLINE) {
            chooseHttp();
        }
        //协议勾选框图标
        drawleft_s = this.getContext().getResources().getDrawable(
                R.mipmap.ic_pay_high);
        // setBounds is required: setCompoundDrawables draws a drawable using its bounds, which are
        // empty until set.
        drawleft_s.setBounds(0, 0, drawleft_s.getMinimumWidth(), drawleft_s.getMinimumHeight());
        drawleft_us = this.getContext().getResources().getDrawable(
                R.mipmap.ic_pay_defaut);
        drawleft_us.setBounds(0, 0, drawleft_us.getMinimumWidth(), drawleft_us.getMinimumHeight());
        // Start with the grey prompt; a saved area below replaces it with its label in green.
        mGetAreaTv.setTextColor(getResources().getColor(R.color.color_text_default));
        mGetAreaTv.setText(getString(R.string.please_choose_area));
        mGetAreaTv.setClickable(true);
        String labelCn = SPUtil.getString(this, "area_labelcn");
        String labelEn = SPUtil.getString(this, "area_labelen");
        String domain = SPUtil.getString(this, "area_domain");
        String place = SPUtil.getString(this, "area_place");
        // A saved area is restored only when a domain was saved. gLoginSuccess writes all four
        // keys and stores "" for null values.
        if (domain != null && !"".equals(domain)) {
            if (mUserArea == null) {
                mUserArea = new UserAreaBean.DataBean();
            }
            mUserArea.setLabelCn(labelCn == null ? "" : labelCn);
            mUserArea.setLabelEn(labelEn == null ? "" : labelEn);
            mUserArea.setDomain(domain == null ? "" : domain);
            mUserArea.setPlace(place == null ? "" : place);
            mGetAreaTv.setTextColor(getResources().getColor(R.color.color_green));
            String language = SPUtil.getString(LoginActivity.this, "language");
            // The English label is used only when the saved language equals
            // LanguageConstants.ENGLISH; a null or any other value shows the Chinese label.
            mGetAreaTv.setText(language == null || !LanguageConstants.ENGLISH.equals(language) ? mUserArea.getLabelCn() : mUserArea.getLabelEn());
        }
    }

    /**
     * Restores the server address saved under "choose_ip" into BASE_IP, using the default address
     * when nothing is saved, and ticks the matching radio button. Each later choice is stored back
     * under the same key.
     */
    private void chooseHttp() {
        RadioGroup rg = findViewById(R.id.rg);
        RadioButton rb1 = findViewById(R.id.rb1);
        RadioButton rb2 = findViewById(R.id.rb2);
        RadioButton rb3 = findViewById(R.id.rb3);
        RadioButton rb4 = findViewById(R.id.rb4);
        RadioButton rb5 = findViewById(R.id.rb5);
        AppConfig.BASE_IP = SPUtil.getString(this, "choose_ip");
        if (TextUtils.isEmpty(AppConfig.BASE_IP)) {//默认正式环境
            AppConfig.BASE_IP = "https://parent.service.example";
        }
        // A saved address that matches none of the five cases leaves every button unchecked.
        switch (AppConfig.BASE_IP) {//切换ip
            case "http://parent-test.devhost.example":
                rb1.setChecked(true);
                break;
            case "http://uat.parent.service.example":
                rb2.setChecked(true);
                break;
            case "https://parent.service.example":
                rb3.setChecked(true);
                break;
            case "http://parent-sit.devhost.example":
                rb4.setChecked(true);
                break;
            case "http://10.4.1.12:9002":
                rb5.setChecked(true);
                break;
        }
        // The listener is attached only after the check above is restored, so restoring does not
        // call setRequestNull or save again.
        rg.setVisibility(View.VISIBLE);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The request service is reset before BASE_IP changes. An id outside the five
                // cases still saves the current BASE_IP unchanged.
                setRequestNull();
                switch (checkedId) {
                    case R.id.rb1:
                        AppConfig.BASE_IP = "http://parent-test.devhost.example";
                        break;
                    case R.id.rb2:
                        AppConfig.BASE_IP = "http://uat.parent.service.example";
                        break;
                    case R.id.rb3:
                        AppConfig.BASE_IP = "https://parent.service.example";
                        break;
                    case R.id.rb4:
                        AppConfig.BASE_IP = "http://parent-sit.devhost.example";
                        break;
                    case R.id.rb5:
                        AppConfig.BASE_IP = "http://10.4.1.12:9002";
                        break;
                }
                SPUtil.putString(LoginActivity.this, "choose_ip", AppConfig.BASE_IP);
            }
        });

    }

    /**
     * Adds two listeners: one keeps the delete icon in step with the account text, and one lets
     * the keyboard's send key start a login.
     */
    private void initEvent() {
        //mAccountEt输入值发生改变时切换删除按钮的显示状态
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the trimmed check in onCreate, this uses the raw text, so text made only
                // of spaces keeps the delete icon visible.
                if (TextUtils.isEmpty(s.toString())) {
                    mAccountDelIv.setVisibility(View.GONE);
                } else {
                    mAccountDelIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mVerificationEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send key follows the same path as the login button: it needs an area, points
                // BASE_IP at it and calls login. Returning false leaves the editor action
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mUserArea == null) {
                        ToastCommon.toast(LoginActivity.this, getString(R.string.please_choose_area));
                    } else {
                        setRequestNull();
                        String ip;
                        String domain = mUserArea.getDomain();
                        String place = mUserArea.getPlace();
                        if (domain != null && !"".equals(domain)) {
                            // Example: domain "D" and place "P" give "D/P"; an empty or null place
                            // gives just "D".
                            ip = domain + (place == null || "".equals(place) ? "" : "/" + place);
                        } else {
                            ip = AppConfig.BASE_ONLINE_URL;
                        }
                        AppConfig.BASE_IP = ip;
                        login();
                    }
                }
                return false;
            }
        });
    }


    /**
     * The single click handler for all ten views bound in LoginActivity$$ViewInjector. It switches
     * on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                mIsSelect = !mIsSelect;
                // The icon is set as the left compound drawable and swapped on each tap to match
                // mIsSelect.
                mCheck.setCompoundDrawables(mIsSelect ? drawleft_s : drawleft_us, null, null, null);
                break;
            case R.id.get_imgcode_iv:
                if (mUserArea == null) {
                    ToastCommon.toast(LoginActivity.this, getString(R.string.please_choose_area));
                    return;
                }
                //设置AppConfig.BASE_IP 刷新图片
                setRequestNull();
                String domain = mUserArea.getDomain();
                String place = mUserArea.getPlace();
                if (domain != null && !"".equals(domain)) {
                    AppConfig.BASE_IP = domain + (place == null || "".equals(place) ? "" : "/" + place);
                } else {
                    AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                }
                // The new image arrives in gGetImgCodeSuccess, which also replaces codeid. Any
                // earlier id no longer matches the image on screen.
                mPresenter.gGetImgCode(bindObs(getRequestService().gGetImgCode(256, 96)));
                break;
            case R.id.get_verification_tv:
                if (mUserArea == null) {
                    ToastCommon.toast(LoginActivity.this, getString(R.string.please_choose_area));
                    return;
                }
                //设置AppConfig.BASE_IP 获取验证码
                setRequestNull();
                String domain2 = mUserArea.getDomain();
                String place2 = mUserArea.getPlace();
                if (domain2 != null && !"".equals(domain2)) {
                    AppConfig.BASE_IP = domain2 + (place2 == null || "".equals(place2) ? "" : "/" + place2);
                } else {
                    AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                }
                // Here the phone is only checked for being non-empty; the 11-digit rule is applied
                // only in login.
                String phone = mAccountEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastCommon.toast(this, getString(R.string.please_input_phone));
                    return;
                }
                String code = mImgcodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastCommon.toast(LoginActivity.this, getString(R.string.please_input_imgcode));
                    return;
                }
                // Disabled until the reply comes. Success starts the countdown, which re-enables
                // the button at its end, while an error code or a failure re-enables it at once.
                mGetVerificationTv.setClickable(false);
                mPresenter.gGetVerification(bindObs(getRequestService().gGetVerification(phone, code, codeid)));
                break;
            case R.id.ll:
                // Tapping the ll view hides the keyboard opened for the verification field.
                KeyBoardUtil.hideKey(mVerificationEt, this);
                break;
            case R.id.login_bt:
                if (mUserArea == null) {
                    ToastCommon.toast(LoginActivity.this, getString(R.string.please_choose_area));
                    return;
                }
                setRequestNull();
                String domain1 = mUserArea.getDomain();
                String place1 = mUserArea.getPlace();
                if (domain1 != null && !"".equals(domain1)) {
                    AppConfig.BASE_IP = domain1 + (place1 == null || "".equals(place1) ? "" : "/" + place1);
                } else {
                    AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                }
                login();
                break;
            case R.id.wechat_iv:
                weChatAuth();
                break;
            case R.id.get_area_tv:
                setRequestNull();
                // The area list always comes from BASE_ONLINE_URL, not from any area's own
                // address.
                AppConfig.BASE_IP = AppConfig.BASE_ONLINE_URL;
                // Disabled so repeated taps send no duplicate requests; gGetAreaListSuccess and
                // the area-list failure branch both re-enable it.
                mGetAreaTv.setClickable(false);
                mPresenter.gGetAreaList(bindObs(getRequestService().gGetAreaList()));
                break;
            case R.id.account_del_iv:
                mAccountEt.setText("");
                break;
            case R.id.protocol_tv://用户协议
                // Both links open ArticleDetailActivity with intent_type 3 and differ only in
                // rule_type.
                Intent intent2 = new Intent(this, ArticleDetailActivity.class);
                intent2.putExtra("intent_type", 3);
                intent2.putExtra("rule_type", 1);
                startActivity(intent2);
                break;
            case R.id.privacy_tv://隐私政策
                Intent intent3 = new Intent(this, ArticleDetailActivity.class);
                intent3.putExtra("intent_type", 3);
                intent3.putExtra("rule_type", 2);
                startActivity(intent3);
                break;
        }
    }


    /**
     * 微信授权
     */
    private void weChatAuth() {
        // Proceeds only if the com.tencent.mm package is installed; otherwise isValidClient has
        // already shown a toast. The six saved cookie keys are cleared first, as in login. The API
        // object is created once and reused. The result is handled by WechatLoginBroadCast, which
        // listens for "authlogin".
        if (isValidClient("com.tencent.mm")) {
            SPUtil.remove(MyApplication.getApplication(), "domain_cookies");
            SPUtil.remove(MyApplication.getApplication(), "expiresat_cookies");
            SPUtil.remove(MyApplication.getApplication(), "name_cookies");
            SPUtil.remove(MyApplication.getApplication(), "path_cookies");
            SPUtil.remove(MyApplication.getApplication(), "value_cookies");
            SPUtil.remove(MyApplication.getApplication(), "string_cookies");
            if (api == null) {
                api = WXAPIFactory.createWXAPI(LoginActivity.this, AppConfig.WECHAT_APPID, true);
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "hsptest";
            api.sendReq(req);
        }

    }

    /**
     * 登录
     */
    private void login() {
        // Checks run in this order: empty phone, phone format, empty code, agreement unticked. The
        // first failure shows a toast and stops, and no cookies are cleared. The caller has
        // already set BASE_IP to the area's address.
        String phone = mAccountEt.getText().toString().trim();
        String verification = mVerificationEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastCommon.toast(this, getString(R.string.please_input_phone));
            return;
        }
        if (!isTelephone(phone)) {
            ToastCommon.toast(this, getString(R.string.please_input_phone_regex));
            return;
        }
        if (TextUtils.isEmpty(verification)) {
            ToastCommon.toast(LoginActivity.this, getString(R.string.please_input_verification));
            return;
        }
        if (!mIsSelect) {
            ToastCommon.toast(LoginActivity.this, getString(R.string.login_nocheck_msg));
            return;
        }
        // Saved cookies are removed only after every check has passed, just before the request is
        // sent.
        SPUtil.remove(MyApplication.getApplication(), "domain_cookies");
        SPUtil.remove(MyApplication.getApplication(), "expiresat_cookies");
        SPUtil.remove(MyApplication.getApplication(), "name_cookies");
        SPUtil.remove(MyApplication.getApplication(), "path_cookies");
        SPUtil.remove(MyApplication.getApplication(), "value_cookies");
        SPUtil.remove(MyApplication.getApplication(), "string_cookies");
        mPresenter.gLogin(bindObs(getRequestService().gLogin(phone, verification)));

    }

    /**
     * Accepts exactly "1" followed by ten digits. "10000000000" matches, while a 10-digit number,
     * a 12-digit number or one starting with "2" does not.
     */
    public boolean isTelephone(String phone) {
        String regex = "^1\\d{10}$";//以1开头，一共11位
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public void gLoginSuccess(LoginBean baseBean) {
        // On STATUS_OK this saves the account and the chosen area, storing null fields as "", so
        // onCreate can restore them next time. A new user (data isNew) goes to
        // ChooseParentActivity with type 0 and anyone else to MainActivity; both paths finish this
        // screen. Other codes go to StatusCodeUtil.
        if (baseBean.getCode() == HttpResponseCode.STATUS_OK) {
            SPUtil.putString(LoginActivity.this, "string_account", mAccountEt.getText().toString().trim());
            if (mUserArea != null) {
                String labelCn = mUserArea.getLabelCn();
                String labelEn = mUserArea.getLabelEn();
                String domain = mUserArea.getDomain();
                String place = mUserArea.getPlace();
                SPUtil.putString(LoginActivity.this, "area_domain", domain == null ? "" : domain);
                SPUtil.putString(LoginActivity.this, "area_place", place == null ? "" : place);
                SPUtil.putString(LoginActivity.this, "area_labelcn", labelCn == null ? "" : labelCn);
                SPUtil.putString(LoginActivity.this, "area_labelen", labelEn == null ? "" : labelEn);
                // Uses the same domain/place rule as the requests, so BASE_IP holds the area's
                // address after a successful login.
                AppConfig.BASE_IP = domain != null && !"".equals(domain) ? domain + (place == null || "".equals(place) ? "" : "/" + place) : AppConfig.BASE_ONLINE_URL;
            }
            if (baseBean.getData() != null && baseBean.getData().isNew()) {
                Intent intent = new Intent(this, ChooseParentActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
                return;
            }
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            ToastCommon.toastSuccess(this, getString(R.string.login_success));
        } else {
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_GLOGIN, baseBean.getCode());
        }
    }

    @Override
    public void gGetVerificationSuccess(BaseBean baseBean) {
        if (baseBean.getCode() == HttpResponseCode.STATUS_OK) {
            // startCountDown lowers mNum before showing it, so the label reads 59 at once. Ticks
            // go down to 0, and the tick after that ends the countdown, about 60 seconds in all.
            mNum = 60;
            startCountDown();
        } else {
            mGetVerificationTv.setClickable(true);
            StatusCodeUtil.alertStatusCode(null, this, RequestInterface.METHODNAME_GGETVERIFICATION, baseBean.getCode());

        }
    }

    @Override
    public void gGetImgCodeSuccess(ImgCodeBean baseBean) {
        if (baseBean.getCode() == HttpResponseCode.STATUS_OK) {
            // content is split on commas and the part after the first comma is Base64-decoded, as
            // in a data URI. The string must contain at least one comma.
            codeid = baseBean.getData().getId();
            byte[] imgByte = Base64.decode(baseBean.getData().getContent().split(",")[1], Base64.DEFAULT);
            Bitmap imgBitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            // Clears the placeholder background so only the decoded bitmap shows. The error branch
            // puts the placeholder back.
            mGetImgcodeIv.setBackground(null);
            mGetImgcodeIv.setImageBitmap(imgBitmap);
        } else {
            ToastCommon.toast(this, baseBean.getAlert());
            mGetImgcodeIv.setBackgroundResource(R.mipmap.imgcode);
        }

    }

    @Override
    public void gCheckVersionSuccess(CheckVersionBean checkVersionBean) {
        // Does nothing unless the whole chain down to the Android entry is present.
        if (checkVersionBean != null && checkVersionBean.getMetaData() != null && checkVersionBean.getMetaData().getLatestAppClient() != null && checkVersionBean.getMetaData().getLatestAppClient().getAndroid() != null) {
            final CheckVersionBean.MetaDataBean.LatestAppClientBean.AndroidBean androidBean = checkVersionBean.getMetaData().getLatestAppClient().getAndroid();
            String versionName = null;
            try {
                PackageManager pm = getPackageManager();//得到PackageManager对象
                // versionName stays null if the lookup throws, and the empty check below then
                // skips the whole comparison.
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            //版本不相同，升级或降级
            if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(androidBean.getVersion()) && !versionName.equals(androidBean.getVersion())) {
                // locaVersion and versions hold the same parts of the local version. One is used
                // against the force version and the other against the server version.
                final String[] locaVersion = versionName.split("\\.");
                final String[] serviceVersion = androidBean.getVersion().split("\\.");
                String[] versions = versionName.split("\\.");
                boolean flag = false;//本地版本号是否低于强制升级的版本号
                // flag becomes true when the force version is higher at the first part that
                // differs. Example: local "1.2.0" and force "1.3" are equal at index 0, then 3 > 2
                // at index 1 sets flag. A parse error or a force version with fewer parts is
                // caught and leaves flag as it was.
                if (androidBean.getForceVersion() != null) {
                    try {
                        String[] forceVersion = androidBean.getForceVersion().split("\\.");
                        for (int i = 0; i < versions.length; i++) {
                            int fversion = Integer.valueOf(forceVersion[i]);
                            int vversion = Integer.valueOf(versions[i]);
                            if (vversion > fversion) {
                                break;
                            } else if (fversion > vversion) {
                                flag = true;
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // Compares with the server version part by part. The first index where the local
                // part is higher stops with no dialog; the first where the server is higher shows
                // it. Example: local "2.0.1" against server "2.1.0" shows the dialog at index 1.
                for (int i = 0; i < locaVersion.length; i++) {
                    int service = Integer.valueOf(serviceVersion[i]);
                    int loca = Integer.valueOf(locaVersion[i]);
                    if (loca > service) {
                        //本地版本高于线上，不提示
                        break;
                    } else if (service > loca) {
                        //线上版本更高，提示升级
                        TaskDialog.Builder builderWithUp = new TaskDialog.Builder(LoginActivity.this);
                        builderWithUp.setTitle(getString(R.string.find_news_apk));
                        builderWithUp.setTitleContent(getString(R.string.upgrade) + androidBean.getVersion() + getString(R.string.normal_use));
                        List<String> objects = new ArrayList<>();
                        // Turns the two-character sequence backslash-n in the description into
                        // real line breaks.
                        objects.add(androidBean.getDescribe().replace("\\n", "\n"));
                        builderWithUp.setContent(objects);
                        // Uses the forced type when flag is set, otherwise the optional type.
                        builderWithUp.setUpType(flag ? TaskDialog.UP_TYPE_FORCE : TaskDialog.UP_TYPE_OPTIONAL);
                        builderWithUp.setPositiveButton(getString(R.string.up_lv),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog closes on any button, and which tells the
                                        // buttons apart. Negative stores the current time under
                                        // "UPDATE_VERSION", which onResume reads to skip checks
                                        // for eight hours. Positive starts the download.
                                        mBuilderWithUpDialog.dismiss();
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                SPUtil.putLong(LoginActivity.this, "UPDATE_VERSION", System.currentTimeMillis());
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                downLoadApk(androidBean.getAppUrl());
                                                break;
                                        }
                                    }
                                });
                        mBuilderWithUpDialog = builderWithUp.create();
                        // Neither the back key nor a touch outside closes it, so only its buttons
                        // do.
                        mBuilderWithUpDialog.setCancelable(false);
                        mBuilderWithUpDialog.setCanceledOnTouchOutside(false);

                        mBuilderWithUpDialog.show();
                        break;
                    }
                }
            }
        }

    }


    @Override
    public void gGetAreaListSuccess(UserAreaBean baseBean) {
        // Accepts 200 as well as HttpResponseCode.STATUS_OK, then opens the picker as an area
        // picker (type 0).
        if (baseBean.getCode() == 200 || baseBean.getCode() == HttpResponseCode.STATUS_OK) {
            mUserAreas = baseBean.getData();
            initOptionPicker(0);
        } else {
            ToastCommon.toast(LoginActivity.this, baseBean.getAlert());
        }
        // Re-enables the area button on both branches, undoing the disable done when the request
        // was sent.
        mGetAreaTv.setClickable(true);
    }

    @Override
    public void onFailure(int index, String failureMsg) {
        // index names the request that failed. Version-check failures are silent, and a captcha
        // failure shows the same message as an SMS failure.
        switch (index) {
            case LoginContract.FAILURE_GLOGIN:
                ToastCommon.toast(LoginActivity.this, failureMsg);
                break;
            case LoginContract.FAILURE_GGETVERIFICATION:
                ToastCommon.toast(LoginActivity.this, getString(R.string.verification_failer));
                mGetVerificationTv.setClickable(true);
                break;
            case LoginContract.FAILURE_GCHECKVERSION:
                break;
            case LoginContract.FAILURE_GGEIMGCODE:
                ToastCommon.toast(LoginActivity.this, getString(R.string.verification_failer));
                break;
            case LoginContract.FAILURE_GGETAREALIST:
                ToastCommon.toast(LoginActivity.this, failureMsg);
                mGetAreaTv.setClickable(true);
                break;
        }
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Lowers mNum before showing it. Clearing pending messages before posting keeps only one
        // tick queued, so a second call does not make the countdown run faster.
        mNum--;
        if (mHandler != null) {
            mGetVerificationTv.setClickable(false);
            mGetVerificationTv.setTextColor(getResources().getColor(R.color.color_text_default));
            mGetVerificationTv.setText(mNum + getString(R.string.countdown));
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 结束倒计时时
     */
    private void endCountDown() {
        // Restores the green "reacquire" label and removes any queued tick.
        mGetVerificationTv.setClickable(true);
        mGetVerificationTv.setText(getString(R.string.reacquire));
        mGetVerificationTv.setTextColor(getResources().getColor(R.color.color_green));
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a leftover update dialog on every resume; the version check below may show a new
        // one.
        if (mBuilderWithUpDialog != null && mBuilderWithUpDialog.isShowing()) {
            mBuilderWithUpDialog.dismiss();
        }
        long lastCheckTime = SPUtil.getLong(this, "UPDATE_VERSION", 0L);
        // Whole hours since the last declined prompt. The default of 0 makes this very large, so
        // the first run checks. Example: declined 7 h 59 min ago gives 7 and no check; 8 hours
        // gives a check.
        long hours = (System.currentTimeMillis() - lastCheckTime) / (1000 * 60 * 60);
        if (hours >= 8) {//更新
            setRequestNull();
            // The check URL is built from BASE_ONLINE_URL and UPDATE_IP, whatever BASE_IP holds.
            mPresenter.gCheckVersion(bindObs(getRequestService().gCheckVersion(AppConfig.BASE_ONLINE_URL + AppConfig.UPDATE_IP)));
        }
        // Registered only once per activity instance, because the field stays set; onDestroy
        // unregisters it.
        if (mWechatLoginBroadCast == null) {
            mWechatLoginBroadCast = new WechatLoginBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("authlogin");//只有持有相同的action的接受者才能接收此广播
            registerReceiver(mWechatLoginBroadCast, filter);
        }
        // With an area chosen, each resume loads a fresh captcha image, which also replaces
        // codeid.
        if (mUserArea != null) {
            setRequestNull();
            String domain = mUserArea.getDomain();
            String place = mUserArea.getPlace();
            String ip;
            if (domain != null && !"".equals(domain)) {
                ip = domain + (place == null || "".equals(place) ? "" : "/" + place);
            } else {
                ip = AppConfig.BASE_ONLINE_URL;
            }
            AppConfig.BASE_IP = ip;
            mPresenter.gGetImgCode(bindObs(getRequestService().gGetImgCode(256, 96)));
        }
    }

    /**
     * 地区选择器
     *
     * @param type 0 为地区选择
     */
    private void initOptionPicker(final int type) {//条件选择器初始化
        // Hides all three keyboards so the picker is not covered. For type 0 it needs a non-empty
        // area list, and an empty one shows a toast and returns without a picker.
        int mark = 0;
        KeyBoardUtil.hideKey(mAccountEt, this);
        KeyBoardUtil.hideKey(mVerificationEt, this);
        KeyBoardUtil.hideKey(mImgcodeEt, this);
        String title = null;
        if (type == 0) {
            title = getString(R.string.choose_area);
            mark = mCurrentArea;
            if (mUserAreas == null || mUserAreas.size() == 0) {
                ToastCommon.toast(LoginActivity.this, R.string.no_areas);
                return;
            }
            String language = SPUtil.getString(LoginActivity.this, "language");
            pickerOptions1Items.clear();
            // ProvinceBean gets index i, so the picker's options1 maps straight back to
            // mUserAreas.get(options1).
            for (int i = 0; i < mUserAreas.size(); i++) {
                pickerOptions1Items.add(new ProvinceBean(i, language == null || !LanguageConstants.ENGLISH.equals(language) ? mUserAreas.get(i).getLabelCn() : mUserAreas.get(i).getLabelEn()
                        , getString(R.string.desc), getString(R.string.other_data)));
            }

        }

        //条件选择器
        OptionsPickerView<ProvinceBean> pvOptions = new OptionsPickerBuilder(LoginActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type == 0) {
                    // Remembers the row for the next opening and copies the four fields of the
                    // picked area into mUserArea.
                    mCurrentArea = options1;
                    mGetAreaTv.setTextColor(getResources().getColor(R.color.color_green));
                    String language = SPUtil.getString(LoginActivity.this, "language");
                    mGetAreaTv.setText(language == null || !LanguageConstants.ENGLISH.equals(language) ? mUserAreas.get(options1).getLabelCn() : mUserAreas.get(options1).getLabelEn());

                    if (mUserArea == null) {
                        mUserArea = new UserAreaBean.DataBean();
                    }
                    mUserArea.setLabelCn(mUserAreas.get(options1).getLabelCn());
                    mUserArea.setLabelEn(mUserAreas.get(options1).getLabelEn());
                    mUserArea.setDomain(mUserAreas.get(options1).getDomain());
                    mUserArea.setPlace(mUserAreas.get(options1).getPlace());
                    if (mUserArea != null) {
                        setRequestNull();
                        String ip;
                        String domain = mUserArea.getDomain();
                        String place = mUserArea.getPlace();
                        if (domain != null && !"".equals(domain)) {
                            ip = domain + (place == null || "".equals(place) ? "" : "/" + place);
                        } else {
                            ip = AppConfig.BASE_ONLINE_URL;
                        }
                        AppConfig.BASE_IP = ip;
                        // Points BASE_IP at the picked area and loads its captcha, so the image
                        // and codeid match the new server.
                        mPresenter.gGetImgCode(bindObs(getRequestService().gGetImgCode(256, 96)));
                    }
                }

            }
        }).setDecorView(findViewById(R.id.activity_rootview))
                .setTitleText(title)
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setSelectOptions(mark)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.GRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.color_green))
                .setTitleColor(getResources().getColor(R.color.color_text_default))
                .setTitleSize(14)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x80000000) //设置外部遮罩颜色
                .build();


        // The rows are set after the builder is built; the picker is shown over the
        // activity_rootview decor view.
        pvOptions.setPicker(pickerOptions1Items);//条件选择
        pvOptions.show();
    }

    private void downLoadApk(final String uri) {
        // 8.0权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later, installing the APK needs the "install unknown apps"
            // permission. Without it a dialog offers the app details settings and the method
            // returns, so the user must tap update again.
            if (!getPackageManager().canRequestPackageInstalls()) {
                SingleDialog singleDialog = new SingleDialog(LoginActivity.this, getString(R.string.update_app_tips),
                        getString(R.string.permisstion_ins));
                singleDialog.setOnClickListenerWithCancelAndConfirm(new OnClickCommonDialogListener() {
                    @Override
                    public void onConfirmListener() {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });
                singleDialog.show();
                return;
            }
        }
        //动态权限
        if (!PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, LoginActivity.this)) {
            SingleDialog singleDialog = new SingleDialog(LoginActivity.this, getString(R.string.permisstion),
                    getString(R.string.permisstion_page));
            singleDialog.setOnClickListenerWithCancelAndConfirm(new OnClickCommonDialogListener() {
                @Override
                public void onConfirmListener() {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                }
            });
            singleDialog.show();
            return;
        }
        mDownProgressDialog = new DownProgressDialog(LoginActivity.this);
        mDownProgressDialog.show();
        // The download runs on a worker thread and never on the UI thread. On success, IN_STALL
        // goes to UpdateHandler, which calls installApk on the main thread.
        getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    file = getFileFromServer(uri, mDownProgressDialog);
                    mDownProgressDialog.dismiss();
                    Message mg = new Message();
                    mg.what = IN_STALL;
                    mUpHandler.sendMessage(mg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The download failed: close its progress and say so.
                    mDownProgressDialog.dismiss();
                    // Posts the toast to the UI thread, because it is shown from the failed worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastCommon.toast(LoginActivity.this, getString(R.string.request_exception));
                        }
                    });
                }
            }
        });

    }

    public File getFileFromServer(String path, DownProgressDialog pd)
            throws Exception {
        // Returns null and sends no request when external storage is not mounted.
        File file = null;
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Five-second connect timeout. The progress maximum is the reported content length in
            // bytes, which HttpURLConnection gives as -1 when unknown.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The APK always goes to the same name under the my_file folder, and any earlier copy
            // is deleted first.
            file = new File(Environment.getExternalStorageDirectory() + getString(R.string.my_file), "parent_latest.apk");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();// 删除该文件
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                // Each 1024-byte read sends an IN_PROGRESS message carrying the running byte
                // total, in the same unit as the maximum set above.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    Message mg = new Message();
                    mg.what = IN_PROGRESS;
                    mg.arg1 = total;
                    mUpHandler.sendMessage(mg);

                }
            } finally {
                // All streams and the connection are closed here even when a read throws, and the
                // exception still reaches the caller.
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }

        }
        return file;
    }

    //安装应用
    protected void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, "cn.raltetor.tianfangcatering.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // Before Android 7.0 the plain file Uri is used.
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
    }

    /**
     * Each call builds a new one-thread executor with an unbounded queue, so its tasks run one at
     * a time in order.
     */
    private ThreadPoolExecutor getThreadPoolExecutor() {
        // Its thread ends 5 s after its last task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the queued countdown tick and nulls the handler, so startCountDown posts no more.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        // Unregisters the receiver that onResume registered for "authlogin".
        if (mWechatLoginBroadCast != null) {
            unregisterReceiver(mWechatLoginBroadCast);
        }
    }

    /**
     * Drives the countdown. Each tick calls startCountDown while mNum is above zero and
     * endCountDown once it reaches zero, and does nothing if the referenced activity is gone.
     */
    private class VerificationHandler extends Handler {
        private WeakReference<LoginActivity> mViewWeakReference;

        public VerificationHandler(LoginActivity loginActivity) {
            this.mViewWeakReference = new WeakReference<>(loginActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            LoginActivity loginActivity = this.mViewWeakReference.get();
            if (loginActivity != null) {
                //倒计时未结束则继续，否则结束倒计时
                if (loginActivity.mNum > 0) {
                    loginActivity.startCountDown();
                } else {
                    loginActivity.endCountDown();
                }
            }
        }
    }

    /**
     * getPackageInfo throws when the package is not installed; any Throwable counts as not
     * installed and shows the toast.
     */
    private boolean isValidClient(String packagename) {
        try {
            PackageManager pm = MobSDK.getContext().getPackageManager();
            pm.getPackageInfo(packagename, PackageManager.GET_SIGNATURES);
            return true;
        } catch (Throwable t) {
            // 提示本地未安装微信
            ToastCommon.toast(LoginActivity.this, R.string.wechat_uninstalled);
            return false;
        }
    }

    /**
     * type 0 opens MainActivity and finishes this screen. type 1 with a non-empty appToken opens
     * BindPhoneNumberActivity and keeps this screen. A missing type defaults to 2, and nothing
     * happens.
     */
    class WechatLoginBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 2);//默认2不跳转
            String appToken = intent.getStringExtra("appToken");
            if (type == 0) {
                Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
                ToastCommon.toastSuccess(LoginActivity.this, getString(R.string.login_success));
            } else if (type == 1 && !TextUtils.isEmpty(appToken)) {
                Intent intent1 = new Intent(LoginActivity.this, BindPhoneNumberActivity.class);
                intent1.putExtra("appToken", appToken);
                startActivity(intent1);
            }
        }
    }

    /**
     * Runs on the main thread. IN_STALL starts the install, and IN_PROGRESS sets the progress bar
     * to the byte total in arg1, measured against the maximum set from the content length.
     */
    class UpdateHandler extends Handler {
        //对对象做弱引用
        private final WeakReference<LoginActivity> mLoginActivityWeakReference;

        public UpdateHandler(LoginActivity loginActivity) {
            mLoginActivityWeakReference = new WeakReference<>(loginActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity loginActivity = mLoginActivityWeakReference.get();
            switch (msg.what) {
                case IN_STALL:
                    loginActivity.installApk();
                    break;
                case IN_PROGRESS:
                    loginActivity.mDownProgressDialog.setProgresBar(msg.arg1);
                    break;
            }
        }
    }


}
