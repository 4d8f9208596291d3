/*
 * Stand-in for the scenario runtime (musd.runtime.lib), which no registry serves; written from
 * the ticker's aspects and coordinator, which are its only callers.
 */
package musd.runtime.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Steps in the order they were added.
 */
public class MUSDMethodSet implements Iterable<MUSDMethod> {

	private final ArrayList<MUSDMethod> methods = new ArrayList<>();

	public void add(MUSDMethod... added) {
		methods.addAll(Arrays.asList(added));
	}

	public boolean contains(MUSDMethod method) {
		return methods.contains(method);
	}

	public boolean isEmpty() {
		return methods.isEmpty();
	}

	@Override
	public Iterator<MUSDMethod> iterator() {
		return methods.iterator();
	}
}
