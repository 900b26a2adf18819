/*
 * Stand-in for CETask's task instance, written from the Welnevex guide's calls: the CETask library
 * is not served by any registry reached here. It holds the task's id, the names of its inputs in
 * the model's order, and its slot values.
 */
package edu.wpi.cetask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Task {

	final List<String> inputs;
	private final String id;
	private final Map<String, Object> slots = new HashMap<>();

	Task(String id, List<String> inputs) {
		this.id = id;
		this.inputs = inputs;
	}

	public Object getSlotValue(String name) {
		return slots.get(name);
	}

	public void setSlotValue(String name, Object value) {
		slots.put(name, value);
	}

	@Override
	public String toString() {
		return id;
	}
}
