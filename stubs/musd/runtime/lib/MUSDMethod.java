/*
 * Stand-in for the scenario runtime (musd.runtime.lib), which no registry serves; written from
 * the ticker's aspects and coordinator, which are its only callers.
 */
package musd.runtime.lib;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One step of a scenario: a message from a source to a target object, with its arguments.
 */
public class MUSDMethod {

	public Object sourceInstance;
	public Object targetInstance;
	public int messageID;
	public ArrayList args;

	public MUSDMethod(Object sourceInstance, Object targetInstance, int messageID, ArrayList args) {
		this.sourceInstance = sourceInstance;
		this.targetInstance = targetInstance;
		this.messageID = messageID;
		this.args = args;
	}

	/**
	 * The same message between the same two objects, with equal arguments.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MUSDMethod)) return false;
		MUSDMethod method = (MUSDMethod) other;
		return messageID == method.messageID && sourceInstance == method.sourceInstance
				&& targetInstance == method.targetInstance && Objects.equals(args, method.args);
	}

	@Override
	public int hashCode() {
		return messageID;
	}
}
