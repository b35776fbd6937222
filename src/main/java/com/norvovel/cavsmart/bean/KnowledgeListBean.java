/*
 * Holds knowledge content in two shapes: a list of DataBean chapters, each carrying its own list
 * of CourseListBean courses, and a separate top-level courseList. The two lists are independent
 * fields, so a course may appear in either, both or neither, and nothing here links them or keeps
 * them in step. CourseListBean implements OnnShowListener, and its show() returns the course name,
 * so course entries can be handed to code that expects that interface. Every other member is a
 * plain getter or setter, and the outer class extends BaseResponse.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class KnowledgeListBean extends BaseResponse {


    /**
     * Chapter list; null until setData is called, and the getter returns this same instance.
     */
    private List<DataBean> data;
    /**
     * Top-level course list, separate from the lists held inside each DataBean; a change to one
     * does not affect the other.
     */
    private List<CourseListBean> courseList;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }


    /**
     * One chapter. knowledgeChapterSort defaults to 0 and every other field to null, and nothing
     * here orders chapters by the sort value.
     */
    public static class DataBean {
        private String insertTime;
        private String insertUserId;
        /**
         * Each course carries its own knowledgeChapterId, and no code here checks that the courses
         * in this chapter's courseList have a matching ID.
         */
        private String knowledgeChapterId;
        private String knowledgeChapterName;
        private int knowledgeChapterSort;
        private String knowledgeTypeId;
        private String updateTime;
        private String updateUserId;
        /**
         * Kept as a string, and its values are not interpreted anywhere in this class.
         */
        private String usingFlag;
        /**
         * Null until set, and getCourseList returns this list instance, so callers that iterate it
         * must check for null first.
         */
        private List<CourseListBean> courseList;

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getKnowledgeChapterId() {
            return knowledgeChapterId;
        }

        public void setKnowledgeChapterId(String knowledgeChapterId) {
            this.knowledgeChapterId = knowledgeChapterId;
        }

        public int getKnowledgeChapterSort() {
            return knowledgeChapterSort;
        }

        public void setKnowledgeChapterSort(int knowledgeChapterSort) {
            this.knowledgeChapterSort = knowledgeChapterSort;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getInsertUserId() {
            return insertUserId;
        }

        public void setInsertUserId(String insertUserId) {
            this.insertUserId = insertUserId;
        }

        public String getKnowledgeTypeId() {
            return knowledgeTypeId;
        }

        public void setKnowledgeTypeId(String knowledgeTypeId) {
            this.knowledgeTypeId = knowledgeTypeId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getKnowledgeChapterName() {
            return knowledgeChapterName;
        }

        public void setKnowledgeChapterName(String knowledgeChapterName) {
            this.knowledgeChapterName = knowledgeChapterName;
        }

        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

    }

    /**
     * One course, with its text content, abstract, media URLs, sort value and test-related flags.
     * All of these are Strings except knowledgeCourseSort, which defaults to 0 and is not used for
     * ordering here.
     */
    public static class CourseListBean implements OnnShowListener{
        private String knowledgeChapterId;
        private String knowledgeCourseContent;
        /**
         * The audio, video and image URLs are separate fields, and any of them may be null;
         * nothing here checks which media a course actually has.
         */
        private String knowledgeCourseAudioUrl;
        private String updateUserId;
        private String knowledgeTypeId;
        private String updateTime;
        private String knowledgeCourseVideoUrl;
        private String usingFlag;
        private int knowledgeCourseSort;
        private String insertTime;
        private String knowledgeCourseName;
        /**
         * haveTest and isTest are two independent string fields, and this class neither relates
         * nor interprets them.
         */
        private String haveTest;
        private String knowledgeCourseAbstract;
        private String isTest;
        private String insertUserId;
        private String knowledgeCourseImgUrl;
        /**
         * Together with knowledgeChapterId, this is the only link between a course and its
         * chapter; no uniqueness is enforced across lists.
         */
        private String knowledgeCourseId;

        public String getKnowledgeChapterId() {
            return knowledgeChapterId;
        }

        public void setKnowledgeChapterId(String knowledgeChapterId) {
            this.knowledgeChapterId = knowledgeChapterId;
        }

        public String getKnowledgeCourseContent() {
            return knowledgeCourseContent;
        }

        public void setKnowledgeCourseContent(String knowledgeCourseContent) {
            this.knowledgeCourseContent = knowledgeCourseContent;
        }

        public String getKnowledgeCourseAudioUrl() {
            return knowledgeCourseAudioUrl;
        }

        public void setKnowledgeCourseAudioUrl(String knowledgeCourseAudioUrl) {
            this.knowledgeCourseAudioUrl = knowledgeCourseAudioUrl;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getKnowledgeTypeId() {
            return knowledgeTypeId;
        }

        public void setKnowledgeTypeId(String knowledgeTypeId) {
            this.knowledgeTypeId = knowledgeTypeId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getKnowledgeCourseVideoUrl() {
            return knowledgeCourseVideoUrl;
        }

        public void setKnowledgeCourseVideoUrl(String knowledgeCourseVideoUrl) {
            this.knowledgeCourseVideoUrl = knowledgeCourseVideoUrl;
        }

        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        public int getKnowledgeCourseSort() {
            return knowledgeCourseSort;
        }

        public void setKnowledgeCourseSort(int knowledgeCourseSort) {
            this.knowledgeCourseSort = knowledgeCourseSort;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getKnowledgeCourseName() {
            return knowledgeCourseName;
        }

        public void setKnowledgeCourseName(String knowledgeCourseName) {
            this.knowledgeCourseName = knowledgeCourseName;
        }

        public String getHaveTest() {
            return haveTest;
        }

        public void setHaveTest(String haveTest) {
            this.haveTest = haveTest;
        }

        public String getKnowledgeCourseAbstract() {
            return knowledgeCourseAbstract;
        }

        public void setKnowledgeCourseAbstract(String knowledgeCourseAbstract) {
            this.knowledgeCourseAbstract = knowledgeCourseAbstract;
        }

        public String getIsTest() {
            return isTest;
        }

        public void setIsTest(String isTest) {
            this.isTest = isTest;
        }

        public String getInsertUserId() {
            return insertUserId;
        }

        public void setInsertUserId(String insertUserId) {
            this.insertUserId = insertUserId;
        }

        public String getKnowledgeCourseImgUrl() {
            return knowledgeCourseImgUrl;
        }

        public void setKnowledgeCourseImgUrl(String knowledgeCourseImgUrl) {
            this.knowledgeCourseImgUrl = knowledgeCourseImgUrl;
        }

        public String getKnowledgeCourseId() {
            return knowledgeCourseId;
        }

        public void setKnowledgeCourseId(String knowledgeCourseId) {
            this.knowledgeCourseId = knowledgeCourseId;
        }

        /**
         * Returns knowledgeCourseName exactly as stored, which is null if it was never set, so
         * code showing the result should allow for that.
         */
        @Override
        public String show() {
            return knowledgeCourseName;
        }
    }

}
