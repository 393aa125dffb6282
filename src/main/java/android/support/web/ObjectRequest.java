/*
 * A Volley request whose parsed result is the response body as a String, handed to the listener
 * typed as Object.
 */
package android.support.web;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class ObjectRequest extends Request<Object> {
	private final Response.Listener<Object> mListener;  
 
	public ObjectRequest(int method, String url, Response.Listener<Object> listener,  
			Response.ErrorListener errorListener) {  
		super(method, url, errorListener);  
		mListener = listener;  
	}  
 
	public ObjectRequest(String url, Response.Listener<Object> listener,  
                         Response.ErrorListener errorListener) {  
		this(Method.GET, url, listener, errorListener);  
	}  
 
   
	@Override  
	protected Response<Object> parseNetworkResponse(NetworkResponse response) {  
		String json = null;  
		try {  
			// The charset comes from the Content-Type header, and Volley defaults to ISO-8859-1
			// when none is given. An unsupported charset falls back to the platform default.
			json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {  
			json = new String(response.data);  
		}  
 
		// Cache headers are parsed so that Volley's cache can store and revalidate the reply.
		return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));  
	}  
 
 
	@Override  
	protected void deliverResponse(Object response) {
		mListener.onResponse(response);
	} 

}
