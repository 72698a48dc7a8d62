package app.api;

import java.util.Arrays;
import java.util.List;

import com.xq.qyad.net.RequetInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit/OkHttp client for the app's backend.
 */
public class ApiClient {
    /** Host the code names for its backend; the Retrofit base URL. */
    public static final String CODE_BASE_URL = "https://api-test.example/";
    /** Hosts named in the code's absolute URLs, all sent to the configured base. */
    private static final List<String> CODE_HOSTS = Arrays.asList("api-test.example", "api-test.service.example");

    private static volatile ApiClient sInstance;

    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    private ApiClient() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(toConfiguredHost(chain.request())))
                .addInterceptor(new RequetInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(CODE_BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        // Double-checked locking. The volatile field makes the finished client visible to other
        // threads.
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                if (sInstance == null) {
                    sInstance = new ApiClient();
                }
            }
        }
        return sInstance;
    }

    /** The API base URL setting: system property api.base, default the host the code names. */
    public static HttpUrl baseUrl() {
        // api.base is read on every request, so a change takes effect without rebuilding the
        // client. A malformed value throws IllegalArgumentException.
        return HttpUrl.get(System.getProperty("api.base", CODE_BASE_URL));
    }

    /** Sends a request for one of the code's backend hosts to the configured base URL's host. */
    static Request toConfiguredHost(Request request) {
        HttpUrl url = request.url();
        // Requests to other hosts pass through untouched.
        if (!CODE_HOSTS.contains(url.host())) {
            return request;
        }
        HttpUrl base = baseUrl();
        // Path and query are kept and only scheme, host and port change, so any path in api.base
        // is not applied.
        HttpUrl target = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(target).build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Runs the request on a worker thread and delivers the reply to the observer on the main thread. */
    public <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
