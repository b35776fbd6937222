/*
 * Lists the minutes in a RecyclerView. The adapter holds the rows and reads the picker's single
 * piece of state, selectMinute. init must run before the view is usable: it sets a vertical
 * LinearLayoutManager, attaches a new MinuteAdapter and scrolls to the starting minute. A tap
 * updates selectMinute, rebinds every row to move the highlight, scrolls again and reports the
 * minute to the listener.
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

/**
 * Vertical minute picker for "00" to "59". The selected minute is highlighted and scrolled toward
 * the top; a tap on a minute selects it and tells the listener.
 */
public class MinuteRecylerView extends RecyclerView {

    /**
     * Shared by the view and the adapter. It is written by init and by taps, and read while
     * binding and scrolling.
     */
    private int selectMinute;
    onSelectMinute selectedListener;
    MinuteAdapter adapter;

    public MinuteRecylerView(Context context) {
        super(context);
    }

    public MinuteRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param selectMinute the minute shown as selected at first (0-59)
     * @param onSelectMinute told about every minute the user taps
     */
    public void init(int selectMinute, onSelectMinute onSelectMinute) {
        this.selectMinute = selectMinute;
        this.selectedListener = onSelectMinute;
        // Each call creates a new layout manager and adapter, so calling init again resets the
        // list.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MinuteAdapter();
        setAdapter(adapter);
        // scrollToPositionWithOffset records its target and applies it at the next layout, so it
        // can run right after setAdapter.
        adapter.smoothPosition();
    }

    class MinuteAdapter extends RecyclerView.Adapter<MinuteAdapter.MinuteHolder> {

        ArrayList<String> minutes;

        /**
         * Two blank rows at each end let the first and last minutes scroll away from the list
         * edges. So the list holds 64 rows, and minute m is at index m+2.
         */
        public MinuteAdapter() {
            minutes = new ArrayList<>();
            minutes.add("");
            minutes.add("");
            for (int i = 0; i <= 59; i++) {
                // Pads to two digits: 5 becomes "05", while 10 stays "10".
                minutes.add(i > 9 ? i + "" : "0" + i);
            }
            minutes.add("");
            minutes.add("");
        }

        /**
         * The selected row goes to index-1 at offset 0, so one row shows above it.
         */
        private void smoothPosition() {
            // Blank padding rows are skipped before parseInt, which would throw on them. For
            // example, minute 7 sits at index 9, so index 8, the row for minute 6, is scrolled to
            // the top.
            for (int i = 0; i < minutes.size(); i++) {
                if (!TextUtils.isEmpty(minutes.get(i)) && Integer.parseInt(minutes.get(i)) == selectMinute) {
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(i - 1, 0);
                }
            }
        }

        @Override
        public MinuteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout params declared on the item's root
            // view.
            return new MinuteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, null, false));
        }

        @Override
        public void onBindViewHolder(MinuteHolder holder, int position) {
            holder.tvMinute.setText(minutes.get(position));
            // Padding rows show empty text and get no colour or size applied.
            if (!TextUtils.isEmpty(minutes.get(position))) {
                if (Integer.parseInt(minutes.get(position)) == selectMinute) {
                    holder.tvMinute.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                    // setTextSize(float) works in sp: 23sp for the selected minute and 16sp for
                    // all the others.
                    holder.tvMinute.setTextSize(23);
                } else {
                    holder.tvMinute.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.cd));
                    holder.tvMinute.setTextSize(16);
                }
            }
            // Taps on padding rows are ignored. Any other tap redraws every row so only the new
            // minute is highlighted, then tells the listener.
            holder.tvMinute.setOnClickListener(view -> {
                if (TextUtils.isEmpty(minutes.get(position))) {
                    return;
                }
                selectMinute = Integer.parseInt(minutes.get(position));
                // All rows are rebound because the previously highlighted position is not stored.
                notifyDataSetChanged();
                smoothPosition();
                if (selectedListener != null) {
                    selectedListener.selectedMinute(selectMinute);
                }
            });
        }

        @Override
        public int getItemCount() {
            return minutes.size();
        }

        public class MinuteHolder extends ViewHolder {

            TextView tvMinute;

            public MinuteHolder(View itemView) {
                super(itemView);
                tvMinute = itemView.findViewById(R.id.tv_itemyear);
            }
        }
    }

    /**
     * Receives the tapped minute as a value from 0 to 59.
     */
    public interface onSelectMinute {

        void selectedMinute(int minute);
    }
}
