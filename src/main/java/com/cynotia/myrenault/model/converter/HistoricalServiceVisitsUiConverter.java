/*
 * Converts the web service's historical service visits into the UI model for the service history
 * screen. The model holds one display row per visit in input order, plus a list of distinct car
 * categories built from the visits' model names. Each row copies identifiers, dealer name, job
 * type, status, image, mileage and registration, derives its rating state and status colour, and
 * formats the service date for the selected language.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.CarCategory;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceUi;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceVisitsUi;
import com.cynotia.myrenault.model.webservice.domain.HistoricalServiceVisitsWs;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.uihelper.ServiceStatusDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HistoricalServiceVisitsUiConverter implements UiConverter<HistoricalServiceVisitsUi, List<HistoricalServiceVisitsWs>> {
    private static final String TAG = "HistoricalServiceVisits";

    @Override
    public HistoricalServiceVisitsUi convert(List<HistoricalServiceVisitsWs> source) {
        if (source == null) {
            return null;
        }
        HistoricalServiceVisitsUi ui = new HistoricalServiceVisitsUi();
        // Keyed by model name, so visits of the same model yield one category; the resulting list
        // follows HashMap order, not visit order.
        Map<String, CarCategory> carMap = new HashMap<>();
        List<HistoricalServiceUi> uiList = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            HistoricalServiceVisitsWs carHistoricalServiceWs = source.get(i);
            HistoricalServiceUi historicalServiceUi = new HistoricalServiceUi();
            carMap.put(carHistoricalServiceWs.getModelName(), provideCar(carHistoricalServiceWs.getModelName()));

            historicalServiceUi.setId(carHistoricalServiceWs.getId());
            historicalServiceUi.setCarName(carHistoricalServiceWs.getModelName());
            if (carHistoricalServiceWs.getDealerInfo() != null)
                historicalServiceUi.setDealer(carHistoricalServiceWs.getDealerInfo().getName());
            historicalServiceUi.setTypeOfJob(carHistoricalServiceWs.getServiceCategory());
            // A visit with no rate yet can be rated and shows 0; one with a rate of, say, 4 cannot
            // be rated and shows 4.
            historicalServiceUi.setCanBeRated(carHistoricalServiceWs.getRate() == null);
            historicalServiceUi.setRate(carHistoricalServiceWs.getRate() == null ? 0 : carHistoricalServiceWs.getRate().intValue());
            historicalServiceUi.setState(carHistoricalServiceWs.getStatus());
            historicalServiceUi.setStateColor(ServiceStatusDecorator.getDecoration((int) carHistoricalServiceWs.getStatusId()));
            historicalServiceUi.setCarUrl(carHistoricalServiceWs.getImageUrl());
            historicalServiceUi.setMileage(carHistoricalServiceWs.getMileage() + "");

            // If the helper returns null for the service date, the row's date stays unset instead
            // of failing.
            Date date = DateConvertHelper.prepareDateFromWebDoubleCheck(carHistoricalServiceWs.getServiceDate());

            if (date != null) {

                // The pattern gives the full weekday name, a two-digit day, the full month name
                // and a four-digit year, in the locale of the tag from
                // LanguageSelector.mapLanguage().
                String formattedDate = DateConvertHelper.prepareDate(new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.forLanguageTag(LanguageSelector.mapLanguage())), date);

                historicalServiceUi.setDate(String.format("%s", formattedDate));
            }
            historicalServiceUi.setSubCategoryName(carHistoricalServiceWs.getServiceType());
            historicalServiceUi.setBookingId(carHistoricalServiceWs.getBookingId() + "");
            historicalServiceUi.setRegNumber(carHistoricalServiceWs.getRegNumber());
            uiList.add(historicalServiceUi);
        }
        ui.setCarDetails(new ArrayList<>(carMap.values()));
        ui.setServiceUiList(uiList);
        return ui;
    }

    private CarCategory provideCar(String modelName) {
        CarCategory carCategory = new CarCategory();
        carCategory.setName(modelName);
        return carCategory;
    }
}
