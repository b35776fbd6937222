package com.norvovel.cavsmart.bean;

/**
 * Course detail response that reuses the course item type from the knowledge list, so both screens
 * share a single structure.
 */
public class CourseInfoBean extends BaseResponse{

    /**
     * courseId : 34b0228554b311e8aa2ef45f5d5547nb
     * packageId : 34b0228454b311e8aa2ef45f5d5547nf
     * type : 2
     * courseName : 标题
     * videoUrl :
     * courseCover : 14.jpg
     * codeUrl :
     * insertTime : 1530002711543
     * courseDuration : 77
     * courseContext : 测试专用内容说明
     */

    private KnowledgeListBean.CourseListBean data;

    public KnowledgeListBean.CourseListBean getData() {
        return data;
    }

    public void setData(KnowledgeListBean.CourseListBean data) {
        this.data = data;
    }

}
