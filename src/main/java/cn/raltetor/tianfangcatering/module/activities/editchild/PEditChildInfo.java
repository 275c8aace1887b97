/*
 * Holds the body of the edit-child request: EditChildActivity fills all eight fields through the
 * setters and passes the object to the request service's pModifyChild. It only carries values and
 * checks none of them.
 */
package cn.raltetor.tianfangcatering.module.activities.editchild;

public class PEditChildInfo {

    /**
     * studentName : string
     * studentSex : 0
     * classRoomID : string
     * schoolUUID : string
     * studentParentRelation : 0
     * studentID : string
     * studentXParentID : string
     * parentXStudentID : string
     */

    private String studentName;
    /**
     * 1 or 2 when chosen in the sex dialog, otherwise the value the record arrived with.
     */
    private int studentSex;
    private String classRoomID;
    private String schoolUUID;
    /**
     * One of the codes 1 to 7 that the activity maps to relation labels; the chooser's result
     * falls back to 1 when it carries no code.
     */
    private int studentParentRelation;
    /**
     * studentID and the two link ids are copied unchanged from the record being edited; the user
     * cannot change them.
     */
    private String studentID;
    private String studentXParentID;
    private String parentXStudentID;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getStudentSex() {
        return studentSex;
    }

    public void setStudentSex(int studentSex) {
        this.studentSex = studentSex;
    }

    public String getClassRoomID() {
        return classRoomID;
    }

    public void setClassRoomID(String classRoomID) {
        this.classRoomID = classRoomID;
    }

    public String getSchoolUUID() {
        return schoolUUID;
    }

    public void setSchoolUUID(String schoolUUID) {
        this.schoolUUID = schoolUUID;
    }

    public int getStudentParentRelation() {
        return studentParentRelation;
    }

    public void setStudentParentRelation(int studentParentRelation) {
        this.studentParentRelation = studentParentRelation;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentXParentID() {
        return studentXParentID;
    }

    public void setStudentXParentID(String studentXParentID) {
        this.studentXParentID = studentXParentID;
    }

    public String getParentXStudentID() {
        return parentXStudentID;
    }

    public void setParentXStudentID(String parentXStudentID) {
        this.parentXStudentID = parentXStudentID;
    }
}
