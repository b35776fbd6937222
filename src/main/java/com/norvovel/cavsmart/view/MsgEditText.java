package com.norvovel.cavsmart.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norvovel.cavsmart.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The approval-opinion field of the workflow show screens. Besides the opinion text it holds
 * "@name" mentions of people who should read the record: each mention is a coloured piece of text
 * tied to a person id. {@link #getUserIdString()} gives the ids of the mentions still in the text,
 * so deleting a mention's text also removes that reader.
 */
public class MsgEditText extends AppCompatEditText {

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts "@name " at the cursor as a mention of person {@code id}. A person already mentioned
     * is not added twice.
     */
    public void addUser(String id, String name) {
        if (TextUtils.isEmpty(id) || getUserIds().contains(id)) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        String mention = "@" + (name == null ? "" : name);
        int start = Math.max(0, getSelectionStart());
        text.insert(start, mention + " ");
        text.setSpan(new UserSpan(id, mention, getResources().getColor(R.color.theme_color)),
                start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + mention.length() + 1);
    }

    /**
     * Ids of the people mentioned in the text, in text order, separated by commas (e.g.
     * "12,37"); "" when there is no mention. A mention whose text was edited no longer counts.
     */
    public String getUserIdString() {
        return TextUtils.join(",", getUserIds());
    }

    private List<String> getUserIds() {
        List<String> ids = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return ids;
        }
        UserSpan[] spans = text.getSpans(0, text.length(), UserSpan.class);
        Arrays.sort(spans, (a, b) -> Integer.compare(text.getSpanStart(a), text.getSpanStart(b)));
        for (UserSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            boolean intact = start >= 0 && end <= text.length()
                    && span.mention.contentEquals(text.subSequence(start, end));
            if (!intact) {
                // Part of the mention was deleted or typed over: it is no longer a mention.
                text.removeSpan(span);
                continue;
            }
            if (!ids.contains(span.id)) {
                ids.add(span.id);
            }
        }
        return ids;
    }

    /** Marks the "@name" text of one mention and remembers whom it names. */
    private static class UserSpan extends ForegroundColorSpan {
        final String id;
        final String mention;

        UserSpan(String id, String mention, int color) {
            super(color);
            this.id = id;
            this.mention = mention;
        }
    }
}
