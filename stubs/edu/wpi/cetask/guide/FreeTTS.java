/*
 * Stand-in for CETask's FreeTTS speech generator, a speaker device: it prints each text that it
 * would speak on standard output.
 */
package edu.wpi.cetask.guide;

public class FreeTTS {

	public void generate(String text) {
		System.out.println("Speaking: " + text);
	}
}
