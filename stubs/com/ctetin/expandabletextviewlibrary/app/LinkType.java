// Stand-in for ExpandableTextView (not served by any registry): the kind of link tapped; content links written as [text](target).
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    SELF
}
