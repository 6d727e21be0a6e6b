/*
 * Tracks a two-pointer touch gesture: updateStateByEvent compares a copy of the current event with
 * prevEvent, storing the vector between pointers 0 and 1 for each, the midpoint focus, elapsed
 * time and summed pressures. Spans are derived lazily from those vectors and cached until the next
 * update. prevEvent must be set, and both events must carry at least two pointers, before an
 * update; reset recycles the held events and clears the flags.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector
{
	public static class DefaultMultiTouchListener implements OnMultiTouchListener
	{
		@Override
		public boolean onMultiTouch(MultiTouchDetector detector)
		{
			return true;
		}
	}

	public interface OnMultiTouchListener
	{
		boolean onMultiTouch(MultiTouchDetector detector);
	}

	OnMultiTouchListener listener;
	float edgeSlop;
	private float prevSpan;
	float spanSlopY;
	float focusY;
	private float currSpan;
	float spanCache;
	float spanSlopX;
	float focusX;
	private float prevVectorX;
	private float prevVectorY;
	private float vectorY;
	private float vectorX;
	MotionEvent prevEvent;
	float prevPressure;
	private MotionEvent lastEvent;
	long timeDelta;
	boolean invalid;
	float pressure;
	boolean inProgress;
	Context context;
	
	
	public MultiTouchDetector(Context context,OnMultiTouchListener listener)
	{
		ViewConfiguration vc = ViewConfiguration.get(context);

		this.context = context;
		this.listener = listener;
		
		edgeSlop = vc.getScaledEdgeSlop();
	}
	
	static float calcFocusX(MotionEvent e)
	{
		// Shifts pointer 1's x by pointer 0's offset between view-relative and raw screen
		// coordinates.
		return (e.getX() - e.getRawX()) + e.getX(1);
	}
	
	static float calcFocusY(MotionEvent e)
	{
		return (e.getY() - e.getRawY()) + e.getY(1);
	}
	
	final void reset()
	{
		// Recycled events go back to the system pool, so the references are nulled to prevent
		// reuse.
		if (prevEvent != null)
		{
			prevEvent.recycle();
			prevEvent = null;
		}

		if (lastEvent != null)
		{
			lastEvent.recycle();
			lastEvent = null;
		}

		invalid = false;
		inProgress = false;
	}

	public final float getCurrentSpan()
	{
		// Computed once per update; e.g. a vector (3, 4) yields a span of 5.
		if (currSpan == -1)
		{
			float x = vectorX;
			float y = vectorY;

			currSpan = (float) Math.sqrt(x * x + y * y);
		}

		return currSpan;
	}

	public final float getPreviousSpan()
	{
		if (prevSpan == -1)
		{
			float x = prevVectorX;
			float y = prevVectorY;

			prevSpan = (float) Math.sqrt(x * x + y * y);
		}

		return prevSpan;
	}
	

	final void updateStateByEvent(MotionEvent currEvent)
	{
		if (lastEvent != null)
		{
			lastEvent.recycle();
		}

		// Copies the event because the caller's instance may be recycled after dispatch.
		lastEvent = MotionEvent.obtain(currEvent);

		// -1 marks the cached spans as not yet computed
		currSpan = -1;
		prevSpan = -1;
		spanCache = -1;

		float x0 = prevEvent.getX(0);
		float y0 = prevEvent.getY(0);
		float x1 = prevEvent.getX(1);
		float y1 = prevEvent.getY(1);

		float currX0 = currEvent.getX(0);
		float currY0 = currEvent.getY(0);
		float currX1 = currEvent.getX(1);
		float currY1 = currEvent.getY(1);
		
		float spanX = currX1 - currX0;
		float spanY = currY1 - currY0;

		prevVectorX = x1 - x0;
		prevVectorY = y1 - y0;
		vectorX = spanX;
		vectorY = spanY;

		// Focus is the midpoint of the two current pointers, e.g. (100, 200) and (300, 200) give
		// (200, 200).
		focusX = currX0 + spanX * 0.5f;
		focusY = currY0 + spanY * 0.5f;
		timeDelta = currEvent.getEventTime() - prevEvent.getEventTime();
		pressure = currEvent.getPressure(0) + currEvent.getPressure(1);
		prevPressure = prevEvent.getPressure(0) + prevEvent.getPressure(1);
	}
	
}
