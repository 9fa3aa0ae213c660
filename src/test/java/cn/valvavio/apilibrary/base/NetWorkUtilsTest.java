/*
 * Checks how NetWorkUtils turns a flowable of Retrofit responses into either the envelope's data
 * or an RxException. The helpers build a canned success envelope or an HTTP error carrying a JSON
 * body. await subscribes and pumps the Robolectric main looper until the stream ends, and error
 * takes the first error from it. The expired-token test registers this instance on the
 * process-wide default EventBus, so it must unregister in finally or later tests would keep
 * receiving events.
 */
package cn.valvavio.apilibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.valvavio.apilibrary.base.exception.RxException;
import cn.valvavio.apilibrary.base.exception.TokenValidException;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilsTest {

    /**
     * Counted by onLogOut; volatile so that a write made on the thread that delivers the event is
     * seen by the test thread when it asserts.
     */
    private volatile int logOutEvents;

    /**
     * Idles the main looper, where NetWorkUtils delivers, until the flowable ends.
     */
    public static <T> TestSubscriber<T> await(Flowable<T> flowable) throws InterruptedException {
        TestSubscriber<T> subscriber = flowable.test();
        // At most 500 rounds of 10 ms, so a stream that has not ended after about five seconds
        // fails the assertion below. The sleep gives background work time to post results, and
        // idle runs whatever has been posted to the main looper.
        for (int i = 0; i < 500 && !subscriber.isTerminated(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("flowable did not end", subscriber.isTerminated());
        return subscriber;
    }

    /**
     * The message is derived from the code, so code 5 gives "msg 5", which
     * bodyCodeOrStatusFailureGivesRxException expects.
     */
    private static <T> Flowable<Response<BaseDataBean<T>>> body(int code, boolean status, T data) {
        BaseDataBean<T> bean = new BaseDataBean<>();
        bean.setCode(code);
        bean.setStatus(status);
        bean.setMessage("msg " + code);
        bean.setData(data);
        return Flowable.just(Response.success(bean));
    }

    /**
     * The JSON becomes the error body of a non-2xx response, which NetWorkUtils parses for a code
     * and message.
     */
    private static Flowable<Response<BaseDataBean<String>>> httpError(int httpCode, String json) {
        return Flowable.just(Response.error(httpCode, ResponseBody.create(json, MediaType.get("application/json"))));
    }

    private static RxException error(Flowable<?> flowable) throws InterruptedException {
        // Assumes the stream failed with an RxException: get(0) throws if there was no error, and
        // the cast throws for any other exception type.
        return (RxException) await(flowable).errors().get(0);
    }

    @Subscribe
    public void onLogOut(LogOutEvent event) {
        logOutEvents++;
    }

    @Test
    public void successGivesTheBodyAndUnwrapGivesItsDataOrNothing() throws Exception {
        BaseDataBean<String> bean = await(NetWorkUtils.reponseFlowable(body(0, true, "x"))).values().get(0);
        assertEquals("x", bean.getData());
        await(NetWorkUtils.unWrapReponseFlowable(body(0, true, "x"))).assertResult("x");
        // With null data the unwrapped stream completes with no value and no error.
        await(NetWorkUtils.unWrapReponseFlowable(body(0, true, null))).assertResult();
    }

    @Test
    public void bodyCodeOrStatusFailureGivesRxException() throws Exception {
        RxException codeError = error(NetWorkUtils.reponseFlowable(body(5, true, "x")));
        assertEquals("msg 5", codeError.getMessage());
        assertEquals(5, codeError.getCode());
        // A false status fails the call even though the code is 0, and the exception keeps that 0.
        assertEquals(0, error(NetWorkUtils.unWrapReponseFlowable(body(0, false, "x"))).getCode());
    }

    @Test
    public void httpErrorReadsTheErrorBody() throws Exception {
        RxException withMessage = error(NetWorkUtils.reponseFlowable(httpError(500, "{\"code\":7,\"message\":\"busy\"}")));
        assertEquals("busy", withMessage.getMessage());
        assertEquals(7, withMessage.getCode());
        // Once the message is missing or the body is not JSON, both the body code and the body
        // message are dropped, and the fixed fallback message with code -22 is used instead.
        RxException withoutMessage = error(NetWorkUtils.reponseFlowable(httpError(500, "{\"code\":7}")));
        assertEquals("网络异常", withoutMessage.getMessage());
        assertEquals(-22, withoutMessage.getCode());
        RxException notJson = error(NetWorkUtils.reponseFlowable(httpError(502, "<html>Bad Gateway</html>")));
        assertEquals("网络异常", notJson.getMessage());
        assertEquals(-22, notJson.getCode());
    }

    @Test
    public void expiredTokenPostsLogOutEventAndGivesTokenValidException() throws Exception {
        // Registered before the call so that the LogOutEvent posted during it reaches onLogOut.
        EventBus.getDefault().register(this);
        try {
            RxException expired = error(NetWorkUtils.reponseFlowable(httpError(401, "{\"code\":402}")));
            // assertSame on the class requires exactly TokenValidException, not a subclass. HTTP
            // 401 with body code 402 keeps 402 as the exception code.
            assertSame(TokenValidException.class, expired.getClass());
            assertEquals("令牌失效，请重新登录", expired.getMessage());
            assertEquals(402, expired.getCode());
            assertEquals(1, logOutEvents);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
