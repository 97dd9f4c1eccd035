package com.cynotia.taskmanager.progress;

import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cache.CacheManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

/**
 * Task progress manager, dedicated to managing cached tasks. At its onNext call, 
 * the result is saved in the cache and then distributed to all registered 
 * callbacks. Result distribution is posted through the handler.
 * 
 * <p>Extends {@link ProgressManager}</p>
 * 
 * @param <T> return type of a given Task
 *
 */
public class CacheProgressManager<T> extends ProgressManager<T> {
	
	CacheManager<T> cacheManager = null;
	Task<T> task = null;
	
	
	public CacheProgressManager(List<TaskCallback<T>> callbacks, Task<T> task, CacheManager<T> cacheManager) {
		super(callbacks);
		this.task = task;
		this.cacheManager = cacheManager;
	}

	@Override
	public void onNext(final T data) {
		// The result goes to the cache before any callback is posted, so it is cached even when no
		// callbacks are registered.
		this.cacheManager.saveResult(task, data);
		if (this.callbacks!=null) for (final TaskCallback<T> callback : this.callbacks) {
			// Each callback gets its own posted Runnable; data and callback are captured as
			// finals.
			handler.post(new Runnable(){
				public void run() {
					callback.onResult(data);
				}
			});
		}
	}
	
}
