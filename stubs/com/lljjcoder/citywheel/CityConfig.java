// Stand-in for the lljjcoder city picker (not served by any registry): settings of the province/city/district picker.
package com.lljjcoder.citywheel;

/**
 * The app configures a CityPickerView with this but never shows it (it has no show call), so the
 * display options are accepted without being kept; only the remembered choice is stored.
 */
public class CityConfig {

    public enum WheelType { PRO_CITY_DIS }

    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public void setDefaultCityName(String name) {
        defaultCityName = name;
    }

    public void setDefaultDistrict(String name) {
        defaultDistrict = name;
    }

    public static class Builder {

        public Builder title(String v) { return this; }
        public Builder titleTextSize(int v) { return this; }
        public Builder titleTextColor(String v) { return this; }
        public Builder titleBackgroundColor(String v) { return this; }
        public Builder confirTextColor(String v) { return this; }
        public Builder confirmText(String v) { return this; }
        public Builder confirmTextSize(int v) { return this; }
        public Builder cancelTextColor(String v) { return this; }
        public Builder cancelText(String v) { return this; }
        public Builder cancelTextSize(int v) { return this; }
        public Builder provinceCyclic(boolean v) { return this; }
        public Builder cityCyclic(boolean v) { return this; }
        public Builder districtCyclic(boolean v) { return this; }
        public Builder setCityWheelType(WheelType v) { return this; }
        public Builder showBackground(boolean v) { return this; }
        public Builder visibleItemsCount(int v) { return this; }
        public Builder drawShadows(boolean v) { return this; }
        public Builder setLineColor(String v) { return this; }
        public Builder setCustomItemLayout(int v) { return this; }
        public Builder setCustomItemTextViewId(int v) { return this; }
        public Builder setLineHeigh(int v) { return this; }
        public Builder setShowGAT(boolean v) { return this; }

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
