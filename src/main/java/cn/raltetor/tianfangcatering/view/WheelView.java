/*
 * Keeps a private copy of the texts and an index into it, and paints up to seven rows around that
 * index, shifted by mOffset while a finger drags. A touch records the item at ACTION_DOWN. Each
 * move past the touch slop goes to dragBy, which steps mCurrentItem one item at a time whenever
 * the offset passes half a row. On ACTION_UP or ACTION_CANCEL, select compares the final item with
 * the one recorded at down, so the listener hears only a net change. setTextSize sets the row
 * height that onMeasure, onDraw and tap hit-testing all divide or multiply by.
 */
package cn.raltetor.tianfangcatering.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.raltetor.tianfangcatering.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of the pickers: a column of texts with the selected one in the middle between two
 * divider lines. Dragging moves it item by item; tapping a row above or below the middle selects
 * that row. A finished change is reported through {@link OnItemSelectedListener}.
 */
public class WheelView extends View {

    /** Rows shown at once; the middle one is the selection. */
    private static final int VISIBLE_ROWS = 5;
    /** Row height as a multiple of the text size. */
    private static final float ROW_SPACING = 2.4f;

    /**
     * The middle row's paint also sets the measured width, since its text is the larger one.
     */
    private final TextPaint mCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mOutPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Vertical distance a finger must travel from its ACTION_DOWN point before the gesture counts
     * as a drag instead of a tap.
     */
    private final int mTouchSlop;

