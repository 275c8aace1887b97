package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import java.util.List;

/**
 * Meal-day flags for the three calendar weeks (gListDate): one entry per day from the first
 * Sunday to the last Saturday, 0 for no meal and any other value for a day with meals.
 */
public class DateBean {

    private int code;
    private String alert;
    private List<Integer> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
