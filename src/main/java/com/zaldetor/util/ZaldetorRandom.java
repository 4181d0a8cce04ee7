package com.zaldetor.util;

import java.util.GregorianCalendar;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to generate random numbers
 * and timestamps
 *  
 */

public class ZaldetorRandom {
	/**
	 * For loging the messages
	 */
	private static Log log = LogFactory.getLog(ZaldetorRandom.class);

	/**
	 * for generation the Number
	 */
	private static Random random = new Random();

	/**
	 * This method is used to generate the random number
	 * @return a non-negative number built from the nano timer and a random value
	 */

	public static long nextRandomNumber() {
		// Generating the number Using the
		// 0-98 random number and the
		// JVM nano timer value

		long randomLong = random.nextInt(99);
		// JVM nanosecond timer value
		long currentNano = System.nanoTime();
		// Generating the final number
		long totalRandom = currentNano * 1000 + randomLong;
		// if it's negative number multiply by (-1)
		if (totalRandom < 0) {
			// nanoTime has an arbitrary origin and may be negative, and multiplying by 1000 can
			// wrap past the long range, so the sign is flipped.
			totalRandom *= -1;
		}
		// The last three decimal digits hold the 0-98 random part: nanoTime 1234 with random 42
		// gives 1234042.
		log.info("totalRandom :" + totalRandom);
		return totalRandom;
	}

	/**
	 * @return the current time in milliseconds
	 */
	public static long getCurrentTimeStamp() {
		GregorianCalendar newCalendar = new GregorianCalendar();
		return newCalendar.getTimeInMillis();
	}
}
