/*
 * Maps integer codes to orientations: 0 is UNSPECIFIED, 2 is HORIZONTAL, and every other value is
 * VERTICAL.
 */
package com.facebook.ads.internal.state;

public enum Orientation {

	UNSPECIFIED,

	VERTICAL,

	HORIZONTAL;

	public static Orientation fromInt(int orientation) {
		if (orientation == 0) {
			return Orientation.UNSPECIFIED;
		} else if (orientation == 2) {
			return Orientation.HORIZONTAL;
		} else {
			return Orientation.VERTICAL;
		}

	}

}
