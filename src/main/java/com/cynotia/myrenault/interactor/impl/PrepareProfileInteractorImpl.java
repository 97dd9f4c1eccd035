/*
 * Builds profile data in two stages: a dictionary download, then a conversion task. prepareProfile
 * starts the download through DictionariesInteractor. Its completion callback wraps the downloaded
 * map in a Dictionary and runs PrepareProfileTask. The task's result arrives through onResult and
 * is handed to the listener on onSuccess. Download errors and task errors both reach the
 * listener's onPrepareError. registerListener hooks this object into both collaborators, and
 * unregisterListener should come before clear because clear drops the context and the task that
 * unregistering needs.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.PrepareProfileInteractor;
import com.cynotia.myrenault.interactor.request.PrepareProfileTask;
import com.cynotia.myrenault.model.ui.Dictionary;
import com.cynotia.myrenault.model.ui.ProfileDictionaryHolder;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactoryImpl;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PrepareProfileInteractorImpl implements PrepareProfileInteractor, DictionariesInteractor.GetDictionaryCallback, TaskCallback<ProfileDictionaryHolder>
{

	private DictionariesInteractor dictionariesInteractor = null;
	private TaskManager taskManager = null;
	private OnServiceListener listener = null;
	/**
	 * Held weakly so the interactor does not keep the Context alive; it is read only when
	 * unregistering from the dictionary interactor.
	 */
	private WeakReference<Context> contextWeakReference = null;
	/**
	 * Set by onResult and read by onSuccess, so the listener receives the value from the most
	 * recent onResult, or null if none arrived.
	 */
	private ProfileDictionaryHolder result;

	private PrepareProfileTask task;

	public PrepareProfileInteractorImpl(Context context)
	{
		taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
		dictionariesInteractor = new DictionariesInteractor();
		task = new PrepareProfileTask(new DictionaryConverterFactoryImpl());
		contextWeakReference = new WeakReference<Context>(context);
	}

	@Override
	public void prepareProfile()
	{
		dictionariesInteractor.invoke();
	}

	/**
	 * Does nothing after clear has set the task to null.
	 */
	public void convertDictionary(Dictionary dictionary)
	{
		if (task != null)
		{
			task.setDictionary(dictionary);
			task.run();
		}
	}

	@Override
	public void registerListener(Context context, OnServiceListener listener)
	{
		this.listener = listener;
		dictionariesInteractor.register(context, this);
		if (taskManager != null)
		{
			taskManager.registerCallback(task, this);
		}
	}

	@Override
	public void unregisterListener()
	{
		this.listener = null;
		if (taskManager != null)
		{
			taskManager.unregisterCallback(task, this);
		}
		// If the Context has been collected, or clear has emptied the reference, the dictionary
		// interactor is not unregistered.
		if (contextWeakReference.get() != null)
		{
			dictionariesInteractor.unregister(contextWeakReference.get());
		}
	}

	@Override
	public void onResult(ProfileDictionaryHolder result)
	{
		this.result = result;
	}

	@Override
	public void onSuccess()
	{
		notifyListenerSuccess();
	}

	@Override
	public void onError(Throwable e)
	{

		notifyListenerError(e);
	}

	@Override
	public void clear()
	{
		contextWeakReference.clear();
		taskManager = null;
		task = null;
	}

	@Override
	public void cancel()
	{
		if (taskManager != null)
		{
			taskManager.cancelRequest(task);
		}
	}

	private void notifyListenerSuccess()
	{
		if (listener != null)
		{
			listener.onProfilePrepared(result);
		}
	}

	private void notifyListenerError(Throwable e)
	{
		if (listener != null)
		{
			listener.onPrepareError(e);
		}
	}

	@Override
	public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionary)
	{
		convertDictionary(new Dictionary(dictionary));
	}

	@Override
	public void onDictionaryDownloadError(Exception e)
	{
		notifyListenerError(e);
	}

}
