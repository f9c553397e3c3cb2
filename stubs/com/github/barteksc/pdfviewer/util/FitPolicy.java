// Stand-in for android-pdf-viewer (its native renderer cannot load on the JVM): how a page is fitted to the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
