/*
 * Base for the app's Volley requests. It stores the context and listener and sets a 30-second
 * timeout. It returns the form parameters and builds the body: JSON when jsonObject is set,
 * otherwise Volley's default form body.
 */
package com.galnetor.freedishremote;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class VolleyBaseRequest<T> extends Request<T> {
	protected final static String LOG_TAG = "VOLLEY_REQ";
	protected Context context;
	protected JSONObject jsonObject ;
	protected Response.Listener<T> listener;
	
	/**
	 * Form parameters returned by getParams; they stay null unless a factory such as post or put
	 * assigns them.
	 */
	protected HashMap<String, String> param;

	public VolleyBaseRequest(Context context,
			int method,String url,
			VolleyListener<T> listener) {
		super(method, url, listener);
		this.context = context;
		// Kept so subclasses can call onResponse in deliverResponse.
		this.listener = listener;

		setRetryPolicy(new DefaultRetryPolicy(30000, 0, 
				0.0F)); // 30 sec socket timeout, no retrying
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		
		return param;
	}
	
	@Override
    public String getBodyContentType() {
        // With a JSON object the content type becomes JSON in the params encoding; otherwise it
        // stays Volley's form content type.
        if ( jsonObject != null) {
            return String.format("application/json; charset=%s", getParamsEncoding());
        } else {
            return super.getBodyContentType();
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if ( jsonObject != null) {
            try {
                // Serialises the object with the same encoding named in the content type.
                return jsonObject.toString().getBytes(getParamsEncoding());
            } catch (UnsupportedEncodingException uee) {
            	
                // An unsupported encoding gives a null body, so no body bytes are sent.
                return null;
            }
        } else {
            return super.getBody();
        }
    }
}
