package cn.raltetor.tianfangcatering.module.activities.mine;

/**
 * Reply of pModifyParent (changing the parent's own data); no screen reads it.
 */
public class ModifyBean {
}
