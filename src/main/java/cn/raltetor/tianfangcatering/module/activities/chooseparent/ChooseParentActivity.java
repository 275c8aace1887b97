/*
 * Lets the user pick their relation to a child, then either saves it and opens the main screen or
 * returns it to the caller, depending on the "type" extra. ButterKnife fills the view fields and
 * routes every tap to onViewClicked. That method maps each relation view to a numeric code and
 * passes it to onItemClick.
 */
package cn.raltetor.tianfangcatering.module.activities.chooseparent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;

public class ChooseParentActivity extends MVPBaseActivity<ChooseParentContract.View, ChooseParentPresenter> implements ChooseParentContract.View {


    /**
     * Package-private so the generated injector can assign them; null until ButterKnife.inject
     * runs.
     */
    TextView mTitleTv;
    ImageView mToolbarLeftIv;
    TextView mJumpIv;


    /**
     * Caller-supplied mode: 0 and 1 are acted on, and -1 means the extra was missing.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseparent);
        // Must follow setContentView, or the injector finds no views and throws.
        ButterKnife.inject(this);
        mTitleTv.setText(getString(R.string.title_choose_parental_status));
        mType = getIntent().getIntExtra("type", -1);
        // In mode 0 the toolbar shows the skip control in place of the back arrow.
        if (mType == 0) {
            mJumpIv.setVisibility(View.VISIBLE);
            mToolbarLeftIv.setVisibility(View.GONE);
        }
    }


    /**
     * Relation codes: other 1, father 2, mother 3, grandfather 4, grandmother 5, grandfa 6,
     * grandmo 7.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_iv:
                finish();
                break;
            case R.id.jump_iv:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.father_iv:
                onItemClick(2);
                break;
            case R.id.mother_iv:
                onItemClick(3);
                break;
            case R.id.grandfather_iv:
                onItemClick(4);
                break;
            case R.id.grandmother_iv:
                onItemClick(5);
                break;
            case R.id.grandfa_iv:
                onItemClick(6);
                break;
            case R.id.grandmo_iv:
                onItemClick(7);
                break;
            case R.id.other_iv:
                onItemClick(1);
                break;
        }
    }

    /**
     * Mode 0 stores the code under "is_new" and opens MainActivity; mode 1 returns it as
     * "parentType" with RESULT_OK, so tapping mother in mode 1 sends back 3. Any other mode, such
     * as -1, does nothing and the screen stays open.
     */
    private void onItemClick(int type) {
        switch (mType) {
            case 0:
                SPUtil.putInt(this,"is_new",type);
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                finish();
                break;
            case 1:
                Intent intent = new Intent();
                intent.putExtra("parentType", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
