package cn.raltetor.tianfangcatering.network;

import android.content.Context;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request: sent on an IO thread, its result delivered to the callback on the main thread.
 */
public class ExecuteHttpManger {

    /**
     * @param context  the context of the request; used for the callback's messages when it was
     *                 made without one
     * @return the subscription; unsubscribing cancels the request
     */
    public static <T> Subscription executeHttp(Context context, Observable<T> observable,
                                               NetworkCallback<T> callback) {
        callback.setContextIfAbsent(context);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
