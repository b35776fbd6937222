/*
 * Holds a two-level menu tree: an isSysMenu string and a list of top-level SysMenuListBean
 * entries, each with a list of Child entries. Child declares no list of its own, so the model
 * stops at two levels. Types differ between levels: at the top, columnIndexNo and columnParentId
 * are ints, while in Child every field is a String. Each top entry also carries an isOpen flag
 * that is not a response key and starts false. No method sorts, filters or links entries; order
 * and parent ids are used as received.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Extends the shared response base and adds only the menu flag and the top-level list.
 */
public class SystemManagerBean extends BaseResponse {

    /**
     * isSysMenu : 1
     * sysMenuList : [{""columnIsInTree":"1","columnIndexNo":1,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"1","columnAuthority":"1","columnName":"系统设置","children":[{"columnAuthority":"1000110","columnName":"权限管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"1","columnIsInTree":"1","columnId":"1000110"},{"columnAuthority":"10002","columnName":"用户管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"2","columnIsInTree":"1","columnId":"10002"},{"columnAuthority":"10003","columnName":"机构管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"3","columnIsInTree":"1","columnId":"10003"},{"columnAuthority":"10004","columnName":"职位管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"4","columnIsInTree":"1","columnId":"10004"},{"columnAuthority":"10005","columnName":"流程管理","columnIcoUrl":"ico-weixinjiankong.png","columnParentId":"1","columnIndexNo":"5","columnIsInTree":"1","columnId":"10005"},{"columnAuthority":"10006","columnName":"数据权限","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"6","columnIsInTree":"1","columnId":"10006"},{"columnAuthority":"10007","columnName":"参数配置","columnIcoUrl":"icon_jxzy.png","columnParentId":"1","columnIndexNo":"7","columnIsInTree":"1","columnId":"10007"},{"columnAuthority":"100088","columnName":"自定义设置","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"8","columnIsInTree":"1","columnId":"100088"}],{""columnIsInTree":"1","columnIndexNo":2,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"202","columnAuthority":"2","columnName":"人脸识别","children":[{"columnAuthority":"20002","columnName":"人脸库","columnIcoUrl":"person_sub_lib.png","columnParentId":"202","columnIndexNo":"2","columnIsInTree":"1","columnId":"20002"},{"columnAuthority":"20003","columnName":"人员管理","columnIcoUrl":"person_sub_manage.png","columnParentId":"202","columnIndexNo":"3","columnIsInTree":"1","columnId":"20003"},{"columnAuthority":"20004","columnName":"黑名单管理","columnIcoUrl":"person_sub_black.png","columnParentId":"202","columnIndexNo":"4","columnIsInTree":"1","columnId":"20004"},{"columnAuthority":"20001","columnName":"视图库","columnIcoUrl":"person_sub_video.png","columnParentId":"202","columnIndexNo":"1","columnIsInTree":"1","columnId":"20001"},{"columnAuthority":"account","columnName":"用户绑定","columnIcoUrl":"person_sub_account.png","columnParentId":"202","columnIndexNo":"5","columnIsInTree":"1","columnId":"account"}],{""columnIsInTree":"1","columnIndexNo":3,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"203","columnAuthority":"3","columnName":"企业管理","children":[{"columnAuthority":"30002","columnName":"任务管理BPM","columnIcoUrl":"team_sub_manager.png","columnParentId":"203","columnIndexNo":"2","columnIsInTree":"1","columnId":"30002"},{"columnAuthority":"30003","columnName":"中台管理","columnIcoUrl":"team_sub_middle.png","columnParentId":"203","columnIndexNo":"3","columnIsInTree":"1","columnId":"30003"},{"columnAuthority":"30004","columnName":"电话大数据","children":[{"columnAuthority":"3000601","columnName":"OA外呼弹窗设置","columnIcoUrl":"team_sub_set.png","columnParentId":"300401","columnIndexNo":"1","columnIsInTree":"1","columnId":"3000601"},{"columnAuthority":"3000602","columnName":"用户呼叫员管理","columnIcoUrl":"team_sub_callman.png","columnParentId":"300401","columnIndexNo":"2","columnIsInTree":"1","columnId":"3000602"},{"columnAuthority":"3000603","columnName":"呼叫系统数据上报","columnIcoUrl":"team_sub_upload.png","columnParentId":"300401","columnIndexNo":"3","columnIsInTree":"0","columnId":"3000603"},{"columnAuthority":"300604","columnName":"批量分配数据","columnIcoUrl":"team_sub_distribute.png","columnParentId":"300401","columnIndexNo":"4","columnIsInTree":"1","columnId":"300604"},{"columnAuthority":"300605","columnName":"呼叫员排班表","columnIcoUrl":"team_sub_schedule.png","columnParentId":"300401","columnIndexNo":"5","columnIsInTree":"1","columnId":"300605"}],"columnParentId":"30004","columnIndexNo":"4","columnIsInTree":"0","columnId":"30004"},{"columnAuthority":"3005","columnName":"团队管理","children":[],"columnParentId":"30005","columnIndexNo":"5","columnIsInTree":"1","columnId":"3005"}],{""columnIsInTree":"1","columnIndexNo":4,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"204","columnAuthority":"4","columnName":"库存管理","children":[{"columnAuthority":"40001","columnName":"产品进销存","columnIcoUrl":"stock_sub_prod.png","columnParentId":"204","columnIndexNo":"1","columnIsInTree":"1","children":[],"columnId":"40001"},{"columnAuthority":"40002","columnName":"仓库管理","columnIcoUrl":"stock_sub_manager.png","columnParentId":"204","columnIndexNo":"2","columnIsInTree":"1","columnId":"40002"}],{""columnIsInTree":"1","columnIndexNo":5,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"205","columnAuthority":"5","columnName":"仓库管理","children":[]},{""columnIsInTree":"1","columnIndexNo":6,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"206","columnAuthority":"6","columnName":"工作助理BPM","children":[{"columnAuthority":"60001","columnName":"我的任务","columnIcoUrl":"work_sub_task.png","columnParentId":"206","columnIndexNo":"1","columnIsInTree":"1","columnId":"60001"},{"columnAuthority":"60002","columnName":"我的申请","columnIcoUrl":"work_sub_apply.png","columnParentId":"206","columnIndexNo":"2","columnIsInTree":"1","columnId":"60002"},{"columnAuthority":"60003","columnName":"工作清单","columnIcoUrl":"work_sub_list.png","columnParentId":"206","columnIndexNo":"3","columnIsInTree":"1","columnId":"60003"},{"columnAuthority":"60004","columnName":"查询统计","columnIcoUrl":"work_sub_count.png","columnParentId":"206","columnIndexNo":"4","columnIsInTree":"1","columnId":"60004"}],{""columnIsInTree":"1","columnIndexNo":7,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"207","columnAuthority":"7","columnName":"案件管理","children":[{"columnAuthority":"70001","columnName":"案件管理1","columnIcoUrl":"utils.png","columnParentId":"207","columnIndexNo":"1","columnIsInTree":"1","columnId":"70001"}],{""columnIsInTree":"1","columnIndexNo":8,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"208","columnAuthority":"8","columnName":"电子商城","children":[]},{""columnIsInTree":"1","columnIndexNo":9,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"209","columnAuthority":"9","columnName":"出入库流程","children":[]},{""columnIsInTree":"1","columnIndexNo":10,"columnParentId":1,"columnIcoUrl":"love-person2.png","columnId":"210","columnAuthority":"10","columnName":"自定义返回","children":[{"columnAuthority":"100102","columnName":"自定义返回详情","columnIcoUrl":"utils.png","columnParentId":"210","columnIndexNo":"2","columnIsInTree":"1","columnId":"100102"}]}]
     */

