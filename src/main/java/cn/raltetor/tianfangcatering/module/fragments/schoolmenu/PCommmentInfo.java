package cn.raltetor.tianfangcatering.module.fragments.schoolmenu;

import java.util.List;

/**
 * Request body of pComment: a like or a dislike of one dish on one day.
 */
public class PCommmentInfo {

    private String dishUUID;
    /**
     * The meal type (caterTypeId) the dish was served in.
     */
    private String dishType;
    private String menuGroupId;
    /**
     * The serving day, yyyy-MM-dd.
     */
    private String serveFoodTimeStr;
    private String studentId;
    private String channelType;
    private String supplierId;
    /**
     * 10 likes the dish; a dislike sends 0 with tags and a text.
     */
    private int appraise;
    /**
     * Opinion tags (TagBean ids) of a dislike.
     */
    private List<String> tagIds;
    /**
     * The parent's text of a dislike.
     */
    private String content;

    public void setDishUUID(String dishUUID) {
        this.dishUUID = dishUUID;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setMenuGroupId(String menuGroupId) {
        this.menuGroupId = menuGroupId;
    }

    public void setServeFoodTimeStr(String serveFoodTimeStr) {
        this.serveFoodTimeStr = serveFoodTimeStr;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
