package cn.raltetor.tianfangcatering.module.activities.parentcircle;

/**
 * Reply of gInvitation (inviting a parent); no screen reads it.
 */
public class InvitationBean {
}
