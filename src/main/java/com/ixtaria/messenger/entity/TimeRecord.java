/*
 * Minutes, seconds and milliseconds of a timed span, shown as mm:ss.
 */
package com.ixtaria.messenger.entity;

public class TimeRecord {

	private int min;
	private int second;
	private int millisecond;

	public int getMillisecond() {
		return millisecond;
	}

	public int getMin() {
		return min;
	}

	public int getSecond() {
		return second;
	}

	public void setMillisecond(int millisecond) {
		this.millisecond = millisecond;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setSecond(int second) {
		this.second = second;
	}
	
	@Override
	public String toString() {
		// Pads each part below 10 with a leading 0 and drops milliseconds; for example, min 5 and
		// second 7 give 05:07.
		return (min < 10 ? "0" + min : min ) + ":" + (second < 10 ? "0" + second : second);
	}
}
