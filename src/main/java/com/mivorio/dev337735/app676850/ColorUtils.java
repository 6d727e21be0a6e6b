/*
 * Static colour helpers: a perceptual distance between two L*a*b* colours, a darker variant of an
 * ARGB colour, a dark-or-light test, and shared view state sets for building state lists. The
 * methods are independent and none of them keeps state.
 */
package com.mivorio.dev337735.app676850;

import android.graphics.Color;

public final class ColorUtils
{

	 /**
	  * A negated attribute requires that state to be off, so this set matches views that are not
	  * enabled.
	  */
	 static final int []		DISABLED_STATE				= { -android.R.attr.state_enabled };


	 static final int []		FOCUSED_STATE				= { android.R.attr.state_focused };

	 static final int []		ACTIVATED_STATE				= { android.R.attr.state_activated };

	 static final int []		PRESSED_STATE				= { android.R.attr.state_pressed };
	 static final int []		CHECKED_STATE				= { android.R.attr.state_checked };

	 static final int []		SELECTED_STATE				= { android.R.attr.state_selected };
	 /**
	  * Matches only when the view is neither pressed nor focused.
	  */
	 static final int []		UNPRESSED_UNFOCUSED_STATE	= { -android.R.attr.state_pressed, -android.R.attr.state_focused };
	 /**
	  * An empty set matches every state, so in a state list it acts as the catch-all and belongs
	  * last, since the first matching entry wins.
	  */
	 static final int []		EMPTY_STATE					= new int[]
																{};

	 static final int []		PRESSED_ENABLED_STATE		= { android.R.attr.state_pressed, android.R.attr.state_enabled };
	 static final int []		FOCUSED_ENABLED_STATE		= { android.R.attr.state_focused, android.R.attr.state_enabled };
	 static final int []		CHECKED_ENABLED_STATE		= { android.R.attr.state_checked, android.R.attr.state_enabled };
	 static final int []		SELECTED_ENABLED_STATE		= { android.R.attr.state_selected, android.R.attr.state_enabled };

