package cn.raltetor.tianfangcatering.module.activities.articlesearch;

/**
 * Reply of gSearchArticle (articles found by a key); no screen reads it.
 */
public class ArticleSearchBean {
}
