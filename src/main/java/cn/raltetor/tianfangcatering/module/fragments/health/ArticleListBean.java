/*
 * Carries a reply code, an alert text and one page of article rows, and writes them to a Parcel
 * and reads them back so the whole reply can travel in a Bundle. All three levels implement
 * Parcelable in the same way: writeToParcel writes the fields in a fixed order, the protected
 * Parcel constructor reads them in that same order, and a static CREATOR calls that constructor.
 * The reply nests DataBean as a single Parcelable, and DataBean nests its rows as a typed list.
 */
package cn.raltetor.tianfangcatering.module.fragments.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Today's recommended articles (gArticleList); handed through a Bundle, so Parcelable.
 */
public class ArticleListBean implements Parcelable {

    private int code;
    private String alert;
    private DataBean data;

    public ArticleListBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: the int, the string, then the nested
     * DataBean; changing the order on one side only would shift every later value.
     */
    protected ArticleListBean(Parcel in) {
        code = in.readInt();
        alert = in.readString();
        // DataBean's class loader lets the parcel find the nested type; a null data written out
        // comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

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

    /**
     * No file descriptors are written by this type, so it reports no special contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(alert);
        // The same flags are handed down, so the nested page is written under the same conditions
        // as the reply that holds it.
        dest.writeParcelable(data, flags);
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it rebuilds the
     * type, as readParcelable does for the nested DataBean.
     */
    public static final Creator<ArticleListBean> CREATOR = new Creator<ArticleListBean>() {
        @Override
        public ArticleListBean createFromParcel(Parcel in) {
            return new ArticleListBean(in);
        }

        @Override
        public ArticleListBean[] newArray(int size) {
            return new ArticleListBean[size];
        }
    };

    /**
     * One page: pageNum and total describe its place among all results, and list holds its rows.
     */
    public static class DataBean implements Parcelable {

        private int pageNum;
        private int total;
        private List<ListBean> list;

        public DataBean() {
        }

        /**
         * createTypedArrayList pairs with writeTypedList: a list written as null reads back as
         * null, otherwise as an ArrayList of rows built by ListBean.CREATOR.
         */
        protected DataBean(Parcel in) {
            pageNum = in.readInt();
            total = in.readInt();
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pageNum);
            dest.writeInt(total);
            // Rows go out without their class names, so the reader must know the element type,
            // which ListBean.CREATOR supplies.
            dest.writeTypedList(list);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One article row.
         */
        public static class ListBean implements Parcelable {

            private String articleID;
            private String articleTitle;
            private String articleImageTitleURL;
            private String articleContentKeyWords;
            private String articleChannelName;

            public ListBean() {
            }

            /**
             * Five strings, read in the order writeToParcel writes them; a null string comes back
             * as null.
             */
            protected ListBean(Parcel in) {
                articleID = in.readString();
                articleTitle = in.readString();
                articleImageTitleURL = in.readString();
                articleContentKeyWords = in.readString();
                articleChannelName = in.readString();
            }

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

            public String getArticleImageTitleURL() {
                return articleImageTitleURL;
            }

            public void setArticleImageTitleURL(String articleImageTitleURL) {
                this.articleImageTitleURL = articleImageTitleURL;
            }

            public String getArticleContentKeyWords() {
                return articleContentKeyWords;
            }

            public void setArticleContentKeyWords(String articleContentKeyWords) {
                this.articleContentKeyWords = articleContentKeyWords;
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
                dest.writeString(articleID);
                dest.writeString(articleTitle);
                dest.writeString(articleImageTitleURL);
                dest.writeString(articleContentKeyWords);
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
