/*
 * Builds every row once in the constructor from the given list and from the application-wide
 * mStudentId as it stands at that moment; nothing re-reads either later, so a changed list or a
 * new selection needs a new popup. The listener field is only read when a row is tapped, so
 * setOnMenuPopListener may be called after construction and still catch every tap.
 */
package cn.raltetor.tianfangcatering.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.listener.OnClickSampleDialogListen;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;

import java.util.List;

/**
 * Drop-down list of the parent's children under the school menu's header. The child being shown
 * (MyApplication.mStudentId, which the school menu keeps equal to it) carries the selected mark;
 * tapping a row closes the popup and reports that child.
 */
public class MenuPopupChildWindow extends PopupWindow {

    private OnClickSampleDialogListen mOnClickSampleDialogListen;

    public MenuPopupChildWindow(Activity activity, List<? extends ChildListBean.DataBean> children) {
        // The final true makes the popup focusable, so it takes key input and back closes it.
        super(View.inflate(activity, R.layout.popup_child, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with setOutsideTouchable, the transparent background lets a touch outside the
        // popup close it without drawing a frame around the rows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        LinearLayout ll = getContentView().findViewById(R.id.ll);
        // Read once for all rows; a null id marks no row.
        String currentId = MyApplication.getApplication().mStudentId;
        for (int i = 0; i < children.size(); i++) {
            final ChildListBean.DataBean child = children.get(i);
            View row = View.inflate(activity, R.layout.popup_item_child, null);
            ImageView markIv = row.findViewById(R.id.iv);
            TextView nameTv = row.findViewById(R.id.tv);
            // A null or empty name shows as "---" so the row never looks blank.
            nameTv.setText(TextUtils.isEmpty(child.getStudentName()) ? "---" : child.getStudentName());
            // Calling equals on currentId means a child with a null StudentID just counts as not
            // selected; for example currentId "12" against StudentID "12" gives the selected mark.
            boolean selected = currentId != null && currentId.equals(child.getStudentID());
            markIv.setImageResource(selected ? R.mipmap.ic_child_select : R.mipmap.ic_child_defaut);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first, then the listener gets the very child object this
                    // row was built from.
                    dismiss();
                    if (mOnClickSampleDialogListen != null) {
                        mOnClickSampleDialogListen.onClickSampleDialog(child);
                    }
                }
            });
            ll.addView(row);
        }
    }

    /**
     * A later call replaces the earlier listener; with null a tap only closes the popup.
     */
    public void setOnMenuPopListener(OnClickSampleDialogListen onClickSampleDialogListen) {
        this.mOnClickSampleDialogListen = onClickSampleDialogListen;
    }
}
