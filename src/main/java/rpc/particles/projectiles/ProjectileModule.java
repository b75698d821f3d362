package rpc.particles.projectiles;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.map.RegrowTile;
import rpc.map.SpreadTile;
import rpc.particles.ParticleModule;

/**
 * Owns every live projectile and updates and renders them once per tick.
 */
public class ProjectileModule extends ModuleBase {

	// **** Projectile array ****

	private ArrayList<ProjectileBase> projectilesArray = new ArrayList<ProjectileBase>();

	// **** Resets all variables relating to this module, including clearing any
	// arrays and resetting positions ****

	@Override
	public void resetModule() throws SlickException {

		// Clears all projectiles, for example when the module is reset.
		super.resetModule();

		// **** Clear array ****

		projectilesArray.clear();

	}

	// **** Update all projectiles ****

	public void update() throws SlickException {

		// The size is read on every pass because projectiles remove themselves during update. The
		// one after a removed entry shifts down into slot i and skips its update this tick.
		for (int i = 0; i < projectilesArray.size(); i++) {

			// One update may call remove more than once, for example on decay and again on
			// arrival. The second call finds nothing, since ArrayList.remove only removes an
			// element it finds.
			projectilesArray.get(i).update();

		} // End of for loop

	}

	// **** Render all projectiles ****

	public void render() throws SlickException {

		for (int i = 0; i < projectilesArray.size(); i++) {

			projectilesArray.get(i).render();

		} // End of for loop

	}

	// **** Add new energy nova projectile ****

	public void newEnergyNova(int x, int y, ParticleModule.ParticleSet s) {

		ProjectileBase projectile = new ProjectileEnergyNova(x, y, s);
		projectilesArray.add(projectile);

	}

	// **** Add new energy ring projectile ****

	public void newEnergyRing(int x, int y, int r, ParticleModule.ParticleSet s) {

		ProjectileBase projectile = new ProjectileEnergyRing(x, y, r, s);
		projectilesArray.add(projectile);

	}

	// **** Add new expanding energy ring projectile ****

	public void newExpandingEnergyRing(int x, int y, ParticleModule.ParticleSet s) {

		ProjectileBase projectile = new ProjectileExpandingEnergyRing(x, y, s);
		projectilesArray.add(projectile);

	}

	// **** Add new energy beam projectile ****

	public void newEnergyBeam(int x, int y, int x2, int y2) {

		ProjectileBase projectile = new ProjectileEnergyBeam(x, y, x2, y2);
		projectilesArray.add(projectile);

	}

	// **** Add new small blast projectile ****

	public void newSmallBlast(int x, int y, ParticleModule.ParticleSet s) {

		ProjectileBase projectile = new ProjectileSmallBlast(x, y, s);
		projectilesArray.add(projectile);

	}

	// **** Add new magic trail projectile ****

	public void newMagicTrail(int x, int y, ParticleModule.ParticleSet s) {

		ProjectileBase projectile = new ProjectileMagicTrail(x, y, s);
		projectilesArray.add(projectile);

	}

	// **** Add new motivation bolt (to regrowing tile) projectile ****

	public void newMotivationBolt(int x, int y, RegrowTile t) {

		ProjectileBase projectile = new ProjectileMotivationBolt(x, y, t);
		projectilesArray.add(projectile);

	}

	// **** Add new motivation bolt (to spreading tile) projectile ****

	public void newMotivationBolt(int x, int y, SpreadTile t) {

		ProjectileBase projectile = new ProjectileMotivationBolt(x, y, t);
		projectilesArray.add(projectile);

	}

	// **** Add new destruction projectile ****

	public void newDestruction(int x, int y) {

		ProjectileBase projectile = new ProjectileDestruction(x, y);
		projectilesArray.add(projectile);

	}

	// **** Remove projectile ****

	public void remove(ProjectileBase p) {

		// Removes by identity, because ProjectileBase does not override equals.
		projectilesArray.remove(p);

	}

}
