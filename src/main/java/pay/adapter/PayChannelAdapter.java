/*
 * Feeds a RecyclerView with an order summary row followed by one row per pay channel. The adapter
 * reports one more row than there are items, so every adapter position is one ahead of its index
 * in payItems. The header row shows the order's purchase name and its currency and amount. Each
 * item row loads the channel icon with Glide; a debounced tap on the icon passes the item and the
 * listener's activity to OMChooseWebActivity.choosePayItem. The listener is cast to PayChooseHost
 * on each tap, so the listener given to the constructor must be one.
 */
package pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.callback.PayChooseHost;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMOrderBean;
import com.meltatec.sdk.bean.OMPayItemBean;
import com.meltatec.sdk.ui.pay.OMChooseWebActivity;

import com.bumptech.glide.Glide;
import app.device.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class PayChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PayItemListener listener;
    public List<OMPayItemBean> payItems = new ArrayList<>();
    public final OMOrderBean order;

    public PayChannelAdapter(List<OMPayItemBean> items, OMOrderBean order, PayItemListener listener) {
        this.listener = listener;
        this.order = order;
        // A null list leaves the empty default in place, so the adapter still reports one row, the
        // header alone.
        if (items != null) payItems = items;
        // The range counts the header plus every item, matching getItemCount.
        notifyItemRangeInserted(0, payItems.size() + 1);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header at position 0; three pay items give a count of 4.
        return payItems.size() + 1;
    }

    // Position 0 is the order header; the pay items follow it.
    @Override
    public int getItemViewType(int position) {
        // Every position other than 0 falls back to the base view type, which onCreateViewHolder
        // turns into a pay item row.
        return position == 0 ? 333 : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 333) {
            return new PayHeaderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.m_layout_choose_pay_header, parent, false));
        } else {
            return new PayItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.m_item_choose_pay, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PayItemViewHolder) {
            // Subtract one to skip the header, so position 1 reads payItems.get(0).
            OMPayItemBean item = payItems.get(position - 1);
            if (item != null) {
                PayItemViewHolder itemHolder = (PayItemViewHolder) holder;
                Glide.with(itemHolder.iconView).load(item.getIcon()).into(itemHolder.iconView);
                // Only the icon view takes the tap, not the whole row.
                itemHolder.iconView.setOnClickListener(new ClickUtils.DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        OMChooseWebActivity.choosePayItem(((PayChooseHost) listener).activity, item);
                    }
                });
            }
        } else {
            PayHeaderViewHolder headerHolder = (PayHeaderViewHolder) holder;
            headerHolder.infoText.setText(order.getPurchaseName());
            // Currency and amount are joined with one space; a currency of USD and an amount of
            // 9.99 render as "USD 9.99".
            headerHolder.priceText.setText(String.format("%s %s", order.getPayCurrency(), order.getPayAmount()));
        }
    }

    public static class PayItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView iconView;

        public PayItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.btn_pay_action);
        }
    }

    public static class PayHeaderViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView infoText;
        public final AppCompatTextView priceText;

        public PayHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.tv_commodity_info);
            priceText = itemView.findViewById(R.id.tv_commodity_price);
        }
    }

    public interface PayItemListener {
    }
}
