package com.selvaro.gaticonsumer.utilities;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.selvaro.gaticonsumer.activites.VolleySingleton;
import com.selvaro.gaticonsumer.interfaces.IParseListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's web service requests through VolleySingleton's queue. The reply text goes to
 * IParseListener.SuccessResponse and any failure to ErrorResponse, both with the flag the caller
 * gave, on the main thread.
 */
public class ServerResponse {

    /**
     * Time allowed for one reply. Requests are not retried, so a form is never submitted twice.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    /**
     * Posts the params as an HTML form (application/x-www-form-urlencoded). A null value is sent as
     * an empty one.
     */
    public void serviceRequest(Context context, String url, final Map<String, String> params,
                               final IParseListener listener, final int flag) {
        StringRequest request = new Utf8StringRequest(Request.Method.POST, url, listener, flag) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> form = new HashMap<>();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                return form;
            }
        };
        // A form post is never answered from Volley's cache.
        request.setShouldCache(false);
        send(context, request);
    }

    /**
     * GET request, mostly for look-ups that reply with a list. Params, when given, are added to
     * the URL's query.
     */
    public void serviceGetRequest(Context context, String url, Map<String, String> params,
                                  IParseListener listener, int flag) {
        send(context, new Utf8StringRequest(Request.Method.GET, withQuery(url, params), listener, flag));
    }

    /**
     * GET request for services that reply with one JSON object; the reply text is handed over as
     * it is, like serviceGetRequest.
     */
    public void serviceGetObject(Context context, String url, Map<String, String> params,
                                 IParseListener listener, int flag) {
        serviceGetRequest(context, url, params, listener, flag);
    }

    private void send(Context context, StringRequest request) {
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLIS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(Uri.encode(entry.getKey())).append('=')
                    .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    /**
     * A StringRequest that reports to an IParseListener and reads a reply without a charset as
     * UTF-8 (Volley's own default is ISO-8859-1).
     */
    private static class Utf8StringRequest extends StringRequest {

        Utf8StringRequest(int method, String url, final IParseListener listener, final int flag) {
            super(method, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    listener.SuccessResponse(response, flag);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.ErrorResponse(error, flag);
                }
            });
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
                parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                parsed = new String(response.data);
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
