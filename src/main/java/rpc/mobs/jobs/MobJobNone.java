/*
 * Defines the job of villagers with no work, labelled Unassigned and adding no tools or abilities
 * of its own.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

public class MobJobNone extends MobJobBase {
	public MobJobNone() {
		mobJobName = "Unassigned";
		baseColor = new Color(0xFF000000);
		accentColor = new Color(0xFF000000);
	}
}
