/*
 * Adds no behavior and only fills the presenter type the activity's base class needs.
 */
package cn.raltetor.tianfangcatering.module.activities.supplierunit;

import cn.raltetor.tianfangcatering.base.mvp.BasePresenterImpl;

public class SupplierUnitPresenter extends BasePresenterImpl<SupplierUnitContract.View> implements SupplierUnitContract.Presenter {
}
