/*
 * Models one day's menu reply as a list of meal entries. Each entry names its meal type, menu
 * group and supplier, carries nutrition totals as text and lists its dishes with image and rating
 * state. Only getters and setters are defined; nothing is derived here, so any number in the
 * nutrition text must be parsed by whoever reads it.
 */
package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * A day's menu for one child (gMenuDate): one DateBean per meal type, in serving order.
 */
public class MenuBean extends BaseBean<List<MenuBean.DateBean>> {

    /**
     * One meal type of the day with its dishes.
     */
    public static class DateBean {

        /**
         * caterTypeId is what a dish comment sends as dishType in PCommmentInfo.
         */
        private String caterTypeId;
        private String caterTypeName;
        /**
         * 1 breakfast, 2 lunch, 3 snack, 4 dinner, 5 late meal, 6 other; sent as text.
         */
        private String caterTypeSort;
        /**
         * menuGroupId and supplierId are needed again when a dish is rated, because PCommmentInfo
         * carries both alongside the dish.
         */
        private String menuGroupId;
        private String supplierId;
        /**
         * Nutrition of the whole meal, as text with its unit (kcal, g).
         */
        private String energy;
        /**
         * Same text-with-unit form as energy; each value stays null if the reply omits it.
         */
        private String protein;
        private String fat;
        private String carbohydrate;
        /**
         * Null until set; a meal with no dishes may arrive as null or as an empty list.
         */
        private List<DishesListBean> dishesList;

        public String getCaterTypeId() {
            return caterTypeId;
        }

        public void setCaterTypeId(String caterTypeId) {
            this.caterTypeId = caterTypeId;
        }

        public String getCaterTypeName() {
            return caterTypeName;
        }

        public void setCaterTypeName(String caterTypeName) {
            this.caterTypeName = caterTypeName;
        }

        public String getCaterTypeSort() {
            return caterTypeSort;
        }

        public void setCaterTypeSort(String caterTypeSort) {
            this.caterTypeSort = caterTypeSort;
        }

        public String getMenuGroupId() {
            return menuGroupId;
        }

        public void setMenuGroupId(String menuGroupId) {
            this.menuGroupId = menuGroupId;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getProtein() {
            return protein;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public String getFat() {
            return fat;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public String getCarbohydrate() {
            return carbohydrate;
        }

        public void setCarbohydrate(String carbohydrate) {
            this.carbohydrate = carbohydrate;
        }

        public List<DishesListBean> getDishesList() {
            return dishesList;
        }

        public void setDishesList(List<DishesListBean> dishesList) {
            this.dishesList = dishesList;
        }
    }

    /**
     * One dish of a meal.
     */
    public static class DishesListBean {

        /**
         * Identifies the dish within this meal entry.
         */
        private String dishesId;
        private String dishesName;
        private String dishesImage;
        /**
         * 0 while this parent has not rated the dish for the day, else rated.
         */
        private int praisedStats;

        public String getDishesId() {
            return dishesId;
        }

        public void setDishesId(String dishesId) {
            this.dishesId = dishesId;
        }

        public String getDishesName() {
            return dishesName;
        }

        public void setDishesName(String dishesName) {
            this.dishesName = dishesName;
        }

        public String getDishesImage() {
            return dishesImage;
        }

        public void setDishesImage(String dishesImage) {
            this.dishesImage = dishesImage;
        }

        /**
         * Test against 0 rather than a single value, since any non-zero value means already rated.
         */
        public int getPraisedStats() {
            return praisedStats;
        }

        public void setPraisedStats(int praisedStats) {
            this.praisedStats = praisedStats;
        }
    }
}
