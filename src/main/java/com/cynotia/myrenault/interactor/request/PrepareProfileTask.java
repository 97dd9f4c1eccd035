/*
 * Builds the lookup lists for the profile form from a Dictionary that the caller sets beforehand,
 * and hands them back in a ProfileDictionaryHolder. Each list is taken from one named category.
 * Title and gender become radio button data, and phone codes become prefix spinner items. Region,
 * nationality, contact type and language become generic spinner items, stored in a map keyed by
 * the form field each one fills. The holder is sent through onNext and then onSuccess; any
 * exception goes to onError and is not rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.model.ui.Dictionary;
import com.cynotia.myrenault.model.ui.ProfileDictionaryHolder;
import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactory;
import com.cynotia.myrenault.util.dictionary.DictionaryListConverter;
import com.cynotia.myrenault.util.dictionary.converter.PrefixConverter;
import com.cynotia.myrenault.util.dictionary.converter.RadioGroupConverter;
import com.cynotia.myrenault.util.dictionary.converter.SpinnerConverter;
import com.cynotia.myrenault.util.dictionary.converter.SpinnerLanguageConverter;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrepareProfileTask extends Task<ProfileDictionaryHolder> {
    private static final Class<?> TAG = PrepareProfileTask.class;
    /**
     * Source of all categories. It must be set with setDictionary before the task runs, or the
     * first lookup fails with a NullPointerException that is reported through onError.
     */
    private Dictionary dictionary;
    private DictionaryConverterFactory dictionaryConverterFactory;

    public PrepareProfileTask(DictionaryConverterFactory dictionaryConverterFactory) {

        this.dictionaryConverterFactory = dictionaryConverterFactory;
    }

    public void setDictionary(Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ProfileDictionaryHolder> progressManager, CancelationToken cancelationToken) throws Exception {
        try {

            final ProfileDictionaryHolder profileDictionaryHolder = new ProfileDictionaryHolder();

            // The radio and prefix lists get their list converter from the injected factory by
            // item type, while the spinner lists below use a DictionaryListConverter created here.
            final List<RadioBtnData> radioGroupTitle = dictionaryConverterFactory.get(RadioBtnData.class).provideList
                    (dictionary.forCategory("civilitycode"), new RadioGroupConverter());

            final List<RadioBtnData> radioGroupGender = dictionaryConverterFactory.get(RadioBtnData.class).provideList
                    (dictionary.forCategory("gender"), new RadioGroupConverter());

            final List<PrefixSpinnerAdapter.SpinnerItem> prefixes = dictionaryConverterFactory.get(PrefixSpinnerAdapter.SpinnerItem.class).provideList(dictionary.forCategory("phoneCodes"), new PrefixConverter());

            profileDictionaryHolder.setRadioBtnsTitles(radioGroupTitle);
            profileDictionaryHolder.setRadioBtnsGenders(radioGroupGender);
            profileDictionaryHolder.setPrefixes(prefixes);

            // One converter instance serves all four spinner categories; only the item converter
            // passed with each call differs.
            final DictionaryListConverter dictionaryListConverter = new DictionaryListConverter();
            // Keys are form fields, so each spinner finds its own list; putting the same key twice
            // would replace the earlier list.
            final Map<ViewDataHolder.FieldKey, List<SpinnerItem>> dictionariesMap = new HashMap<>();

            final List<SpinnerItem> regions = dictionaryListConverter.provideList
                    (dictionary.forCategory("region"), new SpinnerConverter());

            dictionariesMap.put(ViewDataHolder.FieldKey.REGION, regions);

            final List<SpinnerItem> nationalities = dictionaryListConverter.provideList
                    (dictionary.forCategory("nationality"), new SpinnerConverter());

            dictionariesMap.put(ViewDataHolder.FieldKey.NATIONALITY, nationalities);

            final List<SpinnerItem> contactTypes = dictionaryListConverter.provideList
                    (dictionary.forCategory("contacttype"), new SpinnerConverter());

            dictionariesMap.put(ViewDataHolder.FieldKey.PREFERRED_METHOD, contactTypes);

            // Languages use SpinnerLanguageConverter instead of SpinnerConverter, making this the
            // only spinner category with its own item converter.
            final List<SpinnerItem> langs = dictionaryListConverter.provideList
                    (dictionary.forCategory("language"), new SpinnerLanguageConverter());

            dictionariesMap.put(ViewDataHolder.FieldKey.PREFERRED_LANG, langs);

            profileDictionaryHolder.setMapForSpinners(dictionariesMap);

            // onNext comes after all lists are built, so the holder is never delivered partly
            // filled.
            progressManager.onNext(profileDictionaryHolder);
            progressManager.onSuccess();


        } catch (Exception ex) {
            progressManager.onError(ex);

        }
    }
}
