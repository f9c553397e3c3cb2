// Stand-in for the RichEditor library (not served by any registry): told the editor's HTML after each change.
package com.yyp.editor.interfaces;

public interface OnTextChangeListener {
    void onTextChange(String html);
}
