/*
 * Standalone main that prints one marker line, then ten more about a second apart; an interrupted
 * sleep prints its stack trace and the loop continues.
 */
package com.zaldetor.bpm.util;

public class MySequenceChecker {

	public static void main(String[] args) throws ZaldetorSequenceException {
		System.out.println("***** invoked from MySequenceChecker ******");

		for (int i = 0; i < 10; i++) {
			System.out.println("***** invoked from MySequenceChecker ******");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
