/*
 * Loads a car's handbook list and lets the user open or download a selected handbook file.
 * setCarDetails stores the car, and refreshHandbooks hands it to the interactor before each load
 * while showing progress. onResume registers the listener and loads only while no list has been
 * cached. The interactor reports back through onHandbooksLoadSuccess or onHandbooksLoadFailure,
 * each of which hides progress before informing the view. openPdf hands an item's path to an
 * ACTION_VIEW intent, while downloadPdf queues the item stored by setHandbookItem in the system
 * DownloadManager. onDestroy nulls the view, and every view-facing method checks for that first.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.HandbooksInteractor;
import com.cynotia.myrenault.interactor.impl.HandbooksInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.handbooks.HandbooksPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.handbooks.HandbooksView;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;

import java.io.File;
import java.util.List;

public class HandbooksPresenterImpl extends HandbooksPresenter implements HandbooksInteractor.OnServiceListener {

    private static final Class<?> LOG_TAG = HandbooksPresenterImpl.class;
    private HandbooksView view;
    private final HandbooksInteractor handbooksInteractor;
    /**
     * Cached list, null until the first successful load; a failure leaves it null, so the next
     * resume tries again.
     */
    private List<HandbookItem> handbooks;
    private CarDetails carDetails;
    private HandbookItem handbookItem;

    public HandbooksPresenterImpl(HandbooksView view) {

        this.view = view;
        this.handbooksInteractor = new HandbooksInteractorImpl(view.getViewContext());
    }

    @Override
    public void onResume(Context context) {

        super.onResume(context);
        handbooksInteractor.registerListener(this);

        if (handbooks == null) {
            refreshHandbooks();
        }
    }

    @Override
    public void onStop(Context context) {

        super.onStop(context);
        handbooksInteractor.unregisterListener();
    }

    @Override
    public void refreshHandbooks() {

        Logger.d(LOG_TAG, "refreshHandbooks");
        showProgress();
        // The current car is passed before every load, so a car set through setCarDetails applies
        // from the next refresh; it stays null if never set.
        handbooksInteractor.setCarDetails(carDetails);
        handbooksInteractor.loadHandbooks();
    }

    @Override
    public void setCarDetails(CarDetails carDetails) {

        Logger.d(LOG_TAG, "refreshHandbooks");
        this.carDetails = carDetails;
    }

    protected void showProgress() {

        Logger.d(LOG_TAG, "showProgress");

        if (view != null) {
            view.showProgress();
        }
    }

    protected void hideProgress() {

        Logger.d(LOG_TAG, "showNormal");

        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onHandbooksLoadSuccess(List<HandbookItem> handbookItems) {

        Logger.d(LOG_TAG, "onHandbooksLoadSuccess");
        handbooks = handbookItems;
        // Progress is hidden before the view receives the list.
        hideProgress();

        if (view != null) {
            view.onHandbooksLoadSuccess(handbookItems);
        }
    }

    @Override
    public void onHandbooksLoadFailure(Throwable throwable) {

        Logger.d(LOG_TAG, "onHandbooksLoadFailure");
        hideProgress();

        if (view != null) {
            // The throwable is not forwarded; the view always gets the same localized no-data
            // message.
            view.onHandbooksLoadFailure(view.getViewContext().getString(R.string.error_no_data));
        }
    }

    @Override
    public void onDestroy(Context context) {

        Logger.d(LOG_TAG, "onDestroy");

        this.view = null;
    }

    @Override
    public void openPdf(HandbookItem item) {

        if (view != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The item's path is used as the intent data, and the system chooses which installed
            // app displays it.
            intent.setData(Uri.parse(item.getPath()));
            view.getViewContext().startActivity(intent);

            // The analytics event uses the application context and is pushed only after the viewer
            // activity has been started.
            GtmUtil.pushFA(view.getViewContext().getApplicationContext(), GtmUtil.GtmEvent.FILE_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, view.getViewContext().getString(R.string.operation_show_handbook)));
        }
    }

    @Override
    public void setHandbookItem(HandbookItem handbookItem) {

        this.handbookItem = handbookItem;
    }

    @Override
    public void downloadPdf() {

        if (view != null) {
            Logger.d(LOG_TAG, "downloadPdf");

            // handbookItem must have been set through setHandbookItem first; its path is both the
            // download source and the source of the file name.
            final Uri handbookFilePath = Uri.parse(handbookItem.getPath());
            // Prefixing the current millisecond time keeps repeated downloads apart, e.g. a time
            // of 123456 and last segment guide.pdf give 123456guide.pdf.
            final String fileName = System.currentTimeMillis() + handbookFilePath.getLastPathSegment();

            DownloadManager downloadManager = (DownloadManager) view.getViewContext().getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(handbookFilePath);
            // Makes the file scannable, lists it in the Downloads UI and keeps a notification
            // visible once the download completes.
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(getFile(fileName)));
            downloadManager.enqueue(request);

            GtmUtil.pushFA(view.getViewContext().getApplicationContext(), GtmUtil.GtmEvent.FILE_EVENT,
                    GtmUtil.createPair(GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY, view.getViewContext().getString(R.string.operation_download_handbook)));
        }
    }

    /**
     * Reads the view's context without a null check; it is only reached from downloadPdf inside
     * its view check.
     */
    private File getFile(String fileName) {

        Logger.d(LOG_TAG, "getFile");

        // From Android 10 the file goes to the app-specific Downloads folder on external storage;
        // on older versions it goes to the shared public Downloads folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new File(view.getViewContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        } else {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        }
    }
}
