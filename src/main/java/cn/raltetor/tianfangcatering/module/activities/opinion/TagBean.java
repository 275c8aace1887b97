/*
 * Holds the tag list of the reply as its data; each DataBean pairs an id with the name shown for
 * it, and the private fields are set and read only through their accessors.
 */
package cn.raltetor.tianfangcatering.module.activities.opinion;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * The opinion tags a dislike can carry (gGetAllTag).
 */
public class TagBean extends BaseBean<List<TagBean.DataBean>> {

    /**
     * One tag.
     */
    public static class DataBean {

        private String tagId;
        private String tagName;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
