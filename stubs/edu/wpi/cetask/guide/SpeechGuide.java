/*
 * Stand-in for CETask's speech guide, written from the Welnevex guide's calls: the CETask library
 * is not served by any registry reached here. It hands the task model to its TaskEngine, hears
 * utterances through its recognizer and speaks through its generator.
 */
package edu.wpi.cetask.guide;

import java.util.List;

import edu.wpi.cetask.Plan;
import edu.wpi.cetask.TaskEngine;

public class SpeechGuide {

	public final TaskEngine engine = new TaskEngine();
	public final FreeTTS generator;
	private final Sphinx4 recognizer;

	/** The first argument, null in the Welnevex guide, is not used by this stand-in. */
	public SpeechGuide(String source, Sphinx4 recognizer, FreeTTS generator) {
		this.recognizer = recognizer;
		this.generator = generator;
	}

	public void load(String url) throws Exception {
		engine.load(url);
	}

	public void task(String id) {
		engine.task(id);
	}

	/** A fresh list on each call. */
	public List<Plan> getLive() {
		return engine.getLive();
	}

	/** "Id" or "Id / value / ...": marks that live task done, setting its inputs in order. */
	public synchronized void done(String text) {
		if (!engine.done(text)) {
			System.out.println("Not a live task: " + text);
		}
	}

	/** "next" performs the first live task that has a script. */
	public synchronized void say(String utterance) {
		if (!utterance.equals("next") || !engine.next()) {
			System.out.println("Not understood: " + utterance);
		}
	}

	/** Hands each recognised utterance to say until the recognizer hears no more. */
	public void loop() {
		for (String utterance = recognizer.recognize(); utterance != null; utterance = recognizer.recognize()) {
			say(utterance);
		}
	}
}
