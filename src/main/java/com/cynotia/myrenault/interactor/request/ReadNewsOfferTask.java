/*
 * Records that a news item or offer with the given id was seen, then asks the server for each
 * recorded item and marks it sent when the request succeeds. The state is one object graph kept in
 * a private app file. doWork reads it with serialize, adds the id to the news or offer list,
 * writes it back with deserialize, refreshes both lists from the web, and writes it again. setId
 * and setType must be called before the task runs, since doWork reads both fields. Nothing is
 * reported through the progress manager; the saved file is the only effect.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.model.webservice.dao.NewsService;
import com.cynotia.myrenault.model.webservice.dao.OffersService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.news.NewsTypeConverter;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Response;

public class ReadNewsOfferTask extends Task<Void> {

    private static final String TAG = "ReadNewsOfferTask";

    /**
     * Name of the private app file that holds the saved lists; every read and write uses it, so
     * all runs share one record.
     */
    private static final String SERIALIZED_FILENAME = "savedNewsOffers";

    private long id;
    private NewsOffersViewData.Type type;

    public ReadNewsOfferTask() {
        super(false, true, 0);
    }

    @Override
    protected void doWork(Context context, ProgressManager<Void> progressManager, CancelationToken cancelationToken) throws Exception {


        // A missing or unreadable file yields an empty SavedNewsOffers, so the first run starts
        // from two empty lists.
        SavedNewsOffers savedNewsOffers = serialize(context, SERIALIZED_FILENAME);

        // An id is appended only when its list has no entry with that id, so repeated runs with
        // the same id keep one entry. A type that is neither a news type nor OFFER adds nothing,
        // but both lists are still refreshed below.
        if (NewsTypeConverter.isNewsType(type)) {
            if (Collections.isEmpty(savedNewsOffers.sendedNews) || !containsId(savedNewsOffers.sendedNews, id)) {
                NewsSaved newsSaved = new NewsSaved(id, false);
                savedNewsOffers.sendedNews.add(newsSaved);
            }
        } else if (type == NewsOffersViewData.Type.OFFER) {
            if (Collections.isEmpty(savedNewsOffers.sendedOffers) || !containsId(savedNewsOffers.sendedOffers, id)) {
                OfferSaved offerSaved = new OfferSaved(id, false);
                savedNewsOffers.sendedOffers.add(offerSaved);
            }
        }

        // Writing before the network calls keeps the new id on disk even if a later request throws
        // an IOException and ends doWork before the second write.
        deserialize(context, SERIALIZED_FILENAME, savedNewsOffers);

        // Every saved entry is requested again on each run, including entries already marked sent;
        // a failed response leaves the flag as it was.
        savedNewsOffers = updateNewsFromWeb(context, savedNewsOffers);
        savedNewsOffers = updateOffersFromWeb(context, savedNewsOffers);

        deserialize(context, SERIALIZED_FILENAME, savedNewsOffers);
    }

    /**
     * Linear scan by id; the parameter is typed Object and cast, so any list passed here must hold
     * only NewsOfferSaved items.
     */
    private boolean containsId(Object savedNewsOffers, long id) {
        List savedList = (List) savedNewsOffers;
        for (int i = 0; i < savedList.size(); i++) {
            NewsOfferSaved newsOfferSaved = (NewsOfferSaved) savedList.get(i);
            if (newsOfferSaved.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the object to the private file with Java serialization, replacing the previous
     * content; an IOException is logged and dropped, so the caller does not learn of the failure.
     */
    private void deserialize(Context context, String filename, Serializable object) {
        try {
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.close();
        } catch (IOException e) {
            Logger.d(TAG, "Deserialization exception");
        }

    }

    /**
     * Reads the object back from the private file; any exception, including a missing file or a
     * failed cast, is logged and an empty SavedNewsOffers is returned instead.
     */
    private SavedNewsOffers serialize(Context context, String filename) {
        try {
            FileInputStream fos = context.openFileInput(filename);
            ObjectInputStream oos = new ObjectInputStream(fos);
            Object savedNewsOffers = oos.readObject();
            oos.close();
            return (SavedNewsOffers) savedNewsOffers;
        } catch (Exception e) {
            Logger.d(TAG, "Deserialization exception");
        }

        return new SavedNewsOffers();
    }

    /**
     * Builds the offers client from the services_url string and the app's interceptors, then
     * fetches each saved offer by id; only the success flag of each response is used and the body
     * is ignored.
     */
    private SavedNewsOffers updateOffersFromWeb(Context context, SavedNewsOffers savedNewsOffers) throws IOException {

        final OffersService offersService = RetrofitRepositoryFactory.createService(
                OffersService.class,
                context.getString(R.string.services_url),
                InterceptorFactory.create(context));

        for (int i = 0; i < savedNewsOffers.sendedOffers.size(); i++) {
            OfferSaved offerSaved = savedNewsOffers.sendedOffers.get(i);

            // execute runs synchronously on the task's thread; an IOException here propagates out
            // of doWork and skips the remaining offers.
            Response<?> offerResponse = offersService.getOfferById(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), offerSaved.id).execute();
            if (offerResponse.isSuccess()) {
                offerSaved.sent = true;
            }
        }

        return savedNewsOffers;
    }

    /**
     * Same pass as for offers, over the saved news entries with the news client.
     */
    private SavedNewsOffers updateNewsFromWeb(Context context, SavedNewsOffers savedNewsOffers) throws IOException {

        final NewsService newsService = RetrofitRepositoryFactory.createService(
                NewsService.class,
                context.getString(R.string.services_url),
                InterceptorFactory.create(context));


        for (int i = 0; i < savedNewsOffers.sendedNews.size(); i++) {
            NewsSaved newsSaved = savedNewsOffers.sendedNews.get(i);

            Response<?> newsResponse = newsService.getNewsById(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), newsSaved.id).execute();
            if (newsResponse.isSuccess()) {
                newsSaved.sent = true;
            }
        }
        return savedNewsOffers;
    }

    /**
     * Shared id and sent flag for saved entries; sent starts false and becomes true only after a
     * successful fetch by id.
     */
    public abstract class NewsOfferSaved implements Serializable {
        protected long id;
        protected boolean sent;

        public NewsOfferSaved(long id, boolean sent) {
            this.id = id;
            this.sent = sent;
        }
    }

    public class NewsSaved extends NewsOfferSaved {

        public NewsSaved(long id, boolean sent) {
            super(id, sent);
        }
    }

    public class OfferSaved extends NewsOfferSaved {

        public OfferSaved(long id, boolean sent) {
            super(id, sent);
        }
    }

    /**
     * Root of what is stored on disk: one list of news entries and one of offers, each starting
     * empty.
     */
    public class SavedNewsOffers implements Serializable {
        List<NewsSaved> sendedNews = new ArrayList<>();
        List<OfferSaved> sendedOffers = new ArrayList<>();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(NewsOffersViewData.Type type) {
        this.type = type;
    }
}
