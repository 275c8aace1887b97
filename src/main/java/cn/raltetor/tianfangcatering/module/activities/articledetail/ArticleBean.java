/*
 * Holds the gGetById reply: BaseBean carries the status code and wraps one DataBean.
 * ArticleDetailActivity reads the DataBean only after the code equals STATUS_OK, using the first
 * four strings for the header and articleContent for the web view.
 */
package cn.raltetor.tianfangcatering.module.activities.articledetail;

import cn.raltetor.tianfangcatering.base.BaseBean;

/**
 * One article (gGetById).
 */
public class ArticleBean extends BaseBean<ArticleBean.DataBean> {

    public static class DataBean {

        /**
         * Title, channel name and keywords fill the header's three text views; a null or empty
         * value hides that view rather than leaving it blank.
         */
        private String articleTitle;
        private String articleChannelName;
        private String articleContentKeyWords;
        /**
         * Glide loads this into the header image, showing ic_glide_article while loading or on
         * error; an empty value hides the image.
         */
        private String articleImageTitleURL;
        /**
         * The body as HTML.
         */
        private String articleContent;

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getArticleChannelName() {
            return articleChannelName;
        }

        public void setArticleChannelName(String articleChannelName) {
            this.articleChannelName = articleChannelName;
        }

        public String getArticleContentKeyWords() {
            return articleContentKeyWords;
        }

        public void setArticleContentKeyWords(String articleContentKeyWords) {
            this.articleContentKeyWords = articleContentKeyWords;
        }

        public String getArticleImageTitleURL() {
            return articleImageTitleURL;
        }

        public void setArticleImageTitleURL(String articleImageTitleURL) {
            this.articleImageTitleURL = articleImageTitleURL;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }
    }
}
