package cn.raltetor.tianfangcatering.module.fragments.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.module.activities.language.LanguageActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.module.activities.mealrecords.MealRecordActivity;
import cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab: the parent's own data from gMySelf and the four entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsMyDataAndOpensItsEntries() throws Exception {
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_third_ll).performClick();
        TextView phone = main.findViewById(R.id.phone_tv);
        for (int i = 0; i < 150 && !"13800000001".equals(phone.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("13800000001", phone.getText().toString());
        assertEquals(main.getString(R.string.mine_children_count, 2),
                ((TextView) main.findViewById(R.id.children_count_tv)).getText().toString());

        int[] entries = {R.id.child_info_ll, R.id.meal_records_ll, R.id.payment_list_ll, R.id.language_ll};
        Class<?>[] screens = {ChildInfoActivity.class, MealRecordActivity.class, PaymentListActivity.class, LanguageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
