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

    /**
     * The title is always "nutrition of" the meal type and the sheet opens fully; {@code title}
     * and {@code peekHeight} are not read (the school menu passes null and 0).
     */
    public CustomBottomSheetDialog(@NonNull Context context, MenuBean.DateBean dateBean, String title, int peekHeight) {
        super(context);
        setContentView(R.layout.dialog_bottom_sheet_nutrition);

        TextView titleTv = findViewById(R.id.title_tv);
        String mealName = dateBean == null || dateBean.getCaterTypeName() == null ? "" : dateBean.getCaterTypeName();
        titleTv.setText(context.getString(R.string.dlg_nutrition_title, mealName));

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
        TextView tv = findViewById(viewId);
        tv.setText(TextUtils.isEmpty(value) ? NO_VALUE : value);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
