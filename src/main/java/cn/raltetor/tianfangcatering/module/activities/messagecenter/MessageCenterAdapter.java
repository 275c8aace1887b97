/*
 * Shows the message center's rows in a RecyclerView from a list held by the adapter. setData fills
 * that list page by page and clearData empties it, and both redraw everything with
 * notifyDataSetChanged. onBindViewHolder picks one of three row states from messageType and
 * invitationStatus. Each holder's refuse and agree buttons pass the tapped row's bean and a
 * TYPE_REFUSE or TYPE_AGREE code to the listener given to the constructor. The adapter has no
 * method that changes a row after such a click.
 */
package cn.raltetor.tianfangcatering.module.activities.messagecenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnItemClickMessageCenterRVListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages, page after page. An unread message shows a dot; an invitation still waiting
 * offers refuse and agree, which report back through the listener; an answered one shows its
 * answer.
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MyViewHolder> {

    /**
     * Compared with getMessageType(); any other value, such as the notice type 0, hides both
     * invitation views.
     */
    public static final int MESSAGE_TYPE_INVITATION = 1;
    /**
     * The bind step tests only for 0 and 1. Any other status, 2 included, gets the refused text
     * and colour.
     */
    public static final int INVITATION_WAITING = 0;
    public static final int INVITATION_AGREED = 1;
    public static final int INVITATION_REFUSED = 2;

    /**
     * The positions given to onBindViewHolder and report index into this list. It changes only in
     * setData and clearData, and each of them then calls notifyDataSetChanged so positions stay in
     * step.
     */
    private final List<MessageListBean.DataBean.ListBean> listBeanData = new ArrayList<>();
    /**
     * May be null; report then drops the click.
     */
    private final OnItemClickMessageCenterRVListener<MessageListBean.DataBean.ListBean> mListener;

    public MessageCenterAdapter(OnItemClickMessageCenterRVListener<MessageListBean.DataBean.ListBean> listener) {
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MessageListBean.DataBean.ListBean bean = listBeanData.get(position);
        Context context = holder.itemView.getContext();
        // readStatus 0 shows the dot; any other value hides it with INVISIBLE, which still keeps
        // its space in the layout.
        holder.unreadIv.setVisibility(bean.getReadStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.titleTv.setText(bean.getTitle());
        holder.timeTv.setText(bean.getCreateTime());
        holder.contentTv.setText(bean.getContent());
        // Each branch sets both views, because a recycled holder keeps the previous row's state.
        if (bean.getMessageType() != MESSAGE_TYPE_INVITATION) {
            holder.invitationLl.setVisibility(View.GONE);
            holder.invitationStatusTv.setVisibility(View.GONE);
        } else if (bean.getInvitationStatus() == INVITATION_WAITING) {
            holder.invitationLl.setVisibility(View.VISIBLE);
            holder.invitationStatusTv.setVisibility(View.GONE);
        } else {
            holder.invitationLl.setVisibility(View.GONE);
            holder.invitationStatusTv.setVisibility(View.VISIBLE);
            // Example: status 1 gives the agreed text in color_green, and status 2 gives the
            // refused text in gray6.
            boolean agreed = bean.getInvitationStatus() == INVITATION_AGREED;
            holder.invitationStatusTv.setText(context.getString(agreed ? R.string.message_agreed : R.string.message_refused));
            holder.invitationStatusTv.setTextColor(context.getResources().getColor(agreed ? R.color.color_green : R.color.gray6));
        }
    }

    @Override
    public int getItemCount() {
        return listBeanData.size();
    }

    /**
     * Page 1 replaces the rows, any later page appends to them.
     */
    public void setData(List<MessageListBean.DataBean.ListBean> list, int currPage) {
        // Example: page 1 with 10 items leaves 10 rows, and page 2 with 10 more then leaves 20. A
        // null list adds nothing, but page 1 still clears and the list redraws.
        if (currPage == 1) {
            listBeanData.clear();
        }
        if (list != null) {
            listBeanData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows without a page number, so a following setData appends to an empty list
     * whatever page it carries.
     */
    public void clearData() {
        listBeanData.clear();
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, so report can read the adapter's listBeanData and mListener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView unreadIv;
        private final TextView titleTv;
        private final TextView timeTv;
        private final TextView contentTv;
        private final LinearLayout invitationLl;
        private final TextView invitationStatusTv;

        /**
         * Views are looked up once per holder, and the click listeners are set here rather than in
         * onBindViewHolder, so they are not re-created on every bind.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            unreadIv = itemView.findViewById(R.id.unread_iv);
            titleTv = itemView.findViewById(R.id.msg_title_tv);
            timeTv = itemView.findViewById(R.id.msg_time_tv);
            contentTv = itemView.findViewById(R.id.msg_content_tv);
            invitationLl = itemView.findViewById(R.id.invitation_ll);
            invitationStatusTv = itemView.findViewById(R.id.invitation_status_tv);
            // The buttons stay local because report finds its row through getAdapterPosition, not
            // through a field set at bind time.
            Button refuseBt = itemView.findViewById(R.id.refuse_bt);
            Button agreeBt = itemView.findViewById(R.id.agree_bt);
            refuseBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report(v, OnItemClickMessageCenterRVListener.TYPE_REFUSE);
                }
            });
            agreeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report(v, OnItemClickMessageCenterRVListener.TYPE_AGREE);
                }
            });
        }

        private void report(View v, int type) {
            // The position is read at click time, so it follows rows moved since binding.
            int pos = getAdapterPosition();
            // NO_POSITION comes while a layout is pending or after the row is removed. The click
            // is dropped then, instead of indexing the list with -1.
            if (pos != RecyclerView.NO_POSITION && mListener != null) {
                mListener.onItemClick(v, pos, listBeanData.get(pos), type);
            }
        }
    }
}
