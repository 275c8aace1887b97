/*
 * Models the reply that lists the children a parent can apply no-meal leave for. The base bean's
 * data is a list of DataBean, one per child. Each entry holds the child's id and name, school,
 * grade and class names, the school's lead days for leave, and a default flag.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * The children a parent can apply no-meal leave for (gMealsChildrens).
 */
public class MealChildBean extends BaseBean<List<MealChildBean.DataBean>> {

    /**
     * One child, with the placement names shown to the parent.
     */
    public static class DataBean {

        /**
         * Identifies the child when a leave is applied for.
         */
        private String studentId;
        private String studentName;
        private String schoolName;
        private String gradeName;
        private String classRoomName;
        /**
         * Days in advance the school asks a leave to be applied for.
         */
        private int advanceDay;
        /**
         * 1 for the parent's default child.
         */
        private int defaulted;

        /**
         * May be null when the reply omits the key.
         */
        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getClassRoomName() {
            return classRoomName;
        }

        public void setClassRoomName(String classRoomName) {
            this.classRoomName = classRoomName;
        }

        public int getAdvanceDay() {
            return advanceDay;
        }

        public void setAdvanceDay(int advanceDay) {
            this.advanceDay = advanceDay;
        }

        /**
         * Compare the result to 1. Any other value means this is not the default child, including
         * the 0 left when the key is absent.
         */
        public int getDefaulted() {
            return defaulted;
        }

        public void setDefaulted(int defaulted) {
            this.defaulted = defaulted;
        }
    }
}
