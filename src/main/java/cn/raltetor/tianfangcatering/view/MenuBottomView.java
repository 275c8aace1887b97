/*
 * Three-tab bottom bar inflated from a layout, where each tab is an icon and a label inside a
 * clickable row. A click or a setPage call first resets all three tabs to their plain icon and
 * default text color. It then gives the chosen tab its selected icon and green text and tells the
 * OnClickMenuBottomListener which index was picked. Indexes run from FIRST_BT (0) to THIRD_BT (2).
 * Both paths call the listener directly, so it has to be set before the first click or setPage.
 */
package cn.raltetor.tianfangcatering.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnClickMenuBottomListener;

/**
 * 首页底部view
 */

public class MenuBottomView extends RelativeLayout implements View.OnClickListener {


    private ImageView mHomeIv;
    private TextView mHomeTv;
    private ImageView mHomeSecondIv;
    private TextView mHomeSecondTv;
    private ImageView mHomeThirdIv;
    private TextView mHomeThirdTv;
    /**
     * Receives the selected tab index from both onClick and setPage.
     */
    private OnClickMenuBottomListener mOnClickMenuBottomListener;

    public MenuBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bottom_menuactivity, this);

        // The rows are only click targets, so they stay local; the icons and labels are kept as
        // fields because every selection restyles them.
        LinearLayout homeLl =  findViewById(R.id.home_ll);

        mHomeIv =  findViewById(R.id.home_iv);

        mHomeTv =  findViewById(R.id.home_tv);

        LinearLayout homeSecondLl =  findViewById(R.id.home_second_ll);

        mHomeSecondIv =  findViewById(R.id.home_second_iv);

        mHomeSecondTv =  findViewById(R.id.home_second_tv);

        LinearLayout homeThirdLl =  findViewById(R.id.home_third_ll);

        mHomeThirdIv =  findViewById(R.id.home_third_iv);

        mHomeThirdTv =  findViewById(R.id.home_third_tv);


        // One listener serves all three rows and tells them apart by view id in onClick.
        homeLl.setOnClickListener(this);
        homeSecondLl.setOnClickListener(this);
        homeThirdLl.setOnClickListener(this);


    }

    public static final int FIRST_BT = 0;//第1页
    public static final int SECOND_BT = 1;//第2页
    public static final int THIRD_BT = 2;//第3页
    /**
     * 点击
     */
    @Override
    public void onClick(View v) {

        // Resetting every tab before styling the chosen one leaves exactly one tab highlighted,
        // whichever tab was selected before.
        mHomeIv.setImageResource(R.mipmap.home);
        mHomeTv.setTextColor(getResources().getColor(R.color.color_text_default));

        mHomeSecondIv.setImageResource(R.mipmap.home_second);
        mHomeSecondTv.setTextColor(getResources().getColor(R.color.color_text_default));

        mHomeThirdIv.setImageResource(R.mipmap.home_third);
        mHomeThirdTv.setTextColor(getResources().getColor(R.color.color_text_default));
        // Maps the clicked row's id to its index; for example, a tap on home_second_ll highlights
        // the second tab and reports SECOND_BT, which is 1.
        switch (v.getId()) {
            case R.id.home_ll:
                mHomeIv.setImageResource(R.mipmap.home_selected);
                mHomeTv.setTextColor(getResources().getColor(R.color.color_green));
                mOnClickMenuBottomListener.onBottomClick(FIRST_BT);
                break;
            case R.id.home_second_ll:

                mHomeSecondIv.setImageResource(R.mipmap.home_second_selected);
                mHomeSecondTv.setTextColor(getResources().getColor(R.color.color_green));
                mOnClickMenuBottomListener.onBottomClick(SECOND_BT);
                break;
            case R.id.home_third_ll:

                mHomeThirdIv.setImageResource(R.mipmap.home_third_selected);
                mHomeThirdTv.setTextColor(getResources().getColor(R.color.color_green));
                mOnClickMenuBottomListener.onBottomClick(THIRD_BT);
                break;
        }

    }

    public void setOnClickMenuBottomListener(OnClickMenuBottomListener onClickMenuBottomListener) {
        mOnClickMenuBottomListener = onClickMenuBottomListener;
    }

    /**
     * 设置第几个填色
     * @param but   第几个,从0开始
     */
    public void setPage(int but){

        mHomeIv.setImageResource(R.mipmap.home);
        mHomeTv.setTextColor(getResources().getColor(R.color.color_text_default));

        mHomeSecondIv.setImageResource(R.mipmap.home_second);
        mHomeSecondTv.setTextColor(getResources().getColor(R.color.color_text_default));

        mHomeThirdIv.setImageResource(R.mipmap.home_third);
        mHomeThirdTv.setTextColor(getResources().getColor(R.color.color_text_default));

        // An index other than 0, 1 or 2 matches no case, so all tabs stay plain and the listener
        // is not called; setPage(2) highlights the third tab and reports THIRD_BT.
        switch (but){
            case FIRST_BT:
                mHomeIv.setImageResource(R.mipmap.home_selected);
                mHomeTv.setTextColor(getResources().getColor(R.color.color_green));
                mOnClickMenuBottomListener.onBottomClick(FIRST_BT);
                break;
            case SECOND_BT:
                mHomeSecondIv.setImageResource(R.mipmap.home_second_selected);
                mHomeSecondTv.setTextColor(getResources().getColor(R.color.color_green));
                mOnClickMenuBottomListener.onBottomClick(SECOND_BT);
                break;
            case THIRD_BT:
                mHomeThirdIv.setImageResource(R.mipmap.home_third_selected);
                mHomeThirdTv.setTextColor(getResources().getColor(R.color.color_green));
                mOnClickMenuBottomListener.onBottomClick(THIRD_BT);
                break;
        }

    }
}
