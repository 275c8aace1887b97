/*
 * Holds one page of article channels from a reply. Each channel is a Parcelable pair of id and
 * name, so a single channel can be put in an Intent or Bundle and rebuilt on the other side with
 * the same two values.
 */
package cn.raltetor.tianfangcatering.module.fragments.health;

import android.os.Parcel;
import android.os.Parcelable;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * A page of article channels (gArticleSort); channels travel to ArticleListActivity as "listBean".
 */
public class ArticleSortBean extends BaseBean<ArticleSortBean.DataBean> {

    public static class DataBean {

        /**
         * Null until the reply fills it; getList hands back whatever was set, null included.
         */
        private List<ListBean> list;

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

            /**
             * Reads the id, then the name, in the same order writeToParcel writes them; reordering
             * either side would swap the two strings on arrival.
             */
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
                // The channel carries no file descriptors, so no content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(articleChannelID);
                dest.writeString(articleChannelName);
            }

            /**
             * The Parcelable mechanism looks this creator up by the name CREATOR to rebuild
             * channels; createFromParcel defers to the Parcel constructor above.
             */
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
