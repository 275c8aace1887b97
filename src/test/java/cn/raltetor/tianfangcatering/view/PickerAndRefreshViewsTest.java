package cn.raltetor.tianfangcatering.view;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.builder.OptionsPickerBuilder;
import cn.raltetor.tianfangcatering.builder.TimePickerBuilder;
import cn.raltetor.tianfangcatering.listener.*;
import cn.raltetor.tianfangcatering.module.activities.addchild.ProvinceBean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
/**
 * Drives the views and stand-ins of helper "views" as callers and tests do: the refresh layout by
 * code, by pull gestures and by scrolling to the end; the pickers by setSelectOptions/setDate and
 * the confirm button; the countdown, the week calendar and the web view.
 */
public class PickerAndRefreshViewsTest {

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int n;
        Adapter(int n) { this.n = n; }
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
            TextView tv = new TextView(p.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
            return new RecyclerView.ViewHolder(tv) {};
        }
        public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { ((TextView) h.itemView).setText("i" + i); }
        public int getItemCount() { return n; }
    }

    @Test
    public void refreshLayout() {
        Activity a = activity();
        SmartRefreshLayout srl = new TFSmartRefreshLayout(a);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(new Adapter(30));
        srl.addView(rv, new ViewGroup.LayoutParams(-1, -1));
        a.setContentView(srl);
        layout(srl, 480, 800);
        final int[] calls = new int[2];
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            public void onRefresh(RefreshLayout r) { calls[0]++; }
            public void onLoadMore(RefreshLayout r) { calls[1]++; }
        });
        assertTrue(srl.autoRefresh());
        assertEquals(1, calls[0]);
        assertTrue(srl.isRefreshing());
        assertFalse(srl.autoRefresh());
        srl.finishRefresh(true);
        assertFalse(srl.isRefreshing());
        // pull gesture
        long t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 500; y += 30)
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        assertEquals(2, calls[0]);
        assertTrue(srl.isRefreshing());
        srl.finishRefresh(false);
        srl.finishLoadMore(false);
        // scroll to end -> load more
        rv.scrollBy(0, 100000);
        layout(srl, 480, 800);
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[1]);
        assertTrue(srl.isLoading());
        srl.finishLoadMoreWithNoMoreData();
        assertFalse(srl.isLoading());
        assertTrue(srl.isNoMoreData());
        assertFalse(srl.autoLoadMore());
        srl.setNoMoreData(false);
        assertTrue(srl.autoLoadMore());
        assertEquals(2, calls[1]);
        srl.finishLoadMore();
        // pull-up gesture at end
        rv.scrollBy(0, 100000);
        layout(srl, 480, 800);
        t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 590; y >= 300; y -= 30)
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 700 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(3, calls[1]);
        srl.finishLoadMore(true);
        // enableLoadMore(false)
        srl.setEnableLoadMore(false);
        assertFalse(srl.autoLoadMore());
        // autoRefresh with delay + animation
        assertTrue(srl.autoRefresh(0, 200, 1f));
        assertEquals(3, calls[0]);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        srl.finishRefresh();
    }

    @Test
    public void optionsPicker() {
        Activity a = activity();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        final int[] got = {-1, -1, -1};
        List<ProvinceBean> l1 = new ArrayList<>();
        List<List> l2 = new ArrayList<>();
        List<List<List>> l3 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            l1.add(new ProvinceBean(i, "G" + i, "d", "o"));
            List<String> c = new ArrayList<>(); List<List> cc = new ArrayList<>();
            for (int j = 0; j <= i; j++) { c.add("C" + j); List<String> k = new ArrayList<>(); for (int m = 0; m < 2; m++) k.add("K" + m); cc.add(k); }
            l2.add(c); l3.add(cc);
        }
        OptionsPickerView pv = new OptionsPickerBuilder(a, new OnOptionsSelectListener() {
            public void onOptionsSelect(int o1, int o2, int o3, View v) { got[0] = o1; got[1] = o2; got[2] = o3; }
        }).setDecorView(root).setTitleText("T").setContentTextSize(20).setSelectOptions(1).isRestoreItem(true).isCenterLabel(false).setBackgroundId(0x80000000).build();
        pv.setPicker(l1, l2, l3);
        pv.show();
        assertTrue(pv.isShowing());
        layout(root, 480, 800);
        pv.setSelectOptions(2, 2, 1);
        root.findViewById(R.id.picker_submit_bt).performClick();
        assertArrayEquals(new int[]{2, 2, 1}, got);
        assertFalse(pv.isShowing());
        // linked: tap wheel1 row above center -> index 1, wheel2 restored to 0
        pv.show();
        layout(root, 480, 800);
        pv.setSelectOptions(2, 2, 1);
        WheelView w1 = root.findViewById(R.id.picker_options1_wv);
        WheelView w2 = root.findViewById(R.id.picker_options2_wv);
        float cy = w1.getHeight() / 2f;
        float row = w1.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        w1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, cy - row, 0));
        w1.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, cy - row, 0));
        assertEquals(1, w1.getCurrentItem());
        assertEquals(2, w2.getItemsCount());
        assertEquals(0, w2.getCurrentItem());
        // drag wheel1 up by 1 row -> index 2
        w1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, cy, 0));
        for (int i = 1; i <= 10; i++) w1.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, cy - row * i / 10f, 0));
        w1.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, cy - row, 0));
        assertEquals(2, w1.getCurrentItem());
        assertEquals(3, w2.getItemsCount());
        // outside tap dismisses without report
        got[0] = -5;
        root.findViewById(R.id.picker_outer_fl).performClick();
        assertFalse(pv.isShowing());
        assertEquals(-5, got[0]);
        // single list of strings
        OptionsPickerView<String> p2 = new OptionsPickerBuilder(a, new OnOptionsSelectListener() {
            public void onOptionsSelect(int o1, int o2, int o3, View v) { got[0] = o1; got[1] = o2; got[2] = o3; }
        }).setDecorView(root).build();
        p2.setPicker(Arrays.asList("a", "b", "c"));
        p2.show();
        p2.setSelectOptions(5);
        root.findViewById(R.id.picker_submit_bt).performClick();
        assertArrayEquals(new int[]{2, 0, 0}, got);
        // draw
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888);
        p2.show(); layout(root, 480, 800); root.draw(new android.graphics.Canvas(bm));
    }

    @Test
    public void timePicker() {
        Activity a = activity();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        final Date[] got = new Date[1];
        TimePickerBuilder b = new TimePickerBuilder(a, new OnTimeSelectListener() {
            public void onTimeSelect(Date d, View v) { got[0] = d; }
        });
        Calendar c = Calendar.getInstance(); c.set(2024, Calendar.JANUARY, 31);
        b.setDate(c).setTitleText("start").setSubmitText("Done").setCancelText("No").setDecorView(root).setTitleColor(0xff999999).setTitleSize(14).setSubmitColor(0xff00ff00);
        TimePickerView tp = b.build();
        tp.show();
        layout(root, 480, 800);
        assertEquals("Done", ((TextView) root.findViewById(R.id.picker_submit_bt)).getText().toString());
        // move month to Feb via tap below center
        WheelView m = root.findViewById(R.id.picker_month_wv);
        WheelView d = root.findViewById(R.id.picker_day_wv);
        float cy = m.getHeight() / 2f, row = m.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        m.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, cy + row, 0));
        m.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, cy + row, 0));
        assertEquals(29, d.getItemsCount());
        assertEquals(28, d.getCurrentItem());
        root.findViewById(R.id.picker_submit_bt).performClick();
        assertEquals("2024-02-29", new java.text.SimpleDateFormat("yyyy-MM-dd").format(got[0]));
        Calendar c2 = Calendar.getInstance(); c2.set(2023, Calendar.MARCH, 5);
        tp.setDate(c2);
        tp.show();
        root.findViewById(R.id.picker_submit_bt).performClick();
        assertEquals("2023-03-05 00:00", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(got[0]));
    }

    @Test
    public void countDown() {
        Activity a = activity();
        CountDownProgressView v = new CountDownProgressView(a);
        a.setContentView(v);
        final List<Integer> ps = new ArrayList<>();
        v.setProgressListener(new CountDownProgressView.OnProgressListener() {
            public void onProgress(int p) { ps.add(p); }
        });
        v.setTimeMillis(1000);
        v.start();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(ps.contains(0));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Integer.valueOf(0), ps.get(ps.size() - 1));
        int n = ps.size();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(n, ps.size());
        v.start();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        v.stop();
        int k = ps.size();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(k, ps.size());
    }

    @Test
    public void weekCalendar() {
        Activity a = activity();
        FrameLayout root = new FrameLayout(a);
        WeekCalendar wc = new WeekCalendar(a);
        root.addView(wc, new FrameLayout.LayoutParams(-1, -2));
        a.setContentView(root);
        final List<String> clicks = new ArrayList<>();
        wc.setOnWeekCalendarListener(new OnWeekCalendarListener() {
            public void onScrollPagerListener(int p, String s, String e) { clicks.add("page" + p + ":" + s + ".." + e); }
            public void onItemClickListener(String d) { clicks.add(d); }
        });
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertTrue(wc.getHeight() > 0);
        assertEquals(1, wc.getCurrentItem());
        wc.getChildAt(0).findViewById(R.id.sundaydate_ll).performClick();
        List<Integer> pts = new ArrayList<>(); for (int i = 0; i < 21; i++) pts.add(i % 2);
        wc.setPointList(pts);
        wc.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, clicks.size());
    }

    @Test
    public void webView() {
        Activity a = activity();
        ProgressBarWebView w = new ProgressBarWebView(a);
        a.setContentView(w);
        w.loadUrl(a, "http://127.0.0.1:1/x.html");
        assertEquals("http://127.0.0.1:1/x.html", shadowOf(w.getWebView()).getLastLoadedUrl());
    }
}
