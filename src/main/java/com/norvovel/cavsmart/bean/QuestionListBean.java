/*
 * Holds a list of DataBean rows, each with test_title, option1 to option8, right_answer, the
 * knowledge_* ids and names, and a boolean isSe kept alongside them. Only option1 of the options
 * is typed String; option2 to option8, the insert fields, is_delete and importError are Object, so
 * readers must check their runtime type. Every member is a plain getter or setter, so no method
 * here links right_answer to the options or the ids to the names.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class QuestionListBean extends BaseResponse {


    /**
     * Null until setData runs and shared by reference, so a list built by the caller is the same
     * one this object returns.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String test_id;
        private String test_title;
        /**
         * The knowledge_*_id fields and the knowledge_*_name fields are set independently. Nothing
         * here derives a name from its id, so the two can disagree.
         */
        private String knowledge_type_id;
        private String knowledge_chapter_id;
        private String knowledge_course_id;
        private String option1;
        /**
         * Typed Object, like option3 to option8, so a reader needs String.valueOf or a cast.
         * String.valueOf(null) yields the text "null", so check for null first when an option may
         * be absent.
         */
        private Object option2;
        private Object option3;
        private Object option4;
        private Object option5;
        private Object option6;
        private Object option7;
        private Object option8;
        /**
         * A plain String; nothing here checks that it matches any option or what form it takes.
         */
        private String right_answer;
        /**
         * is_delete is Object, so any flag test on it must first check its runtime type, for
         * example with instanceof.
         */
        private Object is_delete;
        private Object insert_person_id;
        /**
         * Object, unlike update_time below, so it starts null and its type depends on what was
         * set.
         */
        private Object insert_time;
        private String update_person_id;
        /**
         * A long that reads 0 when never set, so a caller turning it into a date should treat 0 as
         * unset rather than as a real time.
         */
        private long update_time;
        private String knowledge_type_name;
        private String knowledge_chapter_name;
        private String knowledge_course_name;
        /**
         * person_name sits apart from update_person_id and insert_person_id, and no method here
         * looks one up from another.
         */
        private String person_name;
        private Object importError;
        /**
         * A boolean with no link to the other fields in this class. It starts false and changes
         * only through setSe.
         */
        private boolean isSe;

        public boolean isSe() {
            return isSe;
        }

        /**
         * The parameter se differs from the field name, which is why the assignment needs no this.
         * prefix.
         */
        public void setSe(boolean se) {
            isSe = se;
        }

        public String getTest_id() {
            return test_id;
        }

        public void setTest_id(String test_id) {
            this.test_id = test_id;
        }

        public String getTest_title() {
            return test_title;
        }

        public void setTest_title(String test_title) {
            this.test_title = test_title;
        }

        public String getKnowledge_type_id() {
            return knowledge_type_id;
        }

        public void setKnowledge_type_id(String knowledge_type_id) {
            this.knowledge_type_id = knowledge_type_id;
        }

        public String getKnowledge_chapter_id() {
            return knowledge_chapter_id;
        }

        public void setKnowledge_chapter_id(String knowledge_chapter_id) {
            this.knowledge_chapter_id = knowledge_chapter_id;
        }

        public String getKnowledge_course_id() {
            return knowledge_course_id;
        }

        public void setKnowledge_course_id(String knowledge_course_id) {
            this.knowledge_course_id = knowledge_course_id;
        }

        public String getOption1() {
            return option1;
        }

        public void setOption1(String option1) {
            this.option1 = option1;
        }

        public Object getOption2() {
            return option2;
        }

        public void setOption2(Object option2) {
            this.option2 = option2;
        }

        public Object getOption3() {
            return option3;
        }

        public void setOption3(Object option3) {
            this.option3 = option3;
        }

        public Object getOption4() {
            return option4;
        }

        public void setOption4(Object option4) {
            this.option4 = option4;
        }

        public Object getOption5() {
            return option5;
        }

        public void setOption5(Object option5) {
            this.option5 = option5;
        }

        public Object getOption6() {
            return option6;
        }

        public void setOption6(Object option6) {
            this.option6 = option6;
        }

        public Object getOption7() {
            return option7;
        }

        public void setOption7(Object option7) {
            this.option7 = option7;
        }

        public Object getOption8() {
            return option8;
        }

        public void setOption8(Object option8) {
            this.option8 = option8;
        }

        public String getRight_answer() {
            return right_answer;
        }

        public void setRight_answer(String right_answer) {
            this.right_answer = right_answer;
        }

        public Object getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(Object is_delete) {
            this.is_delete = is_delete;
        }

        public Object getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(Object insert_person_id) {
            this.insert_person_id = insert_person_id;
        }

        public Object getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(Object insert_time) {
            this.insert_time = insert_time;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getKnowledge_type_name() {
            return knowledge_type_name;
        }

        public void setKnowledge_type_name(String knowledge_type_name) {
            this.knowledge_type_name = knowledge_type_name;
        }

        public String getKnowledge_chapter_name() {
            return knowledge_chapter_name;
        }

        public void setKnowledge_chapter_name(String knowledge_chapter_name) {
            this.knowledge_chapter_name = knowledge_chapter_name;
        }

        public String getKnowledge_course_name() {
            return knowledge_course_name;
        }

        public void setKnowledge_course_name(String knowledge_course_name) {
            this.knowledge_course_name = knowledge_course_name;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public Object getImportError() {
            return importError;
        }

        public void setImportError(Object importError) {
            this.importError = importError;
        }
    }
}
