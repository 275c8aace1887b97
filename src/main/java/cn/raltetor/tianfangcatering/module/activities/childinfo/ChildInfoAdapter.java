package cn.raltetor.tianfangcatering.module.activities.childinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnItemClickChildInfoRVListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the parent's children. Each row shows the child, a default tick, the meal-fee order and
 * the delete, edit and pay buttons, which report back through the listener with the
 * OnItemClickChildInfoRVListener TYPE_ constants.
 */
public class ChildInfoAdapter extends RecyclerView.Adapter<ChildInfoAdapter.MyViewHolder> {

    /**
     * Order statuses, as the server sends them in orderStatus. -1 means the child has no order.
     */
    private static final int ORDER_PENDING = 0;
    private static final int ORDER_PAYMENT = 1;
    private static final int ORDER_PAID = 2;
    private static final int ORDER_NO = 3;

    private List<ChildListBean.DataBean> listBeanData = new ArrayList<>();

    private OnItemClickChildInfoRVListener<ChildListBean.DataBean> mOnItemClickChildInfoRVListener;

    public ChildInfoAdapter(OnItemClickChildInfoRVListener<ChildListBean.DataBean> onItemClickChildInfoRVListener) {
        mOnItemClickChildInfoRVListener = onItemClickChildInfoRVListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChildListBean.DataBean info = listBeanData.get(position);
        Context context = holder.itemView.getContext();

        holder.nameTv.setText(TextUtils.isEmpty(info.getStudentName()) ? "---" : info.getStudentName());
        // 1 is a boy; any other value shows the girl icon, as the school menu's child popup does.
        holder.sexIv.setImageResource(info.getStudentSex() == 1 ? R.mipmap.ic_boy : R.mipmap.ic_girl);

        // Review status of the child's school and class: 0 passed, 2 refused, others pending.
        switch (info.getStatus()) {
            case 0:
                holder.statusTv.setText(context.getString(R.string.verified));
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
            case 2:
                holder.statusTv.setText(context.getString(R.string.unverified));
                holder.statusTv.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                break;
            default:
                holder.statusTv.setText(context.getString(R.string.child_verifying));
                holder.statusTv.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
                break;
        }

        // A school that was cancelled is flagged in place of the school name.
        if (info.getCancellation() != null && info.getCancellation()) {
            holder.schoolTv.setText(context.getString(R.string.school_cancelled));
        } else {
            holder.schoolTv.setText(info.getSchoolName());
        }
        holder.classTv.setText((info.getGradeName() == null ? "" : info.getGradeName())
                + (info.getClassRoomName() == null ? "" : info.getClassRoomName()));

        // The relation value is 1-based: relation 1 maps to roles[0].
        String[] roles = context.getResources().getStringArray(R.array.roles);
        int relation = info.getStudentParentRelation();
        holder.relationTv.setText(relation >= 1 && relation <= roles.length ? roles[relation - 1] : "");

        holder.defaultCb.setChecked(info.getIsDefault() == 1);

        bindOrder(holder, info, context);
    }

