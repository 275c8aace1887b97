/*
 * Shows a dialog listing students, one inflated row per bean, with an icon that marks one as
 * chosen. If studentID matches a bean's id, only that bean is marked; otherwise each bean whose
 * isDefault is not 0 is marked. Tapping a row rewrites isDefault across the caller's list so that
 * only the tapped bean holds 1. If a listener is set, the tap also closes the dialog and passes
 * that bean on. The constructor builds the layout, so setData can be called any time after it, and
 * each call rebuilds the rows.
 */
package cn.raltetor.tianfangcatering.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnClickSampleDialogListen;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.HeadBean;

import java.util.List;

public class ListSelectDialog extends Dialog {

	private Context mContext;
	private LinearLayout mLl;
	private OnClickSampleDialogListen mOnClickSampleDialogListen;

	public ListSelectDialog(@NonNull Context context) {
		// Without an explicit theme, the dialog uses R.style.Permissiondialog.
		this(context, R.style.Permissiondialog);
	}

	public ListSelectDialog(@NonNull Context context,@StyleRes int themeResId) {
		super(context, themeResId);
		// The content view must be set before findViewById, or mLl would be null and setData would
		// fail.
		setContentView(R.layout.dialog_listselect);
		this.mContext=context;
		mLl = findViewById(R.id.ll);

	}

	public void setData(final List<HeadBean.DataBean> dataBeans, String studentID) {
		// Old rows are dropped first, so calling setData again replaces the list instead of adding
		// to it.
		mLl.removeAllViews();
		String matchedStudentID=null;
		// matchedStudentID stays null unless studentID equals some bean's id. This decides which
		// marking rule the second loop uses.
		for (int i = 0; i < dataBeans.size(); i++) {
			HeadBean.DataBean bean = dataBeans.get(i);
			// A null or empty studentID skips matching entirely, which leaves the isDefault rule
			// in charge.
			if (!TextUtils.isEmpty(studentID)) {
				if (studentID.equals(bean.getStudentID())) {
					matchedStudentID = studentID;
				}
			}
		}


		for (int i = 0; i < dataBeans.size(); i++) {
			final HeadBean.DataBean dataBean=dataBeans.get(i);
			View view = View.inflate(mContext, R.layout.dialog_item_samplecheck, null);
			TextView textView = view.findViewById(R.id.tv);
			ImageView imageView = view.findViewById(R.id.iv);
			textView.setText(dataBean.getStudentName());

			if(TextUtils.isEmpty(matchedStudentID)){
				//如果当前没有选择人,就去找默认人
				if(dataBean.getIsDefault()==0){
					imageView.setImageResource(R.mipmap.ic_child_defaut);
				}else {
					imageView.setImageResource(R.mipmap.ic_child_select);
				}
			}else {
				if(matchedStudentID.equals(dataBean.getStudentID())){
					imageView.setImageResource(R.mipmap.ic_child_select);
				}else {
					imageView.setImageResource(R.mipmap.ic_child_defaut);
				}
			}

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// These beans are the caller's own objects, so the caller sees the new flags:
					// e.g. tapping the second of three leaves isDefault 0, 1, 0.
					for (int j = 0; j < dataBeans.size(); j++) {
						dataBeans.get(j).setIsDefault(0);
					}
					dataBean.setIsDefault(1);

					// With no listener, the flags still change, but the dialog stays open and the
					// icons are not redrawn.
					if (mOnClickSampleDialogListen != null) {
						dismiss();
						mOnClickSampleDialogListen.onClickSampleDialog(dataBean);
					}
				}
			});

			mLl.addView(view);
		}
	}

	/**
	 * The field is read when a row is tapped, so this can be called before or after setData.
	 */
	public void setOnClickSampleDialogListen(OnClickSampleDialogListen onClickSampleDialogListen) {
		this.mOnClickSampleDialogListen = onClickSampleDialogListen;
	}

}
