// Stand-in for the lljjcoder city picker (not served by any registry): what a pick from the app's own list reports.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public interface OnCustomCityPickerItemClickListener {

    /** A one-wheel picker reports its item in the first slot; the other two stay null. */
    void onSelected(CustomCityData province, CustomCityData city, CustomCityData district);
}
