/*
 * The kinds of dimension a world or a remembered position can belong to.
 */
package unnamed;

public enum DimensionType {
	OVERWORLD,
	NETHER
}
