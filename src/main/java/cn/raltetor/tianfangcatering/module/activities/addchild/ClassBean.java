/*
 * DataBean holds the tree: levelStr lists levels, each level's children lists grades, and each
 * grade's children lists classes, so a class's value is reached by walking levelStr and then
 * children twice. Every field starts null, since nothing here gives a default, and stays so until
 * its setter runs; a caller must check each level before it walks it. The getters hand back the
 * stored lists themselves, so a change made through them changes the bean.
 */
package cn.raltetor.tianfangcatering.module.activities.addchild;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * Grades and classes of a school (gClass) as a three-level tree: level, grade, class.
 */
public class ClassBean extends BaseBean<ClassBean.DataBean> {

    public static class DataBean {

        /**
         * Top of the tree; null until setLevelStr runs.
         */
        private List<LevelStrBean> levelStr;

        public List<LevelStrBean> getLevelStr() {
            return levelStr;
        }

        public void setLevelStr(List<LevelStrBean> levelStr) {
            this.levelStr = levelStr;
        }

        /**
         * A school level (for example primary school).
         */
        public static class LevelStrBean {

            private String label;
            /**
             * Same field name as on the grade below, but its elements are grades of type
             * ChildrenBeanX.
             */
            private List<ChildrenBeanX> children;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            /**
             * A grade.
             */
            public static class ChildrenBeanX {

                private String label;
                /**
                 * Here children holds classes of type ChildrenBean, the last level, which has no
                 * children field.
                 */
                private List<ChildrenBean> children;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                /**
                 * A class; value is its classRoomID.
                 */
                public static class ChildrenBean {

                    /**
                     * Text shown for the class.
                     */
                    private String label;
                    /**
                     * Kept as a String exactly as set; nothing here parses or checks it.
                     */
                    private String value;

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
