/*
 * The flags a brain can hold.
 */
package unnamed;

public enum Flag {
	BLOCK_BROKEN,
	CAN_REACH,
	MISSING_BLOCK,
	TOGGLE_OFF,
	TOGGLE_ON
}
