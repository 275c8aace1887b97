package cn.raltetor.tianfangcatering.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.raltetor.tianfangcatering.R;

/**
 * The app's pull-to-refresh layout: a {@link SmartRefreshLayout} whose header and footer use the
 * app's colours (plain background, the app's default text colour).
 */
public class TFSmartRefreshLayout extends SmartRefreshLayout {

    public TFSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public TFSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColors(Color.TRANSPARENT, getResources().getColor(R.color.color_text_default));
    }
}
