/*
 * One type combining Volley's success and error callbacks, so a single object serves as both.
 */
package com.galnetor.freedishremote;

import com.android.volley.Response;

public abstract class VolleyListener<T> implements Response.Listener<T>, Response.ErrorListener{
}
