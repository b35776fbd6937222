/*
 * Describes one icon entry: a display name, an int icon value, an int iconType and a string ID,
 * plus several counters. getAllNum() adds those counters into a single total, and clearNum()
 * resets them so the total returns to 0. The three constructors each fill a different subset of
 * the first four fields, and the rest are left to setters.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

public class IconInfoBean
{
    private String showName;
    private int icon;
    private int iconType;
    private String onlyone;//每个圖標的唯一性ID，用於點擊時 識別圖標

    /**
     * Leaves onlyone null, so code that matches entries on getOnlyone() must allow for null.
     */
    public IconInfoBean(String showName, int icon, int iconType)
    {
        this.showName = showName;
        this.icon = icon;
        this.iconType = iconType;
    }

    public IconInfoBean(String showName, int icon, int iconType, String onlyone)
    {
        this.showName = showName;
        this.icon = icon;
        this.iconType = iconType;
        this.onlyone = onlyone;
    }

    /**
     * Leaves iconType at its default of 0.
     */
    public IconInfoBean(String showName, int icon, String onlyone)
    {
        this.showName = showName;
        this.icon = icon;
        this.onlyone = onlyone;
    }

    public String getOnlyone()
    {
        return onlyone;
    }

    public int getIconType()
    {
        return iconType;
    }

    public void setIconType(int iconType)
    {
        this.iconType = iconType;
    }

    public void setOnlyone(String onlyone)
    {
        this.onlyone = onlyone;
    }

    public int getIcon()
    {
        return icon;
    }

    public void setIcon(int icon)
    {
        this.icon = icon;
    }

    public String getShowName()
    {
        return showName;
    }

    public void setShowName(String showName)
    {
        this.showName = showName;
    }

    public String getReference_flow_name() {
        return reference_flow_name;
    }

    public void setReference_flow_name(String reference_flow_name) {
        this.reference_flow_name = reference_flow_name;
    }

    private String reference_flow_name;
    private int stepcount;
    /**
     * Stored as text and parsed again on every getAllNum() call.
     */
    private String readcount;
    private String workflowIcon;

    public int getStepcount()
    {
        return stepcount;
    }

    /**
     * Sums stepcount, readcount parsed as a decimal int, and the three temp counters, treating a
     * null or empty readcount as 0. For example, stepcount 2, readcount "5", tempOne 1 and the
     * other counters 0 give 8. A non-numeric readcount such as "5.0" makes Integer.parseInt throw
     * NumberFormatException, and a large sum wraps around int silently.
     */
    public int getAllNum()
    {
        return stepcount
                + (TextUtils.isEmpty(readcount) ? 0 : Integer.parseInt(readcount))
                + tempOne + tempTwo + temp3;
    }

    public void setStepcount(int stepcount)
    {
        this.stepcount = stepcount;
    }

    public String getReadcount()
    {
        return readcount;
    }

    public void setReadcount(String readcount)
    {
        this.readcount = readcount;
    }

    public String getWorkflowIcon()
    {
        return workflowIcon;
    }

    public void setWorkflowIcon(String workflowIcon)
    {
        this.workflowIcon = workflowIcon;
    }

    private int tempOne;
    private int tempTwo;
    private int temp3;

    public int getTempOne()
    {
        return tempOne;
    }

    public void setTempOne(int tempOne)
    {
        this.tempOne = tempOne;
    }

    public int getTempTwo()
    {
        return tempTwo;
    }

    public void setTempTwo(int tempTwo)
    {
        this.tempTwo = tempTwo;
    }

    public int getTemp3()
    {
        return temp3;
    }

    public void setTemp3(int temp3)
    {
        this.temp3 = temp3;
    }
    /**
     * Sets readcount to "0" rather than null; getAllNum counts both as 0, but getReadcount()
     * afterwards returns "0".
     */
    public void clearNum(){
        temp3 = 0;
        tempOne = 0;
        tempTwo = 0;
        stepcount = 0;
        readcount = "0";
    }
}
