/*
 * Lists question-bank types for a picker: show() returns knowledgeTypeName and getKnowledgeTypeId
 * gives the id to keep. The name has no getter of its own, so show() is its only reader.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * Reply of knowledge/getTypeList1: the question-bank types.
 */
public class KnowledgeTileBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements OnnShowListener {
        private String knowledgeTypeId;
        private String knowledgeTypeName;

        @Override
        public String show() {
            return knowledgeTypeName;
        }

        public String getKnowledgeTypeId() {
            return knowledgeTypeId;
        }
    }
}
