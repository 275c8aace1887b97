/*
 * Shows meal-record rows in the list and passes each row's edit and cancel button clicks to a
 * listener. listBeanData is the only row store: setData replaces it on page 1 and appends
 * otherwise, deletetData removes the first row with a given uid, and clearData empties it. Each of
 * these calls notifyDataSetChanged to redraw. onBindViewHolder turns a record into text and picks
 * which of two layouts to show from its apply status. Button clicks find their row by the holder's
 * layout position at the moment of the click.
 */
package cn.raltetor.tianfangcatering.module.activities.mealrecords;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.listener.OnItemClickChildInfoRVListener;
import cn.raltetor.tianfangcatering.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MealRecordAdapter extends RecyclerView.Adapter<MealRecordAdapter.MyViewHolder> {

    /**
     * Rows in display order. Indexes here match adapter positions, and the click handlers depend
     * on that.
     */
    List<MealRecordBean.DataBean> listBeanData = new ArrayList<>();

    /**
     * If the listener is null, the buttons do nothing; MealRecordActivity passes itself.
     */
    public MealRecordAdapter(OnItemClickChildInfoRVListener onItemClickChildInfoRVListener) {
        mOnItemClickChildInfoRVListener = onItemClickChildInfoRVListener;
    }

    private OnItemClickChildInfoRVListener mOnItemClickChildInfoRVListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_record, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MealRecordBean.DataBean info = listBeanData.get(position);
        holder.nameTv.setText(info.getStudentName());
        //缺餐时间
        String gap = holder.itemView.getContext().getString(R.string.time_gap);
        // Shows the start and end dates joined by the time_gap string, with a space on each side.
        holder.nomeal_time_tv.setText(TimeUtil.convertTime(info.getStartDate())+" " + gap + " "+ TimeUtil.convertTime(info.getEndDate()));
        //申请时间
        holder.apply_tv.setText(TimeUtil.convertTimePrecision(info.getApplyDate()));
        holder.tv_time.setText(TimeUtil.convertTimePrecision(info.getPassDate()));
        // An isRefund of 0 picks tuican_buke, and any other value picks tuican_ke.
        holder.tv_tf_desc.setText(info.getIsRefund() == 0 ? holder.itemView.getContext().getString(R.string.tuican_buke): holder.itemView.getContext().getString(R.string.tuican_ke));
        // Entity type 1 shows the school string. Otherwise the relation code indexes roles
        // counting from 1, so relation 2 shows roles[1].
        if (info.getApplyEntityType() == 1) {
            String school = holder.itemView.getContext().getString(R.string.school);
            holder.tv_apply_persion.setText(school);
        } else {
            String[] roles = holder.itemView.getContext().getResources().getStringArray(R.array.roles);
            holder.tv_apply_persion.setText(roles[info.getStrudentParentRelation()-1]);
        }
        // Status 0 shows rl_oppo and hides ll_pass, status 1 does the reverse, and any other value
        // hides both. Every branch sets both visibilities because holders are reused and would
        // otherwise keep an earlier row's state.
        if (info.getApplyStatus() == 0) {
            holder.tvStatus.setText(holder.itemView.getContext().getString(R.string.wait_confirm));
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green));
            holder.rl_oppo.setVisibility(View.VISIBLE);
            holder.ll_pass.setVisibility(View.GONE);
        } else if (info.getApplyStatus() == 1) {
            holder.tvStatus.setText(holder.itemView.getContext().getString(R.string.already_confirm));
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_pay_success));
            holder.rl_oppo.setVisibility(View.GONE);
            holder.ll_pass.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setText(holder.itemView.getContext().getString(R.string.apply_expired));
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_green));
            holder.rl_oppo.setVisibility(View.GONE);
            holder.ll_pass.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return listBeanData.size();
    }

    public void setData(List<MealRecordBean.DataBean> list, int currPage) {
        // Page 1 replaces the rows so that a refresh does not duplicate them, and later pages
        // append. With 20 rows loaded, setData with 15 rows for page 2 leaves 35.
        if (currPage == 1) {
            listBeanData.clear();
        }
        listBeanData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the first row with a matching uid is removed, and the loop stops there since removal
     * shifts the later indexes. With no match the list is unchanged but is still redrawn.
     */
    public void deletetData(String mUid) {
        if (listBeanData != null && listBeanData.size() > 0) {
            for (int i = 0; i < listBeanData.size(); i++) {
                if (listBeanData.get(i).getUid().equals(mUid)) {
                    listBeanData.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        listBeanData.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so the click handlers can read the enclosing adapter's
     * listBeanData and listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameTv;
        private final TextView nomeal_time_tv;
        private final TextView apply_tv;
        private final LinearLayout oppoLl;
        private final LinearLayout ll_pass;
        private final TextView tv_apply_persion;
        private final RelativeLayout rl_oppo;
        private final TextView tvStatus;
        private final TextView tv_time;
        private final TextView tv_tf_desc;
        private final Button editBt;
        private final Button cancelBt;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            nomeal_time_tv = itemView.findViewById(R.id.nomeal_time_tv);
            apply_tv = itemView.findViewById(R.id.apply_tv);
            oppoLl = itemView.findViewById(R.id.ll_oppo);
            ll_pass = itemView.findViewById(R.id.ll_pass);
            tv_apply_persion = itemView.findViewById(R.id.tv_apply_persion);
            rl_oppo = itemView.findViewById(R.id.rl_oppo);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tf_desc = itemView.findViewById(R.id.tv_tf_desc);
            editBt = itemView.findViewById(R.id.edit_bt);
            cancelBt = itemView.findViewById(R.id.cancel_bt);
            editBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than at bind time, so it
                    // follows the row the holder shows now.
                    int pos = getLayoutPosition();
                    if (mOnItemClickChildInfoRVListener != null) {
                        mOnItemClickChildInfoRVListener.onItemClick(OnItemClickChildInfoRVListener.TYPE_EDIT, v, pos, listBeanData.get(pos));
                    }
                }
            });
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    if (mOnItemClickChildInfoRVListener != null) {
                        mOnItemClickChildInfoRVListener.onItemClick(OnItemClickChildInfoRVListener.TYPE_DELETE, v, pos, listBeanData.get(pos));
                    }
                }
            });
        }
    }

}
