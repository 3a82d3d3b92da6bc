/*
 * What a task can require of a memory: a value, no value, or only that the brain registers it.
 */
package unnamed;

public enum MemoryStatus {
	VALUE_PRESENT,
	VALUE_ABSENT,
	REGISTERED
}
