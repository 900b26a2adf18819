/*
 * Stand-in for CETask's plan, written from the Welnevex guide's calls: the CETask library is not
 * served by any registry reached here. A plan is one task instance (its goal), its child plans in
 * step order, and whether it is done.
 */
package edu.wpi.cetask;

import java.util.ArrayList;
import java.util.List;

public class Plan {

	final List<Plan> children = new ArrayList<>();
	boolean done;
	private final Task goal;

	Plan(Task goal) {
		this.goal = goal;
	}

	public Task getGoal() {
		return goal;
	}

	/** The id of the plan's task. */
	@Override
	public String toString() {
		return goal.toString();
	}
}
