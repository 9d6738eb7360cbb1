/*
 * Merges locally stored records with records from a server into one list. getComposedData zips a
 * local query with a network fetch, which is skipped when no connection is active at call time. It
 * then appends the converted rows of the first server response after the local rows. The work runs
 * on the io scheduler and the list is delivered on the main thread. Subclasses supply the query,
 * the server call and the conversion, along with sync hooks that this class does not call itself.
 */
package com.galtevo.sync.helperstub;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galtevo.R;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Deprecated
public abstract class DataHelper<T extends AbsLocalModel, Z extends AbsListingAPIRequestModel, D extends AbsListingAPIResponseModel> {

    public static final String TAG = "RxTemp";

    private Context mContext;

    private Gson gson;

    public DataHelper(Context context) {
        mContext = context;
        gson = new GsonBuilder().create();
    }

    protected Context getmContext() {
        return mContext;
    }

    /**
     * Opens the app-private preferences file named by the shared_preference_name string resource.
     */
    protected SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mContext.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
    }

    /**
     * Uses Gson with default settings, so null fields are omitted from the JSON.
     */
    protected String modelToString(Z model) {
        return gson.toJson(model);
    }

    /**
     * The value from CM.getSp is cast to String, so a non-String value stored under this key
     * throws ClassCastException; the same holds for the two getters below.
     */
    protected String getUserMobile() {
        return (String) CM.getSp(mContext, CV.SP_USER_MOBILE_NO, "");
    }

    protected String getMemberId() {
        return (String) CM.getSp(mContext, CV.SP_USER_MEMBER_ID, "");
    }

    protected String getTokenId() {
        return (String) CM.getSp(mContext, CV.SP_USER_TOKEN_ID, "");
    }

    /**
     * Connectivity is checked and the request model captured when this method is called; the local
     * query itself waits until subscription.
     */
    public Observable<List<T>> getComposedData(final String fromDate, final String toDate, final String term, final Z requestModel) {
        // zip emits only when both sources emit; the network source is collected into a list,
        // which is empty with no connection, so the local rows are still delivered.
        return Observable.zip(createLocalDataObservable(fromDate, toDate, term), createNetworkDataObservable(requestModel).toList().toObservable(), new BiFunction<List<T>, List<D>, List<T>>() {
            @Override
            public List<T> apply(List<T> localResponse, List<D> serverResponse) throws Exception {
                // Only the first server response is converted, and addAll writes into the list
                // returned by getLocalDbData, so that list has to be modifiable whenever server
                // rows arrive.
                if (!serverResponse.isEmpty()) {
                    List<T> serverData = convertServerToLocalResponse(serverResponse.get(0));
                    localResponse.addAll(serverData);
                }
                return localResponse;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    abstract public List<T> convertServerToLocalResponse(D response);


    /**
     * Reads connectivity immediately and wraps the answer, so the result reflects the state when
     * the chain was built, not when it is subscribed.
     */
    private Observable<Boolean> isInternetOn(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean hasConnection = activeNetwork != null && activeNetwork.isConnected();

        return Observable.just(hasConnection);
    }

    /**
     * Defers getLocalDbData until subscription, so the database query runs on the io scheduler
     * rather than on the caller's thread.
     */
    private Observable<List<T>> createLocalDataObservable(final String fromDate, final String toDate, final String term) {
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(ObservableEmitter<List<T>> e) throws Exception {
                e.onNext(getLocalDbData(fromDate, toDate, term));
                e.onComplete();
            }
        });
    }

    private Observable<D> createNetworkDataObservable(final Z requestModel) {
        return isInternetOn(mContext)
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<D>>() {
                    @Override
                    public ObservableSource<D> apply(Boolean aBoolean) throws Exception {
                        return getDataFromServer(modelToString(requestModel));
                    }
                });
    }

    public abstract List<T> getLocalDbData(String fromDate, String toDate, String term);

    /**
     * getComposedData uses only the first emitted response, and an error emitted here fails the
     * whole zip, so the local rows are lost as well.
     */
    public abstract Observable<D> getDataFromServer(String modelToString);

    public abstract void detach();

    public abstract Z prepareDataForAPICall();

    public abstract void setData(T data);

    public abstract boolean isSyncPendingForData();

    public abstract void syncDataWithServer(final Z syncRequest);
}
