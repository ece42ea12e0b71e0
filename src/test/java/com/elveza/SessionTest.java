/*
 * Checks the order rules of start and stop and the replies of setproxy and manualactivate. Each
 * test builds its own UserAPI on the system task queue rather than using Joined.
 */
package com.elveza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elveza.api.UserAPI;
import com.elveza.thread.ExplainClient;

import org.junit.jupiter.api.Test;

class SessionTest {

    @Test
    void sessionCallsKeepTheirOrder() throws Exception {
        UserAPI userAPI = new UserAPI(null, ExplainClient.getSystemTaskQueue());
        // Before setJniEnv, start fails; stop fails without a running session and again after a
        // stop, and a second start while running fails.
        assertEquals(10000002, userAPI.start(""));
        userAPI.setJniEnv(null);
        assertEquals(10001001, userAPI.stop());
        assertEquals(0, userAPI.start(""));
        assertEquals(10001013, userAPI.start(""));
        assertEquals(0, userAPI.stop());
        assertEquals(10001001, userAPI.stop());
    }

    @Test
    void proxyAndActivationAnswers() {
        UserAPI userAPI = new UserAPI(null, ExplainClient.getSystemTaskQueue());
        // Proxy type 0 needs no host; type 1 needs a host, and authentication needs a user.
        assertEquals(0, userAPI.setproxy(0, "", 0, false, "", ""));
        assertEquals(10003003, userAPI.setproxy(1, "", 8080, false, "", ""));
        assertEquals(10003011, userAPI.setproxy(1, "localhost", 8080, true, "", "secret"));
        assertEquals(0, userAPI.setproxy(1, "localhost", 8080, true, "user", "secret"));
        assertEquals(10003011, userAPI.manualactivate("", "secret", ""));
        assertEquals(10003012, userAPI.manualactivate("user", "", ""));
        assertEquals(10001017, userAPI.manualactivate("user", "secret", ""));
    }
}
