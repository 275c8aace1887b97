package cn.raltetor.tianfangcatering.module.activities.addchild;

import cn.raltetor.tianfangcatering.interfaces.IPickerViewData;

/**
 * One row of a picker; the picker shows its name.
 */
public class ProvinceBean implements IPickerViewData {

    private String name;

    /**
     * Only name is kept: id, description and others are what the callers pass, nothing reads them.
     */
    public ProvinceBean(long id, String name, String description, String others) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
