/*
 * Shows the hour strings "00" to "24" in a vertical list with two blank rows at each end,
 * highlights the chosen value and scrolls it near the top. init must run first: it stores the
 * starting value and the listener, sets the layout manager and the adapter, then scrolls. A tap on
 * a non-blank row stores the new value, rebinds all rows, scrolls again and passes the value to
 * the listener.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;

import java.util.ArrayList;

public class HourRecylerView extends RecyclerView {

    /**
     * Chosen hour as an int, compared with each row's parsed text, so "05" matches 5.
     */
    private int selectYear;
    onSelectHour selectedListener;
    YearAdapter adapter;

    public HourRecylerView(Context context) {
        super(context);
    }

    public HourRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int selectYear, onSelectHour onSelectHour) {
        this.selectYear = selectYear;
        this.selectedListener = onSelectHour;
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new YearAdapter();
        setAdapter(adapter);
        adapter.smoothPosition();
    }

    class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearHolder> {

        ArrayList<String> years;

        public YearAdapter() {
            years = new ArrayList<>();
            // Two blank rows before and after keep the first and last hours off the list edge;
            // they are never parsed or selectable.
            years.add("");
            years.add("");

            // The inclusive bound gives 25 values, 0 through 24; values under 10 get a leading
            // zero, so 7 becomes "07".
            for (int i = 0; i <= 24; i++) {
                if (i > 9) {
                    years.add(i + "");
                } else {
                    years.add("0" + i);
                }
            }

            years.add("");
            years.add("");
        }

        /**
         * Scrolls to the row before the match, so the chosen hour is the second row from the top;
         * for "00" at index 2, blank row 1 sits above it.
         */
        private void smoothPosition() {
            for (int i = 0; i < years.size(); i++) {
                if (!TextUtils.isEmpty(years.get(i))) {
                    if (Integer.parseInt(years.get(i)) == selectYear) {
                        ((LinearLayoutManager) (getLayoutManager())).scrollToPositionWithOffset(i - 1, 0);
                    }
                }
            }
        }

        @Override
        public YearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new YearHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, null, false));
        }

        @Override
        public void onBindViewHolder(YearHolder holder, int position) {
            holder.tvYear.setText(years.get(position));
            if (!TextUtils.isEmpty(years.get(position))) {
                // The chosen row gets theme_color at 23 sp and the others cd at 16 sp; blank rows
                // skip this styling.
                if (Integer.parseInt(years.get(position)) == selectYear) {
                    holder.tvYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                    holder.tvYear.setTextSize(23);
                } else {
                    holder.tvYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.cd));
                    holder.tvYear.setTextSize(16);
                }
            }
            // Blank rows ignore taps; otherwise notifyDataSetChanged rebinds every row so the old
            // highlight clears before the listener hears the new value.
            holder.tvYear.setOnClickListener(view -> {
                if (TextUtils.isEmpty(years.get(position))) {
                    return;
                }
                selectYear = Integer.parseInt(years.get(position));
                notifyDataSetChanged();
                smoothPosition();
                HourRecylerView.this.selectedListener.selectedHour(selectYear);
            });
        }

        @Override
        public int getItemCount() {
            return years.size();
        }

        public class YearHolder extends ViewHolder {

            TextView tvYear;

            public YearHolder(View itemView) {
                super(itemView);
                tvYear = itemView.findViewById(R.id.tv_itemyear);
            }
        }
    }


    /**
     * Callback given to init; receives the tapped hour as an int.
     */
    public interface onSelectHour {

        void selectedHour(int selectYear);
    }
}
