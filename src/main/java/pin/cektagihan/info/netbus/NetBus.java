/*
 * Sends HTTP requests asynchronously through one shared OkHttpClient and reports each outcome to
 * the NetCallBack held by the NetRequest. A caller gets the singleton and calls a post overload;
 * getRequest turns the URL and optional form body into an OkHttp Request, and call enqueues it.
 * The callback later gets a NetEvent: NET_OK with the body text, or NET_ERROR with no body.
 * Callbacks run on OkHttp's background thread, not on the caller's thread.
 */
package pin.cektagihan.info.netbus;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import pin.cektagihan.info.netbus.callback.NetCallBack;
import pin.cektagihan.info.netbus.constant.NetConstant;
import pin.cektagihan.info.netbus.event.NetEvent;
import pin.cektagihan.info.netbus.request.NetRequest;

public class NetBus {

    /**
     * One client serves every request, so all of them share its connection pool and dispatcher.
     */
    private OkHttpClient mClient;

    private NetBus(){
        mClient = new OkHttpClient();
    }

    public static NetBus getInstance(){
        return Holder.SELF;
    }

    /**
     * A null or empty URL returns null, which call treats as nothing to send, so no callback
     * fires. Without a body the builder keeps OkHttp's default GET method; with a body the request
     * becomes a POST.
     */
    private Request getRequest(String url, RequestBody body){
        if(TextUtils.isEmpty(url)){
            return null;
        }

        Request request = null;
        if(body == null){
            request = new Request.Builder()
                    .url(url)
                    .build();
        }else{
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
        }

        return request;
    }

    public void post(NetRequest request){
        if(request == null){
            return;
        }

        Request httpRequest = getRequest(request.getUrl(), null);
        call(request, httpRequest);
    }

    private void postFormBody(NetRequest request, RequestBody body){
        if(request == null || body == null){
            return;
        }

        Request httpRequest = getRequest(request.getUrl(), body);
        call(request, httpRequest);
    }

    /**
     * Each map entry becomes a URL-encoded form field; an empty map still sends a POST with an
     * empty form.
     */
    public void post(NetRequest request, Map<String, String> params){
        if(request == null || params == null){
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        for(String key : params.keySet()){
            builder.add(key, params.get(key));
        }

        Request httpRequest = getRequest(request.getUrl(), builder.build());
        call(request, httpRequest);
    }

    private void call(final NetRequest request, Request httpRequest) {
        if(httpRequest == null){
            return;
        }

        mClient.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                NetCallBack callBack = request.getCallBack();
                if(callBack != null){
                    NetEvent event = new NetEvent();
                    event.setCode(NetConstant.NET_ERROR);

                    callBack.onResult(event);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                NetCallBack callBack = request.getCallBack();
                if(callBack != null){
                    NetEvent event = new NetEvent();
                    // Any HTTP status counts as NET_OK here, so a 404 or 500 reaches the callback
                    // with its body text; string() reads the whole body into memory.
                    event.setCode(NetConstant.NET_OK);
                    ResponseBody body = response.body();
                    event.setObj(body == null ? "" : body.string());

                    callBack.onResult(event);
                }
                // Without a callback the body is never read, so the response is closed here.
                response.close();
            }
        });
    }

    static class Holder{
        static final NetBus SELF = new NetBus();
    }
}
