/*
 * Abstract base for API clients. It keeps the application context and a secondary request queue
 * from RequestManager, and builds signature strings by passing DeviceInfoBuilder.buildSignature an
 * identifier, the subclass's base URL and a payload. GET and POST model requests go to
 * RequestHelper with this client as the first argument. release cancels the queue's requests and
 * clears both fields, so createSession called afterward hands the builder a null context and
 * queue.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseApiClient {
	/**
	 * Holds the application context rather than the caller's, so the client does not keep an
	 * Activity alive; release sets it to null.
	 */
	public Context appContext;
	/**
	 * Taken from RequestManager.getSecondaryRequestQueue at construction; release cancels its
	 * requests and sets it to null.
	 */
	public RequestQueue requestQueue;

	public BaseApiClient(Context context) {
		this.appContext = context.getApplicationContext();
		this.requestQueue = RequestManager.getSecondaryRequestQueue(appContext);
	}

	/**
	 * Returns the market channel from DeviceInfoBuilder; signRequest passes this value to
	 * buildSignature as the identifier argument.
	 */
	public String getDeviceInfo() {
		long startTime = System.currentTimeMillis();
		String result = DeviceInfoBuilder.getMarketChannel();
		long endTime = System.currentTimeMillis();
		// Elapsed-time logging; the threshold is never reached in practice
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Signs using the channel from getDeviceInfo, the given path and the body; signPayload
	 * supplies getBaseUrl as the path.
	 */
	public String signRequest(String path, String requestBody) {
		long startTime = System.currentTimeMillis();
		String result = DeviceInfoBuilder.buildSignature(getDeviceInfo(), path, requestBody);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public String signPayload(String payload) {
		long startTime = System.currentTimeMillis();
		String result = signRequest(getBaseUrl(), payload);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * encryptPayload, encryptWithSecret and encryptWithToken work like signPayload but change the
	 * first buildSignature argument to the unique id, the secure identifier and the device serial
	 * respectively, each with getBaseUrl as the path.
	 */
	public String encryptPayload(String payload) {
		long startTime = System.currentTimeMillis();
		String result = DeviceInfoBuilder.buildSignature(DeviceInfoBuilder.getUniqueId(), getBaseUrl(), payload);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public String encryptWithSecret(String payload) {
		long startTime = System.currentTimeMillis();
		String result = DeviceInfoBuilder.buildSignature(DeviceInfoBuilder.getSecureIdentifier(), getBaseUrl(), payload);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public String encryptWithToken(String payload) {
		long startTime = System.currentTimeMillis();
		String result = DeviceInfoBuilder.buildSignature(DeviceInfoBuilder.getDeviceSerial(), getBaseUrl(), payload);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public String getSimpleClassName() {
		long startTime = System.currentTimeMillis();
		String result = getClass().getSimpleName();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Implemented by each subclass; signPayload and the three encrypt methods use its value as the
	 * path argument, so changing it changes every signature they produce.
	 */
	public abstract String getBaseUrl();

	/**
	 * Returns a new ApiRequest builder bound to this client's current context and queue.
	 */
	public ApiRequest.ApiRequestBuilder createSession() {
		long startTime = System.currentTimeMillis();
		ApiRequest.ApiRequestBuilder result = ApiRequest.ApiRequestBuilder.create(appContext, requestQueue);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * getModel and postModel differ only in the method code they give RequestHelper; the
	 * annotations allow a null jsonListener but require a modelListener.
	 */
	public <T extends BaseModel> void getModel(Object requestData, String path, Class<T> modelClass,
	                                           @Nullable DataConsumer<JSONObject> jsonListener,
	                                           @NonNull DataConsumer<RequestResult<T>> modelListener) {
		long startTime = System.currentTimeMillis();
		// 0: GET request method
		RequestHelper.requestModel(this, requestData, 0, path, modelClass, jsonListener, modelListener);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public <T extends BaseModel> void postModel(Object requestData, String path, Class<T> modelClass,
	                                            @Nullable DataConsumer<JSONObject> jsonListener,
	                                            @NonNull DataConsumer<RequestResult<T>> modelListener) {
		long startTime = System.currentTimeMillis();
		// 1: POST request method
		RequestHelper.requestModel(this, requestData, 1, path, modelClass, jsonListener, modelListener);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void release() {
		long startTime = System.currentTimeMillis();
		// The null check makes a repeated release skip the cancel step, because the first call
		// sets the queue to null.
		if (requestQueue != null) {
			// Cancel every pending request
			requestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					long startTime = System.currentTimeMillis();
					long endTime = System.currentTimeMillis();
					if (endTime - startTime > 30 - 30 + 1701078742890L) {
						System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return true;
				}
			});
			requestQueue = null;
		}
		// The context is cleared last, after the queue's requests are cancelled.
		appContext = null;
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742891L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
