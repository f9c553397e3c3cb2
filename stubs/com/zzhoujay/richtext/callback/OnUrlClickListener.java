// Stand-in for RichText (not served by any registry): told of a tapped link; true means the app handled it.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    boolean urlClicked(String url);
}
