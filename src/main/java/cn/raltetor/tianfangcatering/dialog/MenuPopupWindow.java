package cn.raltetor.tianfangcatering.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnMenuPopListener;

/**
 * Drop-down menu of the school menu's toolbar: message center (position 0, with a dot while
 * messages are unread) and share (position 1). A tap closes the popup and reports the position.
 */
public class MenuPopupWindow extends PopupWindow {

    public static final int POSITION_MESSAGE = 0;
    public static final int POSITION_SHARE = 1;

    private View mMsgPointIv;
    private OnMenuPopListener mOnMenuPopListener;

    public MenuPopupWindow(Activity activity) {
        super(View.inflate(activity, R.layout.popup_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        mMsgPointIv = contentView.findViewById(R.id.msg_point_iv);
        // A background is needed for a touch outside to close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        contentView.findViewById(R.id.msg_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(POSITION_MESSAGE);
            }
        });
        contentView.findViewById(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(POSITION_SHARE);
            }
        });
    }

    private void report(int position) {
        dismiss();
        if (mOnMenuPopListener != null) {
            mOnMenuPopListener.onMenuPopListener(position);
        }
    }

    /**
     * unreadCount above 0 shows the dot beside the message center entry.
     */
    public void setMsgIv(int unreadCount) {
        mMsgPointIv.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnMenuPopListener(OnMenuPopListener onMenuPopListener) {
        this.mOnMenuPopListener = onMenuPopListener;
    }
}
