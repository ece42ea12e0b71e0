package com.elveza;

import com.elveza.api.UserAPI;
import com.elveza.callback.user.UserCallBack;
import com.elveza.callback.user.UserDataCallBack;
import com.elveza.callback.user.UserLogCallBack;
import com.elveza.entity.EQMSG;
import com.elveza.thread.ExplainClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Joins ExplainClient and UserAPI as JquantifyApplication.main does, keeping what reaches the
 * user's "msg" and "log" callbacks.
 */
class Joined {
    /**
     * Callbacks fill these queues on another thread; tests read them with a timed poll.
     */
    final BlockingQueue<EQMSG> msgs = new LinkedBlockingQueue<>();
    final BlockingQueue<String> logs = new LinkedBlockingQueue<>();
    final UserAPI userAPI;

    Joined() throws Exception {
        HashMap<String, UserCallBack> userCallBackHashMap = new HashMap<>();
        userCallBackHashMap.put("msg", new UserDataCallBack() {
            @Override
            public void callback(EQMSG eqmsg) {
                msgs.add(eqmsg);
            }
        });
        userCallBackHashMap.put("log", new UserLogCallBack() {
            @Override
            public void callback(String o) {
                logs.add(o);
            }
        });
        ExplainClient.start(userCallBackHashMap);
        userAPI = new UserAPI(null, ExplainClient.getSystemTaskQueue());
        // setJniEnv must come before start, or start is refused.
        userAPI.setJniEnv(null);
        // ExplainClient starts its queues on a thread of its own; what comes before that is dropped.
        for (int i = 0; i < 500 && !ExplainClient.getSystemTaskQueue().isRunning(); i++) {
            // The wait gives up after 500 tries of 10 ms, about five seconds, and goes on even if
            // the queue is not running.
            Thread.sleep(10);
        }
    }

    /**
     * Joined, with data.csv holding these records in dir, given to setserverlistdir, and started.
     */
    static Joined started(Path dir, String... records) throws Exception {
        // The file must exist before setserverlistdir and start. With no records it is empty.
        Files.write(dir.resolve("data.csv"), List.of(records));
        Joined joined = new Joined();
        joined.userAPI.setserverlistdir(dir.toString());
        // A nonzero start code stops the whole test class at setup.
        if (joined.userAPI.start("") != 0) {
            throw new IllegalStateException("start failed");
        }
        return joined;
    }
}
