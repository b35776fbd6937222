/*
 * Holds one post or role record: names, ids, a sort order, a usage flag, a type and a remark. All
 * are mutable fields with getters and setters and no checks. The class also inherits whatever
 * BaseResponse declares.
 */
package com.norvovel.cavsmart.bean;

public class PostBean extends BaseResponse {
  /**
   * role_remark : 备注
   * dep_name : 岗位名称
   * business_id : 业务id
   */
  private String role_name;
  /**
   * An int that reads 0 when unset, which cannot be told apart from a real sort value of 0.
   */
  private int role_sort;
  /**
   * A string, not a boolean, so any on/off test must compare its text.
   */
  private String using_flag;
  private String role_type;
  private String role_id;
  private String department_id;
  private String role_remark;
  private String dep_name;
  private String business_id;

  public String getRole_name() {
    return role_name;
  }

  public void setRole_name(String role_name) {
    this.role_name = role_name;
  }

  public int getRole_sort() {
    return role_sort;
  }

  public void setRole_sort(int role_sort) {
    this.role_sort = role_sort;
  }

  public String getUsing_flag() {
    return using_flag;
  }

  public void setUsing_flag(String using_flag) {
    this.using_flag = using_flag;
  }

  public String getRole_type() {
    return role_type;
  }

  public void setRole_type(String role_type) {
    this.role_type = role_type;
  }

  public String getRole_id() {
    return role_id;
  }

  public void setRole_id(String role_id) {
    this.role_id = role_id;
  }

  public String getDepartment_id() {
    return department_id;
  }

  public void setDepartment_id(String department_id) {
    this.department_id = department_id;
  }

  public String getRole_remark() {
    return role_remark;
  }

  public void setRole_remark(String role_remark) {
    this.role_remark = role_remark;
  }

  public String getDep_name() {
    return dep_name;
  }

  public void setDep_name(String dep_name) {
    this.dep_name = dep_name;
  }

  public String getBusiness_id() {
    return business_id;
  }

  public void setBusiness_id(String business_id) {
    this.business_id = business_id;
  }
}
