/*
 * A Volley request whose response body is parsed into a JSONObject and handed to the listener on
 * success. Static factories build GET, POST and PUT requests. The GET factory with parameters
 * appends them to the URL, while POST and PUT store them in param for getParams to send as a form
 * body.
 */
package com.galnetor.freedishremote;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonObjectRequest extends VolleyBaseRequest<JSONObject> {
	
	private VolleyJsonObjectRequest(Context cx ,int method, String url,
			VolleyListener<JSONObject> listener) {
		super(cx, method, url, listener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(
			NetworkResponse response) {
		
		Response<JSONObject> r;
		try {
			// Takes the charset from the Content-Type header and falls back to the params encoding
			// when the header names none.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers,
							getParamsEncoding()));
			// Cache entries follow the response's cache headers.
			r = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
			
		} catch (UnsupportedEncodingException e) {
			// Decoding or JSON failures become ParseError, which Volley delivers to
			// onErrorResponse.
			r = Response.error(new ParseError(e));
		} catch (JSONException je) {
			r = Response.error(new ParseError(je));
		}
		 
		return r;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
	
		// Success is delivered to the same listener object that receives errors.
		listener.onResponse(response);
		
	}
	
	// GET
	public static VolleyJsonObjectRequest get(Context context,String url,
			HashMap<String,String> param,
			VolleyListener<JSONObject> listener) {
		
		// use GET arguments
		if ( param != null && param.size() > 0) {
			// For example, {a=1, b=2} gives url?a=1&b=2&, with a trailing ampersand and the order
			// following HashMap iteration. Values are added as given, with no encoding.
			url = url + "?";
				for (String key:param.keySet()) {
					url = url + key + "=" + param.get(key)+"&";
				}
		}
		return new VolleyJsonObjectRequest(context,Request.Method.GET, 
				url, listener);
	}
	
	public static VolleyJsonObjectRequest get(Context context,String url,
			VolleyListener<JSONObject> listener) {
		// Same as the parameter version with no parameters, so the URL is used unchanged.
		return new VolleyJsonObjectRequest(context,
				Request.Method.GET, url, listener);
	}

	public static VolleyJsonObjectRequest post(Context context,String url,
			HashMap<String,String> param,
			VolleyListener<JSONObject> listener) {
		final VolleyJsonObjectRequest request = new VolleyJsonObjectRequest(context,
				Request.Method.POST, url, listener);	
		// The parameters go into the form body through getParams, not into the URL.
		request.param = param;
		return request;
	}
	
	public static VolleyJsonObjectRequest put(Context context,String url,
			HashMap<String,String> param,
			VolleyListener<JSONObject> listener) {
		final VolleyJsonObjectRequest request = new VolleyJsonObjectRequest(context,
				Request.Method.PUT, url, listener);	
		request.param = param;
		return request;
	}

}