    private String isSysMenu;
    /**
     * Entries keep response order; nothing here sorts by columnIndexNo. Null until filled.
     */
    private List<SysMenuListBean> sysMenuList;

    /**
     * The sample value is "1". Compare as text, for example "1".equals(getIsSysMenu()), which is
     * also false for null.
     */
    public String getIsSysMenu() {
        return isSysMenu;
    }

    public void setIsSysMenu(String isSysMenu) {
        this.isSysMenu = isSysMenu;
    }

    public List<SysMenuListBean> getSysMenuList() {
        return sysMenuList;
    }

    public void setSysMenuList(List<SysMenuListBean> sysMenuList) {
        this.sysMenuList = sysMenuList;
    }

    /**
     * One top-level menu with its own id, name, icon file and child list.
     */
    public static class SysMenuListBean {
        /**
         * ""columnIsInTree : 1
         * columnIndexNo : 1
         * columnParentId : 1
         * columnIcoUrl : love-person2.png
         * columnId : 1
         * columnAuthority : 1
         * columnName : 系统设置
         * children : [{"columnAuthority":"1000110","columnName":"权限管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"1","columnIsInTree":"1","columnId":"1000110"},{"columnAuthority":"10002","columnName":"用户管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"2","columnIsInTree":"1","columnId":"10002"},{"columnAuthority":"10003","columnName":"机构管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"3","columnIsInTree":"1","columnId":"10003"},{"columnAuthority":"10004","columnName":"职位管理","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"4","columnIsInTree":"1","columnId":"10004"},{"columnAuthority":"10005","columnName":"流程管理","columnIcoUrl":"ico-weixinjiankong.png","columnParentId":"1","columnIndexNo":"5","columnIsInTree":"1","columnId":"10005"},{"columnAuthority":"10006","columnName":"数据权限","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"6","columnIsInTree":"1","columnId":"10006"},{"columnAuthority":"10007","columnName":"参数配置","columnIcoUrl":"icon_jxzy.png","columnParentId":"1","columnIndexNo":"7","columnIsInTree":"1","columnId":"10007"},{"columnAuthority":"100088","columnName":"自定义设置","columnIcoUrl":"zdydls.png","columnParentId":"1","columnIndexNo":"8","columnIsInTree":"1","columnId":"100088"}]
         */

