package com.cynotia.taskmanager;

/**
 * Results reach callbacks wrapped in ResultData<RESULT>, not as a bare RESULT, because this is a
 * Task of ResultData.
 */
public abstract class ResultTask<RESULT> extends Task<ResultData<RESULT>> {

	/**
	 * 
	 * Creates new ResultTask with specific name
	 * 
	 * @param isCacheable
	 *            true when result data of task can be cached
	 * @param name
	 *            name of the task
	 * @param timeToLive
	 *            cache expiration time of the task result
	 * @param priority
	 *            Type of priority
	 */
	protected ResultTask(boolean isCacheable, String name, int timeToLive, int priority) {
		super(isCacheable, name, timeToLive, priority);
	}

}
