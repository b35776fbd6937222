/*
 * Holds login result data: several identifier strings, a signing token key, an expiry count and a
 * payment permission flag. All of it is plain mutable state with getters and setters and no
 * checks. The class also inherits whatever BaseResponse declares.
 */
package com.norvovel.cavsmart.bean;

public class PhoneLoginBean extends BaseResponse {
  private String uid;
  private String uiid;
  private String bid;
  private String pid;
  /**
   * A string, not a boolean, so callers must compare its text.
   */
  private String isneed;
  /**
   * Stored and returned exactly as given, with no format check.
   */
  private String signTokenKey;
  private String distribution_person_id;
  private String customer_type_id;
  private String ly_id;

  public boolean isHasAuthToPay() {
    return hasAuthToPay;
  }

  public void setHasAuthToPay(boolean hasAuthToPay) {
    this.hasAuthToPay = hasAuthToPay;
  }

  /**
   * Reads false until set, so a missing value counts as no permission.
   */
  private boolean hasAuthToPay;

  public int getExpire() {
    return expire;
  }

  public void setExpire(int expire) {
    this.expire = expire;
  }

  /**
   * Reads 0 until set, and this class does not fix its unit.
   */
  private int expire;

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getUiid() {
    return uiid;
  }

  public void setUiid(String uiid) {
    this.uiid = uiid;
  }

  public String getBid() {
    return bid;
  }

  public void setBid(String bid) {
    this.bid = bid;
  }

  public String getPid() {
    return pid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public String getIsneed() {
    return isneed;
  }

  public void setIsneed(String isneed) {
    this.isneed = isneed;
  }

  public String getSignTokenKey() {
    return signTokenKey;
  }

  public void setSignTokenKey(String signTokenKey) {
    this.signTokenKey = signTokenKey;
  }

  public String getDistribution_person_id() {
    return distribution_person_id;
  }

  public void setDistribution_person_id(String distribution_person_id) {
    this.distribution_person_id = distribution_person_id;
  }

  public String getCustomer_type_id() {
    return customer_type_id;
  }

  public void setCustomer_type_id(String customer_type_id) {
    this.customer_type_id = customer_type_id;
  }

  public String getLy_id() {
    return ly_id;
  }

  public void setLy_id(String ly_id) {
    this.ly_id = ly_id;
  }
}
