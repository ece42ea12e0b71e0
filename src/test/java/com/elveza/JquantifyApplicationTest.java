package com.elveza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elveza.thread.ExplainClient;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class JquantifyApplicationTest {

    @Test
    void startHandsItsLogLineToTheUsersLogCallback() throws Exception {
        Joined joined = new Joined();
        assertEquals(0, joined.userAPI.start(""));
        assertEquals("start: logged in", joined.logs.poll(5, TimeUnit.SECONDS));
        assertEquals(0, joined.userAPI.stop());
        ExplainClient.stop();
    }
}
