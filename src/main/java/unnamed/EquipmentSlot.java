/*
 * The equipment slots the tasks fill.
 */
package unnamed;

public enum EquipmentSlot {
	MAINHAND
}
