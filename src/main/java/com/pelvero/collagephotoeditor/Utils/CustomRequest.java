/*
 * A Volley request that sends the given params and reads the reply body as one JSON object. Volley
 * calls parseNetworkResponse on a worker thread, then deliverResponse with the parsed object.
 */
package com.pelvero.collagephotoeditor.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts params as a form body and hands the reply, parsed as JSON, to the listener; network
 * failures and bad JSON go to the error listener.
 */
public class CustomRequest extends Request<JSONObject> {
    private Map<String, String> params;
    private Response.Listener<JSONObject> listener;

    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes this map as the form body, and only for methods that carry a body, such
        // as POST.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is taken from the Content-Type header, with UTF-8 when none is given.
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            // Cache headers are parsed, so Volley may cache the reply as the server allows.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // Only a JSON syntax error becomes a ParseError; the error listener then gets it.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley runs this on the main thread, so the listener can touch views.
        listener.onResponse(response);
    }
}
