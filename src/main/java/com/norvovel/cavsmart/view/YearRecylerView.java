/*
 * Shows a vertical, tappable list of years in which the selected year is enlarged, colored and
 * scrolled near the top. init stores the range, the selection and the listener, then builds the
 * adapter, which snapshots the years from minYear to maxYear as strings. Tapping a year sets it as
 * the selection, rebinds, repositions and reports it to the listener. changeYear repositions
 * without reporting. init must run before changeYear or any tap, because adapter and the layout
 * manager are created there.
 */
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

public class YearRecylerView extends RecyclerView {
    private int minYear;
    private int maxYear;
    private int selectYear;
    /**
     * Null until init runs, so calling changeYear first throws NullPointerException.
     */
    YearAdapter adapter;
    onSelectYear onSelectYear;

    public YearRecylerView(Context context) {
        super(context);
    }

    public YearRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int min, int max, int select, YearRecylerView.onSelectYear listener) {
        this.minYear = min;
        this.maxYear = max;
        this.selectYear = select;
        this.onSelectYear = listener;
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.setLayoutManager(manager);
        // YearAdapter reads minYear and maxYear in its constructor, so the range must be stored
        // before this line.
        adapter = new YearAdapter();
        this.setAdapter(adapter);
        adapter.smoothPosition();
    }


    public void changeYear(int select) {
        // Unlike a tap, a change made here is not reported to onSelectYear.
        this.selectYear = select;
        adapter.notifyDataSetChanged();
        adapter.smoothPosition();

    }


    public interface onSelectYear {
        void selectYear(int year);
    }

    class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearHolder> {
        ArrayList<String> years;

        public YearAdapter() {
            // 前后各加两个空项占位
            years = new ArrayList<>();
            years.add("");
            years.add("");
            for (int i = minYear; i <= maxYear; i++) {
                years.add("" + i);
            }
            years.add("");
            years.add("");
        }

        /**
         * Finds the selected year's index and scrolls so the item above it sits at the top; with
         * 2021 at index 3, position 2 is placed at the top.
         */
        private void smoothPosition() {
            // Years in the list are unique, so at most one index matches.
            for (int i = 0; i < years.size(); i++) {
                if (!TextUtils.isEmpty(years.get(i)) && years.get(i).equals("" + selectYear)) {
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(i - 1, 0);
                }
            }

        }

        @NonNull
        @Override
        public YearHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new YearHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_year, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull YearHolder yearHolder, int i) {
            yearHolder.tvYear.setText(years.get(i));
            // Empty padding rows keep their blank text and skip the color and size changes.
            if (!TextUtils.isEmpty(years.get(i))) {
                if (years.get(i).equals("" + selectYear)) {
                    yearHolder.tvYear.setTextColor(yearHolder.itemView.getContext().getResources().getColor(R.color.theme_color));
                    // The selected year is 23 and other years 16, applied with setTextSize's
                    // default unit.
                    yearHolder.tvYear.setTextSize(23);
                } else {
                    yearHolder.tvYear.setTextColor(yearHolder.itemView.getContext().getResources().getColor(R.color.cd));
                    yearHolder.tvYear.setTextSize(16);
                }
            }

            yearHolder.tvYear.setOnClickListener(v -> {
                // Taps on padding rows are ignored, so Integer.parseInt only sees year strings.
                if (TextUtils.isEmpty(years.get(i))) return;
                selectYear = Integer.parseInt(years.get(i));
                notifyDataSetChanged();
                smoothPosition();
                // onSelectYear must be non-null here, or a tap throws after the selection has
                // already changed.
                onSelectYear.selectYear(selectYear);
            });
        }

        @Override
        public int getItemCount() {
            return years.size();
        }

        public class YearHolder extends RecyclerView.ViewHolder {
            TextView tvYear;

            public YearHolder(@NonNull View itemView) {
                super(itemView);
                tvYear = itemView.findViewById(R.id.tv_itemyear);
            }
        }
    }
}
