/*
 * Stand-in for the scenario runtime (musd.runtime.lib), which no registry serves; written from
 * the ticker's aspects and coordinator, which are its only callers.
 */
package musd.runtime.lib;

/**
 * Picks the next step for the coordinator to run from the scenarios' gathered cut states.
 */
public interface ICoordinatorStrategy {

	/**
	 * @return the step to run, or null when there is none
	 */
	MUSDMethod chooseMethod(MUSDMethodSet monitoringEnabled, MUSDMethodSet executingEnabled,
			MUSDMethodSet coldViolation, MUSDMethodSet hotViolation);
}
