package cn.raltetor.tianfangcatering.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.utils.ToastCommon;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK's callback screen (the SDK starts {@code <package>.wxapi.WXEntryActivity}). It
 * has no layout of its own. An auth response (SendAuth.Resp, the answer to LoginActivity's
 * SendAuth.Req) with a code is traded for the app's token through gWechatAccessToken; the result
 * goes to LoginActivity as the broadcast "authlogin" with the int extra "type" (0: the token is
 * bound and the parent is logged in; 1: not bound, bind a phone) and the string extra "appToken".
 * Then the screen closes.
 */
public class WXEntryActivity extends MVPBaseActivity<WXEntryContract.View, WXEntryPresenter> implements WXEntryContract.View, IWXAPIEventHandler {

    public static final String ACTION_AUTH_LOGIN = "authlogin";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.WECHAT_APPID, false);
        // Started without a WeChat message there is nothing to do.
        if (!handleIntent(getIntent())) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!handleIntent(intent)) {
            finish();
        }
    }

    /**
     * Lets the SDK read the message in the intent and call onReq or onResp.
     */
    private boolean handleIntent(Intent intent) {
        try {
            return api.handleIntent(intent, this);
        } catch (RuntimeException e) {
            // An intent that is not the SDK's (for example missing or foreign extras).
            return false;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // WeChat asks nothing of this app.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) baseResp).code;
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(code)) {
                // The screen stays until the token arrives.
                mPresenter.gWechatAccessToken(bindObs(getRequestService().gWechatAccessToken(code)));
                return;
            }
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastCommon.toast(this, getString(R.string.wechat_auth_cancelled));
                    break;
                default:
                    ToastCommon.toast(this, getString(R.string.wechat_auth_failed));
                    break;
            }
        }
        finish();
    }

    @Override
    public void gWechatAccessTokenSuccess(WechatAccessTokenBean wechatAccessTokenBean) {
        WechatAccessTokenBean.DataBean data = wechatAccessTokenBean.getData();
        if (wechatAccessTokenBean.getCode() == HttpResponseCode.STATUS_OK && data != null) {
            Intent intent = new Intent(ACTION_AUTH_LOGIN);
            // Only this app's receivers hear it.
            intent.setPackage(getPackageName());
            intent.putExtra("type", data.getType());
            intent.putExtra("appToken", data.getAppToken());
            sendBroadcast(intent);
        } else {
            String alert = wechatAccessTokenBean.getAlert();
            ToastCommon.toast(this, TextUtils.isEmpty(alert) ? getString(R.string.wechat_auth_failed) : alert);
        }
        finish();
    }

    @Override
    public void onFailure(int type, String failureMsg) {
        ToastCommon.toast(this, failureMsg);
        finish();
    }
}
