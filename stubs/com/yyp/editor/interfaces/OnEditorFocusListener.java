// Stand-in for the RichEditor library (not served by any registry): told when the editor gains or loses focus.
package com.yyp.editor.interfaces;

public interface OnEditorFocusListener {
    void onEditorFocus(boolean isFocus);
}
