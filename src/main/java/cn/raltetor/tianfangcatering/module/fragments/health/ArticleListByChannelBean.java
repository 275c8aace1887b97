package cn.raltetor.tianfangcatering.module.fragments.health;

import cn.raltetor.tianfangcatering.base.BaseBean;

import java.util.List;

/**
 * A page of one channel's articles (gArticleListByChannel).
 */
public class ArticleListByChannelBean extends BaseBean<ArticleListByChannelBean.DataBean> {

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One article row, the same fields as ArticleListBean's.
         */
        public static class ListBean extends ArticleListBean.DataBean.ListBean {
        }
    }
}
