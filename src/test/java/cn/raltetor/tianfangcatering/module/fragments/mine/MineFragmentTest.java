/*
 * Signs a phone in, adds one child through the app's own Retrofit service and reads the nickname
 * the server reports, then opens the main screen on the third tab. The test checks that the tab
 * shows the phone, that nickname and a count of one child. It also checks that each of the four
 * entries starts its own screen, pairing entries and screens by index.
 */
package cn.raltetor.tianfangcatering.module.fragments.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildInfoActivity;
import cn.raltetor.tianfangcatering.module.activities.language.LanguageActivity;
import cn.raltetor.tianfangcatering.module.activities.main.MainActivity;
import cn.raltetor.tianfangcatering.module.activities.mealrecords.MealRecordActivity;
import cn.raltetor.tianfangcatering.module.activities.paymentlist.PaymentListActivity;
import cn.raltetor.tianfangcatering.network.RequestInterface;
import cn.raltetor.tianfangcatering.network.RetroftServiceManager;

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
        TestBackend.login(RuntimeEnvironment.getApplication(), "13940000009");
        // Calling the service directly writes to the same test backend the tab will read.
        RequestInterface service = RetroftServiceManager.getService(RequestInterface.class);
        // toBlocking().first() waits for the reply, so the child exists before the main screen
        // asks for the parent's data.
        service.pAddChild("蒋一", 1, "S003", "C03101", 2).toBlocking().first();
        String nickName = service.gMySelf().toBlocking().first().getData().getNickName();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This click selects the tab that the fragment manager holds under the tag menu_page_2.
        main.findViewById(R.id.home_third_ll).performClick();
        // Looked up in the tab's own view: the school menu tab has a name_tv too.
        View tab = main.getSupportFragmentManager().findFragmentByTag("menu_page_2").getView();
        TextView phone = tab.findViewById(R.id.phone_tv);
        // The tab's data arrives asynchronously; the phone text appearing is taken as the sign
        // that the reply has been applied.
        TestBackend.await(() -> "13940000009".equals(phone.getText().toString()));
        assertEquals("13940000009", phone.getText().toString());
        assertEquals(nickName, ((TextView) tab.findViewById(R.id.name_tv)).getText().toString());
        // The expected text is the same format string with 1, matching the single child added
        // above.
        assertEquals(main.getString(R.string.mine_children_count, 1),
                ((TextView) tab.findViewById(R.id.children_count_tv)).getText().toString());

        // entries and screens are parallel arrays: index i pairs a click target with the activity
        // class it must start.
        int[] entries = {R.id.child_info_ll, R.id.meal_records_ll, R.id.payment_list_ll, R.id.language_ll};
        Class<?>[] screens = {ChildInfoActivity.class, MealRecordActivity.class, PaymentListActivity.class, LanguageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes each Intent it returns, so each pass sees only the
            // one its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
