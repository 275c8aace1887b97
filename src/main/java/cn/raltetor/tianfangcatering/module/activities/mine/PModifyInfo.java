package cn.raltetor.tianfangcatering.module.activities.mine;

/**
 * Request body of pModifyParent; no screen sends it.
 */
public class PModifyInfo {
}
