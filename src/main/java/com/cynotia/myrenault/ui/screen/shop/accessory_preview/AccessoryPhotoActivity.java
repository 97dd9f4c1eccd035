/*
 * Shows one shop accessory's photo full-screen in a zoomable view, with a promotion badge only
 * when the accessory is discounted. Callers launch it through the static startActivity, which
 * places the serialized model in the intent extras. onCreate binds the views, sets up the toolbar,
 * reads the model back and then displays it, so the model must be loaded before any display method
 * runs. The toolbar's up arrow finishes the screen, and onDestroy releases the view bindings.
 */
package com.cynotia.myrenault.ui.screen.shop.accessory_preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.PromotionView;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.util.MyShopPhotoUtil;
import com.cynotia.myrenault.util.SnackbarFactory;

import java.io.Serializable;

public class AccessoryPhotoActivity extends GenericActivity {

    private static final String TAG = "AccessoryPhotoActivity";

    /**
     * Key used both to store the model in startActivity and to read it in loadBundle, so the two
     * always stay in step.
     */
    private static final String BUNDLE_URL = "bundle.model";

    private ViewHolder viewHolder;

    /**
     * Filled from the launching intent by loadBundle; null until then.
     */
    private AccessoryDetailsModel accessoryDetailsModel;

    public AccessoryPhotoActivity() {
        accessoryDetailsModel = null;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_my_shop_accessory_image);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * The whole model travels in the intent as a Serializable, so AccessoryDetailsModel must stay
     * serializable for this launch to work.
     */
    public static void startActivity(Context context, final AccessoryDetailsModel model) {
        Intent intent = new Intent(context, AccessoryPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_URL, model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow simply closes this screen and returns to whatever started it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessory_photo);

        // Binding must follow setContentView, because the views are looked up in the layout that
        // has just been set.
        viewHolder = new ViewHolder();
        viewHolder.bind(this);

        initToolbar();

        // Must run before displayViewData, which reads accessoryDetailsModel.
        loadBundle(getIntent().getExtras());

        displayViewData();

        // Hide the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void displayViewData() {
        // Display loaded data from intent.
        displayPhoto();
        displayPromotion();
    }

    private void displayPromotion() {
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the layout.
        viewHolder.promotionView.setVisibility(accessoryDetailsModel.isDiscount() ? View.VISIBLE : View.GONE);
    }

    private void displayPhoto() {
        // Prepare async loading.
        final String url = MyShopPhotoUtil.prepareUrlMaxPhoto(getViewContext(), accessoryDetailsModel.getId(), accessoryDetailsModel.getPhotoUrl());

        // Glide is tied to this activity, so the request follows its lifecycle and the result is
        // drawn into the bound PhotoView.
        Glide
                .with(AccessoryPhotoActivity.this)
                .load(url)
                .into(viewHolder.accessoryPhoto);
    }

    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.activity_accessory_photo_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // An empty title leaves only the up arrow visible in the toolbar.
            updateToolbarTitle("");
        }
    }

    /**
     * Load bundle parameters from the intent.
     *
     * @param bundle bundle from the intent
     */
    private void loadBundle(final Bundle bundle) {
        if (bundle != null) {
            final Serializable serializable = bundle.getSerializable(BUNDLE_URL);
            accessoryDetailsModel = (AccessoryDetailsModel) serializable;
        } else {
            // Without extras no model can be read, so an error message is shown instead.
            onLoadPhotoError(getString(R.string.error_while_loading));
        }
    }

    private void onLoadPhotoError(final String errorMessage) {
        // The snackbar is anchored to the photo view, so this relies on viewHolder having been
        // bound first, as onCreate does. LENGTH_INDEFINITE keeps it on screen until the user
        // dismisses it.
        new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), viewHolder.accessoryPhoto, errorMessage, Snackbar.LENGTH_INDEFINITE)
                .setDismissible()
                .build()
                .show();
    }

    @Override
    protected void onDestroy() {
        // Nulling viewHolder after unbinding keeps a repeated onDestroy from unbinding twice,
        // which would throw.
        if (viewHolder != null) {
            viewHolder.unbind();
            viewHolder = null;
        }
        super.onDestroy();
    }

    /**
     * The fields are package-visible so the binding class can assign and clear them directly.
     */
    class ViewHolder {

        private Unbinder unbinder;
        @BindView(R.id.accessory_item_photo)
        PhotoView accessoryPhoto;
        @BindView(R.id.accessory_item_promotion)
        PromotionView promotionView;

        public void bind(final GenericActivity activity) {
            // The returned Unbinder is kept for unbind. Calling unbind before bind would hit a
            // null unbinder.
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }
    }

}
