// Stand-in for the PDF viewer library's PDFView (no registry serves it; a renderer is not rebuilt):
// it takes the file it is handed and draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.io.File;

public class PDFView extends View {

    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Unlike the library's Configurator, this offers only load.
     */
    public class Configurator {
        private final File source;

        Configurator(File source) {
            this.source = source;
        }

        public void load() {
            file = source;
            invalidate();
        }
    }
}
