package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * A terminal AI node: step 0 runs the one-off death effects, and step 1 then ticks corpse decay
 * until the mob is removed.
 */
public class AIDeath extends AIBase 
{
	public AIDeath(MobBase m)
	{
		super(m);
		aiName = AIBase.AIName.AI_DEATH;
	}
	
	@Override
	public boolean allowRun()
	{
		return true;
	}
	
	@Override
	public boolean tryRun()
	{
		if (this.allowRun()    == true) return true;
		
		return false;
	}
	
	public void execute() throws SlickException
	{
		if (this.interruptCheck() == true) return;
		
		switch (aiStep)
		{
			case 0:
			thisMob.setCurrentTask("Dead");
			death();
			aiStep++;
			break;
			
			case 1:
			decay();
			break;
			
			default: 
				break;
		}
	}
	
	//Handles all actions related to death
	private void death() throws SlickException
	{
		//Display a random message
		if (thisMob.getMobGroup() == MobBase.MobGroup.VILLAGER)
			randomDeathMessage();
		//If ghost spawning is allowed, spawn a ghost at the mob.s position
		if (thisMob.getAllowGhost()             == true)
			mob.spawnMob(thisMob, thisMob.getGhostSpawnType(), false);
		//If mitosis at death is allowed, then create a set of mobs at the death location
		if (thisMob.getAllowDeathSplit()        == true)
		{
			//If the chance calculation is true, spawn a set of mobs at the death location
			if (Utilities.randomInt(thisMob.getDeathSplitChance()) == 0)
			{
				//Get the random amount of mobs to spawn
				int splitAmount = Utilities.randomInt(thisMob.getDeathSplitAmount());
				//If the amount ends up being 0 or 1 then just make it 2
				if (splitAmount <= 1) splitAmount = 2;
				//Get the mob.s current coordinates
				int tileX = thisMob.getTileX();
				int tileY = thisMob.getTileY();

				//Try to place a new mob near the mob but not in a wall
				for (int x = 0; x < splitAmount; x++)
				{
					//Caluclate a possible random coordinate
					int randomX = tileX + Utilities.randomInt(-2, 2);
					int randomY = tileY + Utilities.randomInt(-2, 2);
					//While the coordinate is in a wall_ recaluclated until it no longer in a wall
					while (Utilities.isOutOfBounds(map.getMapWidth(), map.getMapHeight(), randomX, randomY) || map.getBlockMap()[randomX][randomY] > 0)
					{
						randomX = tileX + Utilities.randomInt(-2, 2);
						randomY = tileY + Utilities.randomInt(-2, 2);
					}
					//Add a new mob at the death location
					mob.newMob(randomX, randomY, thisMob.getDeathSplitType(), true);
				}
			}
		}
		//Spawn 1 or more essences, based on the mob.s experience score
		int essenceAmount = ((thisMob.getLevel() * thisMob.getExperienceMultiplier()) + thisMob.getExperience()) / 25;
		while (essenceAmount > 0)
		{
			//Get a random energy >= 1 or <= the  essenceAmount total
			int randomEnergy = Utilities.randomInt(8) + 1;
			while (randomEnergy > essenceAmount) randomEnergy = Utilities.randomInt(8) + 1;
			//Create the new essence object
			essence.newEssence(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), randomEnergy, 1);
			//Decrease the essence amount
			essenceAmount = essenceAmount - randomEnergy;
		}
		//Tells the mob module that the mob.s status is dead
		thisMob.setDead(true);
		// The dead flag is set and assignments are dropped before any menu effects run, so other
		// AIs stop counting this mob as a worker.
		thisMob.unassignFromAll();

