/*
 * Binds question-bank rows, turning each bean into a numbered title, lettered option lines, the
 * right answer and a joined source path. In select mode the label drawn by setChecked comes from
 * the bean's isSe flag, and after a tap the row is redrawn so the label follows whatever the
 * listener changed. The list is read at bind time, so rows reflect the caller's changes only after
 * it notifies.
 */
package com.norvovel.cavsmart.ui.test;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.QuestionListBean;

import java.text.MessageFormat;
import java.util.List;

/**
 * Question rows of the question bank: title, options A-H, the right answer and where the question
 * comes from. With isSelect a row shows its ticked state and a tap hands the question to the
 * listener, which flips isSe (and keeps the caller's selection); the row is then redrawn.
 * Without isSelect the rows are read-only.
 */
public class QuestionAnserAdapter extends RecyclerView.Adapter<QuestionAnserAdapter.QuestionHolder> {

    /**
     * Index i letters option i+1, so at most eight options get a letter.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    /**
     * The list is kept by reference; callers change it in place and notify.
     */
    private final List<QuestionListBean.DataBean> questions;
    private final OnQuestionClickListener listener;
    private final boolean isSelect;

    public QuestionAnserAdapter(List<QuestionListBean.DataBean> questions, OnQuestionClickListener listener, boolean isSelect) {
        this.questions = questions;
        this.listener = listener;
        this.isSelect = isSelect;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionanser, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        QuestionListBean.DataBean bean = questions.get(position);
        // Numbering uses the row position, so the third row reads "3. " before its title and the
        // numbers shift when rows above are added or removed.
        holder.tvTitle.setText(MessageFormat.format("{0}. {1}", position + 1, bean.getTest_title() == null ? "" : bean.getTest_title()));
        holder.tvOptions.setText(optionsText(bean));
        holder.tvAnswer.setText(MessageFormat.format("正确答案：{0}", bean.getRight_answer() == null ? "" : bean.getRight_answer()));

        StringBuilder from = new StringBuilder();
        appendPart(from, bean.getKnowledge_type_name());
        appendPart(from, bean.getKnowledge_chapter_name());
        appendPart(from, bean.getKnowledge_course_name());
        // For example, type "T", an empty chapter and course "C" give "T / C"; when all three are
        // empty the line is hidden.
        holder.tvFrom.setText(from);
        holder.tvFrom.setVisibility(from.length() == 0 ? View.GONE : View.VISIBLE);

        if (isSelect) {
            holder.tvSelect.setVisibility(View.VISIBLE);
            setChecked(holder.tvSelect, bean.isSe());
            holder.itemView.setOnClickListener(v -> {
                // The position is read again at tap time because the one from bind may be stale
                // after items move; NO_POSITION means the row is being removed.
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;
                if (listener != null) {
                    listener.onClick(questions.get(p));
                }
                // The row is redrawn after the listener has run, so the label shows the flag the
                // listener left.
                notifyItemChanged(p);
            });
        } else {
            holder.tvSelect.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    private void setChecked(TextView tv, boolean checked) {
        Drawable drawable = tv.getResources().getDrawable(checked ? R.mipmap.xzbq : R.mipmap.wxzbq);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setText(checked ? "已选" : "未选");
        tv.setTextColor(tv.getResources().getColor(checked ? R.color.theme_color : R.color.black2));
    }

    private static void appendPart(StringBuilder sb, String part) {
        // Null or empty parts are skipped, so no stray separator appears.
        if (TextUtils.isEmpty(part)) return;
        if (sb.length() > 0) sb.append(" / ");
        sb.append(part);
    }

    /**
     * Options 2 to 8 arrive as raw objects (null when the question has fewer options); empty ones
     * are left out.
     */
    static String optionsText(QuestionListBean.DataBean bean) {
        Object[] options = {bean.getOption1(), bean.getOption2(), bean.getOption3(), bean.getOption4(),
                bean.getOption5(), bean.getOption6(), bean.getOption7(), bean.getOption8()};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            // Null and empty options are skipped, but each letter stays tied to its slot: option1
            // "x", option2 null and option3 "y" give "A. x" and "C. y".
            if (options[i] == null || TextUtils.isEmpty(options[i].toString())) continue;
            // The newline goes only between entries, so the text has none at its start or end.
            if (sb.length() > 0) sb.append("\n");
            sb.append(LETTERS[i]).append(". ").append(options[i].toString());
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return questions == null ? 0 : questions.size();
    }

    /**
     * A tap on a question row (select mode only).
     */
    public interface OnQuestionClickListener {
        void onClick(QuestionListBean.DataBean entity);
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        TextView tvSelect;
        TextView tvTitle;
        TextView tvOptions;
        TextView tvAnswer;
        TextView tvFrom;

        QuestionHolder(View itemView) {
            super(itemView);
            tvSelect = itemView.findViewById(R.id.tv_item_questionanser_select);
            tvTitle = itemView.findViewById(R.id.tv_item_questionanser_title);
            tvOptions = itemView.findViewById(R.id.tv_item_questionanser_options);
            tvAnswer = itemView.findViewById(R.id.tv_item_questionanser_answer);
            tvFrom = itemView.findViewById(R.id.tv_item_questionanser_from);
        }
    }
}
