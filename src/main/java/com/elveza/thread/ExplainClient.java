/*
 * Runs a two-stage pipeline of task queues. Raw JNIData put on the system queue is converted by an
 * API callback into an EQLog or EQMSG. That result is put on the user queue and delivered to the
 * matching user callback. All state is static and shared across instances, and start launches a
 * thread whose run registers the API callbacks and then starts the user queue before the system
 * queue.
 */
package com.elveza.thread;

import com.elveza.callback.api.APICallBack;
import com.elveza.callback.api.APIDataCallBack;
import com.elveza.callback.api.APILogCallBack;
import com.elveza.callback.user.UserCallBack;
import com.elveza.callback.user.UserDataCallBack;
import com.elveza.callback.user.UserLogCallBack;
import com.elveza.entity.DataObject;
import com.elveza.entity.EQLog;
import com.elveza.entity.EQMSG;
import com.elveza.entity.JNIData;
import com.elveza.util.TaskQueue;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExplainClient implements Runnable {
	private static Logger LOG = LoggerFactory.getLogger(ExplainClient.class);

	public ExplainClient(HashMap<String, UserCallBack> userMap) {
		// The constructor overwrites the static map, so the user callbacks from the most recent
		// start serve all later deliveries.
		ExplainClient.userMap = userMap;
	}

	private static HashMap<String, APICallBack> apiMap = new HashMap<String, APICallBack>();
	private static HashMap<String, UserCallBack> userMap = null;
	private static Thread thread = null;

	/**
	 * Entries with a null serial id go to the "log" API callback and all others to "msg"; null results
	 * are dropped rather than queued.
	 */
	private static TaskQueue<JNIData>systemTaskQueue = new TaskQueue<JNIData>() {
		@Override
		protected int doTask(JNIData unExplainData) {
			if (unExplainData.getSerialID() == null) {
				EQLog eqLog = (EQLog) apiMap.get("log").callback(unExplainData);
				if (eqLog != null) {
					userTaskQueue.put(eqLog);
				}
			} else {
				EQMSG eqmsg = (EQMSG) apiMap.get("msg").callback(unExplainData);
				if (eqmsg != null) {
					userTaskQueue.put(eqmsg);
				}
			}
			return 0;
		}
	};

	public static TaskQueue<JNIData> getSystemTaskQueue() {
		return systemTaskQueue;
	}

	private static TaskQueue<DataObject>userTaskQueue = new TaskQueue<DataObject>() {
		@Override
		protected int doTask(DataObject dataObject) {
			// Anything that is not an EQMSG is cast to EQLog, so only these two types may be
			// queued here; each is handed to the user callback stored under the same key, "msg" or
			// "log".
			if (dataObject instanceof EQMSG) {
				((UserDataCallBack) userMap.get("msg")).callback((EQMSG) dataObject);
			} else {
				((UserLogCallBack) userMap.get("log")).callback(((EQLog) dataObject).getLog());
			}
			return 0;
		}
	};

	private static void init() {
		apiMap.put("log", new APILogCallBack());
		apiMap.put("msg", new APIDataCallBack());
	}

	@Override
	public void run() {
		// The API callbacks must be registered before the system queue runs, because its doTask
		// looks them up in apiMap and would otherwise get null.
		init();
		userTaskQueue.start();
		systemTaskQueue.start();
	}

	public static void start(HashMap<String, UserCallBack> userMap) {
		try {
			thread = new Thread(new ExplainClient(userMap), "receiveThread");
			thread.start();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}

	public static void stop() {
		try {
			if (thread != null) {
				// Only the launcher thread is interrupted and forgotten; the queues are not
				// touched here.
				thread.interrupt();
				thread = null;
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}
}
