// Stand-in for LoadSir (not served by any registry): one state page (loading, empty, error, ...) that a LoadService can show.
package com.kingja.loadsir.callback;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * A state page. A subclass names its layout in onCreateView() and needs a no-argument
 * constructor, because LoadService.showCallback creates it from its class.
 */
public abstract class Callback {

    @LayoutRes
    public abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}
