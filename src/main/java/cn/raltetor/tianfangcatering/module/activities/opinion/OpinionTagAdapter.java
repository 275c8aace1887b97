/*
 * Shows the opinion tags in a grid and keeps the ids of the selected ones. setData loads the tags,
 * a tap adds or removes the tapped tag's id and redraws that cell, and OpinionActivity reads the
 * result through getSelectedIds on submit. Selection is keyed by tag id, not by position, so it
 * survives a reload that still offers the same tags.
 */
package cn.raltetor.tianfangcatering.module.activities.opinion;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The opinion tags as toggles: a tap selects or deselects a tag.
 */
public class OpinionTagAdapter extends RecyclerView.Adapter<OpinionTagAdapter.MyViewHolder> {

    private final List<TagBean.DataBean> mTags = new ArrayList<>();
    /**
     * Ids of the selected tags, in the order they were chosen.
     */
    private final Set<String> mSelectedIds = new LinkedHashSet<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opinion_tag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TagBean.DataBean tag = mTags.get(position);
        holder.tagTv.setText(tag.getTagName());
        // Set on every bind, so a recycled view never keeps another tag's selected state.
        holder.tagTv.setSelected(mSelectedIds.contains(tag.getTagId()));
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    /**
     * Replaces the tags; selections of tags no longer offered are dropped.
     */
    public void setData(List<TagBean.DataBean> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        Set<String> offered = new LinkedHashSet<>();
        for (TagBean.DataBean tag : mTags) {
            offered.add(tag.getTagId());
        }
        // Example: with a and b selected, a new list offering b and c leaves only b selected.
        mSelectedIds.retainAll(offered);
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        // Returns a copy, so a caller cannot change the selection through it.
        return new ArrayList<>(mSelectedIds);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tagTv;

        MyViewHolder(View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.tag_tv);
            tagTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String id = mTags.get(pos).getTagId();
                    // remove returns false when the id was not selected, so one call both tests
                    // and deselects; otherwise the id is added at the end of the order.
                    if (!mSelectedIds.remove(id)) {
                        mSelectedIds.add(id);
                    }
                    // Only the tapped cell is rebound. Another tag with the same id shares the
                    // selection but is redrawn only on its next bind.
                    notifyItemChanged(pos);
                }
            });
        }
    }
}
