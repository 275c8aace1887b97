package cn.raltetor.tianfangcatering.module.activities.mine;

/**
 * Request body of pModifyParent.
 */
public class PModifyInfo {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
