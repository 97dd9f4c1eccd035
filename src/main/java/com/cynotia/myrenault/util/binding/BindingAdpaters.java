/*
 * Data-binding adapters that turn layout attribute values into view changes: visibility from
 * booleans, formatted dates in TextViews, Glide image loads with circular or placeholder
 * drawables, WebView client and URL, label and value text on RenaultInfoView, and typeface, alpha
 * or colour on TextViews. The binding library finds each static method by its @BindingAdapter
 * attribute name and calls it again on every rebind of that attribute. So each method has to set
 * the view state for both values of a flag, not change it in one direction only.
 */
package com.cynotia.myrenault.util.binding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInfoView;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.photo.PhotoUtil;

import java.text.ParseException;
import java.util.Date;

public class BindingAdpaters {
    @BindingAdapter("shouldBeHidden")
    public static void shouldBeHidden(final View view, boolean shouldBeHidden){
        view.setVisibility(shouldBeHidden ? View.GONE : View.VISIBLE);
    }
    @BindingAdapter("showHide")
    public static void showHide(final View view, boolean shouldBeHidden){
        // Here true gives VISIBLE and false gives GONE, the reverse of shouldBeHidden.
        view.setVisibility(shouldBeHidden ? View.VISIBLE : View.GONE);
    }
    @BindingAdapter("dateDashboard")
    public static void setNotificationDate(final TextView textView, Date text) {
        // A null Date gets null back from prepareNotificationDate, and a TextView shows that as
        // empty text.
        textView.setText(DateConvertHelper.prepareNotificationDate(text));
    }
    @BindingAdapter("dateUi")
    public static void loadImage(final TextView textView, String webDate) {
        try {
            // The input must start in yyyy-MM-dd'T'00:00:00 form and is shown as dd-MM-yyyy. A
            // different time of day makes the parse throw.
            textView.setText(DateConvertHelper.prepareDateUiFromWebT(webDate));
        } catch (ParseException e) {
            // On a parse failure the text is cleared, so nothing from an earlier binding of this
            // view stays on screen.
            textView.setText("");
            e.printStackTrace();
        }
    }

    @BindingAdapter(value = {"circleDefaultImage", "circleImage"})
    public static void loadCircleImage(final ImageView imageView, String photoDefaultUrl, String photoUrl) {
        // Nulls become empty strings so the equalsIgnoreCase comparison below cannot throw, and a
        // missing value is handled like an empty one.
        if(photoDefaultUrl == null) photoDefaultUrl = "";
        if(photoUrl == null) photoUrl = "";

        if(!TextUtils.isEmpty(photoUrl)) {
            // Glide loads asynchronously. The bitmap arrives later in setResource, where view is
            // the ImageView handed to the target.
            Glide.with(imageView.getContext())
                .load(photoUrl)
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = PhotoUtil.provideRoundedBitmapDrawable(imageView.getContext(), resource);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
        }

        // With photoUrl empty, ic_car is set only when the default value is non-empty. Example:
        // default "a" and photo null gives photo "", which is not equal, so the placeholder is
        // shown. With both null, both become "", they are equal, nothing is set and the previous
        // drawable stays.
        boolean isPhotoDefault = photoDefaultUrl.equalsIgnoreCase(photoUrl);
        if(TextUtils.isEmpty(photoUrl) && !isPhotoDefault) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_car));
        }
    }

    @BindingAdapter(value = {"carImage"})
    public static void loadCarImage(final ImageView imageView, String photoUrl) {
        // Any non-null URL, even an empty one, goes to Glide. A null or empty URL also gets the
        // ic_car placeholder at once below.
        if (photoUrl != null) {
            Glide.with(imageView.getContext())
                    .load(photoUrl)
                    .into(imageView);
        }

        if(photoUrl == null || photoUrl.isEmpty()) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_car));
        }
    }

    @BindingAdapter(value = {"profileImageDefault", "profileImage"})
    public static void loadProfileImage(final ImageView imageView, String photoDefaultUrl, String photoUrl) {
        // Same flow and placeholder rule as loadCircleImage; only the fallback drawable
        // (ic_profile) differs.
        if(photoDefaultUrl == null) photoDefaultUrl = "";
        if(photoUrl == null) photoUrl = "";

        if(!TextUtils.isEmpty(photoUrl)) {
            Glide.with(imageView.getContext())
                .load(photoUrl)
                .asBitmap()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = PhotoUtil.provideRoundedBitmapDrawable(imageView.getContext(), resource);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
        }

        boolean isPhotoDefault = photoDefaultUrl.equalsIgnoreCase(photoUrl);
        if(TextUtils.isEmpty(photoUrl) && !isPhotoDefault) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_profile));
        }
    }

    @BindingAdapter("image")
    public static void loadImage(final ImageView imageView, String photoUrl) {
        // There is no placeholder here: a null URL starts no load and leaves whatever drawable the
        // view already had.
        if (photoUrl != null) {
            Glide.with(imageView.getContext())
                    .load(photoUrl)
                    .into(imageView);
        }
    }

    @BindingAdapter("pdfWebView")
    public static void setWebViewClient(final WebView webView, WebViewClient newValue) {
        webView.setWebViewClient(newValue);
    }

    @BindingAdapter("pdfUrl")
    public static void loadUrl(final WebView webView, String url) {
        webView.loadUrl(url);
    }

    @BindingAdapter("infoLabel")
    public static void setInfoLabel(final RenaultInfoView renaultInfoView, String text) {
        renaultInfoView.setText(text);
    }

    @BindingAdapter("infoText")
    public static void setInfoText(final RenaultInfoView renaultInfoView, String text) {
        renaultInfoView.setValue(text);
    }

    @BindingAdapter("isBold")
    public static void setBold(final TextView renaultInfoView, boolean isBold) {
        if(isBold) {
            renaultInfoView.setTypeface(ResourcesCompat.getFont(renaultInfoView.getContext(), R.font.renault_regular));
        } else {
            renaultInfoView.setTypeface(FontManager.getBold(renaultInfoView.getContext()));
        }
    }

    @BindingAdapter("isGrey")
    public static void setGrey(final TextView renaultInfoView, boolean isGrey) {
        // Alpha is reset to opaque first, so a view greyed by an earlier binding returns to full
        // opacity when the flag becomes false.
        renaultInfoView.setAlpha(1f);

        if(isGrey) {
            renaultInfoView.setAlpha(0.5f);
        }
    }

    @BindingAdapter("isGreyHtml")
    public static void setGreyHtml(final TextView renaultInfoView, boolean isGrey) {
        // The colour is reset to black first for the same reason, then switched to grey only when
        // the flag is set.
        renaultInfoView.setTextColor(Color.BLACK);

        if(isGrey) {
            renaultInfoView.setTextColor(Color.GRAY);
        }
    }
}
