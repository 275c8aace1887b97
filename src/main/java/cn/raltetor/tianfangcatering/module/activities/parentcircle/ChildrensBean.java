package cn.raltetor.tianfangcatering.module.activities.parentcircle;

/**
 * Reply of gMyChildrens (the parent's children); no screen reads it.
 */
public class ChildrensBean {
}
