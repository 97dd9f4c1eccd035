/*
 * Abstract presenter tied to CompetitionView through GenericPresenter. Subclasses supply the logic
 * for loading competition info and for starting the competition when it is needed.
 */
package com.cynotia.myrenault.mvp.cotract.shake_and_win.main;

import android.content.Context;

import com.cynotia.myrenault.mvp.cotract.shake_and_win.info.CompetitionView;
import com.cynotia.myrenault.mvp.presenter.base.GenericPresenter;

public abstract class CompetitionPresenter extends GenericPresenter<CompetitionView> {

    public abstract void loadCompetitionInfo();

    public abstract void startCompetitionIfNeeded();

    /**
     * Does nothing, so subclasses need no destroy handling unless they override this method.
     */
    @Override
    public void onDestroy(Context context) {}
}
