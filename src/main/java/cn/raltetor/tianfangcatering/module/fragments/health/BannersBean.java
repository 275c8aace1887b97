/*
 * Mirrors the banner reply: a status code, an alert text and a list of banners. Every level is
 * Parcelable, so the whole reply can go into a Bundle and be read back intact. Each class writes
 * its fields into the Parcel and reads them back in one fixed order. The outer object carries the
 * banners as a typed list, rebuilt element by element through DataBean.CREATOR.
 */
package cn.raltetor.tianfangcatering.module.fragments.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The banners of the health tab (gBanners); handed through a Bundle, so Parcelable.
 */
public class BannersBean implements Parcelable {

    private int code;
    private String alert;
    private List<DataBean> data;

    public BannersBean() {
    }

    /**
     * The order must match writeToParcel: the int code, the alert string, then the typed list.
     * createTypedArrayList calls DataBean.CREATOR once per banner, and a list written as null
     * comes back as null.
     */
    protected BannersBean(Parcel in) {
        code = in.readInt();
        alert = in.readString();
        data = in.createTypedArrayList(DataBean.CREATOR);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Neither level holds file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(alert);
        // writeTypedList writes a count and then each banner through its own writeToParcel;
        // createTypedArrayList in the constructor is its reading partner.
        dest.writeTypedList(data);
    }

    /**
     * Rebuilds a whole reply from a Parcel through the protected constructor; the Parcelable
     * mechanism looks it up by the name CREATOR.
     */
    public static final Creator<BannersBean> CREATOR = new Creator<BannersBean>() {
        @Override
        public BannersBean createFromParcel(Parcel in) {
            return new BannersBean(in);
        }

        @Override
        public BannersBean[] newArray(int size) {
            return new BannersBean[size];
        }
    };

    /**
     * One banner.
     */
    public static class DataBean implements Parcelable {

        private String bannerId;
        private String title;
        private String imageUrl;
        /**
         * 1 opens the article refId, 2 the web page refUrl, else nothing.
         */
        private int type;
        private String refId;
        private String refUrl;

        public DataBean() {
        }

        /**
         * Six fields are read back in exactly the order writeToParcel writes them. type is the
         * only int among five strings, so moving its read would shift every later field.
         */
        protected DataBean(Parcel in) {
            bannerId = in.readString();
            title = in.readString();
            imageUrl = in.readString();
            type = in.readInt();
            refId = in.readString();
            refUrl = in.readString();
        }

        public String getBannerId() {
            return bannerId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getRefUrl() {
            return refUrl;
        }

        public void setRefUrl(String refUrl) {
            this.refUrl = refUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bannerId);
            dest.writeString(title);
            dest.writeString(imageUrl);
            // Written between imageUrl and refId; the Parcel constructor reads it at the same
            // position.
            dest.writeInt(type);
            dest.writeString(refId);
            dest.writeString(refUrl);
        }

        /**
         * Used both by the Parcelable mechanism and by the outer createTypedArrayList, so a banner
         * parcels the same way alone or inside the list.
         */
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
    }
}
