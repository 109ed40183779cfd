/*
 * The caller passes a flag with each request and branches on it in these two callbacks.
 */
package com.selvaro.gaticonsumer.interfaces;

import com.android.volley.VolleyError;

public interface IParseListener {
    void ErrorResponse(VolleyError error, int flag);

    void SuccessResponse(String response, int flag);
}