        private String columnIsInTree;
        /**
         * An int, so it is 0 when the key is absent. If a caller orders by it, a 0 sorts ahead of
         * the sample values 1 to 10.
         */
        private int columnIndexNo;
        /**
         * An int while columnId is a String. In the sample every top entry has parent 1 and one
         * entry's own columnId is "1", so comparing the two needs a conversion such as
         * String.valueOf(1).equals("1").
         */
        private int columnParentId;
        /**
         * The sample holds bare file names such as love-person2.png, not full addresses.
         */
        private String columnIcoUrl;
        /**
         * Text such as "1" or "202"; kept as a String, so it compares with Child.columnParentId
         * without conversion.
         */
        private String columnId;
        private String columnAuthority;
        private String columnName;
        /**
         * Null when the key is absent, and an empty list for the sample's [] entries; callers must
         * handle both before iterating.
         */
        private List<Child> children;
        /**
         * Not a response key, so it starts false and changes only through setOpen.
         */
        private boolean isOpen;

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * The isOpen getter and this setOpen setter make bean introspection see a property named
         * open.
         */
        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getColumnIsInTree() {
            return columnIsInTree;
        }

        public void setColumnIsInTree(String columnIsInTree) {
            this.columnIsInTree = columnIsInTree;
        }

        public int getColumnIndexNo() {
            return columnIndexNo;
        }

        public void setColumnIndexNo(int columnIndexNo) {
            this.columnIndexNo = columnIndexNo;
        }

        public int getColumnParentId() {
            return columnParentId;
        }

        public void setColumnParentId(int columnParentId) {
            this.columnParentId = columnParentId;
        }

        public String getColumnIcoUrl() {
            return columnIcoUrl;
        }

        public void setColumnIcoUrl(String columnIcoUrl) {
            this.columnIcoUrl = columnIcoUrl;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getColumnAuthority() {
            return columnAuthority;
        }

        public void setColumnAuthority(String columnAuthority) {
            this.columnAuthority = columnAuthority;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public List<Child> getChildren() {
            return children;
        }

        public void setChildren(List<Child> children) {
            this.children = children;
        }

        /**
         * One entry under a top menu. Fields have no access modifier and are all Strings,
         * including the index and parent values that are ints one level up.
         */
        public static class Child {

            /**
             * columnName : 自定义设置
             * columnIcoUrl : zdydls.png
             * columnParentId : 1
             * columnIndexNo : 8
             * columnIsInTree : 1
             * columnId : 100088"
             * columnAuthority : 2
             */

            String columnAuthority;
            /**
             * Not always numeric: the sample includes "account", so Integer.parseInt on it would
             * throw NumberFormatException.
             */
            String columnId;
            String columnIcoUrl;
            /**
             * In the sample, children of the entry whose columnId is "202" carry columnParentId
             * "202"; this class does not check that link.
             */
            String columnParentId;
            /**
             * Text, so sorting by it compares characters: "10" sorts before "2". The sample list
             * also arrives out of order, with index values "2","3","4","1", so order by a parsed
             * number if order matters.
             */
            String columnIndexNo;
            /**
             * The sample uses "1" and "0"; compare as text.
             */
            String columnIsInTree;
            /**
             * Display text such as "人脸库", returned as sent.
             */
            String columnName;

            /**
             * Returns the raw name; null if the key was absent.
             */
            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            /**
             * Text such as "20002" or "account"; treat it as an opaque string.
             */
            public String getColumnAuthority() {
                return columnAuthority;
            }

            public void setColumnAuthority(String columnAuthority) {
                this.columnAuthority = columnAuthority;
            }

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getColumnIcoUrl() {
                return columnIcoUrl;
            }

            public void setColumnIcoUrl(String columnIcoUrl) {
                this.columnIcoUrl = columnIcoUrl;
            }

            public String getColumnParentId() {
                return columnParentId;
            }

            public void setColumnParentId(String columnParentId) {
                this.columnParentId = columnParentId;
            }

            /**
             * Returns text; convert with Integer.parseInt only after ruling out null and "".
             */
            public String getColumnIndexNo() {
                return columnIndexNo;
            }

            public void setColumnIndexNo(String columnIndexNo) {
                this.columnIndexNo = columnIndexNo;
            }

            public String getColumnIsInTree() {
                return columnIsInTree;
            }

            public void setColumnIsInTree(String columnIsInTree) {
                this.columnIsInTree = columnIsInTree;
            }
        }
    }
}
