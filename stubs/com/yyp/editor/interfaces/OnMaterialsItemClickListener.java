// Stand-in for the RichEditor library (not served by any registry): told which materials menu item was tapped.
package com.yyp.editor.interfaces;

import com.yyp.editor.bean.MaterialsMenuBean;

public interface OnMaterialsItemClickListener {
    void onMaterialsItemClick(MaterialsMenuBean item);
}
