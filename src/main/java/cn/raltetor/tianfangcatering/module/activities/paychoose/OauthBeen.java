/*
 * Pairs an info string with a Boolean flag; the flag is an object, so getNeedFlag returns null
 * until setNeedFlag is called.
 */
package cn.raltetor.tianfangcatering.module.activities.paychoose;

public class OauthBeen {

    private String infoStr;
    private Boolean isNeedFlag;


    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }

    public Boolean getNeedFlag() {
        return isNeedFlag;
    }

    public void setNeedFlag(Boolean needFlag) {
        isNeedFlag = needFlag;
    }
}