	/**
	 * CIEDE2000 color difference between two colors given as L*a*b* triples.
	 */
	public static double colorDifference(double []bkgLAB, double []colorLAB)
	{

		// Both arrays must hold L*, a*, b* at indices 0 to 2; this is their mean lightness.
		double meanLStar = (bkgLAB[0] +( colorLAB[0]) )/ 2;
		double pow7 = 6103515625d; // 25^7;
		double c1StarLen = Math.sqrt((bkgLAB[1] * bkgLAB[1]) + (bkgLAB[2] * bkgLAB[2]));
		double c2StarLen = Math.sqrt((colorLAB[1] * colorLAB[1]) + (colorLAB[2] * colorLAB[2]));

		double cAvgStar = (c1StarLen + c2StarLen) / 2;

		// G nears 0.5 as mean chroma nears zero, stretching a* for near-grey colours; at mean
		// chroma 25 it is about 0.146.
		double g = (1 - Math.sqrt(Math.pow(cAvgStar, 7) / (Math.pow(cAvgStar, 7) + pow7))) / 2;

		double aPrime1 = bkgLAB[1] * (1 + g);
		double aPrime2 = colorLAB[1] * (1 + g);

		double cPrime1 = Math.sqrt((aPrime1 * aPrime1) + (bkgLAB[2] * bkgLAB[2]));

		double cPrime2 = Math.sqrt((aPrime2 * aPrime2) + (colorLAB[2] * colorLAB[2]));

		double meanCPrime = (cPrime1 + cPrime2) / 2;

		// atan2 returns (-π, π]; negative angles get 2π added so hue lies in [0, 2π), e.g. -π/2
		// becomes 3π/2.
		double hPrime1 = Math.atan2(bkgLAB[2], aPrime1) + ((Math.atan2(bkgLAB[2], aPrime1) < 0) ? 1 : 0) * 2 * Math.PI;
		double hPrime2 = Math.atan2(colorLAB[2], aPrime2) + ((Math.atan2(colorLAB[2], aPrime2) < 0) ? 1 : 0) * 2 * Math.PI;
		double meanHPrime;

		// Hues more than π apart are averaged across the zero wrap by adding 2π before halving.
		if (Math.abs(hPrime1 - hPrime2) > Math.PI)
		{
			meanHPrime = (hPrime1 + hPrime2 + 2 * Math.PI) / 2;
		}
		else
		{
			meanHPrime = (hPrime1 + hPrime2) / 2;
		}

		double t = 1.0 - (0.17 * Math.cos(meanHPrime - 30 * (Math.PI / 180d))) + (0.24 * Math.cos(2 * meanHPrime)) + (0.32 * Math.cos(3 * meanHPrime + 6 * (Math.PI / 180d)))
				- (0.2 * Math.cos(4 * meanHPrime - 63 * (Math.PI / 180d)));

		// Now Delta H Prime
		double deltahPrime;

		// The hue difference is wrapped into [-π, π]: for h1 = 0.1 and h2 = 6.2 the gap exceeds π
		// and h2 is larger, giving 6.2 - 0.1 - 2π ≈ -0.18.
		if (Math.abs(hPrime1 - hPrime2) <= Math.PI)
		{
			deltahPrime = hPrime2 - hPrime1;
		}
		else if (hPrime2 <= hPrime1)
		{
			deltahPrime = hPrime2 - hPrime1 + 2 * Math.PI;
		}
		else
		{
			deltahPrime = hPrime2 - hPrime1 - 2 * Math.PI;
		}

		double deltaLPrime = colorLAB[0] - bkgLAB[0];
		double deltaCPrime = cPrime2 - cPrime1;
		double deltaHPrime = 2.0 * Math.sqrt(cPrime1 * cPrime2) * Math.sin(deltahPrime / 2);
		double sLPrime = 1. + ((0.015 * (meanLStar - 50.0) * (meanLStar - 50.0)) / (Math.sqrt(20.0 + (meanLStar - 50.0) * (meanLStar - 50.0))));

		double sCPrime = 1 + 0.045 * meanCPrime;
		double sHPrime = 1 + 0.015 * meanCPrime * t;
		// Converts the mean hue to degrees; this rotation term peaks at 30° (held in radians) when
		// that hue is 275° and fades with a 25° width.
		double deltaRo = 30 * Math.PI / 180 * Math.exp(-((180 / Math.PI * meanHPrime - 275) / 25) * ((180 / Math.PI * meanHPrime - 275) / 25));
		double rC = 2 * Math.sqrt((Math.pow(meanCPrime, 7)) / ((Math.pow(meanCPrime, 7)) + (pow7)));
		double rT = -Math.sin(2 * deltaRo) * rC;

		// Parametric weights are all 1, so only the S terms scale each difference.
		double kL = 1;
		double kC = 1;
		double kH = 1;

		return Math.sqrt(((deltaLPrime / (kL * sLPrime)) * (deltaLPrime / (kL * sLPrime))) + ((deltaCPrime / (kC * sCPrime)) * (deltaCPrime / (kC * sCPrime)))
				+ ((deltaHPrime / (kH * sHPrime)) * (deltaHPrime / (kH * sHPrime))) + (rT * (deltaCPrime / (kC * sCPrime)) * (deltaHPrime / (kH * sHPrime))));
	}
	
	public static int darkenColor(int color)
	{
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Scales the HSV value by 0.8, e.g. value 1.0 becomes 0.8; hue and saturation are kept,
		// and HSVToColor returns a fully opaque colour.
		hsv[2] *= 0.8f;

		return Color.HSVToColor(hsv);
	}
	
	public static boolean isDark(int color)
	{
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		// Weighted sum of squared channels, compared against 130 squared (16900) to avoid a square
		// root; white gives 65025 and is not dark, pure red about 15671 and is. Alpha is ignored.
		int brightness = (int)(0.241 * r * r + 0.691 * g * g + 0.068 * b * b);

		return brightness < (130 * 130);
	}
}
