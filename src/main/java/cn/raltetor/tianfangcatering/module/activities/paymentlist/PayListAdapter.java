/*
 * Shows payment orders in a RecyclerView, one card per PaymentListBean.DataBean, and forwards taps
 * to a listener. setData either appends a page or replaces the list when num is 1, and deletetData
 * and clearData edit the same listBeanData list. Each of these edits triggers a full
 * notifyDataSetChanged. onBindViewHolder picks the status text, colours, visible rows and amount
 * text from orderStatus. The two click handlers look up the tapped row's item by its layout
 * position in listBeanData.
 */
package cn.raltetor.tianfangcatering.module.activities.paymentlist;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnItemClickChildInfoRVListener;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends RecyclerView.Adapter<PayListAdapter
        .MyViewHolder> {

    /**
     * May be null; both click handlers skip the callback in that case.
     */
    private final OnItemClickChildInfoRVListener mOnItemClickChildInfoRVListener;

    public PayListAdapter(OnItemClickChildInfoRVListener onItemClickChildInfoRVListener) {
        mOnItemClickChildInfoRVListener = onItemClickChildInfoRVListener;
    }

    /**
     * Looks up the row's views once per holder, so binding only has to set text and visibility.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView itemCV;
        private final TextView nameTv;
        private final TextView tv_ycms;
        private final TextView tv_ys,tv_ys_value;
        private final TextView tv_bd,tv_bd_value;
        private final RelativeLayout  ll_xxbc;
        private final TextView tv_xxbc,tv_xxbc_value;
        private final RelativeLayout ll_yjf;
        private final TextView tv_yjf_t,tv_yjf;
        private final RelativeLayout ll_sjf;
        private final TextView tv_sjf,tv_sjf_value;
        private final TextView tvStatus;
        private final Button payBt;
        private final TextView prompt_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemCV = itemView.findViewById(R.id.cv_pay_item);
            nameTv = itemView.findViewById(R.id.name_tv);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tv_ycms = itemView.findViewById(R.id.tv_ycms);
            tv_ys = itemView.findViewById(R.id.tv_ys);
            tv_ys_value = itemView.findViewById(R.id.tv_ys_value);
            tv_bd = itemView.findViewById(R.id.tv_bd);
            tv_bd_value = itemView.findViewById(R.id.tv_bd_value);
            ll_xxbc = itemView.findViewById(R.id.ll_xxbc);
            tv_xxbc = itemView.findViewById(R.id.tv_xxbc);
            tv_xxbc_value = itemView.findViewById(R.id.tv_xxbc_value);
            ll_yjf = itemView.findViewById(R.id.ll_yjf);
            tv_yjf_t = itemView.findViewById(R.id.tv_yjf_t);
            tv_yjf = itemView.findViewById(R.id.tv_yjf);
            ll_sjf = itemView.findViewById(R.id.ll_sjf);
            tv_sjf = itemView.findViewById(R.id.tv_sjf);
            tv_sjf_value = itemView.findViewById(R.id.tv_sjf_value);

            prompt_tv = itemView.findViewById(R.id.prompt_tv);
            payBt = itemView.findViewById(R.id.pay_bt);

            // Sends TYPE_PAY together with the row's item. The position is read at click time
            // rather than captured at bind time, so it follows items shifted by later edits.
            payBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if(null != mOnItemClickChildInfoRVListener){
                        mOnItemClickChildInfoRVListener.onItemClick(OnItemClickChildInfoRVListener.TYPE_PAY,v,position,listBeanData.get(position));
                    }
                }
            });
            // Taps on the card itself report TYPE_SELECT with the same position lookup.
            itemCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if(null != mOnItemClickChildInfoRVListener){
                        mOnItemClickChildInfoRVListener.onItemClick(OnItemClickChildInfoRVListener.TYPE_SELECT,v,position,listBeanData.get(position));
                    }
                }
            });

        }
    }

    /**
     * Backing list for every row; binding, the click lookups and the data methods below all read
     * or change it.
     */
    List<PaymentListBean.DataBean> listBeanData = new ArrayList<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PaymentListBean.DataBean info = listBeanData.get(position);
        holder.nameTv.setText(info.getStudentName());
        holder.tv_ycms.setText(info.getRemark());
        // Labels are built as the month number, then resource text, then a colon. For example,
        // nowMonth 5 gives "5" followed by the pay_detail_order_pre_charge text.
        holder.tv_ys.setText(info.getNowMonth()+holder.itemView.getContext().getString(R.string.pay_detail_order_pre_charge)+":");
        holder.tv_ys_value.setText(info.getPreAmountBill()+holder.itemView.getContext().getString(R.string.yuan));

        holder.tv_bd.setText(info.getLastMonth()+holder.itemView.getContext().getString(R.string.pay_detail_sybd)+":");
        holder.tv_bd_value.setText(info.getChangeAmountBill()+holder.itemView.getContext().getString(R.string.yuan));

        // This row gets only the currency unit, and ll_xxbc is hidden below for every status.
        holder.tv_xxbc_value.setText(""+holder.itemView.getContext().getString(R.string.yuan));
        holder.tv_yjf_t.setText(holder.itemView.getContext().getString(R.string.pay_detail_yjf)+":");
        String amount = "";
        // Status 4 shows the absolute value of amountBill, so "-12.5" becomes "12.5". Because the
        // value passes through float, "-12" becomes "12.0". Every other status shows amountBill as
        // received.
        if(info.getOrderStatus()==4){
            float cost = Float.parseFloat(info.getAmountBill());
            float abs = Math.abs(cost);
            amount = ""+abs;
        }else{
            amount = info.getAmountBill();
        }
        holder.tv_yjf.setText(amount+holder.itemView.getContext().getString(R.string.yuan));

        // A null actualBill shows "-- " before the unit instead of the word null.
        holder.tv_sjf.setText((info.getActualBill()==null?"-- ":info.getActualBill())+holder.itemView.getContext().getString(R.string.yuan));
        String str = "("+ holder.itemView.getContext().getString(R.string.pay_detail_yjf) +"=" + info.getNowMonth() +holder.itemView.getContext().getString(R.string.pay_detail_order_pre_charge) + "+" + info.getLastMonth() + holder.itemView.getContext().getString(R.string.pay_detail_sybd) +")";
        holder.tv_sjf_value.setText(str);

        // Rows are recycled, so visibility is reset here before each status branch hides what it
        // does not use.
        holder.ll_xxbc.setVisibility(View.GONE);
        holder.ll_sjf.setVisibility(View.VISIBLE);
        String noMealsTypeStr = info.getMealDays()>=0?  holder.itemView.getContext().getString(R.string.change_type1):holder.itemView.getContext().getString(R.string.change_type2);
        // Status 3 shows the paid text in the success colour with no button or prompt. It is the
        // only branch that leaves ll_sjf visible.
        if(info.getOrderStatus() == 3){
            holder.tvStatus.setText(holder.itemView.getContext().getString(R.string.paid));
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_pay_success));
            holder.payBt.setVisibility(View.GONE);
            holder.prompt_tv.setVisibility(View.GONE);
        }else if(info.getOrderStatus() == 4){
            holder.tvStatus.setText(holder.itemView.getContext().getString(R.string.pay_state1));
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green));
            holder.payBt.setVisibility(View.GONE);
            holder.prompt_tv.setVisibility(View.VISIBLE);
            holder.prompt_tv.setText(holder.itemView.getContext().getString(R.string.pay_promp4));
            holder.ll_sjf.setVisibility(View.GONE);

            holder.tv_yjf_t.setText(holder.itemView.getContext().getString(R.string.pay_detail_ytf)+":");
            String str2 = "("+ holder.itemView.getContext().getString(R.string.pay_detail_ytf) +"=" + info.getNowMonth()+ holder.itemView.getContext().getString(R.string.pay_detail_order_pre_charge) + "+" + info.getLastMonth()+ holder.itemView.getContext().getString(R.string.pay_detail_sybd) +")";
            holder.tv_sjf_value.setText(str2);

        }else{
            // Every other status, including -1, shows the pay button and a prompt. Status -1 gets
            // pay_state0 and pay_promp1; any other value gets pending_payment and pay_promp2.
            if(info.getOrderStatus()==-1){
                holder.tvStatus.setText(holder.itemView.getContext().getString(R.string.pay_state0));
                holder.prompt_tv.setText(holder.itemView.getContext().getString(R.string.pay_promp1));
            }else{
                holder.tvStatus.setText(holder.itemView.getContext().getString(R.string.pending_payment));
                holder.prompt_tv.setText(holder.itemView.getContext().getString(R.string.pay_promp2));
            }
            holder.ll_sjf.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green));
            holder.payBt.setVisibility(View.VISIBLE);
            holder.prompt_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return listBeanData.size();
    }

    /**
     * num == 1 replaces the list and any other value appends. For example, calling with page 1 and
     * then page 2 of 10 items each leaves 20 rows. list must not be null, because addAll reads it.
     */
    public void setData(List<PaymentListBean.DataBean> list, int num){
        if(num == 1){
            listBeanData.clear();
        }
        listBeanData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose uid matches, then refreshes even when nothing was removed.
     */
    public void deletetData(String uid){
        if(listBeanData != null && listBeanData.size() > 0){
            for(int i = 0; i < listBeanData.size(); i++){
                if(listBeanData.get(i).getUid().equals(uid)){
                    listBeanData.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties every row and refreshes; unlike setData, it takes no page number.
     */
    public void clearData(){
        listBeanData.clear();
        notifyDataSetChanged();
    }

}
