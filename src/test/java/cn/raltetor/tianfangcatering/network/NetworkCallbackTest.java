/*
 * Runs ExecuteHttpManger.executeHttp against a loopback server, or against a port no longer
 * listened on, and pumps the Robolectric main looper until the callback lands or a deadline
 * passes. The callbacks are set on whatever thread delivers them and are read by the polling test
 * thread, so the error message, the error thread and the onNext flag sit in atomic fields. Each
 * test points BASE_IP at its server through useServer, and tearDown restores BASE_IP and clears
 * the cached service. The three tests cover a server error, a refused connection and a loading
 * dialog that lasts until a successful result.
 */
package cn.raltetor.tianfangcatering.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.main.MessageCountBean;
import cn.raltetor.tianfangcatering.module.fragments.mine.MySelfBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A failed request reaches NetworkCallback.onError(String) on the main thread, with a message for
 * the screen (ExecuteHttpManger runs it on an IO thread); a callback made with a loading text
 * shows its dialog until the result is in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NetworkCallbackTest {

    /**
     * The upper bound for both polling loops; past it the assertions fail instead of the test
     * hanging.
     */
    private static final long WAIT_MILLIS = 15_000;

    private HttpServer mServer;
    private String mOldBaseIp;

    /**
     * Stays null until onError runs; the run loop and the dialog test both treat null as no error
     * yet.
     */
    private final AtomicReference<String> mError = new AtomicReference<>();
    private final AtomicReference<Thread> mErrorThread = new AtomicReference<>();
    private final AtomicBoolean mNext = new AtomicBoolean();

    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port; the unreachable test reuses that port after stopping the
        // server.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path fails with HTTP 500, except "myself", which answers.
        mServer.createContext("/", exchange -> {
            // Only this exact path succeeds, so gMessageCount, used by run, always gets a 500.
            boolean ok = exchange.getRequestURI().getPath().equals("/parent/parentx/myself");
            byte[] body = (ok ? "{\"code\":100000,\"alert\":\"\",\"data\":{}}"
                    : "{\"code\":500,\"alert\":\"broken\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Both the HTTP status and the body's code are 500.
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
        // Unlike the cookie test, setUp leaves BASE_IP unchanged; each test sets it through
        // useServer, after deciding whether the server stays up.
        mOldBaseIp = AppConfig.BASE_IP;
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        AppConfig.BASE_IP = mOldBaseIp;
        RetroftServiceManager.setRequestNull();
    }

    @Test
    public void serverErrorReachesOnErrorOnMainThread() throws InterruptedException {
        useServer("http://127.0.0.1:" + mServer.getAddress().getPort());
        Context context = MyApplication.getApplication();

        run(context);

        // assertSame compares thread identity, so it proves onError was posted to the main looper
        // and did not run on the IO thread.
        assertSame(Looper.getMainLooper().getThread(), mErrorThread.get());
        // The expected text is the server-error string formatted with the status 500.
        assertEquals(context.getString(R.string.network_error_server, 500), mError.get());
        assertFalse(mNext.get());
    }

    @Test
    public void unreachableServerReachesOnErrorOnMainThread() throws InterruptedException {
        // A port nobody listens on any more.
        int port = mServer.getAddress().getPort();
        // The port is read before stopping, so the request goes to a closed port and the
        // connection is refused.
        mServer.stop(0);
        useServer("http://127.0.0.1:" + port);
        Context context = MyApplication.getApplication();

        run(context);

        assertSame(Looper.getMainLooper().getThread(), mErrorThread.get());
        // A connection failure yields the no-network string instead of a server-error message.
        assertEquals(context.getString(R.string.empty_no_network), mError.get());
        assertFalse(mNext.get());
    }

    @Test
    public void loadingDialogShowsWhileTheRequestRuns() throws InterruptedException {
        useServer("http://127.0.0.1:" + mServer.getAddress().getPort());
        // A real started Activity is needed, because the loading dialog is shown on it; setup()
        // runs create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<MySelfBean> result = new AtomicReference<>();

        ExecuteHttpManger.executeHttp(activity,
                RetroftServiceManager.getService(RequestInterface.class).gMySelf(),
                new NetworkCallback<MySelfBean>(activity, "Loading me") {
                    @Override
                    public void onNext(MySelfBean bean) {
                        result.set(bean);
                        // As a screen that closes on success does; its dialog closes too.
                        activity.finish();
                    }

                    @Override
                    public void onError(String message) {
                        mError.set(message);
                    }
                });
        // Read before any looper idle, so the dialog must already be showing when executeHttp
        // returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog's text view shows the loading text passed to the callback's constructor.
        assertEquals("Loading me",
                ((TextView) dialog.findViewById(R.id.dialog_loading_tv)).getText().toString());

        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        // Each idle runs the tasks posted to the main looper, including onNext. The sleep gives
        // the IO thread time to finish the request.
        while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(dialog.isShowing());
        assertNotNull(result.get());
        assertEquals(HttpResponseCode.STATUS_OK, result.get().getCode());
        // A successful request never calls onError.
        assertNull(mError.get());
    }

    /**
     * Sets the base address and drops the cached service, in that order, so the next getService
     * call uses the new address.
     */
    private void useServer(String baseIp) {
        AppConfig.BASE_IP = baseIp;
        RetroftServiceManager.setRequestNull();
    }

    /**
     * Blocks until a callback has run or WAIT_MILLIS has passed, then demands that onError ran.
     * Callers check mNext and the message themselves.
     */
    private void run(Context context) throws InterruptedException {
        ExecuteHttpManger.executeHttp(context,
                RetroftServiceManager.getService(RequestInterface.class).gMessageCount(),
                new NetworkCallback<MessageCountBean>(context) {
                    @Override
                    public void onNext(MessageCountBean bean) {
                        mNext.set(true);
                    }

                    @Override
                    public void onError(String message) {
                        mErrorThread.set(Thread.currentThread());
                        mError.set(message);
                    }
                });
        // The request runs on an IO thread; its result is posted to the main looper.
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        // Also stops on mNext, so an unexpected success fails at once instead of waiting out the
        // full 15 s.
        while (mError.get() == null && !mNext.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("onError was not called within " + WAIT_MILLIS + " ms", mError.get());
    }
}
