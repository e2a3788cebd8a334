/*
 * Cleans up compass headings and forwards only meaningful changes to a y2 listener.
 * onDirectionChange shifts a negative angle up by 360 and fills the reused mTmpDirection. It then
 * asks isCallBackThisHeading whether the reading differs enough from the last forwarded one; a
 * passing reading is copied, forwarded and kept as mLastCallbackDirection. Setting or removing the
 * listener clears that record, so the next reading always passes.
 */
package com.tencent.map.fusionlocation;

import c.t.m.ga.y2;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;
import com.tencent.map.geolocation.TencentDirectionListener;

public class TencentDirectionProvider implements TencentDirectionListener {
	private static final String TAG = "TencentDirectionProvider";
	public static final int DIRECTION_ACC_LOW = 1;
	public static final int DIRECTION_ACC_MEDIUM = 2;
	public static final int DIRECTION_ACC_HIGH = 3;
	private y2 mListener;
	private TencentLocationDirection mLastCallbackDirection = null;
	/**
	 * Reused for every reading, so a fresh object is built before anything is forwarded or stored.
	 */
	private final TencentLocationDirection mTmpDirection = new TencentLocationDirection(0d, 0L, 0);
	/**
	 * Minimum heading change in degrees, compared against the wrapped difference from calcAziDiff.
	 */
	private double angleFilter = 3.0;

	private boolean isCallBackThisHeading(TencentLocationDirection mHeading) {
		if (mLastCallbackDirection == null) {
			return true;
		}

		double dis = calcAziDiff(mLastCallbackDirection.getDirection(), mHeading.getDirection());

		// Example: last 359 and new 2 give a raw difference of -357, which wraps to 3. That does
		// not exceed the default 3.0, so the reading is not forwarded on angle alone.
		if (Math.abs(dis) > angleFilter) {
			return true;
		}

		// An accuracy change alone still forwards, but it carries the last forwarded direction, so
		// the heading value doesn't move.
		if (mLastCallbackDirection.getAccuracy() != mHeading.getAccuracy()) {
			mHeading.setDirection(mLastCallbackDirection.getDirection());
			return true;
		}
		return false;
	}

	@Override
	public void onDirectionChange(double direction, int accuracy) {
		try {

			// Only one shift is applied: -30 becomes 330, but -400 stays negative.
			if (direction < 0) {
				direction += 360;
			}
			mTmpDirection.setDirection(direction);
			mTmpDirection.setTimestamp(System.currentTimeMillis());
			mTmpDirection.setAccuracy(accuracy);

			boolean callback = isCallBackThisHeading(mTmpDirection);
			if (callback) {
				TencentLocationDirection tencentDirection = new TencentLocationDirection(mTmpDirection.getDirection(),
						mTmpDirection.getTimestamp(), mTmpDirection.getAccuracy());
				if (mListener != null) {
					mListener.a(tencentDirection);
				}
				mLastCallbackDirection = tencentDirection;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private double calcAziDiff(double startAzi, double endAzi) {
		double aziDiff = endAzi - startAzi;
		if (aziDiff < -180) {
			aziDiff += 360;
		} else if (aziDiff > 180) {
			aziDiff = aziDiff - 360;
		}
		return aziDiff;
	}

	public void removeDirectionObservable() {
		mLastCallbackDirection = null;
		mListener = null;
	}

	public void setAngleFilter(double angle) {
		angleFilter = angle;
	}

	public void setDirectionObservable(y2 listener) {
		mLastCallbackDirection = null;
		mListener = listener;
	}
}
