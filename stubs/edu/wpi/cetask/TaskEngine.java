/*
 * Stand-in for CETask's task engine, written from the Welnevex guide's calls: the CETask library
 * is not served by any registry reached here. It reads a CEA-2018 task model, makes and decomposes
 * plans, and runs the model's JavaScript with Rhino. Steps run in order: the live plans are the
 * undone plans without children whose earlier sibling steps are done.
 */
package edu.wpi.cetask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TaskEngine {

	private final Map<String, Element> tasks = new HashMap<>();
	private final Map<String, String> scripts = new HashMap<>();
	private final Scriptable scope;
	private Plan top;

	public TaskEngine() {
		Context context = Context.enter();
		try {
			scope = context.initStandardObjects();
		} finally {
			Context.exit();
		}
	}

	/** Reads the model's tasks and scripts from the URL. */
	public void load(String url) throws Exception {
		Document model = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url);
		NodeList list = model.getElementsByTagName("task");
		for (int i = 0; i < list.getLength(); i++) {
			Element task = (Element) list.item(i);
			tasks.put(task.getAttribute("id"), task);
		}
		list = model.getElementsByTagName("script");
		for (int i = 0; i < list.getLength(); i++) {
			Element script = (Element) list.item(i);
			scripts.put(script.getAttribute("task"), script.getTextContent());
		}
	}

	/** Makes the top plan for the task, which then has the focus. */
	public void task(String id) {
		top = newPlan(id);
	}

	/** Gives every plan whose task has subtasks one child plan per step, with the step bindings. */
	public void decomposeAll() {
		decompose(top);
	}

	/** The first live plan; the top plan when none is live; null before any task. */
	public Plan getFocus() {
		List<Plan> live = getLive();
		return live.isEmpty() ? top : live.get(0);
	}

	public List<Plan> getLive() {
		List<Plan> live = new ArrayList<>();
		if (top != null) {
			addLive(top, live);
		}
		return live;
	}

	/**
	 * Text is a task id, then optionally " / value" parts that set the task's inputs in order.
	 * Marks that live plan done; false when no live plan has that task.
	 */
	public boolean done(String text) {
		String[] parts = text.split(" / ");
		for (Plan plan : getLive()) {
			if (plan.toString().equals(parts[0])) {
				for (int i = 1; i < parts.length; i++) {
					plan.getGoal().setSlotValue(plan.getGoal().inputs.get(i - 1), eval(parts[i]));
				}
				plan.done = true;
				return true;
			}
		}
		return false;
	}

	/** Runs the script of the first live plan that has one and marks it done; false when none. */
	public boolean next() {
		for (Plan plan : getLive()) {
			String script = scripts.get(plan.toString());
			if (script != null) {
				eval(script);
				plan.done = true;
				return true;
			}
		}
		return false;
	}

	private Plan newPlan(String id) {
		List<String> inputs = new ArrayList<>();
		for (Element input : children(tasks.get(id), "input")) {
			inputs.add(input.getAttribute("name"));
		}
		return new Plan(new Task(id, inputs));
	}

	private void decompose(Plan plan) {
		List<Element> subtasks = children(tasks.get(plan.toString()), "subtasks");
		if (plan.children.isEmpty() && !subtasks.isEmpty()) {
			Map<String, Plan> steps = new HashMap<>();
			for (Element step : children(subtasks.get(0), "step")) {
				Plan child = newPlan(step.getAttribute("task"));
				steps.put(step.getAttribute("name"), child);
				plan.children.add(child);
			}
			// slot="$step.input"
			for (Element binding : children(subtasks.get(0), "binding")) {
				String[] slot = binding.getAttribute("slot").substring(1).split("\\.");
				steps.get(slot[0]).getGoal().setSlotValue(slot[1], eval(binding.getAttribute("value")));
			}
		}
		for (Plan child : plan.children) {
			decompose(child);
		}
	}

	private static void addLive(Plan plan, List<Plan> live) {
		if (plan.done) {
			return;
		}
		if (plan.children.isEmpty()) {
			live.add(plan);
			return;
		}
		for (Plan child : plan.children) {
			addLive(child, live);
			if (!child.done) {
				return;
			}
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> found = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(name)) {
				found.add((Element) node);
			}
		}
		return found;
	}

	private Object eval(String source) {
		Context context = Context.enter();
		try {
			return Context.jsToJava(context.evaluateString(scope, source, "model", 1, null), Object.class);
		} finally {
			Context.exit();
		}
	}
}
