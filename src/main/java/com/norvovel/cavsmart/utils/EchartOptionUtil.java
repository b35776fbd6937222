/*
 * Builds chart options for ECharts. One method serializes an EchartsBean with a single series to
 * JSON. The other builds a GsonOption line chart from category labels and matching values.
 */
package com.norvovel.cavsmart.utils;

import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Line;
import com.google.gson.Gson;
import com.norvovel.cavsmart.bean.EchartsBean;

import java.util.ArrayList;
import java.util.List;

public class EchartOptionUtil {
    /**
     * Wraps the points in one series, with default label and leaves objects attached. Gson then
     * serializes the whole bean, so the JSON shape follows EchartsBean's fields.
     */
    public static String getLineChartOptions(List<EchartsBean.Data> list) {
        EchartsBean option = new EchartsBean();
        List<EchartsBean.SeriesBean> series = new ArrayList<>();
        EchartsBean.SeriesBean seriesBean = new EchartsBean.SeriesBean();
        seriesBean.setData(list);
        series.add(seriesBean);
        EchartsBean.SeriesBean.LabelBean labelBean = new EchartsBean.SeriesBean.LabelBean();
        seriesBean.setLabel(labelBean);
        EchartsBean.SeriesBean.LeavesBean leavesBean = new EchartsBean.SeriesBean.LeavesBean();
        seriesBean.setLeaves(leavesBean);
        option.setSeries(series);
        Gson gson = new Gson();
        return gson.toJson(option);
    }

    /**
     * list supplies the x-axis labels and list2 the values at the same positions. The two should
     * have equal length, or points lose their labels.
     */
    public static GsonOption getLineChartOptions(Object[] list, Object[] list2) {
        GsonOption option = new GsonOption();
        option.title("折线图");
        option.legend("销量");
        // The axis trigger shows one tooltip for every series at the hovered x position.
        option.tooltip().trigger(Trigger.axis);

        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        CategoryAxis category = new CategoryAxis();
        // onZero(false) keeps the x axis at the bottom of the grid even when values go negative.
        // boundaryGap(true) leaves space at both ends, so points sit between ticks.
        category.axisLine().onZero(false);
        category.boundaryGap(true);
        category.data(list);
        option.xAxis(category);

        Line line1 = new Line();
        // The series name matches the legend entry, which links the legend to this line.
        line1.smooth(false).name("销量").data(list2).itemStyle().normal().lineStyle().shadowColor("rgba(0,0,0,0.4)");
        option.series(line1);
        return option;
    }


}
