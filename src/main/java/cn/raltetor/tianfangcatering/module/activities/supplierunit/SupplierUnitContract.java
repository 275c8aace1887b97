/*
 * Declares empty presenter and view interfaces so the supplier-unit screen fits the MVP base types
 * without screen-specific calls.
 */
package cn.raltetor.tianfangcatering.module.activities.supplierunit;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenter;
import cn.raltetor.tianfangcatering.base.mvp.BaseView;

public class SupplierUnitContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
