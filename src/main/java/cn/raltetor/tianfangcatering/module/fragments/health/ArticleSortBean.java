package cn.raltetor.tianfangcatering.module.fragments.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of article channels (gArticleSort); channels travel to ArticleListActivity as "listBean".
 */
public class ArticleSortBean {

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

        private int pageNum;
        private int total;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One channel.
         */
        public static class ListBean implements Parcelable {

            private String articleChannelID;
            private String articleChannelName;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                articleChannelID = in.readString();
                articleChannelName = in.readString();
            }

            public String getArticleChannelID() {
                return articleChannelID;
            }

            public void setArticleChannelID(String articleChannelID) {
                this.articleChannelID = articleChannelID;
            }

            public String getArticleChannelName() {
                return articleChannelName;
            }

            public void setArticleChannelName(String articleChannelName) {
                this.articleChannelName = articleChannelName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(articleChannelID);
                dest.writeString(articleChannelName);
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
