/*
 * Loads dashboard data through a task built with a DashboardConverter and forwards the result or
 * error to a registered listener. onResult stores the data and onSuccess hands it on, so the
 * listener hears of success only after both callbacks. clear drops the task, and loadBanner
 * rebuilds it on demand from the same converter.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.LoadDashboardInteractor;
import com.cynotia.myrenault.interactor.request.LoadDashboardTask;
import com.cynotia.myrenault.model.converter.DashboardConverter;
import com.cynotia.myrenault.model.ui.DashboardData;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

public class LoadDashboardInteractorImpl implements LoadDashboardInteractor,
		TaskCallback<DashboardData> {

	private LoadDashboardInteractor.OnServiceListener listener = null;
	private DashboardData result = null;
	private LoadDashboardTask task = null;
	/**
	 * Shared by every task this interactor builds, including one rebuilt after clear.
	 */
	private DashboardConverter bannerPhotoConverter = new DashboardConverter();

	public LoadDashboardInteractorImpl() {
		task = new LoadDashboardTask(bannerPhotoConverter);
	}

	@Override
	public void registerListener(Context context, OnServiceListener listener) {
		TaskManager.from(context).registerCallback(task, this);
		this.listener = listener;
	}

	@Override
	public void unregisterListener(Context context) {
		TaskManager.from(context).unregisterCallback(task, this);
		this.listener = null;
	}

	@Override
	public void cancel() {

	}

	@Override
	public void onResult(DashboardData result) {
		this.result = result;
	}

	@Override
	public void onSuccess() {
		// The listener is null before registration and after unregisterListener; the stored result
		// is then kept but not delivered.
		if (listener != null) {
			listener.onBannerLoadedSuccess(result);
		}

	}

	@Override
	public void onError(Throwable e) {
		if (listener != null) {
			listener.onBannerError(e);
		}
	}

	@Override
	public void clear() {
		this.task = null;
	}

	@Override
	public void loadBanner() {
		// The task is null only after clear. A task rebuilt here is a new object, so a later
		// registerListener call registers this one.
		if (task == null) {
			task = new LoadDashboardTask(bannerPhotoConverter);
		}
		task.run();
	}

}
