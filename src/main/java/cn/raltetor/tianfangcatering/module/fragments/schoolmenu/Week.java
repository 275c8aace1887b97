/*
 * Holds one Sunday-to-Saturday week as twenty-one independent fields, three per day, with plain
 * getters and setters and no checks. TimeUtil.initWeekList fills them by walking a Calendar
 * forward one day at a time from a Sunday. So within one Week the seven dates are consecutive and
 * may cross a month or year end. Nothing ties a day's three fields together, and a Week made with
 * new Week() reads 0 and null until set.
 */
package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

/**
 * One calendar week (Sunday first): each day's month (1-12), day of month and date as
 * yyyy-MM-dd.
 */
public class Week {

    /**
     * Months are 1-based, because initWeekList stores Calendar.MONTH + 1, so January is 1, not 0.
     */
    private int sundayMonth;
    /**
     * Day of month as Calendar gives it, 1 to 31. Within a week it can drop back, e.g. Wednesday
     * 30, Thursday 31, Friday 1, with the month field going up by one at that point.
     */
    private int sundayDay;
    /**
     * The yyyy-MM-dd string is the only field holding the year. As text these strings sort in date
     * order even across a year end, where sundayMonth 12 is followed by saturdayMonth 1.
     */
    private String sundayDate;
    private int mondayMonth;
    private int mondayDay;
    private String mondayDate;
    private int tuesdayMonth;
    private int tuesdayDay;
    private String tuesdayDate;
    private int wednesdayMonth;
    private int wednesdayDay;
    private String wednesdayDate;
    private int thursdayMonth;
    private int thursdayDay;
    private String thursdayDate;
    private int fridayMonth;
    private int fridayDay;
    private String fridayDate;
    private int saturdayMonth;
    private int saturdayDay;
    /**
     * Saturday closes the week; in initWeekList the next Week starts on the following day.
     */
    private String saturdayDate;

    public int getSundayMonth() {
        return sundayMonth;
    }

    /**
     * Setters store the value as given with no range check, so code that fills a Week by hand must
     * keep month in 1-12 and the date string in step with month and day itself.
     */
    public void setSundayMonth(int sundayMonth) {
        this.sundayMonth = sundayMonth;
    }

    public int getSundayDay() {
        return sundayDay;
    }

    public void setSundayDay(int sundayDay) {
        this.sundayDay = sundayDay;
    }

    public String getSundayDate() {
        return sundayDate;
    }

    public void setSundayDate(String sundayDate) {
        this.sundayDate = sundayDate;
    }

    public int getMondayMonth() {
        return mondayMonth;
    }

    public void setMondayMonth(int mondayMonth) {
        this.mondayMonth = mondayMonth;
    }

    public int getMondayDay() {
        return mondayDay;
    }

    public void setMondayDay(int mondayDay) {
        this.mondayDay = mondayDay;
    }

    public String getMondayDate() {
        return mondayDate;
    }

    public void setMondayDate(String mondayDate) {
        this.mondayDate = mondayDate;
    }

    public int getTuesdayMonth() {
        return tuesdayMonth;
    }

    public void setTuesdayMonth(int tuesdayMonth) {
        this.tuesdayMonth = tuesdayMonth;
    }

    public int getTuesdayDay() {
        return tuesdayDay;
    }

    public void setTuesdayDay(int tuesdayDay) {
        this.tuesdayDay = tuesdayDay;
    }

    public String getTuesdayDate() {
        return tuesdayDate;
    }

    public void setTuesdayDate(String tuesdayDate) {
        this.tuesdayDate = tuesdayDate;
    }

    public int getWednesdayMonth() {
        return wednesdayMonth;
    }

    public void setWednesdayMonth(int wednesdayMonth) {
        this.wednesdayMonth = wednesdayMonth;
    }

    public int getWednesdayDay() {
        return wednesdayDay;
    }

    public void setWednesdayDay(int wednesdayDay) {
        this.wednesdayDay = wednesdayDay;
    }

    public String getWednesdayDate() {
        return wednesdayDate;
    }

    public void setWednesdayDate(String wednesdayDate) {
        this.wednesdayDate = wednesdayDate;
    }

    public int getThursdayMonth() {
        return thursdayMonth;
    }

    public void setThursdayMonth(int thursdayMonth) {
        this.thursdayMonth = thursdayMonth;
    }

    public int getThursdayDay() {
        return thursdayDay;
    }

    public void setThursdayDay(int thursdayDay) {
        this.thursdayDay = thursdayDay;
    }

    public String getThursdayDate() {
        return thursdayDate;
    }

    public void setThursdayDate(String thursdayDate) {
        this.thursdayDate = thursdayDate;
    }

    public int getFridayMonth() {
        return fridayMonth;
    }

    public void setFridayMonth(int fridayMonth) {
        this.fridayMonth = fridayMonth;
    }

    public int getFridayDay() {
        return fridayDay;
    }

    public void setFridayDay(int fridayDay) {
        this.fridayDay = fridayDay;
    }

    public String getFridayDate() {
        return fridayDate;
    }

    public void setFridayDate(String fridayDate) {
        this.fridayDate = fridayDate;
    }

    public int getSaturdayMonth() {
        return saturdayMonth;
    }

    public void setSaturdayMonth(int saturdayMonth) {
        this.saturdayMonth = saturdayMonth;
    }

    public int getSaturdayDay() {
        return saturdayDay;
    }

    public void setSaturdayDay(int saturdayDay) {
        this.saturdayDay = saturdayDay;
    }

    public String getSaturdayDate() {
        return saturdayDate;
    }

    public void setSaturdayDate(String saturdayDate) {
        this.saturdayDate = saturdayDate;
    }
}
