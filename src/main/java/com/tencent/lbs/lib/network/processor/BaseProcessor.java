/*
 * Turns a network outcome into state and a response body for a subclass. transform stores
 * networkStatus, statusCode and errorCode from the response and then calls transformData, so a
 * subclass can read those fields there. onException starts a response body tied to the request's
 * reqid. It picks a NetErrorReason from the exception or its cause, adds the first non-empty
 * message in the cause chain, and passes the builder to onExceptionEnd to finish.
 */
package com.tencent.lbs.lib.network.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.lbs.lib.jce.qmaplbs.NetErrorReason;
import com.tencent.lbs.lib.jce.qmaplbs.RequestBody;
import com.tencent.lbs.lib.network.BaseNetwork;
import com.tencent.lbs.lib.network.exception.NetworkException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class BaseProcessor<T> implements Processor<T> {

	public final RequestBody request;

	public int statusCode;
	public int errorCode;
	public int networkStatus;

	public BaseProcessor(RequestBody requestBody) {
		this.request = requestBody;
	}

	@Override
	public void onException(Exception e) {
		// The builder carries request.reqid so the error body can be matched to its request.
		BaseNetwork.ResponseBodyBuilder builder = BaseNetwork.newRespBodyBuilder(request.reqid);

		Throwable cause = e.getCause();
		if ( e instanceof NetworkException) {
			builder.reason(((NetworkException) e).getReason());
		} else if ( e instanceof NetErrorException) {
			// Both timeout types are IOException subclasses, so they must be tested before the
			// plain IOException branch. A NetErrorException with any other cause, and any
			// exception of another type, gets no reason set here.
			if ( cause instanceof ConnectTimeoutException) {
				builder.reason(NetErrorReason.REQ_TIMEOUT);
			} else if ( cause instanceof SocketTimeoutException) {
				builder.reason(NetErrorReason.RSP_TIMEOUT);
			} else if ( cause instanceof IOException) {
				builder.reason(NetErrorReason.RSP_IO_READ);
			}
		}
		builder.message(getExceptionMessages(e));

		onExceptionEnd(builder, e);
	}

	@Override
	public T transform(NetResponse response) {
		// These fields are filled before transformData runs, so the subclass sees this response's
		// values.
		networkStatus = response.getNetworkStatus();
		statusCode = response.getStatusCode();
		errorCode = response.getErrorCode();
		return transformData(response);
	}

	public abstract void onExceptionEnd(BaseNetwork.ResponseBodyBuilder builder, Exception e);

	public abstract T transformData(NetResponse response);

	@Override
	public void onCancel() {

	}

	// Returns the first non-empty message found along the cause chain, wrapped in brackets.
	private String getExceptionMessages(Throwable throwable) {
		StringBuilder builder = new StringBuilder();

		Throwable target = throwable;
		// Example: an outer exception with a null message, wrapping one whose message is reset,
		// yields [reset]. A chain with no messages at all yields an empty string.
		while (target != null) {
			if (!TextUtils.isEmpty(target.getMessage())) {
				builder.append("[").append(target.getMessage()).append("]");
				break;
			}
			target = target.getCause();
		}

		return builder.toString();
	}

}
