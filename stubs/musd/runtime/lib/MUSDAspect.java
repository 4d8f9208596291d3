/*
 * Stand-in for the scenario runtime (musd.runtime.lib), which no registry serves; written from
 * the ticker's aspects and coordinator, which are its only callers.
 */
package musd.runtime.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Base of a scenario aspect. It keeps the running copies of its scenario, hands each observed step
 * to them, and starts a new copy on a minimal event. Subclasses say how a step moves a copy's cut
 * (changeActiveMUSDCutState) and which steps a cut enables or forbids (getActiveMUSDCutState).
 */
public abstract class MUSDAspect {

	/** Length of a cut. */
	protected int numberOfLifeLines;
	/** Lifeline slots of a copy. */
	protected int numberOfInstances;
	/** Variable slots of a copy. */
	protected int numberOfVariables;

	private final ArrayList<Integer> minimalEvents = new ArrayList<>();
	private final ArrayList<Integer> loopBounds = new ArrayList<>();
	private int[] hotCut;
	private final ArrayList<ActiveMUSDAspect> activeAspects = new ArrayList<>();

	protected void addMinimalEvent(int event) {
		minimalEvents.add(event);
	}

	/** Registers the next loop, numbered from 0, that runs at most bound times. */
	protected void addConstantLoop(int bound) {
		loopBounds.add(bound);
	}

	protected void setHotCut(int... cut) {
		hotCut = cut.clone();
	}

	@SafeVarargs
	protected final <T> ArrayList getArgsList(T... values) {
		return new ArrayList<>(Arrays.asList(values));
	}

	/**
	 * Hands an observed step to every running copy and, on a minimal event, to a fresh one that
	 * keeps running only if the step moved it off the start.
	 */
	protected void changeCutState(int event, Object source, Object target, ArrayList args) {
		changeCutStateConstructor(event, source, target, args);
		if (minimalEvents.contains(event)) {
			ActiveMUSDAspect fresh = new ActiveMUSDAspect();
			activeAspects.add(fresh);
			changeActiveMUSDCutState(event, source, target, fresh, args);
			if (fresh.isInCut(new int[numberOfLifeLines])) activeAspects.remove(fresh);
		}
	}

	/**
	 * The caller's side of a constructor step: only running copies see it.
	 */
	protected void changeCutStateConstructor(int event, Object source, Object target, ArrayList args) {
		// completion() removes copies meanwhile
		for (ActiveMUSDAspect copy : new ArrayList<>(activeAspects)) {
			changeActiveMUSDCutState(event, source, target, copy, args);
		}
	}

	/**
	 * Adds the steps that the running copies enable and forbid to the coordinator's sets.
	 */
	public void getCutState(MUSDMethodSet monitoringEnabled, MUSDMethodSet executingEnabled,
			MUSDMethodSet coldViolation, MUSDMethodSet hotViolation) {
		for (ActiveMUSDAspect copy : activeAspects) {
			getActiveMUSDCutState(monitoringEnabled, executingEnabled, coldViolation, hotViolation, copy);
		}
	}

	protected abstract void changeActiveMUSDCutState(int event, Object source, Object target,
			ActiveMUSDAspect activeMUSDAspect, ArrayList args);

	protected abstract void getActiveMUSDCutState(MUSDMethodSet monitoringEnabled,
			MUSDMethodSet executingEnabled, MUSDMethodSet coldViolation, MUSDMethodSet hotViolation,
			ActiveMUSDAspect activeMUSDAspect);

	/**
	 * One running copy of the scenario: its cut, bound objects, variables and loop counts.
	 */
	public class ActiveMUSDAspect {

		private int[] cut = new int[numberOfLifeLines];
		private final Object[] instances = new Object[numberOfInstances];
		private final Object[] variables = new Object[numberOfVariables];
		private final int[] loopCounts = new int[loopBounds.size()];

		public boolean isInCut(int... expected) {
			return Arrays.equals(cut, expected);
		}

		public void setCut(int... newCut) {
			cut = newCut.clone();
		}

		public void setLineInstance(int index, Object instance) {
			instances[index] = instance;
		}

		public Object getLineInstance(int index) {
			return instances[index];
		}

		/** The same object; null matches an empty slot. */
		public boolean instancesEquals(int index, Object instance) {
			return instances[index] == instance;
		}

		public void setPrivateVariable(int index, Object value) {
			variables[index] = value;
		}

		public Object getPrivateVariable(int index) {
			return variables[index];
		}

		public boolean variableEquals(int index, Object value) {
			return Objects.equals(variables[index], value);
		}

		/** True for the first bound calls of this copy, then false. */
		public boolean countLoop(int loop) {
			return loopCounts[loop]++ < loopBounds.get(loop);
		}

		/** True when the copy is finished: its cut enables no further step. */
		public boolean checkViolation() {
			MUSDMethodSet monitoring = new MUSDMethodSet();
			MUSDMethodSet executing = new MUSDMethodSet();
			getActiveMUSDCutState(monitoring, executing, new MUSDMethodSet(), new MUSDMethodSet(), this);
			return monitoring.isEmpty() && executing.isEmpty();
		}

		/** Ends the copy; ending at the hot cut means the scenario was violated. */
		public void completion() {
			activeAspects.remove(this);
			if (hotCut != null && isInCut(hotCut)) {
				System.err.println("Scenario violated: " + MUSDAspect.this.getClass().getSimpleName());
			}
		}
	}
}