    /**
     * Shows the meal-fee order by its status. Only an unpaid order (0 or 1) with an order id
     * shows the pay button.
     */
    private void bindOrder(MyViewHolder holder, ChildListBean.DataBean info, Context context) {
        switch (info.getOrderStatus()) {
            case ORDER_PENDING:
            case ORDER_PAYMENT:
                holder.payLl.setVisibility(View.VISIBLE);
                holder.orderStatusTv.setText(context.getString(R.string.pending_payment));
                holder.amountTv.setText(ChildInfoActivity.subZeroAndDot(info.getPayableAmount()) + context.getString(R.string.yuan));
                holder.payBt.setVisibility(TextUtils.isEmpty(info.getBillPaymentOrderID()) ? View.GONE : View.VISIBLE);
                break;
            case ORDER_PAID:
                holder.payLl.setVisibility(View.VISIBLE);
                holder.orderStatusTv.setText(context.getString(R.string.paid));
                holder.amountTv.setText(ChildInfoActivity.subZeroAndDot(info.getPayableAmount()) + context.getString(R.string.yuan));
                holder.payBt.setVisibility(View.GONE);
                break;
            case ORDER_NO:
                holder.payLl.setVisibility(View.VISIBLE);
                holder.orderStatusTv.setText(context.getString(R.string.no_payment));
                holder.amountTv.setText("");
                holder.payBt.setVisibility(View.GONE);
                break;
            default:
                holder.payLl.setVisibility(View.GONE);
                holder.payBt.setVisibility(View.GONE);
                break;
        }
        // The description of the fee period, if any, sits under the amount.
        String desc = !TextUtils.isEmpty(info.getPayDescribe()) ? info.getPayDescribe() : info.getPayInfo();
        if (holder.payLl.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(desc)) {
            holder.payDescTv.setVisibility(View.VISIBLE);
            holder.payDescTv.setText(desc);
        } else {
            holder.payDescTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listBeanData.size();
    }

    /**
     * Replaces the rows with the server's whole list.
     */
    public void setData(List<ChildListBean.DataBean> list) {
        listBeanData.clear();
        if (list != null) {
            listBeanData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The child that is the default now (isDefault 1). With none it returns an empty DataBean, so
     * callers can read its fields without a check.
     */
    public ChildListBean.DataBean getSelectBean() {
        for (ChildListBean.DataBean bean : listBeanData) {
            if (bean.getIsDefault() == 1) {
                return bean;
            }
        }
        return new ChildListBean.DataBean();
    }

    /**
     * Moves the default tick to the row at pos and unticks the old default.
     */
    private void select(int pos) {
        for (int i = 0; i < listBeanData.size(); i++) {
            listBeanData.get(i).setIsDefault(i == pos ? 1 : 0);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameTv;
        private final ImageView sexIv;
        private final TextView statusTv;
        private final TextView schoolTv;
        private final TextView classTv;
        private final TextView relationTv;
        private final CheckBox defaultCb;
        private final LinearLayout payLl;
        private final TextView orderStatusTv;
        private final TextView amountTv;
        private final TextView payDescTv;
        private final Button payBt;
        private final Button deleteBt;
        private final Button editBt;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            sexIv = itemView.findViewById(R.id.sex_iv);
            statusTv = itemView.findViewById(R.id.status_tv);
            schoolTv = itemView.findViewById(R.id.school_tv);
            classTv = itemView.findViewById(R.id.class_tv);
            relationTv = itemView.findViewById(R.id.relation_tv);
            defaultCb = itemView.findViewById(R.id.default_cb);
            payLl = itemView.findViewById(R.id.pay_ll);
            orderStatusTv = itemView.findViewById(R.id.order_status_tv);
            amountTv = itemView.findViewById(R.id.amount_tv);
            payDescTv = itemView.findViewById(R.id.pay_desc_tv);
            payBt = itemView.findViewById(R.id.pay_bt);
            deleteBt = itemView.findViewById(R.id.delete_bt);
            editBt = itemView.findViewById(R.id.edit_bt);

            defaultCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so it follows rows shifted by changes.
                    int pos = getLayoutPosition();
                    if (pos < 0 || pos >= listBeanData.size()) {
                        return;
                    }
                    ChildListBean.DataBean bean = listBeanData.get(pos);
                    if (bean.getIsDefault() == 1) {
                        // The default child stays ticked; there is nothing to change.
                        defaultCb.setChecked(true);
                        return;
                    }
                    // The listener runs first, while getSelectBean still returns the old default,
                    // which the request unticks. Then the tick moves here.
                    if (mOnItemClickChildInfoRVListener != null) {
                        mOnItemClickChildInfoRVListener.onItemClick(OnItemClickChildInfoRVListener.TYPE_SELECT, v, pos, bean);
                    }
                    select(pos);
                }
            });
            payBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(OnItemClickChildInfoRVListener.TYPE_PAY, v);
                }
            });
            deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(OnItemClickChildInfoRVListener.TYPE_DELETE, v);
                }
            });
            editBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(OnItemClickChildInfoRVListener.TYPE_EDIT, v);
                }
            });
        }

        private void click(int type, View v) {
            int pos = getLayoutPosition();
            if (mOnItemClickChildInfoRVListener != null && pos >= 0 && pos < listBeanData.size()) {
                mOnItemClickChildInfoRVListener.onItemClick(type, v, pos, listBeanData.get(pos));
            }
        }
    }
}
