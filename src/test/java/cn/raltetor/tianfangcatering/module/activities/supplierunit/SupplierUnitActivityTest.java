/*
 * Hands two licence beans to the supplier screen through Intent extras and checks its title and
 * its rows. It then clicks the first row and builds the document detail screen from the Intent
 * that click started. The detail screen's name, holder, number and end date are checked, and the
 * test waits until its picture, loaded from the test backend, replaces the no-licence placeholder.
 */
package cn.raltetor.tianfangcatering.module.activities.supplierunit;

import static cn.raltetor.tianfangcatering.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.TestBackend;
import cn.raltetor.tianfangcatering.module.activities.documentdetail.DocumentDetailActivity;
import cn.raltetor.tianfangcatering.module.activities.mealunit.TraceSupplierBean.DataBean.LicenseListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Supplier licences, started by an Intent (nothing in the app starts it): rows, then a detail. */
@RunWith(RobolectricTestRunner.class)
public class SupplierUnitActivityTest {

    /**
     * Sets only the fields the list and detail screens read. The end date is stored as the decimal
     * string of epoch milliseconds, so the detail screen has to format it back into a date.
     */
    private static LicenseListBean licence(String name, String holder, String no, long end, String pic) {
        LicenseListBean bean = new LicenseListBean();
        bean.setLicName(name);
        bean.setOperation(holder);
        bean.setLicNo(no);
        bean.setLicEndDate(String.valueOf(end));
        bean.setLicPic(pic);
        return bean;
    }

    @Test
    public void licenceRowsOpenTheirDetail() throws Exception {
        // The picture URL points at the test backend, so the detail screen's image load can
        // succeed without outside network.
        String url = TestBackend.server().baseUrl() + "/img/dish/D01.png";
        ArrayList<LicenseListBean> licences = new ArrayList<>();
        licences.add(licence("食品经营许可证", "天府营养餐配送中心", "JY15101160012345", new GregorianCalendar(2030, 0, 1).getTimeInMillis(), url));
        // The second licence has no picture; it only serves to check row count and row order.
        licences.add(licence("营业执照", "天府营养餐配送中心", "91510100MA6C000X", new GregorianCalendar(2031, 0, 1).getTimeInMillis(), null));
        // The extra keys must match those SupplierUnitActivity reads; the test expects intentType
        // 1 to give the supplier licence title asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplierUnitActivity.class)
                .putExtra("intentType", 1).putParcelableArrayListExtra("licenseList", licences);
        // setup() runs create, start and resume, so the rows are built before the asserts.
        SupplierUnitActivity list = Robolectric.buildActivity(SupplierUnitActivity.class, intent).setup().get();

        assertEquals(list.getString(R.string.supplier_license), list.mTitleTv.getText().toString());
        assertEquals(2, list.mLl.getChildCount());
        // Rows follow list order, so child 1 is the second licence.
        assertEquals("营业执照", ((TextView) list.mLl.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        // Robolectric records the started Intent instead of launching it; getNextStartedActivity
        // takes it off that record.
        list.mLl.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DocumentDetailActivity.class.getName(), open.getComponent().getClassName());
        // Building the detail screen from that very Intent carries the clicked licence's extras
        // over.
        DocumentDetailActivity detail = Robolectric.buildActivity(DocumentDetailActivity.class, open).setup().get();
        assertEquals("食品经营许可证", text(detail, R.id.title_tv));
        assertEquals("天府营养餐配送中心", text(detail, R.id.mechanism_tv));
        assertEquals("JY15101160012345", text(detail, R.id.num_tv));
        // GregorianCalendar months start at 0, so (2030, 0, 1) is 1 January and must print as
        // 2030-01-01.
        assertEquals("2030-01-01", text(detail, R.id.date_tv));
        ImageView picture = detail.findViewById(R.id.iv);
        // The picture loads asynchronously, so the test polls until the drawable no longer comes
        // from the placeholder resource.
        TestBackend.await(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.ic_nolicense);
        assertNotEquals(R.mipmap.ic_nolicense, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
