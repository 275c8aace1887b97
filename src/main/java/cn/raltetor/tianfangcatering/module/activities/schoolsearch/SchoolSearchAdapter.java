/*
 * Keeps the schools shown by SchoolSearchActivity in one list that setData fills and clearData
 * empties, each call redrawing every row. Rows inflate item_school_search and bind the name and
 * the optional address. A tap looks up the row's current position and passes the view, position
 * and school to the listener given at construction, which is the activity.
 */
package cn.raltetor.tianfangcatering.module.activities.schoolsearch;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnItemClickRVListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The schools found, page after page; a tap on a row reports that school.
 */
public class SchoolSearchAdapter extends RecyclerView.Adapter<SchoolSearchAdapter.MyViewHolder> {

    /**
     * Created once and never replaced, so getItemCount always counts exactly the rows bound; the
     * activity compares that count with the reply's total to end load more.
     */
    private final List<SchoolBean.DataBean.ListBean> listBeanData = new ArrayList<>();
    private final OnItemClickRVListener<SchoolBean.DataBean.ListBean> mOnItemClickRVListener;

    public SchoolSearchAdapter(OnItemClickRVListener<SchoolBean.DataBean.ListBean> onItemClickRVListener) {
        mOnItemClickRVListener = onItemClickRVListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SchoolBean.DataBean.ListBean school = listBeanData.get(position);
        holder.nameTv.setText(school.getSchoolName());
        // VISIBLE is set again in the other branch because holders are reused, and a holder hidden
        // for one school would otherwise stay hidden for the next.
        if (TextUtils.isEmpty(school.getAddress())) {
            holder.addressTv.setVisibility(View.GONE);
        } else {
            holder.addressTv.setVisibility(View.VISIBLE);
            holder.addressTv.setText(school.getAddress());
        }
    }

    @Override
    public int getItemCount() {
        return listBeanData.size();
    }

    /**
     * Page 1 replaces the rows, any later page appends to them.
     */
    public void setData(List<SchoolBean.DataBean.ListBean> list, int currPage) {
        if (currPage == 1) {
            listBeanData.clear();
        }
        // A null page adds nothing: on page 1 the rows have already been cleared and stay empty,
        // and on a later page the existing rows stay as they are.
        if (list != null) {
            listBeanData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        listBeanData.clear();
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameTv;
        private final TextView addressTv;

        MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.school_name_tv);
            addressTv = itemView.findViewById(R.id.school_address_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than kept from binding, so it still
                    // points at the right school after the list is replaced; NO_POSITION, while a
                    // layout is pending, is ignored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mOnItemClickRVListener != null) {
                        mOnItemClickRVListener.onItemClick(v, pos, listBeanData.get(pos));
                    }
                }
            });
        }
    }
}
