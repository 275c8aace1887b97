package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * Whether the day can still be commented (gIsCheck): data is true when it can.
 */
public class IsCheckBean extends BaseBean<Boolean> {

    /**
     * False when data is missing.
     */
    public boolean isData() {
        return Boolean.TRUE.equals(getData());
    }
}
