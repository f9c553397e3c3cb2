// Stand-in for android-pdf-viewer (its native renderer cannot load on the JVM): a plain view that shows which PDF file it was given.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class PDFView extends RelativeLayout {

    private final TextView label;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(label, params);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Collects the display options; load() puts the file on screen. */
    public class Configurator {
        private final File file;
        private int spacing;
        private boolean nightMode;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * This option, like the others here that only return this, is ignored in this stub, unlike
         * android-pdf-viewer, which applies them to paging and gestures.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacingDp) {
            this.spacing = spacingDp;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        /**
         * The stub shows the file's name and size instead of rendering pages as the library does,
         * and spacing becomes padding around the view rather than a gap between pages.
         */
        public void load() {
            int pad = (int) (spacing * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
            label.setTextColor(nightMode ? Color.WHITE : Color.DKGRAY);
            label.setText(file.exists() ? file.getName() + " (" + file.length() / 1024 + " KB)"
                    : file.getName() + " not found");
        }
    }
}