    private List<String> mItems = new ArrayList<>();
    private int mCurrentItem;
    private String mLabel = "";
    private boolean mCenterLabel = true;
    /**
     * Pixel text size times 2.4; for example, 18px text gives 43.2px rows.
     */
    private float mRowHeight;
    /** Drag offset of the rows, within half a row of the selection. */
    private float mOffset;
    /**
     * mDownY stays fixed for the slop test, while mLastY moves with each event so that dragBy gets
     * per-event deltas.
     */
    private float mDownY;
    private float mLastY;
    private boolean mMoved;
    /**
     * Compared with the final item on up or cancel to decide whether the listener is called.
     */
    private int mItemAtDown;
    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOutPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setColor(0xFF2A2A2A);
        mOutPaint.setColor(0xFFA8A8A8);
        mDividerPaint.setColor(0xFFD5D5D5);
        // One pixel at minimum, otherwise one density unit wide.
        mDividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        // Sets mRowHeight as well; until it runs the row height is 0, and tap hit-testing divides
        // by it.
        setTextSize(18);
    }

    // ------------------------------------------------------------------ settings

    /** Text size in sp. */
    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(px);
        // Rows away from the middle are drawn at 90% of the middle size.
        mOutPaint.setTextSize(px * 0.9f);
        mRowHeight = px * ROW_SPACING;
        // The measured height is five row heights, so a size change needs a new layout as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mOutPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    /**
     * A unit after the texts (such as 年). With centerLabel only the middle row shows it, beside
     * the text; otherwise every row does.
     */
    public void setLabel(String label, boolean centerLabel) {
        mLabel = label == null ? "" : label;
        mCenterLabel = centerLabel;
        invalidate();
    }

    /** The texts; the selection is kept where it still fits, else moved to the last item. */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        mOffset = 0;
        // Clamps the old index to the new size; index 10 with a new list of 5 becomes 4, and an
        // empty list gives 0.
        setCurrentItem(mCurrentItem);
    }

    public int getItemsCount() {
        return mItems.size();
    }

    /** Selects the item (clamped to the list) without reporting it. */
    public void setCurrentItem(int index) {
        mCurrentItem = clamp(index);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int clamp(int index) {
        if (mItems.isEmpty()) {
            // With no items the index is 0; onDraw then draws no text because 0 is not below the
            // size.
            return 0;
        }
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    /** Selects the item and reports it when it differs from {@code previous}. */
    private void select(int index, int previous) {
        setCurrentItem(index);
        // Drags that end on the item they started from, and taps on the middle row, stay silent.
        if (mCurrentItem != previous && mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mCurrentItem);
        }
    }

    // ------------------------------------------------------------------ measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            // The label is counted on every item even when only the middle row shows it, so the
            // width fits either mode.
            widest = Math.max(widest, mCenterPaint.measureText(item + mLabel));
        }
        int wantedWidth = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        // Five rows: 43.2px rows ask for ceil(216.0) = 216px plus vertical padding.
        int wantedHeight = (int) Math.ceil(mRowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float available = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        // Three rows each side (5 / 2 + 1) rather than two, so the row sliding in at an edge is
        // already drawn during a drag.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = mCurrentItem + row;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            // The row's center follows the drag; with mOffset at +20, every row sits 20px lower.
            float rowCenter = centerY + row * mRowHeight + mOffset;
            boolean center = row == 0;
            TextPaint paint = center ? mCenterPaint : mOutPaint;
            String text = mItems.get(index);
            boolean labelBeside = center && mCenterLabel && !mLabel.isEmpty();
            if (!mCenterLabel) {
                text = text + mLabel;
            }
            float labelWidth = labelBeside ? paint.measureText(mLabel) : 0;
            // The text is centered on the view, so the label's width is reserved on both sides to
            // leave room for the label at the right.
            text = TextUtils.ellipsize(text, paint, Math.max(0, available - 2 * labelWidth), TextUtils.TruncateAt.END).toString();
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centers the glyphs on the row: with ascent -14 and descent 4 the baseline is
            // rowCenter + 5.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (labelBeside) {
                // The label is center-aligned, so its x is the text's right edge, plus half the
                // label's width, plus a gap of 0.2 of the text size.
                float x = centerX + paint.measureText(text) / 2 + labelWidth / 2 + paint.getTextSize() * 0.2f;
                canvas.drawText(mLabel, x, baseline, paint);
            }
        }
        // The dividers stay one row height apart around the view's center and do not move with
        // mOffset.
        float top = centerY - mRowHeight / 2;
        float bottom = centerY + mRowHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mItems.isEmpty()) {
            // Declining the ACTION_DOWN means no further events of this gesture arrive here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mMoved = false;
                mItemAtDown = mCurrentItem;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Once set, mMoved stays true until the next ACTION_DOWN. Movement made within the
                // slop is not applied, because mLastY keeps following the finger.
                if (Math.abs(y - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    dragBy(y - mLastY);
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    // dragBy has already moved mCurrentItem; select resets mOffset, snapping the
                    // rows into place.
                    select(mCurrentItem, mItemAtDown);
                } else {
                    // Tap hit-testing: with a 216px view and 43.2px rows, a tap at y = 30 gives
                    // round(-1.8) = -2, so the selection moves two items earlier, clamped to the
                    // list.
                    int row = Math.round((event.getY() - getHeight() / 2f) / mRowHeight);
                    select(mCurrentItem + row, mItemAtDown);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps whatever item it reached and reports it like a finished
                // one.
                select(mCurrentItem, mItemAtDown);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the rows with the finger: down shows earlier items, up later ones. */
    private void dragBy(float dy) {
        mOffset += dy;
        float halfRow = mRowHeight / 2;
        // Offset 50 with 43.2px rows moves one item back and leaves 6.8. The loops repeat for fast
        // moves that cross several rows.
        while (mOffset > halfRow && mCurrentItem > 0) {
            mCurrentItem--;
            mOffset -= mRowHeight;
        }
        while (mOffset < -halfRow && mCurrentItem < mItems.size() - 1) {
            mCurrentItem++;
            mOffset += mRowHeight;
        }
        // At the first or last item the loops cannot step further, so the offset is held within
        // half a row.
        mOffset = Math.max(-halfRow, Math.min(halfRow, mOffset));
        invalidate();
    }
}
