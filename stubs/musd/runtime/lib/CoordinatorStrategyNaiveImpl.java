/*
 * Stand-in for the scenario runtime (musd.runtime.lib), which no registry serves; written from
 * the ticker's aspects and coordinator, which are its only callers.
 */
package musd.runtime.lib;

/**
 * Runs the first step some scenario expects to be executed, unless another scenario forbids it
 * (a hot violation). Monitored steps are left to the environment, and a cold violation is allowed.
 */
public class CoordinatorStrategyNaiveImpl implements ICoordinatorStrategy {

	@Override
	public MUSDMethod chooseMethod(MUSDMethodSet monitoringEnabled, MUSDMethodSet executingEnabled,
			MUSDMethodSet coldViolation, MUSDMethodSet hotViolation) {
		for (MUSDMethod method : executingEnabled) {
			if (!hotViolation.contains(method)) return method;
		}
		return null;
	}
}
