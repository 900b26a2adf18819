/*
 * Stand-in for CETask's Sphinx4 speech recognizer, a microphone device: each line typed on
 * standard input is one recognised utterance.
 */
package edu.wpi.cetask.guide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Sphinx4 {

	private BufferedReader input;

	/** The next line of standard input, or null at its end. */
	public String recognize() {
		try {
			if (input == null) {
				input = new BufferedReader(new InputStreamReader(System.in));
			}
			return input.readLine();
		} catch (IOException e) {
			return null;
		}
	}
}
