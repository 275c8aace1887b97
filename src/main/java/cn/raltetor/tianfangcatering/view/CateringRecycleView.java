/*
 * Swaps a RecyclerView for a placeholder view when its adapter holds no items, and picks a no-data
 * panel or a no-network panel inside that placeholder. setAdapter and setEmptyView each run
 * checkIfEmpty at once. An observer registered on the current adapter runs it again on change,
 * insert and remove notifications, so the caller only has to supply both the adapter and the empty
 * view, in either order.
 */
package cn.raltetor.tianfangcatering.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.utils.NetWorkUtil;

public class CateringRecycleView extends RecyclerView {

    /**
     * Placeholder shown in place of the list; it must contain views with the ids nodata_ll and
     * unnetwork_ll, which checkIfEmpty looks up on every call.
     */
    private View emptyView;

    public CateringRecycleView(Context context) {
        super(context);
    }

    public CateringRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateringRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void checkIfEmpty() {

        // Nothing happens until both the empty view and an adapter are set, so calling
        // setEmptyView before setAdapter does no harm.
        if (emptyView != null && getAdapter() != null) {
            LinearLayout nodata_ll = emptyView.findViewById(R.id.nodata_ll);
            LinearLayout unnetwork_ll = emptyView.findViewById(R.id.unnetwork_ll);

            if (getAdapter().getItemCount() != 0) {
                emptyView.setVisibility(View.GONE);
                CateringRecycleView.this.setVisibility(View.VISIBLE);
            } else if (getAdapter().getItemCount() == 0 && NetWorkUtil.hasNetWork()) {
                emptyView.setVisibility(View.VISIBLE);
                unnetwork_ll.setVisibility(GONE);
                nodata_ll.setVisibility(VISIBLE);
                CateringRecycleView.this.setVisibility(GONE);
            } else if (getAdapter().getItemCount() == 0 && !NetWorkUtil.hasNetWork()) {
                emptyView.setVisibility(View.VISIBLE);
                unnetwork_ll.setVisibility(VISIBLE);
                nodata_ll.setVisibility(GONE);
                CateringRecycleView.this.setVisibility(GONE);
            }
        }
    }

    /**
     * Only change, insert and remove notifications are overridden, so range-changed and moved
     * notifications do not run the check again.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // drives this view's visibility.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }


    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
