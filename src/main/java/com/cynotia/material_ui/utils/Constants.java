package com.cynotia.material_ui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Holds static values: PDF folder paths under the external storage root, and integer codes for
 * font weights.
 */
public abstract class Constants {
    public static class Pdf {
        public static final String DIR_NAME = "pdfs";
        public static final String MERGED_DIR_NAME = "concat";
        /**
         * Both paths are built once, when the class initializes, as the storage root plus a
         * separator and the folder name, for example root + "/pdfs".
         */
        public static final String LOCATION = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DIR_NAME;
        public static final String MERGED_LOCATION = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MERGED_DIR_NAME;

        /**
         * The context parameter is ignored, and the precomputed path is returned.
         */
        public static String getPdfLocation(Context context) {
            return LOCATION;
        }

        public static String getMergedPdfLocation(Context context) {
            return MERGED_LOCATION;
        }
    }

    public static class FontType {
        /**
         * Plain int codes 0 to 2, compared by value wherever a font type is chosen.
         */
        public static final int BOLD = 0;
        public static final int LIGHT = 1;
        public static final int REGULAR = 2;
    }
}
