package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import android.os.Parcel;
import android.os.Parcelable;

import cn.raltetor.tianfangcatering.base.BaseBean;
import cn.raltetor.tianfangcatering.module.activities.childinfo.ChildListBean;

import java.util.List;

/**
 * The parent's children for the school menu header (gHeadList). Each entry is a
 * ChildListBean.DataBean, so the same child can go to the child picker and to EditChildActivity.
 */
public class HeadBean extends BaseBean<List<HeadBean.DataBean>> {

    /**
     * One child, with every field of ChildListBean.DataBean (JSON names included).
     */
    public static class DataBean extends ChildListBean.DataBean {

        public DataBean() {
            super();
        }

        protected DataBean(Parcel in) {
            super(in);
        }

        /**
         * Its own creator, so a child that travels in an Intent comes back as a HeadBean.DataBean.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
