package com.cynotia.taskmanager.progress;

import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.TaskCacheStateAccessor;
import com.cynotia.taskmanager.cache.CacheManager;
import com.cynotia.taskmanager.cache.ExpireCache;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A factory of {@link ProgressManager}, produces CacheProgressManager for cache tasks, 
 * and exclusively a {@link ProgressManager} for all other tasks
 *
 */
public class ProgressManagerFactory {

	/**
	 * Creates a connection between execution manager and callback executor.
	 * 
	 * It checks if the given task is a cached task. If so, it creates an instance 
	 * of CacheProgressManager. If it is not a cached task, than it creates regular 
	 * ProgressManager.
	 * 
	 * @param task created for execution task
	 * @param callbacksMap map accessible for callbacks registration
	 * @param cacheMap map accessible for saving cached tasks results. If 
	 * ProgressManager is not a cached task progress manager, than this argument 
	 * will remain unused.
	 * @return progress manager, regular or dedicated to cached tasks
	 */
	public static <T> ProgressManager<T> create(
			Task<T> task,
			Map<Task<?>, List<TaskCallback>> callbacksMap,
			Map<Task<?>, ExpireCache<?>> cacheMap) {
		/*
		 * First we have to obtain a list of callbacks. They must not be
		 * null.
		 */
		@SuppressWarnings({"unchecked", "rawtypes"})
		// A task with no entry gets a new empty list stored in the map, in one atomic step with a
		// registration on the main thread. The manager keeps that same list, so callbacks added
		// to it later for this task still receive results.
		List<TaskCallback<T>> callbacks = (List)callbacksMap.computeIfAbsent(task, t -> new ArrayList<>());
		/*
		 * Than, depending on the behavior of the task, we return different
		 * type of ProgressManager object
		 */
		ProgressManager<T> progressManager;
		if (TaskCacheStateAccessor.isTaskCached(task)) {
			// Each call builds a new CacheManager over the shared cacheMap.
			CacheManager<T> cacheManager = new CacheManager<T>(cacheMap);
			progressManager = new CacheProgressManager<T>(callbacks, task, cacheManager);
		} else {
			// Managers for uncached tasks never receive cacheMap, so their results are not cached.
			progressManager = new ProgressManager<T>(callbacks);
		}
		return progressManager;
	}

}
