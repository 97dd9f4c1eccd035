/*
 * Abstract presenter type with no members of its own; everything comes from BasePresenter.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class LoadPrefixesPresenter extends BasePresenter {
}
