package com.norvovel.cavsmart.stubserver;

import java.util.ArrayList;
import java.util.List;

/** Cuts one page out of a list, by the paging fields the app's callers send. */
final class Paging {

    private Paging() {
    }

    /** Rows [offset, offset + size); empty past the end. */
    static <T> List<T> slice(List<T> rows, int offset, int size) {
        int from = Math.max(0, offset);
        if (size <= 0 || from >= rows.size()) {
            return new ArrayList<>();
        }
        int to = (int) Math.min((long) from + size, rows.size());
        return new ArrayList<>(rows.subList(from, to));
    }

    /** start = rows already shown, pageSize = page length (finance, arap, messages...). */
    static <T> List<T> byStart(List<T> rows, Call call) {
        return slice(rows, call.number("start", 0), call.number("pageSize", 10));
    }

    /** offset / limit (businessAccount). */
    static <T> List<T> byOffset(List<T> rows, Call call) {
        return slice(rows, call.number("offset", 0), call.number("limit", 10));
    }

    /** pageIndex counted from 1 (0 is taken as the first page too), pageSize = page length. */
    static <T> List<T> byPageIndex(List<T> rows, Call call) {
        int size = call.number("pageSize", 10);
        int index = Math.max(1, call.number("pageIndex", 1));
        return slice(rows, (index - 1) * size, size);
    }

    /** current counted from 1 with the given size field ("size" or "limit"), as the /mo hosts. */
    static <T> List<T> byCurrent(List<T> rows, Call call, String sizeField) {
        int size = call.number(sizeField, 10);
        int current = Math.max(1, call.number("current", 1));
        return slice(rows, (current - 1) * size, size);
    }
}
