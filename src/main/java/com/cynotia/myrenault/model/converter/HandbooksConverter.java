/*
 * Turns a list of handbook links into list items titled from each link's file name. Each link is
 * URL-decoded, and the text after its last slash becomes the title, cut to MAX_PDF_NAME_LENGTH
 * characters. A link without a usable name gets a default title read from the Context's string
 * resources.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class HandbooksConverter implements UiConverter<List<HandbookItem>, List<String>> {

    /**
     * Held weakly so the converter does not keep the Context alive; it is only read when a default
     * title is needed.
     */
    private WeakReference<Context> contextWeak;

    @SuppressWarnings("CheckStyle")
    private static final Class<?> TAG = HandbooksConverter.class;

    private static final int MAX_PDF_NAME_LENGTH = 40;

    public HandbooksConverter(Context context) {
        contextWeak = new WeakReference<>(context);
    }

    @Override
    public List<HandbookItem> convert(List<String> source) {
        if (Collections.isEmpty(source)) {
            return null;
        }

        List<HandbookItem> handbooks = new ArrayList<>();
        for (String link : source) {
            try {
                String handbookName = getName(link);
                HandbookItem handbookItem = new HandbookItem(handbookName, link);
                handbooks.add(handbookItem);
            } catch (UnsupportedEncodingException e) {
                Logger.e(TAG, e.getMessage());

            }
        }

        return handbooks;
    }

    private String getName(String link) throws UnsupportedEncodingException {
        link = URLDecoder.decode(link, "UTF-8");
        String pdfName;
        int nameLastIndex = -1;
        int startOfName;
        int position = link.lastIndexOf("/");
        if (position != nameLastIndex) {
            startOfName = position + 1;

            // The part after the slash must be longer than four characters. For "docs/a.pdf" the
            // name starts at 5, which is below 10 - 4, giving "a.pdf"; "docs/.pdf" falls through
            // to the default title.
            if (startOfName < link.length() - 4) {
                pdfName = link.substring(startOfName);

                if (pdfName.length() > MAX_PDF_NAME_LENGTH) {
                    pdfName = pdfName.substring(0, MAX_PDF_NAME_LENGTH);
                }

                return pdfName;
            }
        }

        // no usable file name in the link, fall back to the default title
        return contextWeak.get().getString(R.string.activity_car_details_default_pdf);
    }

}
