package cn.raltetor.tianfangcatering.module.activities.collect;

/**
 * Reply of gCollectList (the parent's favourite articles); no screen reads it.
 */
public class CollectBean {
}
