package cn.raltetor.tianfangcatering.view;

import android.view.View;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.builder.OptionsPickerBuilder;
import cn.raltetor.tianfangcatering.builder.PickerOptions;
import cn.raltetor.tianfangcatering.interfaces.IPickerViewData;
import cn.raltetor.tianfangcatering.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A picker of one to three linked option wheels, made by {@link OptionsPickerBuilder}. The second
 * wheel lists {@code options2Items.get(option1)} and the third
 * {@code options3Items.get(option1).get(option2)}, so they follow the wheels above them. Items
 * show {@link IPickerViewData#getPickerViewText()} when they have it, else their text. Confirm
 * calls the {@code OnOptionsSelectListener} with the three indexes (0 for unused wheels); a
 * test or caller can pick with {@link #setSelectOptions(int, int, int)} and then click
 * {@code R.id.picker_submit_bt}.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;

    private List<T> mOptions1Items = Collections.emptyList();
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews(R.layout.pickerview_options);
        mWheel1 = (WheelView) findViewById(R.id.picker_options1_wv);
        mWheel2 = (WheelView) findViewById(R.id.picker_options2_wv);
        mWheel3 = (WheelView) findViewById(R.id.picker_options3_wv);
        for (WheelView wheel : new WheelView[]{mWheel1, mWheel2, mWheel3}) {
            styleWheel(wheel);
            wheel.setLabel("", pickerOptions.isCenterLabel);
        }
        mWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillWheel2(mPickerOptions.restoreItem ? 0 : mWheel2.getCurrentItem());
            }
        });
        mWheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillWheel3(mPickerOptions.restoreItem ? 0 : mWheel3.getCurrentItem());
            }
        });
    }

    /** One wheel. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Three linked wheels; with options3Items null only two. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options2Items == null ? null : options3Items;
        mWheel2.setVisibility(mOptions2Items == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(mOptions3Items == null ? View.GONE : View.VISIBLE);
        mWheel1.setItems(texts(mOptions1Items));
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    /** Selects an item of the first wheel (the others go to their first item). */
    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /** Selects the items of the three wheels, each clamped to its list. */
    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        mWheel1.setCurrentItem(option1);
        fillWheel2(option2);
        fillWheel3(option3);
    }

    private void fillWheel2(int selection) {
        if (mOptions2Items == null) {
            return;
        }
        mWheel2.setItems(texts(childAt(mOptions2Items, mWheel1.getCurrentItem())));
        mWheel2.setCurrentItem(selection);
        fillWheel3(mPickerOptions.restoreItem ? 0 : mWheel3.getCurrentItem());
    }

    private void fillWheel3(int selection) {
        if (mOptions3Items == null) {
            return;
        }
        List<List<T>> thirdLevel = childAt(mOptions3Items, mWheel1.getCurrentItem());
        mWheel3.setItems(texts(childAt(thirdLevel, mWheel2.getCurrentItem())));
        mWheel3.setCurrentItem(selection);
    }

    /** The sub-list at index, or an empty one when the lists are shorter. */
    private static <E> List<E> childAt(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof IPickerViewData) {
                texts.add(((IPickerViewData) item).getPickerViewText());
            } else {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    /** With no item on a wheel that shows there is nothing to choose, so confirm reports nothing. */
    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null && !mOptions1Items.isEmpty()
                && (mOptions2Items == null || mWheel2.getItemsCount() > 0)
                && (mOptions3Items == null || mWheel3.getItemsCount() > 0)) {
            int option2 = mOptions2Items == null ? 0 : mWheel2.getCurrentItem();
            int option3 = mOptions3Items == null ? 0 : mWheel3.getCurrentItem();
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getCurrentItem(), option2, option3, v);
        }
    }
}
