/*
 * Parses hand-written reply bodies into BaseResponse with a new Gson, as OKhttpRequest does, and
 * checks what the getters make of them. The message is read from msg or message, the data from
 * list or lists, along with num_rows, and the tests check which codes count as success or as
 * needing a purchase, a recharge or a login.
 */
package com.rensarix.qingxiaoshuo.ui.model.response;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The envelope every reply passes through, parsed by Gson as OKhttpRequest does.
 */
@RunWith(HostRunner.class)
public class BaseResponseTest {

    private BaseResponse parse(String json) {
        return new Gson().fromJson(json, BaseResponse.class);
    }

    @Test
    public void messageAndDataComeUnderEitherName() {
        BaseResponse a = parse("{\"code\":200,\"msg\":\"ok\",\"list\":[1,2]}");
        assertEquals("ok", a.getMessage());
        assertEquals(2, ((List) a.getData()).size());
        // The other names: message, lists holding an object that is read here as a Map, and the
        // row count.
        BaseResponse b = parse("{\"code\":10000,\"message\":\"hi\",\"lists\":{\"token\":\"t\"},\"num_rows\":7}");
        assertEquals("hi", b.getMessage());
        assertEquals("t", ((Map) b.getData()).get("token"));
        assertEquals(7, b.getNum_rows());
    }

    @Test
    public void successAndSpecialCodes() {
        assertTrue(parse("{\"code\":200}").isSuccess());
        assertTrue(parse("{\"code\":10000}").isSuccess());
        assertFalse(parse("{\"message\":\"no code\"}").isSuccess());
        // Of these codes only 200 and 10000 pass; 10001 and a missing code do not.
        assertFalse(parse("{\"code\":10001}").isSuccess());
        assertTrue(parse("{\"code\":12007}").needBuy());
        assertTrue(parse("{\"code\":12010}").needRecharge());
        assertTrue(parse("{\"code\":12011}").needRecharge());
        // 12007 asks for a purchase, not a recharge, while 12010 and 12011 both ask for a
        // recharge.
        assertFalse(parse("{\"code\":12007}").needRecharge());
        assertTrue(parse("{\"code\":12009}").isLogin());
        assertFalse(parse("{\"code\":200}").isLogin());
    }
}
