package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.DownloadOfferInfoTask;
import com.cynotia.myrenault.model.ui.booking.BookOffersVm;
import com.cynotia.taskmanager.ResultData;

/**
 * Interactor responsible for communication with server that download info about selected offer
 */
public class DownloadOfferInfoInteractor extends TaskInteractor<DownloadOfferInfoInteractor.ResultOfferInfo, DownloadOfferInfoInteractor.TaskProcessListener> {

    /**
     * Only written in the code shown here; the task gets its own copy of the id in setOfferId.
     */
    private long offerId;

    public DownloadOfferInfoInteractor() {
        // Each interactor owns its own DownloadOfferInfoTask. setOfferId casts resultTask back to
        // this type, so the task passed here must stay a DownloadOfferInfoTask or that cast throws
        // ClassCastException.
        super(new DownloadOfferInfoTask());
    }

    @Override
    public void onResultTask(ResultData<ResultOfferInfo> resultData) {
        callback.onDownloadComplete(resultData);
    }

    @Override
    public void onErrorTask(Throwable t) {
        // onDownloadError takes an Exception, so t is cast. An Error or any other non-Exception
        // Throwable throws ClassCastException here instead of reaching the listener.
        callback.onDownloadError((Exception) t);
    }

    /**
     * Nothing to do here; the listener hears of the outcome only through onResultTask or
     * onErrorTask.
     */
    @Override
    public void onSuccessTask() {

    }

    /**
     * Set id of offer that data will be download
     *
     * @param offerId id of offer that data will be download
     */
    public void setOfferId(final long offerId) {
        // Also sets the id on the task instance, so a later call replaces the id used by any later
        // run.
        this.offerId = offerId;
        ((DownloadOfferInfoTask) resultTask).setId(offerId);
    }

    /**
     * Callback interface for communication between presenter and interactor
     */
    public interface TaskProcessListener extends TaskInteractorCallback {

        /**
         * Called when offer info downloaded
         *
         * @param resultOfferInfoResultData result that contain all informations about offer
         */
        void onDownloadComplete(final ResultData<ResultOfferInfo> resultOfferInfoResultData);

        /**
         * Called when occur any error during downloading data from server
         *
         * @param error object with detailed information about error
         */
        void onDownloadError(final Exception error);
    }

    /**
     * Model of task that hold data downloaded from server
     */
    public static class ResultOfferInfo {

        /**
         * Link to the pdf version of current offer
         */
        private String linkToPdf;

        /**
         * Link to the print version of current offer
         */
        private String lingToPrintPage;

        /**
         * Booking data of the offer
         */
        private BookOffersVm bookingInfo;

        /**
         * Getter for booking data of the offer
         *
         * @return booking data of the offer
         */
        public BookOffersVm getBookingInfo() {
            return bookingInfo;
        }

        /**
         * Setter for booking data of the offer
         *
         * @param bookingInfo booking data of the offer
         */
        public void setBookingInfo(final BookOffersVm bookingInfo) {
            this.bookingInfo = bookingInfo;
        }

        /**
         * Getter for link to the pdf version of current offer
         *
         * @return Link to the pdf version of current offer
         */
        public String getLinkToPdf() {
            return linkToPdf;
        }

        /**
         * Setter for link to the pdf version of current offer
         *
         * @param linkToPdf Link to the pdf version of current offer
         */
        public void setLinkToPdf(final String linkToPdf) {
            this.linkToPdf = linkToPdf;
        }

        /**
         * getter
         *
         * @return Link to the print version of current offer
         */
        public String getLingToPrintPage() {
            return lingToPrintPage;
        }

        /**
         * setter
         *
         * @param lingToPrintPage Link to the print version of current offer
         */
        public void setLingToPrintPage(final String lingToPrintPage) {
            this.lingToPrintPage = lingToPrintPage;
        }

    }

}
