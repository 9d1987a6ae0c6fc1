/*
 * Builds the NvyError values shown to the user. Every error starts with a fixed general title and
 * message and is flagged as a timeout for TimeoutError. For a 4xx response whose body is JSON with
 * a non-empty "dm" field, that text replaces the message. Any exception during this is swallowed,
 * so a usable error always comes back.
 */
package com.galnetor.freedishremote;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class VolleyErrorHelper 
{
	public static final String generalErrTitle = "Oops, something went wrong";
	public static final String generalErr = "Please try again in a bit.";
	
	public static NvyError getGeneralError() {
		NvyError err = new NvyError();
		try {
			err.setTitle(generalErrTitle);
			err.setError(generalErr);
			
		} catch (Throwable t) {
		}
		return err;
	}

	public static NvyError getError(final Context context, final VolleyError error) {
		// The general error is built first, so a null argument or a parse failure below still
		// returns a message.
		NvyError err = getGeneralError(error);
		
		if ( context == null || error == null)
			return err;
		
		try {
			if ( error.networkResponse != null) {
				final NetworkResponse response = error.networkResponse;
				
				// The range is inclusive. For example, 404 with the body {"dm":"Not found"} shows
				// "Not found", while 500 keeps the general message.
				if ( response.statusCode >= 400 && response.statusCode <= 499) {
					// Decodes the body with the platform default charset; a body that is not JSON
					// throws, and the error stays general.
					JSONObject errObj = new JSONObject(new String(response.data));
					if ( errObj.has("dm") && errObj.getString("dm") != null && !errObj.getString("dm").isEmpty()) {
						String msg = errObj.getString("dm");
						err.setTitle(generalErrTitle);
						err.setError(msg);
					}
				}
				
			}		
			
		} catch (Throwable t) {
		}
				
		return err;
	}

	private static NvyError getGeneralError(Object error) {
		
		NvyError err = getGeneralError();
		if ( error != null) {
			try {
				// Only the timeout flag changes; the title and message stay general.
				if ( error instanceof TimeoutError) {
					err.setIsTimeout(true);
				}
			}catch(Throwable t){	
			}
		}
		return err;
	}

}
