/*
 * Checks that the csq and cst subscriptions push data to the user's "msg" callback under the
 * serial id the call returned, and that a cst over a reversed range pushes only an error. It also
 * checks that chqcancel succeeds only for an active id, and that nothing is put on a queue that is
 * not running. All but the last test share one session over three CLOSE records of 600000.SH.
 */
package com.elveza;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elveza.api.UserAPI;
import com.elveza.entity.EQData;
import com.elveza.entity.EQMSG;
import com.elveza.entity.JNIData;
import com.elveza.entity.ReturnSignal;
import com.elveza.util.TaskQueue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SubscriptionTest {

    @TempDir
    static Path dir;

    static Joined joined;

    @BeforeAll
    static void start() throws Exception {
        joined = Joined.started(dir,
                "600000.SH,CLOSE,2024-01-02,10.5",
                "600000.SH,CLOSE,2024-01-03,10.8",
                "600000.SH,CLOSE,2024-01-04,11");
    }

    @Test
    void snapshotSubscriptionReachesTheMsgCallback() throws Exception {
        ReturnSignal signal = joined.userAPI.csq("600000.SH", "CLOSE", "");
        assertEquals(0, signal.getErrId());
        // Pushes are delivered on the queue's worker thread, so poll waits up to five seconds.
        EQMSG eqmsg = joined.msgs.poll(5, TimeUnit.SECONDS);
        assertEquals(signal.getDataOreqid(), eqmsg.getSerialID());
        assertEquals(1, eqmsg.getMsgType());
        EQData eqData = eqmsg.getpEQData();
        assertArrayEquals(new String[] {"600000.SH"}, eqData.getCodeArray());
        assertArrayEquals(new String[] {"CLOSE"}, eqData.getIndicatorArray());
        // The snapshot carries the latest close, 11 read as a Double.
        assertEquals(11.0, eqData.getValueArray()[0][0][0]);
    }

    @Test
    void timeSeriesSubscriptionOverARange() throws Exception {
        ReturnSignal signal = joined.userAPI.cst("600000.SH", "CLOSE", "2024-01-02", "2024-01-03", "");
        EQMSG eqmsg = joined.msgs.poll(5, TimeUnit.SECONDS);
        assertEquals(signal.getDataOreqid(), eqmsg.getSerialID());
        assertArrayEquals(new String[] {"2024-01-02", "2024-01-03"}, eqmsg.getpEQData().getDateArray());
        assertEquals(10.8, eqmsg.getpEQData().getValueArray()[1][0][0]);
        // A push whose cube fails carries only its error.
        joined.userAPI.cst("600000.SH", "CLOSE", "2024-01-03", "2024-01-02", "");
        eqmsg = joined.msgs.poll(5, TimeUnit.SECONDS);
        // A range whose start follows its end gives error 10003006 and a null cube.
        assertEquals(10003006, eqmsg.getErr());
        assertNull(eqmsg.getpEQData());
    }

    @Test
    void cancelDropsAnActiveIdOnly() throws Exception {
        int id = joined.userAPI.chq("600000.SH", "CLOSE", "").getDataOreqid();
        // This poll takes chq's push off the shared msgs queue, so a later test's poll does not
        // receive it.
        joined.msgs.poll(5, TimeUnit.SECONDS);
        assertEquals(0, joined.userAPI.chqcancel(id));
        // After a successful cancel the id is no longer active, so a second cancel fails.
        assertEquals(10003003, joined.userAPI.chqcancel(id));
    }

    @Test
    void pushWhileTheQueueIsNotRunningIsDropped() {
        List<JNIData> put = new ArrayList<>();
        // The queue is never started, so isRunning stays false; csq still returns 0, but nothing
        // reaches put.
        UserAPI userAPI = new UserAPI(null, new TaskQueue<JNIData>() {
            @Override
            public void put(JNIData task) {
                put.add(task);
            }

            @Override
            protected int doTask(JNIData task) {
                return 0;
            }
        });
        assertEquals(0, userAPI.csq("600000.SH", "CLOSE", "").getErrId());
        assertTrue(put.isEmpty());
    }
}
