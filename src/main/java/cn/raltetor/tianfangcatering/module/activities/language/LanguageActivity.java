/*
 * Language picker screen: it marks the current language with a checkmark, and picking a row saves
 * that language and restarts the app at MainActivity. Views come from
 * LanguageActivity$$ViewInjector, whose listeners all feed onViewClicked.
 */
package cn.raltetor.tianfangcatering.module.activities.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.utils.LanguageConstants;
import cn.raltetor.tianfangcatering.utils.LanguageUtil;
import cn.raltetor.tianfangcatering.utils.SPUtil;

public class LanguageActivity extends MVPBaseActivity<LanguageContract.View,LanguagePresenter> implements LanguageContract.View {

    TextView mTitleTv;
    ImageView mCnIv;
    ImageView mEnIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.inject(this);
        // Only the two known codes change the checkmarks; any other value leaves the visibility
        // the layout gives them.
        String language = LanguageUtil.getCurrentLanguage(this);
        switch (language){
            case LanguageConstants.SIMPLIFIED_CHINESE:
                mCnIv.setVisibility(View.VISIBLE);
                mEnIv.setVisibility(View.INVISIBLE);
                break;
            case LanguageConstants.ENGLISH:
                mCnIv.setVisibility(View.INVISIBLE);
                mEnIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Back closes the screen; each language row first stores its code under
     * LanguageUtil.SP_KEY_LANGUAGE and then restarts the app.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.cn_rl:
                SPUtil.putString(this,LanguageUtil.SP_KEY_LANGUAGE,LanguageConstants.SIMPLIFIED_CHINESE);
                changeAppLanguage();
                break;
            case R.id.en_rl:
                SPUtil.putString(this,LanguageUtil.SP_KEY_LANGUAGE,LanguageConstants.ENGLISH);
                changeAppLanguage();
                break;
        }
    }

    public void changeAppLanguage() {
        // 重新启动
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the current task, this one
        // included, so the new MainActivity starts in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
