package cn.raltetor.tianfangcatering.module.activities.articledetail;

/**
 * One article (gGetById).
 */
public class ArticleBean {

    private int code;
    private String alert;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String articleID;
        private String articleTitle;
        private String articleChannelName;
        private String articleContentKeyWords;
        private String articleImageTitleURL;
        /**
         * The body as HTML.
         */
        private String articleContent;
        /**
         * yyyy-MM-dd HH:mm:ss.
         */
        private String publishTime;

        public String getArticleID() {
            return articleID;
        }

        public void setArticleID(String articleID) {
            this.articleID = articleID;
        }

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

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
