/*
 * Feeds article rows to a RecyclerView; each row shows an image loaded with Glide, a title and
 * keywords. setData grows the list one page at a time, with page 1 replacing everything. A row tap
 * reports the row's current position and its bean to the listener given in the constructor.
 */
package cn.raltetor.tianfangcatering.module.activities.articlelist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnItemClickArticleListRVListener;
import cn.raltetor.tianfangcatering.module.fragments.health.ArticleListByChannelBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.MyViewHolder> {

    /**
     * Holds every page loaded so far, in load order; both getItemCount and the click handler index
     * into it.
     */
    List<ArticleListByChannelBean.DataBean.ListBean> listBeanData = new ArrayList<>();
    private OnItemClickArticleListRVListener mOnItemClickArticleListRVListener;

    public ArticleListAdapter(OnItemClickArticleListRVListener onItemClickArticleListRVListener) {
        this.mOnItemClickArticleListRVListener = onItemClickArticleListRVListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ArticleListByChannelBean.DataBean.ListBean listBean = listBeanData.get(position);
        // The same drawable is used as placeholder and error image, so a row still loading and a
        // broken URL look alike.
        Glide.with(holder.itemView.getContext()).load(listBean.getArticleImageTitleURL()).placeholder(R.mipmap.ic_glide_article).error(R.mipmap.ic_glide_article).into(holder.mIv);
        holder.mTitleTv.setText(listBean.getArticleTitle());
        holder.mContentTv.setText(listBean.getArticleContentKeyWords());

        // The bound position is stored as the tag; the click handler uses getLayoutPosition
        // instead of this tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listBeanData.size();
    }

    public void setData(List<ArticleListByChannelBean.DataBean.ListBean> newDatas, int pager) {
        // Page 1 replaces the list and later pages are appended: e.g. a page 1 of 20 followed by a
        // page 2 of 20 leaves 40 rows. Items are not checked for duplicates.
        if (pager == 1) {
            listBeanData.clear();
        }
        listBeanData.addAll(newDatas);
        // A full refresh is signalled, so every visible row rebinds.
        notifyDataSetChanged();
    }

    /**
     * Empties the list; the fragment calls this when offline so stale rows are not shown.
     */
    public void clearData() {
        listBeanData.clear();
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv;
        private final TextView mTitleTv;
        private final TextView mContentTv;

        public MyViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv);
            mTitleTv = view.findViewById(R.id.title_tv);
            mContentTv = view.findViewById(R.id.content_tv);

            // The listener is attached once per holder rather than on each bind; the position is
            // read at click time, so a recycled holder reports its current row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps are ignored.
                    if (mOnItemClickArticleListRVListener != null) {
                        mOnItemClickArticleListRVListener.onItemClick(v, getLayoutPosition(), listBeanData.get(getLayoutPosition()));
                    }
                }
            });
        }

    }

}
