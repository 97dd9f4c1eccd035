package com.cynotia.myrenault.interactor.base;

/**
 * Empty interface that callback types such as UpdateReminderInteractor.Callback extend; it
 * declares no methods.
 */
public interface TaskInteractorCallback {
}
