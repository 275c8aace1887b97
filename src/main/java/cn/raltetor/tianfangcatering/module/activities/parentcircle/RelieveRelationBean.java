package cn.raltetor.tianfangcatering.module.activities.parentcircle;

/**
 * Reply of gRelieveRelation (removing a parent from a child); no screen reads it.
 */
public class RelieveRelationBean {
}
