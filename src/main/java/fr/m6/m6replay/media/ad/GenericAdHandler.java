package fr.m6.m6replay.media.ad;

import android.util.LongSparseArray;

import fr.m6.m6replay.media.queue.item.QueueItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/*
 * AdHandler generifying interactions with QueueItems
 */
public class GenericAdHandler<I, R extends AdRequester<I>, T extends AdItemTransformer<I>> implements AdHandler {
    public R mRequester;
    public T mTransformer;
    /**
     * Positions whose request produced no item. Later getItems calls for these positions return
     * empty without calling the requester. It is read and written only on the main thread, through
     * subscribeOn and observeOn below.
     */
    public final LongSparseArray<Boolean> mConsumedTunnels = new LongSparseArray<>();

    public GenericAdHandler(R requester, T transformer) {
        mRequester = requester;
        mTransformer = transformer;
    }

    @Override
    public Observable<Long> getMidRollBreakPositions() {
        // The requester is null after dispose(), so this then completes empty.
        return mRequester != null ? mRequester.getMidRollBreakPositions() : Observable.<Long>empty();
    }

    /**
     * Executes the request and returns the result as an Observable.
     *
     * @param playbackPosition QueueItem request position
     * @return An Observable with the result of the item request.
     */
    @Override
    public Observable<QueueItem> getItems(long playbackPosition) {
        return getItems(playbackPosition, false);
    }

    /**
     * Executes the request and returns the result as an Observable.
     *
     * @param playbackPosition QueueItem request position
     * @return An Observable with the result of the item request.
     */
    @Override
    public Observable<QueueItem> getItems(final long playbackPosition, final boolean billboardsOnly) {
        // Deferred so that the null checks and the consumed check run at subscription time, not
        // when getItems is called.
        return Observable.defer(new Callable<ObservableSource<? extends QueueItem>>() {
            @Override
            public ObservableSource<? extends QueueItem> call() throws Exception {
                if (mRequester == null || mTransformer == null) {
                    return Observable.empty();
                }
                // get() returns null for absent keys. put(position, true) autoboxes to
                // Boolean.TRUE, so the reference comparison holds.
                if (mConsumedTunnels.get(playbackPosition) == Boolean.TRUE) {
                    // The tunnel has already been consumed! Don't return its AdItems again
                    return Observable.empty();
                }

                Observable<I> itemsObservable = mRequester.getItems(playbackPosition, billboardsOnly);
                return itemsObservable
                        .compose(mTransformer)
                        .observeOn(AndroidSchedulers.mainThread())
                        .switchIfEmpty(new Observable<QueueItem>() {
                            @Override
                            protected void subscribeActual(Observer<? super QueueItem> observer) {
                                mConsumedTunnels.put(playbackPosition, true);
                                EmptyDisposable.complete(observer);
                            }
                        });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).cache();
    }

    @Override
    public void dispose() {
        try {
            // The fields are cleared on the main thread, the same thread where getItems reads
            // them. Any exception thrown while scheduling this is swallowed.
            Completable.fromAction(new Action() {
                @Override
                public void run() {
                    if (mRequester != null) {
                        mRequester.dispose();
                        mRequester = null;
                        mTransformer = null;
                    }
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        } catch (Exception e) {
            // Ignore
        }
    }
}
