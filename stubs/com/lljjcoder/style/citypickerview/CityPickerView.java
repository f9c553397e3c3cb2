// Stand-in for the lljjcoder city picker (not served by any registry): the province/city/district picker, holding its setup.
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;

/**
 * The app sets this picker up but never shows it, and supplies no region data for it, so it
 * holds its config, context and listener and carries no region list of its own.
 */
public class CityPickerView {

    private CityConfig config;
    private Context context;
    private OnCityItemClickListener listener;

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }
}
