package com.norvovel.cavsmart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;

import java.util.ArrayList;

/**
 * Vertical month picker for 1 to 12 (shown "01" to "12"), the month list beside YearRecylerView.
 * The selected month is highlighted and scrolled toward the top; a tap on a month selects it and
 * tells the listener.
 */
public class MonthRecylerView extends RecyclerView {

    private int selectMonth;
    onSelectMonth onSelectMonth;
    MonthAdapter adapter;

    public MonthRecylerView(Context context) {
        super(context);
    }

    public MonthRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param select   the month shown as selected at first, 1 for January to 12 for December
     * @param listener told about every month the user taps
     */
    public void init(int select, MonthRecylerView.onSelectMonth listener) {
        this.selectMonth = select;
        this.onSelectMonth = listener;
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MonthAdapter();
        setAdapter(adapter);
        adapter.smoothPosition();
    }

    public interface onSelectMonth {
        void selected(int selectMonth);
    }

    class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {
        ArrayList<String> months;

        /**
         * "", "", "01" ... "12", "", "": two blank rows before and after the months (16 rows).
         */
        public MonthAdapter() {
            months = new ArrayList<>();
            months.add("");
            months.add("");
            for (int i = 1; i <= 12; i++) {
                months.add(i > 9 ? i + "" : "0" + i);
            }
            months.add("");
            months.add("");
        }

        /**
         * Scrolls so the row before the selected month is at the top. A month outside 1-12 causes
         * no scroll.
         */
        private void smoothPosition() {
            for (int i = 0; i < months.size(); i++) {
                if (!TextUtils.isEmpty(months.get(i)) && Integer.parseInt(months.get(i)) == selectMonth) {
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(i - 1, 0);
                }
            }
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MonthHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_year, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int i) {
            holder.tvMonth.setText(months.get(i));
            if (!TextUtils.isEmpty(months.get(i))) {
                if (Integer.parseInt(months.get(i)) == selectMonth) {
                    holder.tvMonth.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                    holder.tvMonth.setTextSize(23);
                } else {
                    holder.tvMonth.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.cd));
                    holder.tvMonth.setTextSize(16);
                }
            }
            holder.tvMonth.setOnClickListener(v -> {
                // Taps on blank rows are ignored. A month tap re-highlights, re-scrolls, then
                // notifies the listener.
                if (TextUtils.isEmpty(months.get(i))) return;
                selectMonth = Integer.parseInt(months.get(i));
                notifyDataSetChanged();
                smoothPosition();
                if (onSelectMonth != null) {
                    onSelectMonth.selected(selectMonth);
                }
            });
        }

        @Override
        public int getItemCount() {
            return months.size();
        }

        public class MonthHolder extends RecyclerView.ViewHolder {
            TextView tvMonth;

            public MonthHolder(@NonNull View itemView) {
                super(itemView);
                tvMonth = itemView.findViewById(R.id.tv_itemyear);
            }
        }
    }
}