		//If the game is in the main menu when the mob dies
		if (Game.getCS() == Game.getMainMenuState())
		{
			//Increase the kill count and create a new floater to display the new count
			mob.increaseMainMenuKillCount();
			font.newFloater("$GRE1" + mob.getMainMenuKillCount(), thisMob.getMobX(), thisMob.getMobY());

			//Play a sound every 50th kill
			if (mob.getMainMenuKillCount() % 50 == 0)
			{
				sound.playLostSoul();
				// The count resets at every 50th kill, so the counter cycles through 1 to 49 and
				// the note and effect checks below see 0 after a reset.
				mob.resetMainMenuKillCount();
			}
			//Play a sequence of 8bit sounds at specified indexes
			if (mob.getMainMenuKillCount() == 41) sound.playRetroNote1();
			if (mob.getMainMenuKillCount() == 42) sound.playRetroNote2();
			if (mob.getMainMenuKillCount() == 43) sound.playRetroNote3();
			if (mob.getMainMenuKillCount() == 44) sound.playRetroNote4();
			if (mob.getMainMenuKillCount() == 45) sound.playRetroNote5();
			if (mob.getMainMenuKillCount() == 46) sound.playRetroNote6();
			if (mob.getMainMenuKillCount() == 47) sound.playRetroNote7();
			if (mob.getMainMenuKillCount() == 48) sound.playRetroNote8();
			if (mob.getMainMenuKillCount() == 49) sound.playRetroNote9();

			//Special effects every 10th kill up to the 40th
			if (mob.getMainMenuKillCount() % 10 == 0&& 
				mob.getMainMenuKillCount() <= 40     )
			{
				//Play the retro click sound and large magic effects
				sound.playRetroClick();
				for (int x = 0; x < 10; x++)
				{
					particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(-32, 32), thisMob.getCenterPixelY(true) + Utilities.randomInt(-32, 32), ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_BLUE  );
					particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(-32, 32), thisMob.getCenterPixelY(true) + Utilities.randomInt(-32, 32), ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_GREEN );
					particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(-32, 32), thisMob.getCenterPixelY(true) + Utilities.randomInt(-32, 32), ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_PURPLE);
					particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(-32, 32), thisMob.getCenterPixelY(true) + Utilities.randomInt(-32, 32), ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_YELLOW);
					particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(-32, 32), thisMob.getCenterPixelY(true) + Utilities.randomInt(-32, 32), ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_RED   );
				}
				//Lightning at 10th kills up to 40th
				//Get the screen resolution and map coordinates
				int displayWidth           = ScaleControl.getWorldWidth();
				int displayHeight          = ScaleControl.getWorldHeight();
				float mapX                 = map.getMapX();
				float mapY                 = map.getMapY();      

				//Get the total amount of lightning strikes
				int lightningAmount      = (mob.getMainMenuKillCount()/5) + 1;
				for (int x = 0; x < lightningAmount; x++)
				{
					//Get random coordinates in the world
					int randomX = Utilities.randomInt(map.getMapFullWidth());
					int randomY = Utilities.randomInt(map.getMapFullHeight());

					//The lightning coordinates have to be within 1024 pixels of the visible area, so the
					//strikes land on or near the screen.
					while (!(randomX + mapX > -1024  &&  
							 randomX + mapX <  displayWidth + 1024  &&  
							 randomY + mapY > -1024  &&
							 randomY + mapY <  displayHeight + 1024 ))
					{
						randomX = Utilities.randomInt(map.getMapFullWidth());
						randomY = Utilities.randomInt(map.getMapFullHeight());
					}
					weather.newLightning(randomX, randomY, Utilities.randomInt(500) + 100 );
				}
				//Do a huge number of fire particle throughout the screen
				for (int x = 0; x < (100 * mob.getMainMenuKillCount()); x++)
				{
					//Get random coordinates in the world
					int randomX = Utilities.randomInt(map.getMapFullWidth());
					int randomY = Utilities.randomInt(map.getMapFullHeight());

					//The particle coordinates have to be within 512 pixels of the visible area
					while (!(randomX + mapX > -512  &&  
							randomX + mapX <  displayWidth + 512  &&  
							randomY + mapY > -512  &&
							randomY + mapY <  displayHeight + 512 ))
					{
						randomX = Utilities.randomInt(map.getMapFullWidth());
						randomY = Utilities.randomInt(map.getMapFullHeight());
					}
					particle.newParticle(randomX, randomY, ParticleModule.ParticleType.FALL, ParticleModule.ParticleSet.FIRE_YELLOW);
				}
			}
		}
	}
	
	//Based on the damage type which killed the mob show a banner with a random subtitle
	private void randomDeathMessage()
	{
		// Twelve cases match randomInt(12), which covers the values 0 to 11, so a subtitle is
		// always set.
		String randomSubtitle = "";
		switch (Utilities.randomInt(12))
		{
			case 0: randomSubtitle = "That's a real shame..."; break;
			case 1: 
			{
				if (thisMob.getGender() == MobBase.MobGender.MALE) 
					randomSubtitle = "May he rest in pieces.";
				else
					randomSubtitle = "May she rest in pieces."; 
			}break;
			case 2: randomSubtitle = "...a glorious death!"; break;
			case 3: randomSubtitle = "If only it could have been avoided."; break;
			case 4:
			{
				if (thisMob.getGender() == MobBase.MobGender.MALE) 
					randomSubtitle = "No one liked him anyway.";
				else
					randomSubtitle = "No one liked her anyway."; 
			}break;
			case 5: randomSubtitle = "What a terrible way to die!"; break;
			case 6: randomSubtitle = "That's going to be a mess to cleanup."; break;
			case 7: randomSubtitle = "There are certainly better ways to die."; break;
			case 8: randomSubtitle = "What an embarrassing thing to write on a tombstone."; break;
			case 9: randomSubtitle = "Chances are, it was probably your fault."; break;
			case 10:
			{
				if (thisMob.getGender() == MobBase.MobGender.MALE) 
					randomSubtitle = "He'll make a fine heap.";
				else
					randomSubtitle = "She'll make a fine heap."; 
			}break;
			case 11:
			{
				if (thisMob.getGender() == MobBase.MobGender.MALE) 
					randomSubtitle = "He took one for the team...";
				else
					randomSubtitle = "She took one for the team..."; 
			}break;
		}
		// An environmental cause takes priority over the attacker. Otherwise the banner names the
		// killing mob, then the killing object, then falls back to a plain death message.
		if (thisMob.getLastDamageType() == MobBase.DamageType.FIRE)
			Console.newBanner(thisMob.getFormattedName(true) + "$RED1 burned to death!", randomSubtitle);
		else
		if (thisMob.getLastDamageType() == MobBase.DamageType.FREEZING)
			Console.newBanner(thisMob.getFormattedName(true) + "$RED1 froze to death!", randomSubtitle);
		else
		if (thisMob.getLastDamageType() == MobBase.DamageType.HEAT)
			Console.newBanner(thisMob.getFormattedName(true) + "$RED1 died of heat exhaustion!", randomSubtitle);
		else
		if (thisMob.getLastDamageType() == MobBase.DamageType.STARVING)
			Console.newBanner(thisMob.getFormattedName(true) + "$RED1 starved to death!", randomSubtitle);
		else
		if (thisMob.getLastDamageType() == MobBase.DamageType.LIGHTNING)
			Console.newBanner(thisMob.getFormattedName(true) + "$RED1 was struck by lightning!", randomSubtitle);
		else
		{
			MobBase       m = thisMob.getLastDamageMob();
			ObjectBase    o = thisMob.getLastDamageObject();
			if  (m != null)
				Console.newBanner(thisMob.getFormattedName(true) + "$WHI0 was killed by " + m.getFormattedName(true) + "$WHI0!", randomSubtitle);
			else if (o != null)
				Console.newBanner(thisMob.getFormattedName(true) + "$WHI0 was killed by a " + o.getFormattedName() + "$WHI0!", randomSubtitle);
			else
				Console.newBanner(thisMob.getFormattedName(true) + "$WHI0 died!", randomSubtitle);
		}
		sound.playVillagerDeath();
	}
	
	/**
	 * The corpse shows the death pose until tick 1000, then the decay pose. From 1900 on it decays
	 * at each multiple of 1000, so first at 2000, and it is removed at 10000.
	 */
	private void decay() throws SlickException
	{
		if (thisMob.getDecayTick() < 1000)
			thisMob.setPositionDeath();
		else
		if (thisMob.getDecayTick() >= 1000)
		{
			thisMob.setDecaying(true);
			thisMob.setPositionDecay();
		}
		//If the mob.s decay is past 1900 and the decay Tcik is divisible by 1000_ then the mob.s corpse will decay
		//until it is eventually  destroyed.
		if (thisMob.getDecayTick() >= 1900 && //Decay timer past the animation
			thisMob.getDecayTick() % 1000 == 0) 
			{
				thisMob.decay();
			}
		//If the mob decays long enough then remove its corpse from the world
		if (thisMob.getDecayTick() >= 10000) mob.removeMob(thisMob);
	}
}
