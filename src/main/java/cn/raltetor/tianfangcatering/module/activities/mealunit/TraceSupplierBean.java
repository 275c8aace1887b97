/*
 * Models a supplier-trace reply whose only modelled part is the licence record nested in DataBean.
 * LicenseListBean is Parcelable. writeToParcel writes its five strings in a fixed order, and the
 * Parcel constructor reads them back in that same order. This lets a single licence, or a list of
 * them, go into Intent extras and be rebuilt through CREATOR.
 */
package cn.raltetor.tianfangcatering.module.activities.mealunit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of gTraceSupplier (a supplier and its licences); no screen reads the reply itself, only its
 * licence type, which travels in Intents.
 */
public class TraceSupplierBean {

    /**
     * Has no fields of its own here; it only scopes the licence class.
     */
    public static class DataBean {

        /**
         * One licence; travels in Intents (licenseList, licenseListBean).
         */
        public static class LicenseListBean implements Parcelable {

            /**
             * Display name of the licence.
             */
            private String licName;
            /**
             * The holder of the licence.
             */
            private String operation;
            /**
             * The licence number as issued.
             */
            private String licNo;
            /**
             * Valid until, as milliseconds in text form.
             */
            private String licEndDate;
            /**
             * Picture of the licence (URL).
             */
            private String licPic;

            /**
             * Lets a licence be built with setters outside a Parcel.
             */
            public LicenseListBean() {
            }

            /**
             * Same order as writeToParcel. Because all five fields are strings, a wrong order
             * gives no error, only exchanged values.
             */
            protected LicenseListBean(Parcel in) {
                licName = in.readString();
                operation = in.readString();
                licNo = in.readString();
                licEndDate = in.readString();
                licPic = in.readString();
            }

            public String getLicName() {
                return licName;
            }

            public void setLicName(String licName) {
                this.licName = licName;
            }

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public String getLicNo() {
                return licNo;
            }

            public void setLicNo(String licNo) {
                this.licNo = licNo;
            }

            /**
             * Millisecond text: parse it to a long before comparing it with the current time.
             * Long.parseLong throws on empty or non-digit text.
             */
            public String getLicEndDate() {
                return licEndDate;
            }

            public void setLicEndDate(String licEndDate) {
                this.licEndDate = licEndDate;
            }

            public String getLicPic() {
                return licPic;
            }

            public void setLicPic(String licPic) {
                this.licPic = licPic;
            }

            @Override
            public int describeContents() {
                // No file descriptors among the fields, so 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Null strings are written as null and read back as null, so unset fields
                // round-trip.
                dest.writeString(licName);
                dest.writeString(operation);
                dest.writeString(licNo);
                dest.writeString(licEndDate);
                dest.writeString(licPic);
            }

            /**
             * Android looks up this exact public static final name when it rebuilds licences from
             * an Intent.
             */
            public static final Creator<LicenseListBean> CREATOR = new Creator<LicenseListBean>() {
                @Override
                public LicenseListBean createFromParcel(Parcel in) {
                    return new LicenseListBean(in);
                }

                @Override
                public LicenseListBean[] newArray(int size) {
                    return new LicenseListBean[size];
                }
            };
        }
    }
}
