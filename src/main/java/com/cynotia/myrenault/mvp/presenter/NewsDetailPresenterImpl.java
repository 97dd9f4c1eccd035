/*
 * Runs the detail screen of one news item or offer: it remembers the item id, downloads offer
 * info, checks the user's dealer before booking the offer, and toggles likes on news and offers.
 * The interactors get this presenter as their listener in onResume and lose it in onPause, and
 * every result comes back through the callback methods below, which pass it on to newsView.
 * Booking takes two steps: checkSelectedDealer asks the dealer interactor, then onMyDealerSuccess
 * either books through registerForOffer or asks the view to let the user pick a dealer.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.DownloadNewsOfferInteractor;
import com.cynotia.myrenault.interactor.DownloadOfferInfoInteractor;
import com.cynotia.myrenault.interactor.LikeNewsInteractor;
import com.cynotia.myrenault.interactor.LikeOfferInteractor;
import com.cynotia.myrenault.interactor.MyDealerInteractor;
import com.cynotia.myrenault.interactor.impl.BookOfferInteractor;
import com.cynotia.myrenault.interactor.impl.DownloadNewsOfferInteractorImpl;
import com.cynotia.myrenault.interactor.impl.LikeNewsInteractorImpl;
import com.cynotia.myrenault.interactor.impl.LikeOfferInteractorImpl;
import com.cynotia.myrenault.interactor.impl.MyDealerInteractorImpl;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.NewsDetailPresenter;
import com.cynotia.myrenault.mvp.cotract.news_offers.details.NewsDetailView;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.taskmanager.ResultData;

public class NewsDetailPresenterImpl extends NewsDetailPresenter implements DownloadOfferInfoInteractor.TaskProcessListener, MyDealerInteractor.OnServiceListener,
        BookOfferInteractor.BookOfferCallback, LikeNewsInteractor.OnServiceListener, LikeOfferInteractor.OnServiceListener {

    private DownloadNewsOfferInteractor downloadNewsInteractor = new DownloadNewsOfferInteractorImpl();
    private DownloadOfferInfoInteractor downloadOfferInfoInteractor = new DownloadOfferInfoInteractor();
    private LikeNewsInteractor likeNewsInteractor = null;
    private LikeOfferInteractor likeOfferInteractor = null;
    private BookOfferInteractor bookOfferInteractor = new BookOfferInteractor();
    private MyDealerInteractor myDealerInteractor = null;
    private NewsDetailView newsView = null;
    /**
     * Id of the item last given to setReadNews; registerForOffer books this id, so setReadNews has
     * to run before a booking, and until then the id is 0.
     */
    private long offerId = 0;

    public NewsDetailPresenterImpl(NewsDetailView newsView) {
        this.newsView = newsView;
        // The like interactors are built here from the view's context, but they get their listener
        // only in onResume.
        likeNewsInteractor = new LikeNewsInteractorImpl(newsView.getViewContext());
        likeOfferInteractor = new LikeOfferInteractorImpl(newsView.getViewContext());
    }

    @Override
    public void setReadNews(long newsId, NewsOffersViewData.Type type) {
        // Kept for registerForOffer, which takes no id of its own.
        offerId = newsId;
        this.downloadNewsInteractor.invoke(newsId, type);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Created lazily on the first resume from the context passed in and reused after that, so
        // onPause and checkSelectedDealer rely on onResume having run at least once.
        if (myDealerInteractor == null)
            myDealerInteractor = new MyDealerInteractorImpl(context);

        // Each interactor registered here is unregistered in onPause, so a resume followed by a
        // pause leaves none of them pointing at this presenter.
        downloadOfferInfoInteractor.register(newsView.getViewContext(), this);
        myDealerInteractor.registerListener(this);
        likeNewsInteractor.registerListener(this);
        likeOfferInteractor.registerListener(this);
        bookOfferInteractor.register(newsView.getViewContext(), this);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        downloadOfferInfoInteractor.unregister(newsView.getViewContext());
        myDealerInteractor.unregisterListener();
        likeNewsInteractor.unregisterListener();
        likeOfferInteractor.unregisterListener();
        bookOfferInteractor.unregister(newsView.getViewContext());
    }

    @Override
    public void downloadOfferInfo(long offerId) {
        // The id is set on the interactor before invoke; the result returns through
        // onDownloadComplete or onDownloadError.
        downloadOfferInfoInteractor.setOfferId(offerId);
        downloadOfferInfoInteractor.invoke();
    }

    @Override
    public void checkSelectedDealer() {
        // Starts the booking flow; the answer arrives in onMyDealerSuccess or onMyDealerError.
        myDealerInteractor.callDealer();
    }

    @Override
    public void onDownloadComplete(ResultData<DownloadOfferInfoInteractor.ResultOfferInfo> result) {
        if (newsView != null) {
            // Only the payload inside the ResultData wrapper goes to the view.
            newsView.setOfferInfo(result.getResultData());
        }
    }

    @Override
    public void onDownloadError(Exception e) {
        if (newsView != null)
            newsView.showInfo(ErrorMessageFactory.createMessageString(newsView.getViewContext(), e));
    }

    @Override
    public void onMyDealerSuccess(MyDealer dealer) {
        // A non-null dealer means one is already selected and the booking goes ahead; null means
        // the user has none, so the view is asked to let them choose one.
        if (dealer != null)
            registerForOffer(dealer);
        else if (newsView != null)
            newsView.selectYourDealer();
    }

    @Override
    public void onMyDealerError(Throwable e) {
        if (newsView != null)
            newsView.showInfo(ErrorMessageFactory.createMessageString(newsView.getViewContext(), e));
    }

    @Override
    public void registerForOffer(MyDealer dealer) {
        // Books the id stored by setReadNews; the outcome comes back in onOfferBooked or
        // onOfferBookingError.
        bookOfferInteractor.setOfferId(offerId);
        bookOfferInteractor.invoke();
    }

    @Override
    public void onLikeClicked(long id) {
        likeNewsInteractor.like(id);
    }

    @Override
    public void onLikeOfferClicked(long id) {
        likeOfferInteractor.like(id);
    }

    @Override
    public void onOfferBooked(String message) {
        if (newsView != null) {
            // The message from the booking result is shown unchanged.
            newsView.showInfo(message);
        }
    }

    @Override
    public void onOfferBookingError(Exception e) {
        if (newsView != null) {
            newsView.showInfo(ErrorMessageFactory.createMessageString(newsView.getViewContext(), e));
        }
    }

    @Override
    public void onLikeChangeSuccess(NewsOffersViewData newsOffersViewData) {
        // A null result is ignored and the data already on screen stays.
        if (newsOffersViewData != null)
            newsView.setData(newsOffersViewData, false);
    }

    @Override
    public void onLikeChangeError(Throwable e) {
        // Like failures show a fixed loading-error string and do not build a message from the
        // exception.
        if (newsView != null)
            newsView.showInfo(newsView.getViewContext().getString(R.string.lbl_error_while_loading));
    }

}
