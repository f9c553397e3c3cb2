// Stand-in for the lljjcoder city picker (not served by any registry): settings of a picker over an app-supplied list.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig {

    /**
     * The library's CustomConfig also has two- and three-wheel types. This stub has only the
     * one-wheel PRO, and setCityWheelType ignores its argument, while the library stores the
     * chosen type.
     */
    public enum WheelType { PRO }

    private String title = "";
    private int titleTextSize = 18;
    private String titleTextColor = "#585858";
    private String titleBackgroundColor = "#E9E9E9";
    private String confirmText = "确定";
    private int confirmTextSize = 16;
    private String confirmTextColor = "#585858";
    private String cancelText = "取消";
    private int cancelTextSize = 16;
    private String cancelTextColor = "#585858";
    // Kept by reference: callers fill this list after build().
    private List<CustomCityData> cityData = new ArrayList<>();
    private boolean showBackground = true;
    private int visibleItemsCount = 5;
    private boolean drawShadows = true;
    private String lineColor = "#C7C7C7";
    private int lineHeigh = 1;
    private int customItemLayout;
    private int customItemTextViewId;
    private String defaultProvinceName;

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public String getTitle() { return title; }
    public int getTitleTextSize() { return titleTextSize; }
    public String getTitleTextColor() { return titleTextColor; }
    public String getTitleBackgroundColor() { return titleBackgroundColor; }
    public String getConfirmText() { return confirmText; }
    public int getConfirmTextSize() { return confirmTextSize; }
    public String getConfirmTextColor() { return confirmTextColor; }
    public String getCancelText() { return cancelText; }
    public int getCancelTextSize() { return cancelTextSize; }
    public String getCancelTextColor() { return cancelTextColor; }
    public List<CustomCityData> getCityData() { return cityData; }
    public boolean isShowBackground() { return showBackground; }
    public int getVisibleItemsCount() { return visibleItemsCount; }
    public boolean isDrawShadows() { return drawShadows; }
    public String getLineColor() { return lineColor; }
    public int getLineHeigh() { return lineHeigh; }
    public int getCustomItemLayout() { return customItemLayout; }
    public int getCustomItemTextViewId() { return customItemTextViewId; }
    public String getDefaultProvinceName() { return defaultProvinceName; }

    public static class Builder {

        private final CustomConfig c = new CustomConfig();

        public Builder title(String v) { c.title = v; return this; }
        public Builder titleTextSize(int v) { c.titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { c.titleTextColor = v; return this; }
        public Builder titleBackgroundColor(String v) { c.titleBackgroundColor = v; return this; }
        public Builder confirTextColor(String v) { c.confirmTextColor = v; return this; }
        public Builder confirmText(String v) { c.confirmText = v; return this; }
        public Builder confirmTextSize(int v) { c.confirmTextSize = v; return this; }
        public Builder cancelTextColor(String v) { c.cancelTextColor = v; return this; }
        public Builder cancelText(String v) { c.cancelText = v; return this; }
        public Builder cancelTextSize(int v) { c.cancelTextSize = v; return this; }
        public Builder setCityData(List<CustomCityData> v) { c.cityData = v; return this; }
        // A list does not wrap around; a one-wheel pick over a short list has nothing to cycle.
        public Builder provinceCyclic(boolean v) { return this; }
        public Builder setCityWheelType(WheelType v) { return this; }
        public Builder showBackground(boolean v) { c.showBackground = v; return this; }
        public Builder visibleItemsCount(int v) { c.visibleItemsCount = v; return this; }
        public Builder drawShadows(boolean v) { c.drawShadows = v; return this; }
        public Builder setLineColor(String v) { c.lineColor = v; return this; }
        public Builder setCustomItemLayout(int v) { c.customItemLayout = v; return this; }
        public Builder setCustomItemTextViewId(int v) { c.customItemTextViewId = v; return this; }
        public Builder setLineHeigh(int v) { c.lineHeigh = v; return this; }

        /**
         * Returns the builder's own config rather than a new one, so a setter called after build
         * still changes it, and two builds give the same object. The library builds a fresh config
         * from the builder's values.
         */
        public CustomConfig build() {
            return c;
        }
    }
}
