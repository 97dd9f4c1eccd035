/*
 * The load method takes no arguments, so setDataForTask must supply the news id and int type
 * before load is called.
 */
package com.cynotia.myrenault.mvp.cotract.news_offers.details.main;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class NewsDetailsPresenter extends BasePresenter {

    public abstract void load();

    public abstract void setDataForTask (long newsId, int newsType);
}
