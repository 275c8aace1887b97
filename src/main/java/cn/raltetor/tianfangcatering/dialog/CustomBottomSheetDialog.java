package cn.raltetor.tianfangcatering.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.module.fragments.schoolmenu.MenuBean;

/**
 * Bottom sheet with the nutrition of one meal of the day's menu: energy, protein, fat and
 * carbohydrate as the server sends them (with their units), "--" where a value is missing.
 */
public class CustomBottomSheetDialog extends BottomSheetDialog {

    private static final String NO_VALUE = "--";

    private final int mPeekHeight;

    /**
     * @param title      the sheet's title; null or empty gives "nutrition of" the meal type
     * @param peekHeight height in pixels the sheet first opens to; 0 or less opens it fully
     */
    public CustomBottomSheetDialog(@NonNull Context context, MenuBean.DateBean dateBean, String title, int peekHeight) {
        super(context);
        setContentView(R.layout.dialog_bottom_sheet_nutrition);
        this.mPeekHeight = peekHeight;

        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        String mealName = dateBean == null || dateBean.getCaterTypeName() == null ? "" : dateBean.getCaterTypeName();
        titleTv.setText(TextUtils.isEmpty(title) ? context.getString(R.string.dlg_nutrition_title, mealName) : title);

        setValue(R.id.energy_tv, dateBean == null ? null : dateBean.getEnergy());
        setValue(R.id.protein_tv, dateBean == null ? null : dateBean.getProtein());
        setValue(R.id.fat_tv, dateBean == null ? null : dateBean.getFat());
        setValue(R.id.carbohydrate_tv, dateBean == null ? null : dateBean.getCarbohydrate());

        findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setValue(int viewId, String value) {
        TextView tv = (TextView) findViewById(viewId);
        tv.setText(TextUtils.isEmpty(value) ? NO_VALUE : value);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            if (mPeekHeight > 0) {
                behavior.setPeekHeight(mPeekHeight);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
